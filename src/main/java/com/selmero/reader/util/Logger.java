/*
 * Logs a throwable at error level under the fixed tag that tests read back.
 */
package com.selmero.reader.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
