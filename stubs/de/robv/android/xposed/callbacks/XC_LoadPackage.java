// Stand-in for the Xposed framework API (de.robv.android.xposed.callbacks.XC_LoadPackage): only the
// parameter object the framework hands to handleLoadPackage.
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public class XC_LoadPackage {

    public static final class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
    }
}
