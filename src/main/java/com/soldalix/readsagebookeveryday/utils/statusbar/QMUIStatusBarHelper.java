/*
 * Two window tweaks for an Activity: translucent lets the layout run under a transparent status
 * bar, and setStatusBarLightMode makes the icons dark. Both OR their flags onto the decor view's
 * current ones, so calling one after the other keeps both effects.
 */
package com.soldalix.readsagebookeveryday.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the reading screens: transparent over the content, with dark icons.
 */
public class QMUIStatusBarHelper {

    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarLightMode(Activity activity) {
        // The light status bar flag exists from API 23; on older versions the method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
