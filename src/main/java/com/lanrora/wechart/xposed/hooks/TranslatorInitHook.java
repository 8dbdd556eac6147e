package com.lanrora.wechart.xposed.hooks;

import android.content.Context;

import com.lorvovio.translate.aidl.TranslateServiceClient;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

class TranslatorInitHook extends XC_MethodHook {
    final AppHooks owner;
    TranslatorInitHook(AppHooks owner) {
        this.owner = owner;
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        if(!TranslateServiceClient.getInstance().isConnected()) {
            TranslateServiceClient.getInstance().bind((Context) XposedHelpers.callMethod(param.thisObject, "getContext"));
        }
    }
}
