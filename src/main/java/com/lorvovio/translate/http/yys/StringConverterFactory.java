/*
 * Lets Retrofit send and receive raw String bodies. For String types it returns a request or
 * response converter that holds this factory. For any other type it returns null, so Retrofit
 * moves on to its next registered factory.
 */
package com.lorvovio.translate.http.yys;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
	/**
	 * Shared by every request body built through StringRequestConverter.
	 */
	static final MediaType mediaType = MediaType.parse("text/plain");

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		if (String.class.equals(type)) {
			return new StringResponseConverter(this);
		} else {
			return null;
		}
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
			Annotation[] methodAnnotations, Retrofit retrofit) {
		if (String.class.equals(type)) {
			return new StringRequestConverter(this);
		} else {
			return null;
		}
	}
}
