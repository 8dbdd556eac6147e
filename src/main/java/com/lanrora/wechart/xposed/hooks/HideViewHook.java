package com.lanrora.wechart.xposed.hooks;

import android.view.View;

import com.lanrora.wechart.xposed.support.AppSettings;

import de.robv.android.xposed.XC_MethodHook;

class HideViewHook extends XC_MethodHook {
    final AppHooks owner;

    HideViewHook(AppHooks owner) {
        this.owner = owner;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        AppSettings singleton = AppSettings.getInstance();
        boolean isHide = singleton.shouldHideViews();
        if (isHide) {
            View topView = (View) param.thisObject;
            topView.setVisibility(View.GONE);
            param.setResult(true);
        }
    }
}
