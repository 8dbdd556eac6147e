/*
 * Serializable pair of two public strings, w and t, without logic.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class transform_item implements Serializable {
	public String w;
	public String t;
}
