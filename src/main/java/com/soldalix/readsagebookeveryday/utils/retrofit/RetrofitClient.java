/*
 * Lazily builds a single ApiServer over a plain OkHttpClient and hands it out through the
 * synchronized getInstance. The static createApiServer holds the shared setup: the server_base_url
 * string, Gson conversion and RxJava2 call adapting. RetrofitClientCustom reuses it with its own
 * client.
 */
package com.soldalix.readsagebookeveryday.utils.retrofit;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.utils.UiUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The book server's client for reading, on the server set in res/values (server_base_url).
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final ApiServer mApiServer;

    private RetrofitClient() {
        mApiServer = createApiServer(new OkHttpClient());
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiServer getApiServer() {
        return mApiServer;
    }

    static ApiServer createApiServer(OkHttpClient client) {
        // The base URL is read through UiUtils, so this needs MyApplication's context. Retrofit
        // also requires a base URL that ends in a slash.
        return new Retrofit.Builder()
                .baseUrl(UiUtils.getString(R.string.server_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }
}
