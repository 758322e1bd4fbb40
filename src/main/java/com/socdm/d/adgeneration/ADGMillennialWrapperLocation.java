/*
 * Follows the device location from every enabled provider and passes only improvements to a
 * listener. The constructor starts updates at once without cached fixes. startAquire(true) also
 * runs each provider's last known fix through the same filter, and stopAquire removes this
 * object's updates.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class ADGMillennialWrapperLocation implements LocationListener {
    public interface ILocationValetListener {
        void onBetterLocationFound(Location best_location);
    }

    private final LocationManager locationManager;
    private final ILocationValetListener listener;
    /**
     * Holds the best fix so far. Nothing in this class resets it, so it carries over a stop and a
     * restart.
     */
    private Location bestLocation = null;

    public ADGMillennialWrapperLocation(Context context, ILocationValetListener listener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
        startAquire(false);
    }

    public void startAquire(boolean useLastKnown) {
        for (String provider : locationManager.getProviders(true)) {
            if (useLastKnown) {
                // A provider with no cached fix gives null, and onLocationChanged ignores null.
                onLocationChanged(locationManager.getLastKnownLocation(provider));
            }
            // A zero minimum time and a zero minimum distance ask for every fix.
            locationManager.requestLocationUpdates(provider, 0L, 0f, this);
        }
    }

    public void stopAquire() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only a first location or a more accurate one is passed on.
        if (location != null && (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy())) {
            // Accuracy is a radius in metres, so smaller is better. With a best of 50, a fix of
            // 100 is dropped and a fix of 10 replaces it.
            bestLocation = location;
            listener.onBetterLocationFound(location);
        }
    }
}
