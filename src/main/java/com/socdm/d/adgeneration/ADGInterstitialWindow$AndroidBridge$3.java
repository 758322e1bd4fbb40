package com.socdm.d.adgeneration;

class ADGInterstitialWindow$AndroidBridge$3 implements Runnable {
    ADGInterstitialWindow$AndroidBridge$3(ADGInterstitialWindow$AndroidBridge instance) {
    }

    @Override
    public void run() {
        ADGInterstitialWindow.currentWindow.dismiss();
    }

}
