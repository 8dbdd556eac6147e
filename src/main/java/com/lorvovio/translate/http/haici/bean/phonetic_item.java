/*
 * Serializable holder of five public string fields with no logic; even counts are kept as strings.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class phonetic_item implements Serializable {
	public String scode;

	public String sy; // 声调数
	/**
	 * 男声
	 */
	public String m;
	/**
	 * 女声
	 */
	public String f;
	public String yp;
}
