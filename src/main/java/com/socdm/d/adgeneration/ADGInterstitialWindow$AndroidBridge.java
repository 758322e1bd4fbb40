package com.socdm.d.adgeneration;

import android.webkit.JavascriptInterface;

class ADGInterstitialWindow$AndroidBridge {
    ADGInterstitialWindow window;

    ADGInterstitialWindow$AndroidBridge(ADGInterstitialWindow window) {
        this.window = window;
    }

    @JavascriptInterface
    public void adClose() {
        window.closeNotified = true;
        Runnable dismissAction = new ADGInterstitialWindow$AndroidBridge$1(this);
        window.handler.post(dismissAction);
        if (ADGInterstitialWindow.listener != null) {
            ADGInterstitialWindow.listener.onInterstitialClose(false);
        }
    }

    @JavascriptInterface
    public void appClose() {
        window.closeNotified = true;
        Runnable dismissAction = new ADGInterstitialWindow$AndroidBridge$2(this);
        window.handler.post(dismissAction);
        if (ADGInterstitialWindow.listener != null) {
            ADGInterstitialWindow.listener.onInterstitialClose(true);
        }

    }

    @JavascriptInterface
    public void adLoaded() {
        window.loadState = 1;
        if (ADGInterstitialWindow.interstitialMode == ADGConsts.ADGInterstitialMode.interstitial && ADGInterstitialWindow.listener != null) {
            ADGInterstitialWindow.listener.onReceiveInterstitialAd(ADGConsts.ADGInterstitialADNWID.adg, "");
        }
        if (window.timeoutTimer != null) {
            window.timeoutTimer.cancel();
            window.timeoutTimer = null;
        }
        ADGInterstitialWindow.soStorage.save("https://ad-server.example/adsv/v1");
        ADGInterstitialWindow.medibaStorage.save("http://partner-ads.example");
    }

    @JavascriptInterface
    public void adgInterstitalCancel() {
        window.closeNotified = true;
        Runnable dismissAction = new ADGInterstitialWindow$AndroidBridge$3(this);
        window.handler.post(dismissAction);
        if (ADGInterstitialWindow.listener != null) {
            ADGInterstitialWindow.listener.onInterstitialClose(false);
        }

    }
}
