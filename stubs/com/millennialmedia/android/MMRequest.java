// Stand-in for Millennial Media's request: the user location is only logged.
package com.millennialmedia.android;

import android.location.Location;
import android.util.Log;

public class MMRequest {
	public static void setUserLocation(Location location) {
		Log.d("MMRequest", "user location " + location.getLatitude() + "," + location.getLongitude());
	}
}
