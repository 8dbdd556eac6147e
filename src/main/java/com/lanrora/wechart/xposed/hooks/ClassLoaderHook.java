package com.lanrora.wechart.xposed.hooks;

import de.robv.android.xposed.XC_MethodHook;

class ClassLoaderHook extends XC_MethodHook {
    private final HookConfig config;
    final AppHooks owner;

    ClassLoaderHook(AppHooks owner, HookConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        if (!AppHooks.launcherLoaded) {
            ClassLoader cl = param.thisObject.getClass().getClassLoader();
            try {
                cl.loadClass("com.tencent.mm.ui.LauncherUI");
                AppHooks.launcherLoaded = true;

                owner.appClassLoader = cl;
                owner.initLocation(cl, this.config);
            } catch (Exception ignored) {
            }
        }
    }
}
