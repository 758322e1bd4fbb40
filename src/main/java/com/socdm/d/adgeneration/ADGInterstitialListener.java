/*
 * Callbacks an interstitial window reports to: an ad received, a failure with or without an event
 * name, and a close, whose flag is true when the close is an app close.
 */
package com.socdm.d.adgeneration;

public interface ADGInterstitialListener {
    void onReceiveInterstitialAd(ADGConsts.ADGInterstitialADNWID adnwid, String eventName);

    void onFailedToReceiveInterstitialAd(String message, ADGConsts.ADGInterstitialADNWID adnwid);

    void onFailedToReceiveInterstitialAd(String message, ADGConsts.ADGInterstitialADNWID adnwid, String eventName);

    void onInterstitialClose(boolean appClose);
}
