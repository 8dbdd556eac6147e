/*
 * Serializable pair of two public strings, en and ch, without behaviour.
 */
package com.lorvovio.translate.http.haici.bean;

import java.io.Serializable;

public class phrase_item implements Serializable{
    public String en;
    public String ch; 
}
