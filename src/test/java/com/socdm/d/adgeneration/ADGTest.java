/*
 * Robolectric tests of the interstitial window, the Millennial wrapper and the location filter.
 * The listener turns each callback into a string in events, so assertions compare ordered lists.
 * Results from background threads and timers reach the main looper, so the tests run the looper in
 * 20 ms steps until the awaited thing appears or a time bound passes.
 */
package com.socdm.d.adgeneration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.socdm.d.adgeneration.ADGConsts.ADGInterstitialADNWID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADGTest {
    /**
     * The request URL must start with this, and cookies are saved and restored under it.
     */
    private static final String AD_SERVER = "https://ad-server.example/adsv/v1";
    private final List<String> events = new ArrayList<String>();
    private final ADGInterstitialListener listener = new ADGInterstitialListener() {
        public void onReceiveInterstitialAd(ADGInterstitialADNWID adnwid, String eventName) {
            events.add("received " + adnwid + " " + eventName);
        }

        public void onFailedToReceiveInterstitialAd(String message, ADGInterstitialADNWID adnwid) {
            events.add("failed " + message + " " + adnwid);
        }

        public void onFailedToReceiveInterstitialAd(String message, ADGInterstitialADNWID adnwid, String eventName) {
            events.add("failed " + message + " " + adnwid + " " + eventName);
        }

        public void onInterstitialClose(boolean appClose) {
            events.add("close " + appClose);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        ShadowLog.clear();
        // setup() drives create, start and resume, so the activity can host views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        // Runs only tasks already posted to the main looper. Work still on background threads
        // needs later calls.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the window's threads and timers have given what is awaited. */
    private void awaitEvent(String event, long millis) throws InterruptedException {
        // Returns without failing when the time runs out, so the caller's own assertion decides
        // the result.
        long end = System.currentTimeMillis() + millis;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    private ADGInterstitialWindow window(ADGConsts.ADGMiddleware middleware) {
        // The location id "48547" appears as id= in the request URL.
        return new ADGInterstitialWindow(activity, "48547", listener, ADGConsts.ADGInterstitialMode.interstitial, middleware);
    }

    @Test
    public void interstitialLoadsItsRequestTheBridgeReachesTheListenerAndLinksGoToTheBrowser() throws InterruptedException {
        ADGInterstitialWindow window = window(ADGConsts.ADGMiddleware.cocos2dx);
        // Waits at most 250 rounds of 20 ms, about 5 seconds, for the window's checks to finish
        // and the page to load.
        for (int i = 0; i < 250 && shadowOf(window.webView).getLastLoadedUrl() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        String url = shadowOf(window.webView).getLastLoadedUrl();
        // A prefix match pins the order and values of every parameter up to lang. The space in the
        // app name is encoded as '+'.
        assertTrue(url, url.startsWith(AD_SERVER + "?posall=SSPLOC&id=48547&sdktype=1&sdkver=1.5.2"
                + "&appname=Escape+Game&appbundle=jp.ixratra.escape.unemaru2&appver=1.0&lang="));
        // locale and tz depend on the machine, so only their presence is checked.
        assertTrue(url, url.contains("&locale=") && url.contains("&tz="));

        ADGInterstitialWindow.AndroidBridge bridge =
                (ADGInterstitialWindow.AndroidBridge) shadowOf(window.webView).getJavascriptInterface("medibaappsdk");
        // Set before adLoaded, so that saving the cookie on load has something to store.
        CookieManager.getInstance().setCookie(AD_SERVER, "uid=7");
        bridge.adLoaded();
        // The trailing space shows the event name arrived empty.
        assertEquals(Arrays.asList("received adg "), events);
        // After a load, the window holds no timeout timer.
        assertNull(window.timeoutTimer);
        CookieManager.getInstance().removeAllCookies(null);
        // Cookies are wiped and then restored from the store, which proves adLoaded saved them
        // under AD_SERVER.
        new ADGSOStorage(activity).sync(AD_SERVER);
        assertEquals("uid=7", CookieManager.getInstance().getCookie(AD_SERVER));

        events.clear();
        bridge.appClose();
        // Close callbacks are posted, so the looper runs before the check.
        idle();
        assertEquals(Arrays.asList("close true"), events);
        events.clear();
        bridge.adClose();
        bridge.adgInterstitalCancel();
        idle();
        // adClose and the cancel call each report false, while appClose reported true.
        assertEquals(Arrays.asList("close false", "close false"), events);

        ADGInterstitialWindow.ADGWebViewClient client = new ADGInterstitialWindow.ADGWebViewClient(window);
        // The ad server's own URL stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(window.webView, AD_SERVER));
        // Any other URL, here in a separate WebView, is sent to an ACTION_VIEW intent and counted
        // as handled.
        assertTrue(client.shouldOverrideUrlLoading(new WebView(activity), "http://advertiser.example/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://advertiser.example/", intent.getDataString());
    }

    @Test
    public void withoutMiddlewareOrPlayServicesNothingIsLoaded() throws InterruptedException {
        ADGInterstitialWindow window = window(ADGConsts.ADGMiddleware.none);
        // Waits up to about 5 seconds for the first ADG log line.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("ADG").isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Cancelled so the timer cannot fire during later tests.
        window.timeoutTimer.cancel();
        // With middleware none and no Play services in the test runtime, this warning is the first
        // ADG message and no page is loaded.
        assertEquals("Please get the Google Play Services SDK to show ads", ShadowLog.getLogsForTag("ADG").get(0).msg);
        assertNull(shadowOf(window.webView).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheWindowRetriesThenFails() throws InterruptedException {
        // With no active network, isNetworkConnected returns false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        window(ADGConsts.ADGMiddleware.cocos2dx);
        awaitEvent("failed checkFailed adg", 9000);
        // Nothing is reported within 9 seconds, because the retries are still running.
        assertEquals(Arrays.asList(), events);
        awaitEvent("failed checkFailed adg", 3000);
        // The failure arrives within the next 3 seconds, which places it between about 9 and 12
        // seconds.
        assertEquals(Arrays.asList("failed checkFailed adg"), events);
    }

    @Test
    public void millennialRequestReportsOnceAndTakesTheNext() {
        ADGMillennialWrapper wrapper = new ADGMillennialWrapper();
        wrapper.loadRequest("apid", activity, listener, false, ADGInterstitialADNWID.adg, "first");
        // Made while the first request is still pending, and it is never reported, as the final
        // list shows.
        wrapper.loadRequest("apid", activity, listener, false, ADGInterstitialADNWID.adg, "pending");
        idle();
        // The first request's ad is shown as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty apid fails with this event name.
        wrapper.loadRequest("", activity, listener, false, ADGInterstitialADNWID.adg, "second");
        idle();
        wrapper.loadRequest("apid", activity, listener, false, ADGInterstitialADNWID.adg, "third");
        idle();
        assertEquals(Arrays.asList("received adg first", "failed apid is empty adg second", "received adg third"), events);
    }

    /**
     * Only latitude and accuracy vary, and longitude stays 0.0, which gives the ",0.0" in the
     * logs.
     */
    private static Location location(double latitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void onlyBetterLocationsReachMMRequest() {
        ShadowLocationManager locations = shadowOf(activity.getSystemService(LocationManager.class));
        ADGMillennialWrapper wrapper = new ADGMillennialWrapper();
        wrapper.startGettingLocation(activity);
        locations.simulateLocation(location(1, 50f));
        // 100 is less accurate than 50, so this fix is not reported.
        locations.simulateLocation(location(2, 100f));
        locations.simulateLocation(location(3, 10f));
        wrapper.stopLocation();
        // Still reported after stopLocation, as the expected list shows, because 5 beats 10.
        locations.simulateLocation(location(4, 5f));
        idle();
        wrapper.resumeLocation();
        locations.simulateLocation(location(5, 1f));
        idle();
        List<String> reported = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MMRequest")) {
            reported.add(item.msg);
        }
        // Fix 1 is the first, 3 wins with 10 against 50, 4 wins with 5 against 10, and 5 wins with
        // 1 against 5. Fix 2 is dropped.
        assertEquals(Arrays.asList("user location 1.0,0.0", "user location 3.0,0.0", "user location 4.0,0.0",
                "user location 5.0,0.0"), reported);
    }
}
