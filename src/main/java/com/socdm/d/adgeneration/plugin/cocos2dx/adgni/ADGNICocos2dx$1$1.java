package com.socdm.d.adgeneration.plugin.cocos2dx.adgni;

import com.socdm.d.adgeneration.ADGListener;

class ADGNICocos2dx$1$1 implements ADGListener {
    ADGNICocos2dx$1$1(ADGNICocos2dx$1 instance) {
    }
}
