/*
 * Robolectric tests on the full game activity and its ad plugins. setUp keeps the controller, so
 * tests can drive a configuration change and finish. logged scans one log tag for an exact
 * message. shownDialog runs the looper, checks that the latest dialog is showing and dismisses it,
 * so the next call sees a new dialog.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.metaps.sdk.Offer;

import org.cocos2dx.cpp.cocosExt.AidPlugin;
import org.cocos2dx.cpp.cocosExt.GameFeat;
import org.cocos2dx.cpp.cocosExt.Metaps;
import org.cocos2dx.cpp.cocosExt.MetapsReceiver;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void setUp() {
		ShadowLog.clear();
		// setup() drives create, start and resume. The controller is kept for configurationChange.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	private boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	private Dialog shownDialog() {
		// Dialogs are shown by posted tasks, so the looper must run first.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Dismissed so that a later call checks a newly shown dialog, not this one.
		dialog.dismiss();
		return dialog;
	}

	@Test
	public void startShowsGameViewAndStartsThePlugins() {
		assertSame(activity, AppActivity.getContext());
		assertTrue(content().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The view after the game view is an ImageView that already holds an image.
		assertTrue(((ImageView) content().getChildAt(1)).getDrawable() != null);
		assertTrue(logged("AppCCloudActivity::onAppCCloudStarted", "AppCの初期化成功"));
		assertTrue(logged("Metaps", "initialize"));
		assertTrue(logged("Metaps", "Factory.runINstallReport"));
	}

	@Test
	public void configurationChangeAndFinishReachThePlugin() {
		ImageView banner = (ImageView) content().getChildAt(1);
		Drawable before = banner.getDrawable();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		// Flips the orientation so that a real change is delivered.
		config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		// No new activity instance is created for the change.
		assertSame(activity, controller.get());
		assertSame(banner, content().getChildAt(1));
		// The banner view is kept, but its image is replaced.
		assertNotSame(before, banner.getDrawable());
		activity.finish();
		assertTrue(activity.isFinishing());
		// Finishing the activity reaches the AppC Cloud SDK's finish.
		assertTrue(logged("AppCCloud", "finish"));
	}

	@Test
	public void aidDialogsShowEveryTimeAndCannotBeCancelled() {
		AidPlugin.showDialogOnDemand();
		assertFalse(shadowOf(shownDialog()).isCancelable());
		AidPlugin.showDialogOnDemand();
		assertFalse(shadowOf(shownDialog()).isCancelable());
		AidPlugin.showDialogOnDemandText();
		assertFalse(shadowOf(shownDialog()).isCancelable());
		AidPlugin.showDialogOnExit();
		assertFalse(shadowOf(shownDialog()).isCancelable());
		// Each of the four calls shows its own dialog, so four are counted.
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void gameFeatWallOpens() {
		GameFeat.showWall();
		assertEquals("GameFeat", shadowOf(shownDialog()).getTitle());
	}

	@Test
	public void metapsOfferWallReportsInstallThenOpens() {
		// Cleared so the install-report log must come from this call and not from startup.
		ShadowLog.clear();
		Metaps.goMetapsOfferWall();
		assertTrue(logged("Metaps", "Factory.runINstallReport"));
		assertEquals("Metaps offer wall", shadowOf(shownDialog()).getTitle());
	}

	@Test
	public void metapsFailureIsToasted() {
		// With no network the install report fails, and the failure is both logged and shown as a
		// toast.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Metaps.runInstallReport();
		assertTrue(logged("Metaps", "Factory.runINstallReport Exception"));
		assertEquals("install report: no network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void metapsRewardReachesNativeAndErrorsAreLoggedInOrder() {
		MetapsReceiver receiver = new MetapsReceiver();
		// Returns true and passes the 30 points to native code, as the log line shows.
		assertTrue(receiver.retrieve(30, new Offer("key", "tx", "advertiser", 30, "network")));
		assertTrue(logged("Metaps", "invokeNativeCode getPoint[30]"));
		assertTrue(receiver.finalizeOnError(new Offer(" key ", null, "advertiser", 30, null)));
		// The error log joins the fields with newlines: the key trimmed, the null transaction as
		// empty, the advertiser, the points, and the null last field as empty.
		assertTrue(logged("Metaps", "key\n\nadvertiser\n30\n"));
	}
}
