/*
 * Declares the Retrofit endpoints for word search, translation and audio, and a proxy that adds
 * shared form fields. IFanyiProx wraps an IFanyi implementation that it is given. Its chaWeb and
 * chapi methods pass the base field map from getSearchBaseMap, while fanyi and getAudio forward
 * their arguments unchanged. The base map is built on first use and kept in a static field, so
 * every proxy instance shares it.
 */
package com.lorvovio.translate.http.yys;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lorvovio.translate.MyApplication;
import com.lorvovio.translate.http.yys.bean.WordChaWeb;
import com.lorvovio.translate.http.yys.bean.WordChapi;
import com.lorvovio.translate.http.yys.bean.WordFanyi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class YYSayApi {
	private static IBaidu baiduApi = null;

	/**
	 * Single GET on the relative path "s", with the word sent as the wd query parameter.
	 */
	public static interface IBaidu {
		/**
		 * The max-age header lets an OkHttp response cache, if one is set up, answer repeated
		 * identical requests.
		 */
		@Headers("Cache-Control:max-age=592000")
		@GET("s")
		Call<String> getBaidu(@Query("wd") String word);
	}

	interface IFanyi {
		/**
		 * Form encoding puts the map entries and the html field in the POST body, while the word
		 * goes in the URL query.
		 */
		@FormUrlEncoded
		@Headers("Cache-Control:max-age=592000")
		@POST("search/chac")
		Call<WordChaWeb> chaWeb(@FieldMap Map<String, String> base, @Query("key") String word, @Field("html") String html);

		@FormUrlEncoded
		@POST("search/chapi")
		@Headers("Cache-Control:max-age=1092000")
		Call<WordChapi> chapi(@FieldMap Map<String, String> base, @Query("key") String word);

		/**
		 * An absolute URL here overrides the Retrofit base URL for this call only.
		 */
		@GET("http://203.0.113.10:1111/fanyi.ashx")
		@Headers("Cache-Control:max-age=2592000")
		Call<WordFanyi> fanyi(@Query("word") String word);

		@Headers("Cache-Control:max-age=592000")
		@GET
		Call<WordChaWeb> getAudio(@Url String sound);

		/**
		 * Also an absolute URL, so it ignores the base URL; the raw ResponseBody is returned so
		 * the caller reads the audio bytes itself.
		 */
		@GET("http://203.0.113.10:1111/sound.ashx")
		Call<ResponseBody> getAudio(@Query("word") String key, @Query("type") int type);
	}

	public static class IFanyiProx {

		private static Map<String, String> mSearchBaseMap = null;

		private IFanyi mImpl;

		public IFanyiProx(IFanyi impl) {
			this.mImpl = impl;
		}

		/**
		 * Builds the map on the first call and returns that same instance afterwards. It reads the
		 * TelephonyManager through MyApplication.getInstance(), so the application must already
		 * exist.
		 */
		public final static Map<String, String> getSearchBaseMap() {
			if (mSearchBaseMap == null) {
				Map<String, String> map = new HashMap<>();
				map.put("VersionCode", "362");
				map.put("Language", "zh");

				TelephonyManager tm = (TelephonyManager) MyApplication.getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getDeviceId can return null, in which case the fixed number in the else branch
				// is sent instead.
				String imei = tm.getDeviceId();
				if (imei != null) {
					map.put("DeviceNumber", imei);
				} else {
					map.put("DeviceNumber", "863034020132354");
				}
				map.put("PHONE_MODEL", android.os.Build.MODEL); // 手机型号
				map.put("PHONE_RELEASE", android.os.Build.VERSION.RELEASE); // 系统版本

				map.put("channel", "baidu");
				map.put("Platform", "Android");
				mSearchBaseMap = map;
			}
			return mSearchBaseMap;
		}

		public Call<WordChaWeb> chaWeb(String word, String htmlData) {
			return mImpl.chaWeb(getSearchBaseMap(), word, htmlData);
		}

		public Call<WordChapi> chapi(String word) {
			return mImpl.chapi(getSearchBaseMap(), word);
		}

		public Call<WordFanyi> fanyi(String word) {
			return mImpl.fanyi(word);
		}

		public Call<ResponseBody> getAudio(String key, int type) {
			return mImpl.getAudio(key, type);
		}
	}
}
