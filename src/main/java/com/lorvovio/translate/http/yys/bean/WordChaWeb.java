/*
 * Response holder for a web search call. Result marks success as 1, Data lists ranked entries with
 * title, description, URI and tag arrays, and Message carries the status text.
 */
package com.lorvovio.translate.http.yys.bean;

import java.io.Serializable;

public class WordChaWeb implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Non-static inner class, so each instance is tied to an enclosing WordChaWeb.
	 */
	public class Data implements Serializable {
		private static final long serialVersionUID = 2L;

		public String Description;
		public String Title;
		public String Uri;
		public int Ranking;
		public String[] DescTag;
		public String[] TitleTag;

	}

	/**
	 * 1 表示 查询成功 其他表示 查询失败
	 */
	public int Result;

	/**
	 * 当Result值=1，并且 查询源=Bing 查询源时，返回查询结果网页内容
	 */
	public Data[] Data;

	public long T;

	/**
	 * 当Result不等于1时,返回错误信息 其它情况返回 有道API，Bing：查询成功
	 */
	public String Message;
}
