/*
 * Static helpers for the ad SDK. AdID looks up the advertising id on a background thread through
 * reflection, so an app without Play services still runs, with the results left at their defaults.
 * Its fields are volatile so other threads see what that thread wrote. checkProcess waits for that
 * thread off the main thread and then posts the callback to the main looper. Displays, Cookies and
 * Networks wrap single platform calls.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

public class ADGUtils {
    public static class AdID {
        public interface ProcessListener {
            void finishProcess();
        }

        /**
         * Set only by initAdIdThread, which must run before checkProcess, because checkProcess
         * joins the thread it finds here.
         */
        private static Thread thread = null;
        /**
         * Becomes true as soon as the class is found and before the id call, so it can be true
         * while adID is still empty.
         */
        private static volatile boolean googlePSSet = false;
        /**
         * Stays empty until a lookup succeeds, and a null id is stored as empty.
         */
        private static volatile String adID = "";
        private static volatile boolean adOptOut = false;

        /** Google Play services の広告IDを別スレッドで取得します **/
        public static void initAdIdThread(final Context context) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Found by name, so a missing Play services library throws here and leaves
                        // all three values at their defaults.
                        Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                        googlePSSet = true;
                        Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
                        String id = (String) info.getClass().getMethod("getId").invoke(info);
                        adID = id == null ? "" : id;
                        adOptOut = (Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info);
                    } catch (Exception e) {
                        // The app carries no Play services, or they could not give the id.
                    }
                }
            });
            thread.start();
        }

        public static boolean getGooglePSSet() {
            return googlePSSet;
        }

        public static String getAdID() {
            return adID;
        }

        public static boolean getAdOptOut() {
            return adOptOut;
        }

        public static boolean isFinished() {
            // True only once the thread was started and has ended, whether the lookup worked or
            // not.
            return thread != null && !thread.isAlive();
        }

        public static void checkProcess(Context context, final ProcessListener listener) {
            // Bound to the main looper, so finishProcess runs on the UI thread.
            final Handler handler = new Handler(context.getMainLooper());
            // Captured now, so a later initAdIdThread call does not change which thread is
            // awaited.
            final Thread adIdThread = thread;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        adIdThread.join();
                    } catch (InterruptedException e) {
                        // An interrupted wait returns without ever calling the listener.
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.finishProcess();
                        }
                    });
                }
            }).start();
        }
    }

    public static class Displays {
        public static Point getClientSize(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The size is in pixels, not dp.
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public static class Cookies {
        public static void init(Context context) {
            CookieManager.getInstance().setAcceptCookie(true);
        }
    }

    public static class Networks {
        public static boolean isNetworkConnected(Context context) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // False both when there is no active network and when the active one is not connected.
            return network != null && network.isConnected();
        }
    }
}
