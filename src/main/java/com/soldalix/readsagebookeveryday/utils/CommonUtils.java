/*
 * Static helpers shared by the screens. For collecting, the in-memory catalogue list is mirrored
 * into a private SharedPreferences file as one Gson JSON array. saveCollectData must therefore run
 * after flags change, and getCollectData returns only what was last saved. The other helpers wrap
 * Android calls for the version code, string comparison, emptiness and the package name.
 */
package com.soldalix.readsagebookeveryday.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    private static final String COLLECT_PREFS = "collect_books";
    private static final String COLLECT_KEY = "collect_data";

    /**
     * The books of the main grid, with their collect flags. MainActivity sets it; ReadBookActivity
     * toggles the flags and saves.
     */
    public static List<ScripturesItemBean> sScripturesItemBeans = new ArrayList<>();

    /**
     * 获取收藏的书籍, an empty list when nothing is saved.
     */
    public static List<ScripturesItemBean> getCollectData(Context context) {
        String json = context.getSharedPreferences(COLLECT_PREFS, Context.MODE_PRIVATE)
                .getString(COLLECT_KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken carries the generic List type, so Gson builds ScripturesItemBean objects
        // rather than maps; these are new objects, separate from the ones in sScripturesItemBeans.
        return new Gson().fromJson(json, new TypeToken<List<ScripturesItemBean>>() {
        }.getType());
    }

    /**
     * 保存收藏: the books of sScripturesItemBeans that are marked collected.
     */
    public static void saveCollectData(Context context) {
        List<ScripturesItemBean> collected = new ArrayList<>();
        for (ScripturesItemBean itemBean : sScripturesItemBeans) {
            if (itemBean.isCollect()) {
                collected.add(itemBean);
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(COLLECT_PREFS, Context.MODE_PRIVATE).edit();
        // commit writes synchronously on the calling thread. When nothing is collected the stored
        // value is "[]", and getCollectData then returns an empty list.
        editor.putString(COLLECT_KEY, new Gson().toJson(collected)).commit();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getVersionCode()", e);
            // 0 is returned in place of a version when the package lookup fails.
            return 0;
        }
    }

    public static boolean interfaceNameIsSame(String name, String otherName) {
        // TextUtils.equals treats two nulls as equal, and a null against a string as different.
        return TextUtils.equals(name, otherName);
    }

    public static boolean isEmptyString(String str) {
        // True for null and for a zero-length string; a string of spaces counts as not empty.
        return TextUtils.isEmpty(str);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
