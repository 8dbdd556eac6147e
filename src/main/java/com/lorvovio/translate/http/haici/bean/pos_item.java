/*
 * Serializable pair of int fields s and l, referenced from v_item.pos.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class pos_item implements Serializable{
	public int s;
	public int l;
}
