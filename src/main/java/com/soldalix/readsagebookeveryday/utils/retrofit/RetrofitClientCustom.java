/*
 * Builds a second ApiServer on an OkHttpClient with two interceptors, run in order. The first is
 * AddCookieInterceptor, given a CookiesUtil opened on the prefs name cookies. The second is an
 * inline one that reads the response's Set-Cookie headers and hands them to that same CookiesUtil.
 */
package com.soldalix.readsagebookeveryday.utils.retrofit;

import com.soldalix.readsagebookeveryday.MyApplication;
import com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.interceptor.AddCookieInterceptor;
import com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.utils.CookiesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The book server's client for feedback: it keeps the cookies that the server sets and sends them
 * back with every request.
 */
public class RetrofitClientCustom {
    private static final String COOKIES_PREFS = "cookies";
    private static RetrofitClientCustom instance;
    private final ApiServer mApiServer;

    private RetrofitClientCustom() {
        CookiesUtil cookiesUtil = new CookiesUtil(MyApplication.getContext(), COOKIES_PREFS);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(AddCookieInterceptor.getInstance(cookiesUtil))
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    List<String> cookies = new ArrayList<>();
                    for (String setCookie : response.headers("Set-Cookie")) {
                        // Keeps only the name=value part before the first semicolon: "sid=ab;
                        // Path=/" becomes "sid=ab".
                        cookies.add(setCookie.split(";")[0].trim());
                    }
                    // Skips the store call when the response set no cookies.
                    if (!cookies.isEmpty()) {
                        // Cookies are filed under the request's host, not under any domain or path
                        // attribute of the cookie.
                        cookiesUtil.saveCookies(cookies, chain.request().url().host());
                    }
                    return response;
                })
                .build();
        mApiServer = RetrofitClient.createApiServer(client);
    }

    public static synchronized RetrofitClientCustom getInstance() {
        if (instance == null) {
            instance = new RetrofitClientCustom();
        }
        return instance;
    }

    public ApiServer getApiServer() {
        return mApiServer;
    }
}
