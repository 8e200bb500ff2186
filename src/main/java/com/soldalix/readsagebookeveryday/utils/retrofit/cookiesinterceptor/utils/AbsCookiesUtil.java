package com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps each host's cookies (name=value) in the SharedPreferences of the given name; subclasses
 * say how they are joined into a Cookie header.
 */
public abstract class AbsCookiesUtil {
    private final SharedPreferences mPreferences;

    public AbsCookiesUtil(@NonNull Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public abstract String encodeCookies(@NonNull List<String> list, @NonNull String host);

    /**
     * The host's saved cookies as encodeCookies joins them, or "" when it has none.
     */
    public String getCookiesListString(@NonNull String host) {
        Set<String> cookies = mPreferences.getStringSet(host, null);
        if (cookies == null || cookies.isEmpty()) {
            return "";
        }
        return encodeCookies(new ArrayList<>(cookies), host);
    }

    /**
     * Saves the host's new cookies; each replaces a saved one of the same name.
     */
    public void saveCookies(@NonNull List<String> cookies, @NonNull String host) {
        Set<String> names = new HashSet<>();
        for (String cookie : cookies) {
            names.add(cookieName(cookie));
        }
        Set<String> saved = new HashSet<>();
        for (String cookie : mPreferences.getStringSet(host, new HashSet<>())) {
            if (!names.contains(cookieName(cookie))) {
                saved.add(cookie);
            }
        }
        saved.addAll(cookies);
        mPreferences.edit().putStringSet(host, saved).commit();
    }

    private static String cookieName(String cookie) {
        return cookie.split("=", 2)[0];
    }
}
