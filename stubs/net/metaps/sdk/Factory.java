// Stand-in for the Metaps SDK's entry (a reward service, not rebuilt): the install report needs the start and a network, the offer wall is a placeholder dialog.
package net.metaps.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class Factory {
	private static final String TAG = "MetapsSDK";
	private static Activity started = null;

	public static void initialize(Activity activity, Receiver receiver, String applicationId, int mode) {
		started = activity;
		Log.d(TAG, "started " + applicationId);
	}

	public static void runInstallReport() {
		NetworkInfo network = ((ConnectivityManager) started.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			throw new IllegalStateException("install report: no network");
		}
		Log.d(TAG, "install report sent");
	}

	public static void launchOfferWall(Activity activity, String endUserId, String scenario) {
		Dialog wall = new Dialog(activity);
		wall.setTitle("Metaps offer wall");
		wall.show();
	}
}
