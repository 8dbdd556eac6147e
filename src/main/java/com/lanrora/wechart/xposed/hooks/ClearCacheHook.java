package com.lanrora.wechart.xposed.hooks;

import de.robv.android.xposed.XC_MethodHook;

class ClearCacheHook extends XC_MethodHook {
    final AppHooks owner;
    ClearCacheHook(AppHooks owner) {
        this.owner = owner;
    }
    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        AppHooks.cachedHookResult = null;
    }
}
