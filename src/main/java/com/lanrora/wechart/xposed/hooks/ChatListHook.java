/*
 * An XC_MethodHook that holds an owning AppHooks, a class loader and ten name strings, all fixed
 * at construction and never reassigned. It defines no before or after callback of its own, so a
 * method it is attached to runs with XC_MethodHook's default steps. The owner field is
 * package-private, so other classes in this package can reach the AppHooks it came from.
 */
package com.lanrora.wechart.xposed.hooks;

import de.robv.android.xposed.XC_MethodHook;

class ChatListHook extends XC_MethodHook {
    final AppHooks owner;
    private final String uiHandler;
    private final String adapterItem;
    private final String uiFactory;
    private final String launcher;
    private final ClassLoader loader;
    private final String adapterFactory;
    private final String uiInterface;
    private final String window;
    private final String itemCount;
    private final String itemClick;
    private final String baseAdapter;

    ChatListHook(AppHooks owner, String uiHandler, String adapterItem, String uiFactory, String launcher, ClassLoader loader,
                 String adapterFactory, String uiInterface, String window, String itemCount, String itemClick, String baseAdapter) {
        this.owner = owner;
        this.uiHandler = uiHandler;
        this.adapterItem = adapterItem;
        this.uiFactory = uiFactory;
        this.launcher = launcher;
        this.loader = loader;
        this.adapterFactory = adapterFactory;
        this.uiInterface = uiInterface;
        this.window = window;
        this.itemCount = itemCount;
        this.itemClick = itemClick;
        this.baseAdapter = baseAdapter;
    }
}
