package com.lorvovio.translate.http.yys.bean;

/**
 * One word's range in a text: start inclusive, end exclusive.
 */
public class WordTextViewInfo {
	private int start;
	private int end;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
