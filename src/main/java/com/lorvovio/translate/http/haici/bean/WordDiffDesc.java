package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

/**
 * Built by word_diff_item.getDesc. values holds the leaf strings joined by newlines and trimmed.
 */
public class WordDiffDesc implements Serializable{
	public String values;
	public String key;
}
