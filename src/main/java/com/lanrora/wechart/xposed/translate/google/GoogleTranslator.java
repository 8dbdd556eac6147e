/*
 * Holds one pending query and asks TkkCache for a TKK. When the TKK arrives it builds the token
 * and sends the translation request, whose response reaches the caller's callback through
 * GoogleResponseCallback. TKK errors are forwarded straight to that callback and logged.
 */
package com.lanrora.wechart.xposed.translate.google;

import com.lanrora.wechart.xposed.translate.TranslateCallback;
import com.lanrora.wechart.xposed.translate.Translator;
import com.lanrora.wechart.xposed.support.Logger;

/**
 * The query is held until a TKK arrives. A second translate before then replaces the pending
 * query, from and to.
 */
public class GoogleTranslator implements Translator,TkkListener {

    TranslateCallback callback;

    private String query;
    private String from;
    private String to;

    @Override
    public String getName() {
        return "Google Translate";
    }

    @Override
    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void translate(String query, String from, String to) {
        this.query = query;
        this.from = from;
        this.to = to;

        TkkCache.getInstance().fetch(this);
    }

    @Override
    public void onResult(String tkk) {
        // query is read here, not captured at translate time, so it is whatever the latest
        // translate call stored.
        String token = GoogleTokenHelper.computeToken(query, tkk);

        GoogleServiceHolder.getService().translate(from,to,to,token,query).enqueue(new GoogleResponseCallback(this));
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code,msg);
        Logger.logDebug("tkk Error = "+code+" : "+msg);
    }
}
