package com.lanrora.wechart.xposed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrora.wechart.xposed.hooks.AppHooks;
import com.lanrora.wechart.xposed.hooks.DevicesLocation;
import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lorvovio.translate.TranslateWordActivity;
import com.lorvovio.translate.aidl.TranslateService;
import com.lorvovio.translate.aidl.TranslateServiceClient;
import com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity;
import com.tencent.mm.plugin.remittance.ui.RemittanceAdapterUI;
import com.tencent.mm.ui.LauncherUI;
import com.tencent.mm.ui.chatting.ChatItemView;
import com.tencent.mm.ui.widget.ChatLayoutTextView;
import com.tencent.mm.ui.widget.ChatTextView;
import com.tencent.recovery.crash.RecoveryExceptionHandler;
import com.tencent.tinker.loader.app.TinkerApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModuleHooksTest {
    private static long time = SystemClock.uptimeMillis();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset(AppHooks.class, "instance", "toastCount", "launcherLoaded", "textFieldName");
        reset(TranslateServiceClient.class, "instance", "lastBindTime");
        reset(SettingsStore.class, "instance", "prefs");
        reset(XposedInit.class, "HOOK_APP_CLASSLOADER");
        TranslateServiceHolder.setService(null);
        ((Map<?, ?>) field(XposedHelpers.class, "hooks").get(null)).clear();
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void reset(Class<?> c, String... names) throws Exception {
        for (String name : names) {
            Field f = field(c, name);
            f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == long.class ? (Object) 0L
                    : f.getType() == boolean.class ? (Object) false : null);
        }
    }

    /**
     * The Xposed host's part: loads the module into the chat app and starts the chat app. As on the device,
     * the chat app's own classes are found only through Tinker's loader, not through the base loader.
     */
    private void loadAndStart(String packageName) throws Throwable {
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        chat.versionName = "7.0.3";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.className = TinkerApplication.class.getName();
        shadowOf(app.getPackageManager()).installPackage(chat);
        XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = packageName;
        param.classLoader = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.tencent.mm.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        };
        param.appInfo = chat.applicationInfo;
        new XposedInit().handleLoadPackage(param);
        XposedHelpers.invokeHooked(TinkerApplication.class.getDeclaredMethod("getClassLoader"), new TinkerApplication());
    }

    /** The companion app's service, as Android would bind it. */
    private void registerService() {
        Intent intent = new Intent("com.lorvovio.translate.aidl.TranslateService");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.lorvovio.translate", TranslateService.class.getName()),
                Robolectric.buildService(TranslateService.class, intent).create().get().onBind(intent));
        TranslateServiceHolder.setService(null);
    }

    private String tap(View view, float x, float y) {
        time += 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(TranslateWordActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("word");
    }

    private ChatTextView hookedTextView(String text) throws Throwable {
        XposedHelpers.findAndHookMethod(ChatTextView.class, "init", (Object[]) DevicesLocation.getSingleton().getTh("gestureDetector"));
        ChatTextView view = new ChatTextView(app);
        XposedHelpers.invokeHooked(ChatTextView.class.getDeclaredMethod("init"), view);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 600, view.getMeasuredHeight());
        return view;
    }

    @Test
    public void loadsOnlyIntoChatAppWarnsAtMostThreeTimesAndLogsCrashes() throws Throwable {
        loadAndStart("com.tencent.mobileqq");
        assertNull(XposedInit.HOOK_APP_CLASSLOADER);

        loadAndStart("com.tencent.mm");
        LauncherUI launcher = Robolectric.buildActivity(LauncherUI.class).setup().get();
        for (int i = 0; i < 4; i++) {
            XposedHelpers.invokeHooked(LauncherUI.class.getDeclaredMethod("onResume"), launcher);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("-100,result exception -100"));

        IllegalStateException crash = new IllegalStateException("crash");
        XposedHelpers.invokeHooked(RecoveryExceptionHandler.class.getDeclaredMethod("uncaughtException", Thread.class, Throwable.class),
                new RecoveryExceptionHandler(), Thread.currentThread(), crash);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xyh")) {
            logged |= item.throwable == crash;
        }
        assertTrue(logged);
    }

    @Test
    public void donateLinkStartsRemittanceWithExtrasOtherHostsNothing() throws Throwable {
        loadAndStart("com.tencent.mm");
        WXCustomSchemeEntryActivity scheme = Robolectric.buildActivity(WXCustomSchemeEntryActivity.class).setup().get();
        Object handled = XposedHelpers.invokeHooked(WXCustomSchemeEntryActivity.class.getDeclaredMethod("handleIntent", Intent.class),
                scheme, new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://translate/donate/abc123")));
        assertEquals(false, handled);
        Intent started = shadowOf(scheme).getNextStartedActivity();
        assertEquals(RemittanceAdapterUI.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("scene", 0));
        assertEquals(12, started.getIntExtra("pay_channel", 0));
        assertEquals("wxp://abc123", started.getStringExtra("receiver_name"));

        assertEquals(true, XposedHelpers.invokeHooked(WXCustomSchemeEntryActivity.class.getDeclaredMethod("handleIntent", Intent.class),
                scheme, new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://other/donate/abc123"))));
        assertNull(shadowOf(scheme).getNextStartedActivity());
    }

    @Test
    public void tapOnWordReachesServiceNotPunctuationOrPastTheEnd() throws Throwable {
        registerService();
        TranslateServiceClient.getInstance().bind(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Hello", tap(hookedTextView("Hello, you"), 1, 5));
        assertNull(tap(hookedTextView(", hello"), 1, 5));

        XposedHelpers.findAndHookConstructor(ChatLayoutTextView.class, (Object[]) DevicesLocation.getSingleton().getThN("gestureDetector",
                "getPaddingLeft", "getPaddingTop", "getTextLayout", "paint", "lines", "parts", "bounds", "text"));
        ChatLayoutTextView view = (ChatLayoutTextView) XposedHelpers.invokeHooked(
                ChatLayoutTextView.class.getConstructor(Context.class, AttributeSet.class, int.class), null, app, null, 0);
        view.setText("see you\nlater");
        TextPaint paint = (TextPaint) XposedHelpers.getObjectField(view.getTextLayout(), "paint");
        assertEquals("later", tap(view, (paint.measureText("l") + paint.measureText("la")) / 2, 45));
        assertNull(tap(view, paint.measureText("later") + 5, 45));
        view.setPadding(0, 30, 0, 0);
        assertEquals("see", tap(view, paint.measureText("s"), 45));
    }

    @Test
    public void tapWithNoWordKeepsTheViewsOwnTapAction() throws Throwable {
        ChatTextView view = hookedTextView(", hello");
        boolean[] tapped = {false};
        XposedHelpers.setObjectField(view, "gestureDetector", new GestureDetector(app, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tapped[0] = true;
            }
        }));
        Method after = XC_MethodHook.class.getDeclaredMethod("afterHookedMethod", XC_MethodHook.MethodHookParam.class);
        after.setAccessible(true);
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = view;
        after.invoke(((Object[]) DevicesLocation.getSingleton().getTh("gestureDetector"))[0], param);
        assertNull(tap(view, 1, 5));
        assertTrue(tapped[0]);
    }

    @Test
    public void tapWithoutServiceToastsAndRebinds() throws Throwable {
        assertNull(tap(hookedTextView("Hello"), 1, 5));
        assertEquals("无法获取<英语Hi>服务！请在尝试手机设置中开启本软件的自启动权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void hideViewHookHidesOnlyWhenOpenHideIsSaved() throws Throwable {
        XposedHelpers.findAndHookMethod(ChatItemView.class, "setText", (Object[]) DevicesLocation.getSingleton().getPx());
        ChatItemView item = new ChatItemView(app);
        SettingsStore.getInstance(app).setOpenHide(false);
        assertEquals(false, XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("setText", String.class), item, "a"));
        assertEquals(View.VISIBLE, item.getVisibility());

        SettingsStore.getInstance(app).setOpenHide(true);
        assertEquals(true, XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("setText", String.class), item, "b"));
        assertEquals(View.GONE, item.getVisibility());
        assertEquals("a", XposedHelpers.getObjectField(item, "text"));
    }

    @Test
    public void setFieldHookSetsFieldAndTranslatorInitHookBindsWhenUnbound() throws Throwable {
        DevicesLocation location = DevicesLocation.getSingleton();
        XposedHelpers.findAndHookMethod(ChatItemView.class, "bind", (Object[]) location.getEk("text", "hooked"));
        XposedHelpers.findAndHookMethod(ChatItemView.class, "load", (Object[]) location.getOS());
        ChatItemView item = new ChatItemView(app);
        XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("bind", int.class, Object[].class), item, 0, new Object[0]);
        assertEquals("hooked", XposedHelpers.getObjectField(item, "text"));

        registerService();
        assertFalse(TranslateServiceClient.getInstance().isConnected());
        XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("load"), item);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TranslateServiceClient.getInstance().isConnected());
        XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("load"), item);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
