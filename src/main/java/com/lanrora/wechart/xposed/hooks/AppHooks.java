package com.lanrora.wechart.xposed.hooks;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.lanrora.wechart.xposed.CrashLogHook;
import com.lanrora.wechart.xposed.XposedInit;
import com.lanrora.wechart.xposed.support.Logger;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;

public class AppHooks {

    protected static Object cachedHookResult;
    protected static int cachedPosition = 0;
    protected static int cachedOffset = 0;
    protected static long cachedTimestamp = -1L;
    static String textFieldName = null;
    static int toastCount = 0;

    ClassLoader appClassLoader;
    int resultCode;
    String failureReason;
    static boolean launcherLoaded = false;
    private HookConfig hookConfig;
    private int lastState = -1;

    private boolean initialized = false;

    protected Class<?> targetClass;
    private static AppHooks instance;

    private AppHooks() {
    }

    public static AppHooks getInstance() {
        if (instance == null) {
            synchronized (AppHooks.class) {
                if (instance == null) {
                    instance = new AppHooks();
                }
            }
        }
        return instance;
    }

    final void initLocation(ClassLoader classLoader, HookConfig hookConfig) {
        try{
            int result = DevicesLocation.getSingleton().init(classLoader, hookConfig.fullClassName, hookConfig.version);
            this.resultCode = result;
            if(1!=result){
                this.failureReason = "result exception "+result;
            }
            Logger.logDebug("result =" + result);
        }catch (Throwable e){
            Logger.logError("DevicesLocation init ERROR:"+e.getMessage(), e);
            this.resultCode = -200;
            this.failureReason = e.getMessage();
        }

        if(resultCode != 1){
            hookLauncherResume();
        }

        CrashLogHook.hookUncaughtException("com.tencent.recovery.crash.RecoveryExceptionHandler", XposedInit.HOOK_APP_CLASSLOADER);
        hookWechatSchemeActivity();

    }

    final ClassLoader getAppClassLoader() {
        return appClassLoader;
    }

    private void hookWechatSchemeActivity() {
        Class clz = XposedHelpers.findClass("com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity", getAppClassLoader());
        Method toFind = XposedHelpers.findMethodsByExactParameters(clz, boolean.class, new Class[]{Intent.class})[0];
        XposedHelpers.findAndHookMethod(clz, toFind.getName() , Intent.class, new DonateIntentHook(this));
    }

    private void hookLauncherResume() {
        XposedHelpers.findAndHookMethod("com.tencent.mm.ui.LauncherUI", getAppClassLoader(), "onResume", new VersionWarningToastHook(this));
    }


    /**
     * Hook arguments that replace a text view's gesture detector.
     * @param mName name of the gesture detector field
     */
    public Object buildTextTouchHook(String mName) {
        return new Object[] { new TextViewTouchHook(this, mName) };
    }

    public Object buildSetFieldHook(String fieldName, String fieldValue) {
        return new Object[] { int.class, Object[].class, new SetFieldHook(this, fieldName, fieldValue) };
    }

    public Object buildTextViewHook(String mName, String mLeftPadding, String mTopPadding, String mCurLayout,
                                    String mPaint, String mLines, String mTexts, String mBound, String mText) {
        XC_MethodHook textViewInitHook = new TextTouchHook(this, mName, mLeftPadding, mTopPadding, mCurLayout, mPaint, mLines, mTexts, mBound, mText );
        return new Object[] { Context.class, AttributeSet.class, int.class, textViewInitHook };
    }

    public Object buildLoaderHook(String window, String uiHandler, String launcher, String uiFactory, String uiInterface, String pager, String itemCount, String itemClick, String baseAdapter, String adapterItem, String adapterFactory){
        ClassLoader loader = getAppClassLoader();
        return new Object[] { new ChatListHook(this, uiHandler, adapterItem, uiFactory, launcher, loader, adapterFactory, uiInterface, window, itemCount, itemClick, baseAdapter) };
    }
    public void initHooks(ClassLoader classLoader, HookConfig hookConfig) {
        Logger.logDebug("DevicesLocation init :");
        this.hookConfig = hookConfig;
        this.appClassLoader = classLoader;
        try{
            XposedHelpers.findAndHookMethod("com.tencent.tinker.loader.app.TinkerApplication", classLoader, "getClassLoader", new ClassLoaderHook(this, hookConfig));
        }catch (Throwable e){
            e.printStackTrace();
            Logger.logError("eeee", e);
        }
    }

    public Object buildStringHook() {
        return new Object[] {String.class, new HideViewHook(this) };
    }

    public Object buildClearHook() {
        return new Object[] {new ClearCacheHook(this) };
    }


    public Object buildTranslatorHook() {
        return new Object[] {new TranslatorInitHook(this) };
    }
}
