/*
 * Thin wrappers over android.util.Log that send every message at error or debug level under the
 * one tag "xyh".
 */
package com.lanrora.wechart.xposed.support;

import android.util.Log;

public class Logger {

    public static final void logError(String content) {
        Log.e("xyh", content);
    }

    public static void logError(String content, Throwable ex) {
        Log.e("xyh", content, ex);
    }

    public static final void logDebug(String content) {
        Log.d("xyh", content);
    }

}
