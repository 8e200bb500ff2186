package com.soldalix.readsagebookeveryday.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that are open; BaseActivity adds each one in onCreate and removes it in
 * onDestroy.
 */
public class AppActivityManager {
    private static AppActivityManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static synchronized AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
