package com.socdm.d.adgeneration;

class ADGInterstitialWindow$AndroidBridge$1 implements Runnable {
    ADGInterstitialWindow$AndroidBridge$1(ADGInterstitialWindow$AndroidBridge instance) {
    }

    @Override
    public void run() {
        ADGInterstitialWindow.currentWindow.dismiss();
    }
}
