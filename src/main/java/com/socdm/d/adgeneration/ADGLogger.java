/*
 * Passes warnings unchanged to Android's Log.w under the caller's tag.
 */
package com.socdm.d.adgeneration;

import android.util.Log;

public class ADGLogger {
    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
