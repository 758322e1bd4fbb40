package com.socdm.d.adgeneration;

import android.content.Context;

public class ADGAdTruthManager {
    public interface ProcessListener {
        void finishProcess();
    }

    private String payLoad = "";

    // AdTruth's script is not shipped, so no payload is made and the request goes out without one.
    public void loadAdTruthJS() {
        payLoad = "";
    }

    public void makePayLoad(Context context, ProcessListener listener) {
        listener.finishProcess();
    }

    public String getPayLoad() {
        return payLoad;
    }
}
