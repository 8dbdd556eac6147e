/*
 * Retrofit declaration of the Baidu translate call; every field goes as a query parameter and the
 * raw body comes back as a String.
 */
package com.lanrora.wechart.xposed.translate.baidu;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaiduApi {
    @POST("/api/trans/vip/translate")
    Call<String> translate(@Query("q") String msg, @Query("from") String from, @Query("to") String to, @Query("appid") String appId, @Query("salt") int salt, @Query("sign") String sign);
}
