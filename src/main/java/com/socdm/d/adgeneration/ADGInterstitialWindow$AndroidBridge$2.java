package com.socdm.d.adgeneration;

class ADGInterstitialWindow$AndroidBridge$2 implements Runnable {
    private ADGInterstitialWindow$AndroidBridge bridge;

    ADGInterstitialWindow$AndroidBridge$2(ADGInterstitialWindow$AndroidBridge instance) {
        this.bridge = instance;
    }

    @Override
    public void run() {
        bridge.window.dismiss();
    }

}
