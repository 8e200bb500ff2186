package com.soldalix.readsagebookeveryday;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called without one, such as
 * UiUtils.getString and the cookie store of RetrofitClientCustom.
 */
public class MyApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
