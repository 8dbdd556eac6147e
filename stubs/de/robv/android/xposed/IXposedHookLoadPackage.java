// Stand-in for the Xposed framework API (de.robv.android.xposed.IXposedHookLoadPackage): the entry a module
// names in assets/xposed_init; the framework calls it for each app package it loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
