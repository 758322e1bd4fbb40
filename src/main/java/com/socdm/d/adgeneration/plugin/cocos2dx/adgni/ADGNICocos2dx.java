package com.socdm.d.adgeneration.plugin.cocos2dx.adgni;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.socdm.d.adgeneration.ADG;

public class ADGNICocos2dx {
    Activity a;
    ADG b;
    RelativeLayout c;
    String d;
    String e;
    String f;
    String g;
    int h;
    int i;
    int j;
    int k;
    int l;
    int m;
    RelativeLayout.LayoutParams n;

    /** ゲームから呼ばれ、UIスレッドでバナーを配置します **/
    public ADGNICocos2dx(Activity activity, String locationId, String adFrameSize, int width, int height,
            String horizontal, String vertical, int top, int left, int right, int bottom) {
        this.a = activity;
        this.d = locationId;
        this.g = adFrameSize;
        this.h = width;
        this.i = height;
        this.f = horizontal;
        this.e = vertical;
        this.j = top;
        this.k = left;
        this.l = right;
        this.m = bottom;
        activity.runOnUiThread(new ADGNICocos2dx$1(this));
    }

    static int access$3200(ADGNICocos2dx x, String horizontal) {
        return "RIGHT".equals(horizontal) ? Gravity.RIGHT : ("CENTER".equals(horizontal) ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
    }

    static int access$6100(ADGNICocos2dx x, String vertical) {
        return "BOTTOM".equals(vertical) ? Gravity.BOTTOM : ("CENTER".equals(vertical) ? Gravity.CENTER_VERTICAL : Gravity.TOP);
    }
}
