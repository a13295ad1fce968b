/*
 * Reads an integer query parameter from a URI with a fallback, and answers whether a forced plugin
 * update is needed.
 */
package com.selmero.reader.router.util;

import android.net.Uri;

import com.selmero.reader.util.Logger;

public class Util {
    public static int getIntValueFromUri(Uri uri, String key, int defaultValue) {
        try {
            String value = uri.getQueryParameter(key);
            // A missing key yields null and Integer.valueOf throws, as it does for text like
            // "abc"; the error is logged and defaultValue returned.
            return Integer.valueOf(value);
        } catch (Exception e) {
            Logger.e(e);
            return defaultValue;
        }
    }

    /**
     * 插件强制更新
     */
    public static boolean needForceUpdate() {
        return false;
    }
}
