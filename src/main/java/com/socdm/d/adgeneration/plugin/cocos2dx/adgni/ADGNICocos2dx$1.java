package com.socdm.d.adgeneration.plugin.cocos2dx.adgni;

import android.os.Build;
import android.widget.RelativeLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;

class ADGNICocos2dx$1
implements Runnable {
    final ADGNICocos2dx a;

    ADGNICocos2dx$1(ADGNICocos2dx cocos2dx) {
        this.a = cocos2dx;
    }

    @Override
    public void run() {
        // Full-screen container whose gravity ORs the two helper results, so one horizontal and
        // one vertical rule combine.
        this.a.c = new RelativeLayout(this.a.a);
        int n = ADGNICocos2dx.access$3200(this.a, this.a.f);
        int n2 = ADGNICocos2dx.access$6100(this.a, this.a.e);
        this.a.c.setGravity(n | n2);
        this.a.b = new ADG(this.a.a);
        this.a.b.setMiddleware(ADGConsts.ADGMiddleware.cocos2dx);
        // Layer type 1 is the software layer, available only from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            this.a.b.setLayerType(1, null);
        }
        this.a.b.setLocationId(this.a.d);
        ADG.AdFrameSize adFrameSize = ADG.AdFrameSize.SP;
        // FREE is used only when both sizes are positive; any other or unknown name falls back to
        // SP.
        if (this.a.g.equals("FREE") && this.a.h > 0 && this.a.i > 0) {
            this.a.b.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(this.a.h, this.a.i));
        } else {
            adFrameSize = this.a.g.equals("SP") ? ADG.AdFrameSize.SP : (this.a.g.equals("LARGE") ? ADG.AdFrameSize.LARGE : (this.a.g.equals("RECT") ? ADG.AdFrameSize.RECT : (this.a.g.equals("TABLET") ? ADG.AdFrameSize.TABLET : ADG.AdFrameSize.SP)));
            this.a.b.setAdFrameSize(adFrameSize);
            this.a.b.setVisibility(0);
        }
        this.a.b.setAdListener(new ADGNICocos2dx$1$1(this));
        this.a.a.addContentView(this.a.c, new RelativeLayout.LayoutParams(-1, -1));
        this.a.n = new RelativeLayout.LayoutParams(-2, -2);
        // Margins are applied only when at least one is positive; setMargins takes left, top,
        // right, bottom, so k is left and j is top.
        if (this.a.j > 0 || this.a.k > 0 || this.a.l > 0 || this.a.m > 0) {
            this.a.n.setMargins(this.a.k, this.a.j, this.a.l, this.a.m);
        }
        this.a.c.addView(this.a.b, this.a.n);
    }
}
