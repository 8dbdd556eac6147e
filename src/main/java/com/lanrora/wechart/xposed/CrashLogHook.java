/*
 * Records every uncaught exception that reaches the named class's uncaughtException(Thread,
 * Throwable): hookUncaughtException registers this callback in the given loader, and before the
 * method runs, the thread and throwable are passed to Logger.logError.
 */
package com.lanrora.wechart.xposed;

import com.lanrora.wechart.xposed.support.Logger;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

public class CrashLogHook extends XC_MethodHook {

    public static void hookUncaughtException(String className, ClassLoader classLoader) {
        XposedHelpers.findAndHookMethod(className, classLoader, "uncaughtException", Thread.class, Throwable.class, new CrashLogHook());
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        Logger.logError("uncaughtException in " + param.args[0], (Throwable) param.args[1]);
    }
}
