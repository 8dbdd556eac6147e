/*
 * Plain serializable holder for one dictionary result: a segment string, five arrays of item beans
 * and one phonetic bean.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class Cdict implements Serializable{
	public String segment;
	public base_def_item[] base_def;
	public transform_item[] transform;
	public phrase_item[] phrase;       
	public sentence_item[] sentence;
	public word_diff_item[] word_diff;
	public phonetic phonetic;
}
