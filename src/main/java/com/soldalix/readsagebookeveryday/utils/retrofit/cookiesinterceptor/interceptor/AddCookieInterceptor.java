/*
 * OkHttp interceptor that adds a Cookie header to each request, built by the cookie utility from
 * the request's host, then sends the rebuilt request down the chain. One instance is kept in a
 * static field, so the utility passed to the first getInstance call is the one used from then on
 * and later arguments are ignored.
 */
package com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.interceptor;

import com.soldalix.readsagebookeveryday.utils.retrofit.cookiesinterceptor.utils.AbsCookiesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookieInterceptor implements Interceptor {

    private static final String COOKIE = "Cookie";
    private AbsCookiesUtil mUtil;
    private static AddCookieInterceptor INSTANCE = null;

    private AddCookieInterceptor(AbsCookiesUtil util) {
        this.mUtil = util;
    }

    public static AddCookieInterceptor getInstance(AbsCookiesUtil util) {
        if (INSTANCE == null) {
            INSTANCE = new AddCookieInterceptor(util);
        }
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String host;
        Request request = chain.request();
        host = request.url().host();
        Request.Builder builder = request.newBuilder();
        // A request with an empty host, or one whose cookie string comes back empty, goes on
        // without a Cookie header.
        if (!host.isEmpty()) {
            String cookie = this.mUtil.getCookiesListString(host);
            if (!cookie.isEmpty()) {
                builder.addHeader(COOKIE, cookie);
            }
        }
        return chain.proceed(builder.build());
    }
}
