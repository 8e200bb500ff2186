package com.soldalix.readsagebookeveryday.utils;

import android.util.Log;

/**
 * Writes the app's log lines under one tag.
 */
public class LogUtil {
    private static final String TAG = "ReadSageBook";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
