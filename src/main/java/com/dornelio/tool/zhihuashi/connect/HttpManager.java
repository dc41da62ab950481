/*
 * Creates one Retrofit client on first use and builds HTTP service interfaces from it, all
 * resolved against the one base address.
 */
package com.dornelio.tool.zhihuashi.connect;

import retrofit2.Retrofit;

/**
 * Builds the app's HTTP service interfaces on one shared Retrofit client.
 */
public class HttpManager {
    private static final String BASE_URL = "http://www.app-vendor.example/";
    private static volatile HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager() {
        retrofit = new Retrofit.Builder().baseUrl(BASE_URL).build();
    }

    public static HttpManager getInstance() {
        // This is double-checked locking. The volatile field lets the unlocked first check see a
        // fully built instance, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
