package com.lanrora.wechart.xposed.hooks;

import android.content.Context;
import android.widget.Toast;

import de.robv.android.xposed.XC_MethodHook;

class VersionWarningToastHook extends XC_MethodHook {
    final AppHooks owner;

    VersionWarningToastHook(AppHooks owner) {
        this.owner = owner;
    }
    @Override
    protected void afterHookedMethod(MethodHookParam methodHookParam) {

        // show the warning at most three times
        if (AppHooks.toastCount < 3) {
            Toast.makeText((Context)methodHookParam.thisObject, "您所安装微信版本未完全适配，功能无法全部正常使用，详情请查看<热门问题>第4条！" + "请尝试下载<微信学英语>中提供的微信(官方原版)！" + owner.resultCode + "," + owner.failureReason, Toast.LENGTH_LONG).show();
            AppHooks.toastCount++;
        }
    }
}
