/*
 * Serializable holder of four strings plus one pos_item, nested inside sentence_item arrays.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class v_item implements Serializable{
	public String text;
	public String sy;
	public String trans;
	public pos_item pos;
	public String scode; 
}
