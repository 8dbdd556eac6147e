/*
 * Translation engines take a callback first; translate then reports only through it.
 */
package com.lanrora.wechart.xposed.translate;

public interface Translator {

    void setCallback(TranslateCallback callback);

    void translate(String query, String from, String to);

    String getName();
}
