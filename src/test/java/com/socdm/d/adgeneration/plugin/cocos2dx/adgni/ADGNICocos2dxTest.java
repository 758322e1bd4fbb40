/*
 * Checks where and how large ADGNICocos2dx makes the banner. Tests run on the main thread, so
 * runOnUiThread runs the layout task at once and the views exist when the constructor returns.
 * Expected sizes are dp converted to pixels at the test density, rounded the way onMeasure rounds
 * them.
 */
package com.socdm.d.adgeneration.plugin.cocos2dx.adgni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADGNICocos2dxTest {
    private AppActivity activity;
    private float density;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        density = activity.getResources().getDisplayMetrics().density;
    }

    private ADGNICocos2dx banner(String frameSize, int width, int height) {
        // Every banner is placed right and bottom, with margins of top 1, left 2, right 3 and
        // bottom 4, so each margin can be told apart.
        ADGNICocos2dx banner = new ADGNICocos2dx(activity, "10723", frameSize, width, height, "RIGHT", "BOTTOM", 1, 2, 3, 4);
        // UNSPECIFIED specs show that ADG ignores the parent and measures its frame exactly.
        banner.adg.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return banner;
    }

    private void assertFrame(String frameSize, int width, int height, int dpWidth, int dpHeight) {
        ADGNICocos2dx banner = banner(frameSize, width, height);
        assertEquals(frameSize, Math.round(dpWidth * density), banner.adg.getMeasuredWidth());
        assertEquals(frameSize, Math.round(dpHeight * density), banner.adg.getMeasuredHeight());
    }

    @Test
    public void bannerIsLaidOutByPositionSizeAndMargins() {
        ADGNICocos2dx banner = banner("FREE", 200, 100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container is the newest child of the content frame.
        assertSame(banner.container, content.getChildAt(content.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.container.getLayoutParams().height);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, banner.container.getGravity());
        assertSame(banner.adg, banner.container.getChildAt(0));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.adg.getLayoutParams();
        assertEquals(1, params.topMargin);
        assertEquals(2, params.leftMargin);
        assertEquals(3, params.rightMargin);
        assertEquals(4, params.bottomMargin);
        // FREE with 200 by 100 dp.
        assertEquals(Math.round(200 * density), banner.adg.getMeasuredWidth());
        assertEquals(Math.round(100 * density), banner.adg.getMeasuredHeight());
    }

    @Test
    public void frameSizesByNameFallBackToSp() {
        assertFrame("LARGE", 0, 0, 320, 100);
        assertFrame("RECT", 0, 0, 300, 250);
        assertFrame("TABLET", 0, 0, 728, 90);
        // FREE with a zero width falls back to SP, 320 by 50 dp.
        assertFrame("FREE", 0, 100, 320, 50);
        // An unknown name falls back to SP as well.
        assertFrame("UNKNOWN", 0, 0, 320, 50);
    }
}
