/*
 * Reports a translation check on the settings screen as a long toast, showing either the result
 * text or the error code and message joined by a comma.
 */
package com.lorvovio.translate;

import com.lanrora.wechart.xposed.translate.TranslateCallback;

class SettingsTranslateLongToastCallback implements TranslateCallback {
    final SettingsActivity activity;
    SettingsTranslateLongToastCallback(SettingsActivity settingsActivity){
        activity=settingsActivity;
    }
    @Override
    public void onError(int code, String msg) {
        activity.toastLong("翻译失败:" + code + "," + msg);
    }

    @Override
    public void onResult(String result) {
        activity.toastLong("翻译正常：" + result);
    }
}
