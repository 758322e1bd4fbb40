/*
 * Places an ad banner over a game activity from values the game passes in. The constructor stores
 * position, frame size, dp size and margins, then has BannerLayoutTask build the views on the UI
 * thread. That task makes a full-screen container whose gravity positions the banner, creates an
 * ADG set up for the cocos2dx middleware, chooses its frame size and adds it with the margins.
 * container, adg and adgLayoutParams stay null until the task has run.
 */
package com.socdm.d.adgeneration.plugin.cocos2dx.adgni;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

public class ADGNICocos2dx {
    Activity activity;
    ADG adg;
    RelativeLayout container;
    String locationId;
    String vertical;
    String horizontal;
    /**
     * Frame-size name. It must not be null, because run calls equals on it.
     */
    String adFrameSize;
    /**
     * width and height are in dp and are used only with FREE.
     */
    int width;
    int height;
    /**
     * The four margins are in pixels and go to setMargins unchanged.
     */
    int top;
    int left;
    int right;
    int bottom;
    RelativeLayout.LayoutParams adgLayoutParams;

    /** ゲームから呼ばれ、UIスレッドでバナーを配置します **/
    public ADGNICocos2dx(Activity activity, String locationId, String adFrameSize, int width, int height,
            String horizontal, String vertical, int top, int left, int right, int bottom) {
        this.activity = activity;
        this.locationId = locationId;
        this.adFrameSize = adFrameSize;
        this.width = width;
        this.height = height;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        // On the UI thread this runs at once. From another thread it is queued, so the view fields
        // are not yet set when the constructor returns.
        activity.runOnUiThread(new BannerLayoutTask(this));
    }

    int horizontalGravity(String horizontal) {
        // Any value other than "RIGHT" or "CENTER", including null, gives LEFT. Calling equals on
        // the literal makes null allowed.
        return "RIGHT".equals(horizontal) ? Gravity.RIGHT : ("CENTER".equals(horizontal) ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
    }

    int verticalGravity(String vertical) {
        // Any value other than "BOTTOM" or "CENTER", including null, gives TOP.
        return "BOTTOM".equals(vertical) ? Gravity.BOTTOM : ("CENTER".equals(vertical) ? Gravity.CENTER_VERTICAL : Gravity.TOP);
    }

    static class BannerLayoutTask
    implements Runnable {
        final ADGNICocos2dx cocos2dx;

        BannerLayoutTask(ADGNICocos2dx cocos2dx) {
            this.cocos2dx = cocos2dx;
        }

        @Override
        public void run() {
            // Full-screen container whose gravity ORs the two helper results, so one horizontal and
            // one vertical rule combine.
            this.cocos2dx.container = new RelativeLayout(this.cocos2dx.activity);
            // For example, "RIGHT" and "BOTTOM" give Gravity.RIGHT | Gravity.BOTTOM, which puts
            // the banner in the bottom-right corner.
            this.cocos2dx.container.setGravity(this.cocos2dx.horizontalGravity(this.cocos2dx.horizontal) | this.cocos2dx.verticalGravity(this.cocos2dx.vertical));
            this.cocos2dx.adg = new ADG(this.cocos2dx.activity);
            this.cocos2dx.adg.setMiddleware(ADGConsts.ADGMiddleware.cocos2dx);
            // The software layer is available only from API 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.cocos2dx.adg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.cocos2dx.adg.setLocationId(this.cocos2dx.locationId);
            // FREE is used only when both sizes are positive; any other or unknown name falls back to
            // SP.
            if (this.cocos2dx.adFrameSize.equals("FREE") && this.cocos2dx.width > 0 && this.cocos2dx.height > 0) {
                // For example, 200 and 100 make the banner measure 200 by 100 dp.
                this.cocos2dx.adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(this.cocos2dx.width, this.cocos2dx.height));
            } else {
                // The name "FREE" matches nothing in this chain, so FREE with a zero width or
                // height becomes SP, 320 by 50 dp.
                this.cocos2dx.adg.setAdFrameSize(this.cocos2dx.adFrameSize.equals("SP") ? ADG.AdFrameSize.SP : (this.cocos2dx.adFrameSize.equals("LARGE") ? ADG.AdFrameSize.LARGE : (this.cocos2dx.adFrameSize.equals("RECT") ? ADG.AdFrameSize.RECT : (this.cocos2dx.adFrameSize.equals("TABLET") ? ADG.AdFrameSize.TABLET : ADG.AdFrameSize.SP))));
                this.cocos2dx.adg.setVisibility(View.VISIBLE);
            }
            this.cocos2dx.adg.setAdListener(new BannerListener());
            // The container covers the whole window on top of the views already there.
            this.cocos2dx.activity.addContentView(this.cocos2dx.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // WRAP_CONTENT leaves the size to ADG's onMeasure.
            this.cocos2dx.adgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are applied only when at least one is positive; setMargins takes left, top,
            // right, bottom.
            if (this.cocos2dx.top > 0 || this.cocos2dx.left > 0 || this.cocos2dx.right > 0 || this.cocos2dx.bottom > 0) {
                this.cocos2dx.adgLayoutParams.setMargins(this.cocos2dx.left, this.cocos2dx.top, this.cocos2dx.right, this.cocos2dx.bottom);
            }
            this.cocos2dx.container.addView(this.cocos2dx.adg, this.cocos2dx.adgLayoutParams);
        }

        /**
         * The interface it implements has no methods, so no banner events are handled here.
         */
        static class BannerListener implements ADGListener {
        }
    }
}
