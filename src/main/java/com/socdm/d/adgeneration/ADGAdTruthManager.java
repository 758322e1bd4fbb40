package com.socdm.d.adgeneration;

import android.content.Context;

public class ADGAdTruthManager {
    public interface ProcessListener {
        void finishProcess();
    }

    // AdTruth's script is not shipped, so no payload is made and the request goes out without one.
    public void loadAdTruthJS() {
    }

    public void makePayLoad(Context context, ProcessListener listener) {
        listener.finishProcess();
    }

    public String getPayLoad() {
        return "";
    }
}
