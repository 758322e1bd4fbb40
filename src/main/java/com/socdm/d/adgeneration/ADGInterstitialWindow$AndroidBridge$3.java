package com.socdm.d.adgeneration;

class ADGInterstitialWindow$AndroidBridge$3 implements Runnable {
    private ADGInterstitialWindow$AndroidBridge bridge;

    ADGInterstitialWindow$AndroidBridge$3(ADGInterstitialWindow$AndroidBridge instance) {
        this.bridge = instance;
    }

    @Override
    public void run() {
        bridge.window.dismiss();
    }

}
