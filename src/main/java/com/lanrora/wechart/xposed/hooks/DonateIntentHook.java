package com.lanrora.wechart.xposed.hooks;

import android.app.Activity;
import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.util.List;

class DonateIntentHook extends XC_MethodHook {
    final AppHooks owner;

    DonateIntentHook(AppHooks owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        if (param.args[0] != null) {
            Intent intent = (Intent) param.args[0];
            if ("translate".equals(intent.getData().getHost())) {
                List<String> paths = intent.getData().getPathSegments();
                if (paths.size() > 1 && "donate".equals(paths.get(0))) {
                    Activity host = (Activity) param.thisObject;
                    Class clz = XposedHelpers.findClass("com.tencent.mm.plugin.remittance.ui.RemittanceAdapterUI", owner.getAppClassLoader());
                    Intent i = new Intent(host, clz);
                    i.putExtra("scene", 1);
                    i.putExtra("pay_channel", 12);
                    i.putExtra("receiver_name", "wxp://" + paths.get(1));
                    host.startActivity(i);
                    param.setResult(false);
                }
            }
        }
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
    }
}
