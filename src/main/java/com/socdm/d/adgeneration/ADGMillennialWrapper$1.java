package com.socdm.d.adgeneration;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.RequestListener;

class ADGMillennialWrapper$1 implements RequestListener {
    final ADGMillennialWrapper wrapper;
    private final MMInterstitial interstitial;

    ADGMillennialWrapper$1(ADGMillennialWrapper wrapper, MMInterstitial interstitial) {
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

    public void requestCompleted(MMAd ad) {
        interstitial.display();
        if (wrapper.listener != null) {
            wrapper.listener.onReceiveInterstitialAd(wrapper.adnwid, wrapper.eventName);
        }
        wrapper.finishRequest();
    }

    public void requestFailed(MMAd ad, MMException e) {
        if (wrapper.listener != null) {
            wrapper.listener.onFailedToReceiveInterstitialAd(e.getMessage(), wrapper.adnwid, wrapper.eventName);
        }
        wrapper.finishRequest();
    }
}
