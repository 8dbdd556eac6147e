/*
 * Receives one translation's outcome: translated text, or an error code with message.
 */
package com.lanrora.wechart.xposed.translate;

public interface TranslateCallback {
    void onResult(String result);
    void onError(int code, String msg);
}
