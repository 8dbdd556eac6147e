/*
 * Lazily builds one Retrofit service for the Google endpoint and one OkHttp client with 4-second
 * connect, read and write timeouts, both kept in static fields for every later caller. The base
 * URL comes from the google.api.url system property when it is set, and it is read only on the
 * first build.
 */
package com.lanrora.wechart.xposed.translate.google;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.lorvovio.translate.http.yys.StringConverterFactory;

class GoogleServiceHolder {

    private static GoogleApi service = null;

    public static final GoogleApi getService() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("google.api.url", "https://translate.google.cn/"))
                    .addConverterFactory(new StringConverterFactory())
                    .client(getClient())
                    .build();
            service = retrofit.create(GoogleApi.class);
        }
        return service;
    }

    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if(client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(4, TimeUnit.SECONDS)
                    .readTimeout(4, TimeUnit.SECONDS)
                    .writeTimeout(4, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
