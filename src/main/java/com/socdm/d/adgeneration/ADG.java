/*
 * A banner view that stores its middleware, location id, listener and frame size, and measures
 * itself from the frame size alone. AdFrameSize holds fixed sizes in dp, and FREE starts at zero
 * until setSize gives it one. setAdFrameSize requests a layout, so the next onMeasure uses the new
 * size.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.widget.RelativeLayout;

public class ADG extends RelativeLayout {
    public enum AdFrameSize {
        SP(320, 50), LARGE(320, 100), RECT(300, 250), TABLET(728, 90), FREE(0, 0);

        private int width;
        private int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Overwrites this constant's own width and height and returns the same constant, so any
         * later read of that constant sees the new size.
         */
        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    private ADGConsts.ADGMiddleware middleware = ADGConsts.ADGMiddleware.none;
    private String locationId = null;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private ADGListener adListener = null;

    public ADG(Context context) {
        super(context);
    }

    public void setMiddleware(ADGConsts.ADGMiddleware middleware) {
        this.middleware = middleware;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
        requestLayout();
    }

    public void setAdListener(ADGListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The banner takes its frame size in dp.
        float density = getResources().getDisplayMetrics().density;
        // Both specs are EXACTLY and ignore what the parent offers. For example, SP at density 2.0
        // measures 640 by 100 pixels, and FREE left at 0 by 0 measures nothing.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adFrameSize.width * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adFrameSize.height * density), MeasureSpec.EXACTLY));
    }
}
