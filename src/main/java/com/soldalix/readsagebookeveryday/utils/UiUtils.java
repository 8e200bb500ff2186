/*
 * Every helper reads the context stored by MyApplication, so they work only after
 * MyApplication.onCreate has run.
 */
package com.soldalix.readsagebookeveryday.utils;

import android.content.Context;
import android.widget.Toast;

import com.soldalix.readsagebookeveryday.MyApplication;

/**
 * Strings, toasts and sizes on the application context, for callers that hold no context.
 */
public class UiUtils {

    private static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(getContext(), text, duration).show();
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5, which becomes 5 px instead of 4.
        return (int) (dip * density + 0.5f);
    }
}
