/*
 * Maps a numeric engine setting to a display label and to a translator: 1 selects Google, 2
 * selects Baidu, and 0 or any other value means none.
 */
package com.lanrora.wechart.xposed.translate;

import com.lanrora.wechart.xposed.translate.baidu.BaiduTranslator;
import com.lanrora.wechart.xposed.translate.google.GoogleTranslator;
import com.lanrora.wechart.xposed.support.AppSettings;

public class TranslatorFactory {

    public static final String getLanguageName(int value) {
        switch (value) {
            case 0:
                return "空";
            case 1:
                return "谷歌翻译（不稳定）";
            case 2:
                return "百度翻译";
        }
        return "空";
    }

    public static final Translator createTranslator(int value) {
        // Stays null for 0 or unknown values, so callers must handle a null translator.
        Translator translator = null;
        switch (value) {
            case 1:
                translator = new GoogleTranslator();
                break;
            case 2:
                // Baidu credentials are read from the settings only when the translator is
                // created, so a later settings change needs a new translator.
                String appId = AppSettings.getInstance().getBaiduAppId();
                String key = AppSettings.getInstance().getBaiduSecretKey();
                translator = new BaiduTranslator(appId, key);
                break;
        }
        return translator;
    }
}
