package com.socdm.d.adgeneration;

import java.util.TimerTask;

class ADGInterstitialWindow$2 extends TimerTask {
    private ADGInterstitialWindow window;

    ADGInterstitialWindow$2(ADGInterstitialWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.handler.post(new Runnable() {
            @Override
            public void run() {
                window.retryOrFail();
            }
        });
    }
}
