/*
 * Response holder for the chapi search. Each Data entry carries a title and ChList rows with
 * English and Chinese strings and a row number, while Result and Message report the outcome.
 */
package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

public class WordChapi implements Serializable {
	private static final long serialVersionUID = 1L;

	public class Data implements Serializable {
		private static final long serialVersionUID = 2L;

		public String Title;
		public ChList[] ChList;
	}

	/**
	 * Declared beside Data rather than inside it, so Data.ChList arrays refer to this class.
	 */
	public class ChList implements Serializable {
		private static final long serialVersionUID = 3L;

		public String Temp;
		public String EnglishStr;
		public String ChineseStr;
		public int Row;
	}

	/**
	 * 当Result值=1，并且 查询源=Youdao(仅返回此查询源有值) 时，返回查询结果。
	 */
	public Data[] Data;

	/**
	 * 当Result值=1时， 服务器返回时间
	 */
	public long T;

	/**
	 * 当Result不等于1时,返回错误信息 其它情况返回 有道API，Bing：查询成功
	 */
	public String Message;

	// >=0:代表有结果返回 -1:本地网络错误 -2:有道词典 -3：bing 大于100000：服务器api返回的错误代码，正常说明结果没有返回
	public int Result;

}
