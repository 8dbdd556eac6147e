package com.lanrora.wechart.xposed.translate.google;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Both calls answer raw strings: the page holding the TKK snippet, and the nested translate array.
 */
public interface GoogleApi {
    @GET("/")
    Call<String> getTkkPage();

    @GET("/translate_a/single?client=t&dt=t&dt=rm&ie=UTF-8&oe=UTF-8")
    Call<String> translate(@Query("sl") String sl, @Query("tl") String tl, @Query("hl") String hl, @Query("tk") String tk, @Query("q") String q);
}
