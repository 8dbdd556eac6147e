/*
 * Wraps an outgoing String in an OkHttp request body using the factory's shared text/plain type;
 * convert only delegates to toRequestBody.
 */
package com.lorvovio.translate.http.yys;

import okhttp3.RequestBody;

import retrofit2.Converter;

class StringRequestConverter implements Converter<String, RequestBody> {
	final StringConverterFactory factory;

	StringRequestConverter(StringConverterFactory factory) {
		this.factory = factory;
	}

	@Override
	public RequestBody convert(String value) {
		return toRequestBody(value);
	}

	public RequestBody toRequestBody(String value) {
		return RequestBody.create(StringConverterFactory.mediaType, value);
	}
}
