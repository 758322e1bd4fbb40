package com.socdm.d.adgeneration;

class ADGInterstitialWindow$AndroidBridge$2 implements Runnable {
    ADGInterstitialWindow$AndroidBridge$2(ADGInterstitialWindow$AndroidBridge instance) {
    }

    @Override
    public void run() {
        ADGInterstitialWindow.currentWindow.dismiss();
    }

}
