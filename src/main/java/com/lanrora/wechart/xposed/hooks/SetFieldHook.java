package com.lanrora.wechart.xposed.hooks;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

class SetFieldHook extends XC_MethodHook {
    final AppHooks owner;
    private final String fieldName;
    private final String fieldValue;

    SetFieldHook(AppHooks owner, String fieldName, String fieldValue) {
        this.owner = owner;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        XposedHelpers.setObjectField(param.thisObject, fieldName, fieldValue);
    }
}
