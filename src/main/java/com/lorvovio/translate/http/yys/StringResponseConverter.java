/*
 * Reads a whole OkHttp response body into one String for Retrofit; ResponseBody.string() consumes
 * the stream, so the body can be read only once.
 */
package com.lorvovio.translate.http.yys;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class StringResponseConverter implements Converter<ResponseBody, String> {
	final StringConverterFactory factory;

	StringResponseConverter(StringConverterFactory factory) {
		this.factory = factory;
	}

	@Override
	public String convert(ResponseBody value) throws IOException {
		return readString(value);
	}

	public String readString(ResponseBody value) throws IOException {
		return value.string();
	}
}
