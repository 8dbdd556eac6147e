/*
 * Acts only on com.tencent.mm and lets every other package pass through untouched. For that
 * package it keeps the class loader in a static field, reads the installed version name through
 * the system context, and hands the loader, the application class name and the version to
 * AppHooks.initHooks.
 */
package com.lanrora.wechart.xposed;

import android.content.Context;

import com.lanrora.wechart.xposed.hooks.AppHooks;
import com.lanrora.wechart.xposed.hooks.HookConfig;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class XposedInit implements IXposedHookLoadPackage {
    public static ClassLoader HOOK_APP_CLASSLOADER;

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable {
        if ("com.tencent.mm".equals(lpparam.packageName)) {
            HOOK_APP_CLASSLOADER = lpparam.classLoader;
            // The package manager is reached through the system context of the current
            // ActivityThread, which is found by reflection through the app's loader.
            Object activityThread = XposedHelpers.callStaticMethod(XposedHelpers.findClass("android.app.ActivityThread", lpparam.classLoader), "currentActivityThread");
            Context systemContext = (Context) XposedHelpers.callMethod(activityThread, "getSystemContext");
            String version = systemContext.getPackageManager().getPackageInfo(lpparam.packageName, 0).versionName;
            AppHooks.getInstance().initHooks(lpparam.classLoader, new HookConfig(lpparam.appInfo.className, version));
        }
    }
}
