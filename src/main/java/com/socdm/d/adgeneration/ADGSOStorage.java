/*
 * Keeps WebView cookies per URL in a private preferences file. save copies the cookie string that
 * CookieManager holds for a URL, and sync later sets those cookies back for the same URL.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

public class ADGSOStorage {
    private final SharedPreferences preferences;

    public ADGSOStorage(Context context) {
        preferences = context.getSharedPreferences("ADGSOStorage", Context.MODE_PRIVATE);
    }

    /** WebView のクッキーを保存します **/
    public void save(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            // The key is the URL string itself, so sync must be given the identical string.
            preferences.edit().putString(url, cookie).apply();
        }
    }

    /** 保存したクッキーを WebView に戻します **/
    public void sync(String url) {
        String cookie = preferences.getString(url, null);
        if (cookie != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String pair : cookie.split(";")) {
                // trim drops the space after each ';'. For example, "a=1; b=2" sets "a=1", then
                // "b=2".
                cookieManager.setCookie(url, pair.trim());
            }
        }
    }
}
