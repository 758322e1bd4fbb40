package com.socdm.d.adgeneration;

import android.location.Location;

import com.millennialmedia.android.MMRequest;

class ADGMillennialWrapper$2 implements ADGMillennialWrapperLocation.ILocationValetListener {
    final ADGMillennialWrapper wrapper;

    ADGMillennialWrapper$2(ADGMillennialWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onBetterLocationFound(Location best_location) {
        MMRequest.setUserLocation(best_location);
    }
}
