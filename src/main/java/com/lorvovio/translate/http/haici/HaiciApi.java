package com.lorvovio.translate.http.haici;

import android.content.Context;

import com.lorvovio.translate.http.haici.bean.Cdict;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Holds the Retrofit interface of the dictionary service: the word entry and the pronunciation
 * audio. The base URL is the system property haici.api.url, the service itself by default.
 */
public class HaiciApi {
	private static IHaiciProx proxy = null;

	interface IHaici {
		@GET
		Call<Cdict> cdict(@Url String url);

		/**
		 * Returns the raw body so the caller reads the audio bytes itself.
		 */
		@GET
		Call<ResponseBody> getAudio(@Url String url);
	}

	/**
	 * Wraps IHaici so callers never build the common parameters and the signature themselves.
	 */
	public static class IHaiciProx {

		private IHaici mImpl;

		public IHaiciProx(IHaici impl) {
			this.mImpl = impl;
		}

		public Call<Cdict> cdict(String word) {
			StringBuilder url = new StringBuilder("cdict?q=" + RequestSigner.urlEncode(word, "UTF-8"));
			HashMap<String, String> params = RequestSigner.addCommonParams(url);
			params.put("q", word);
			url.append("&sign=" + sign(params));
			return mImpl.cdict(url.toString());
		}

		/**
		 * text is the word, from its hidden sound code and to the voice ("fb" British, "fu"
		 * American). The code is turned into the sound id through RequestSigner.encrypt.
		 */
		public Call<ResponseBody> getAudio(String text, String from, String to) {
			String id = RequestSigner.encrypt(from, text, to);
			StringBuilder url = new StringBuilder("sound?id=" + RequestSigner.urlEncode(id, "UTF-8") + "&type=" + to);
			HashMap<String, String> params = RequestSigner.addCommonParams(url);
			params.put("id", id);
			params.put("type", to);
			url.append("&sign=" + sign(params));
			return mImpl.getAudio(url.toString());
		}

		/**
		 * Signs the parameters joined as "name=value" in name order.
		 */
		static String sign(HashMap<String, String> params) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
				sb.append(e.getKey() + "=" + e.getValue());
			}
			return RequestSigner.buildSignature(sb.toString());
		}
	}

	public static IHaiciProx getProxy(Context context) {
		if (proxy == null) {
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(System.getProperty("haici.api.url", "http://api.dict.cn/"))
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			proxy = new IHaiciProx(retrofit.create(IHaici.class));
		}
		return proxy;
	}
}
