package com.socdm.d.adgeneration;

import android.content.Context;

import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;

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
    
    public void loadRequest(String apid, Context context, ADGInterstitialListener listener, Boolean gpsen, ADGConsts.ADGInterstitialADNWID adnwid, String eventName)
    {
        if (listener != null) {
            this.listener = listener;
        }
        this.adnwid = adnwid;

        if (this.eventName == null) {
            this.eventName = eventName;
            final MMInterstitial interstitial = new MMInterstitial(context);
            interstitial.setMMRequest(new MMRequest());
            interstitial.setApid(apid);
            interstitial.fetch();

            interstitial.setListener(new ADGMillennialWrapper$1(this, interstitial));
        }

    }

    public void resumeLocation()
    {
        if (locationValet != null) {
            locationValet.startAquire(true);
        }
    }

    public void startGettingLocation(Context context)
    {
        if (locationValet == null) {
            locationValet = new ADGMillennialWrapperLocation(context, new ADGMillennialWrapper$2(this));
        }
    }

    public void stopLocation()
    {
        if (locationValet != null) {
            locationValet.stopAquire();
        }
    }
}
