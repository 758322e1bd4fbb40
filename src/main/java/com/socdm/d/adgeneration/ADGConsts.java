/*
 * Enumerations naming the middleware, interstitial mode and ad network id.
 */
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGMiddleware { none, cocos2dx }

    public enum ADGInterstitialMode { interstitial }

    public enum ADGInterstitialADNWID { adg }
}
