/*
 * Lazily builds one Retrofit service for Baidu and one OkHttp client with 3-second connect, read
 * and write timeouts, both kept in static fields for every later caller. The base URL comes from
 * the baidu.api.url system property when it is set.
 */
package com.lanrora.wechart.xposed.translate.baidu;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.lorvovio.translate.http.yys.StringConverterFactory;

class BaiduServiceHolder {

    private static BaiduApi service = null;

    public static final BaiduApi getService() {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("baidu.api.url", "https://api.fanyi.baidu.com/"))
                    .addConverterFactory(new StringConverterFactory())
                    .client(getClient())
                    .build();
            // The property is read only on this first build, so changing it later has no effect on
            // the cached service.
            service = retrofit.create(BaiduApi.class);
        }
        return service;
    }

    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if(client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
