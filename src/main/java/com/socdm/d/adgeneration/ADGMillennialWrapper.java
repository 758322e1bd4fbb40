/*
 * Fetches a Millennial Media interstitial and passes its result to an ADG interstitial listener,
 * with optional location tracking. loadRequest starts a fetch only while eventName is null, which
 * marks that no request is pending. finishRequest clears eventName after the request listener sees
 * completion or failure. Location fixes from ADGMillennialWrapperLocation are handed to MMRequest
 * for later requests.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.location.Location;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

public class ADGMillennialWrapper
{
    protected ADGInterstitialListener                      listener       = null;
    ADGConsts.ADGInterstitialADNWID adnwid = null;
    String                                                 eventName      = null;
    ADGMillennialWrapperLocation                           locationValet  = null;
    private String                                         _TAG           = "ADG";

    final void finishRequest() {
        eventName = null;
    }
    
    /**
     * A null listener keeps the one set earlier. The adnwid is replaced on every call, even when a
     * request is still pending and no new fetch starts.
     */
    public void loadRequest(String apid, Context context, ADGInterstitialListener listener, Boolean gpsen, ADGConsts.ADGInterstitialADNWID adnwid, String eventName)
    {
        if (listener != null) {
            this.listener = listener;
        }
        this.adnwid = adnwid;

        // A non-null eventName means a request is in flight, so this call is ignored. Passing a
        // null eventName leaves the guard open for another request.
        if (this.eventName == null) {
            this.eventName = eventName;
            final MMInterstitial interstitial = new MMInterstitial(context);
            interstitial.setMMRequest(new MMRequest());
            interstitial.setApid(apid);
            interstitial.fetch();

            interstitial.setListener(new InterstitialRequestListener(this, interstitial));
        }

    }

    /**
     * Has no effect until startGettingLocation has created the location helper.
     */
    public void resumeLocation()
    {
        if (locationValet != null) {
            locationValet.startAquire(true);
        }
    }

    public void startGettingLocation(Context context)
    {
        // The helper is created only once; later calls keep the first context.
        if (locationValet == null) {
            locationValet = new ADGMillennialWrapperLocation(context, new LocationValetListener(this));
        }
    }

    public void stopLocation()
    {
        if (locationValet != null) {
            locationValet.stopAquire();
        }
    }

    static class InterstitialRequestListener implements RequestListener {
        final ADGMillennialWrapper wrapper;
        private final MMInterstitial interstitial;

        InterstitialRequestListener(ADGMillennialWrapper wrapper, MMInterstitial interstitial) {
            this.wrapper = wrapper;
            this.interstitial = interstitial;
        }

        public void MMAdOverlayClosed(MMAd ad) {
        }

        public void MMAdOverlayLaunched(MMAd ad) {
        }

        public void MMAdRequestIsCaching(MMAd ad) {
        }

        public void onSingleTap(MMAd ad) {
        }

        /**
         * The ad is shown before the listener is told, and then the pending marker is cleared so
         * the next loadRequest can fetch.
         */
        public void requestCompleted(MMAd ad) {
            interstitial.display();
            if (wrapper.listener != null) {
                wrapper.listener.onReceiveInterstitialAd(wrapper.adnwid, wrapper.eventName);
            }
            wrapper.finishRequest();
        }

        public void requestFailed(MMAd ad, MMException e) {
            if (wrapper.listener != null) {
                // The SDK exception's message becomes the failure reason, and the pending marker
                // is cleared as on success.
                wrapper.listener.onFailedToReceiveInterstitialAd(e.getMessage(), wrapper.adnwid, wrapper.eventName);
            }
            wrapper.finishRequest();
        }
    }

    static class LocationValetListener implements ADGMillennialWrapperLocation.ILocationValetListener {
        final ADGMillennialWrapper wrapper;

        LocationValetListener(ADGMillennialWrapper wrapper) {
            this.wrapper = wrapper;
        }

        @Override
        public void onBetterLocationFound(Location best_location) {
            // Sets a location that MMRequest uses for requests made after this point.
            MMRequest.setUserLocation(best_location);
        }
    }
}
