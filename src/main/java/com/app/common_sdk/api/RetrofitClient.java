/*
 * Keeps one process-wide OkHttp client and builds Retrofit instances on it. Each instance parses
 * bodies with Gson and returns RxJava 2 types.
 */
package com.app.common_sdk.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    /**
     * Every Retrofit built here shares this client. A connect may take 10 seconds and each read 20
     * seconds before it fails.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new Retrofit on each call but reuses the shared client and its connection pool.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
