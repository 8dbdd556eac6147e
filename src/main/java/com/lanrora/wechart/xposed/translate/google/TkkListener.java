/*
 * Receives either a TKK string or an error code with message from TkkCache.
 */
package com.lanrora.wechart.xposed.translate.google;

public interface TkkListener {
    void onResult(String tkk);

    void onError(int code, String msg);
}
