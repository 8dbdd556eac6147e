/*
 * Serializable pair of two public strings, cx and v, with no behaviour.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class base_def_item implements Serializable {
	public String cx;
	public String v;
}
