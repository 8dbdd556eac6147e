/*
 * Serializable holder of two phonetic_item values, ap and ep, without logic.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class phonetic implements Serializable{
	public phonetic_item ap; // 美音
	public phonetic_item ep; // 英音
}
