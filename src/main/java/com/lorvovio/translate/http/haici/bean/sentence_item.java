/*
 * Serializable holder of one cx string and an array of v_item entries.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class sentence_item implements Serializable{
    public String cx;
    public v_item[] v;
}
