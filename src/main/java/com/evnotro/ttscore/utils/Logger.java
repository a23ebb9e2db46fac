/*
 * Thin wrapper over Log.e: every method logs at error level, under either the fixed tag ttscore or
 * a given tag. The three-argument loge joins title and message with a colon; for example, "code"
 * and "404" give "code:404".
 */
package com.evnotro.ttscore.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "ttscore";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void loge(String tag, String title, String msg) {
        Log.e(tag, title + ":" + msg);
    }
}
