/*
 * Response holder for the fanyi translation call: phonetic strings, arrays of explanations and
 * translations, and examples that pair one key with several value strings.
 */
package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

public class WordFanyi implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public class phonetic implements Serializable{
		private static final long serialVersionUID = 2L;
		public String uk;
		public String us;
		public String basic;
	}
	
	public class example implements Serializable{
		private static final long serialVersionUID = 3L;
		public String key;
		public String[] value ;
	}
	
	public phonetic phonetic;
	public String[] explains;
	public String[] translation;
	public WordFanyi.example[] example ;
}
