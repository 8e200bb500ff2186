/*
 * Cookie utility whose encodeCookies splits each stored cookie string on ';', keeps each distinct
 * piece once, and joins the pieces back with ';' between them.
 */
package com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CookiesUtil extends AbsCookiesUtil {

    public CookiesUtil(@NonNull Context context, String name) {
        super(context, name);
    }

    @Override
    public String encodeCookies(@NonNull List<String> list, @NonNull String host) {
        StringBuilder sb = new StringBuilder();
        // HashSet gives no fixed order, and pieces that differ only in spaces count as distinct;
        // for example ["a=1;b=2", "a=1"] gives a=1 and b=2 joined in either order.
        Set<String> set = new HashSet<>();
        for (String cookie : list) {
            Collections.addAll(set, cookie.split(";"));
        }
        for (String cookie : set) {
            sb.append(cookie);
            sb.append(";");
        }
        // Drops the separator appended after the last piece; an empty list gives "".
        int lastIndex = sb.lastIndexOf(";");
        if (lastIndex >= 0 && sb.length() - 1 == lastIndex) {
            sb.deleteCharAt(lastIndex);
        }

        return sb.toString();
    }
}
