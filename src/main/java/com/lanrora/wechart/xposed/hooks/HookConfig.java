/*
 * Carries the hooked app's application class name and version name from XposedInit into
 * AppHooks.initHooks.
 */
package com.lanrora.wechart.xposed.hooks;

public class HookConfig {
    final String fullClassName;
    final String version;

    public HookConfig(String fullClassName, String version) {
        this.fullClassName = fullClassName;
        this.version = version;
    }
}
