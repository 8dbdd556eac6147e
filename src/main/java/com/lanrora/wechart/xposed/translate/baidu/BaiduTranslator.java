/*
 * Signs and sends one Baidu translation request per call. The response handler reports through
 * this object's callback field, which setCallback must fill first.
 */
package com.lanrora.wechart.xposed.translate.baidu;

import com.lanrora.wechart.xposed.translate.TranslateCallback;
import com.lanrora.wechart.xposed.translate.Translator;
import com.lanrora.wechart.xposed.support.RandomUtil;
import com.lanrora.wechart.xposed.support.SignUtil;

public class BaiduTranslator implements Translator {

    TranslateCallback callback;
    private String appId;
    private String secretKey;

    public BaiduTranslator(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    @Override
    public String getName() {
        return "Baidu Translate";
    }

    @Override
    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void translate(String query, String from, String to) {
        int salt = RandomUtil.nextRandomInt();
        // The signed text is appId, query, salt and secret key joined in that order; e.g. appId
        // 20, query hi, salt 7 and key k give 20hi7k. A fresh salt is drawn for each request and
        // sent alongside the signature.
        String src = appId + query + salt + secretKey;
        String sign = SignUtil.sign(src);

        BaiduServiceHolder.getService().translate(query, from, to, appId, salt, sign)
                .enqueue(new BaiduResponseCallback(this));
    }
}
