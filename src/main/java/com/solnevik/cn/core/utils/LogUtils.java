/*
 * Writes error logs under one fixed tag, but only after setLogEnable(true); logging starts off.
 */
package com.solnevik.cn.core.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "SolneVikAdManager";
    private static boolean logEnable = false;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void e(String message) {
        if (logEnable) {
            Log.e(TAG, message);
        }
    }
}
