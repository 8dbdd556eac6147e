/*
 * Drives the module end to end under Robolectric: it installs a package record for com.tencent.mm,
 * reads the entry class from the xposed_init asset, instantiates it and calls handleLoadPackage.
 * It then invokes hooked methods of the chat classes one by one and prints what each hook caused,
 * such as toasts, started activities and a bound service. run must assign app before tap is
 * called, because tap reads started activities from it. The static time is shared by every tap and
 * moves forward a second per tap, so successive gestures never share event times.
 */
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
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrora.wechart.xposed.hooks.DevicesLocation;
import com.lorvovio.translate.TranslateWordActivity;
import com.lorvovio.translate.aidl.TranslateService;
import com.lorvovio.translate.aidl.TranslateServiceClient;
import com.lorvovio.translatf.R;
import com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity;
import com.tencent.mm.ui.LauncherUI;
import com.tencent.mm.ui.chatting.ChatItemView;
import com.tencent.mm.ui.widget.ChatLayoutTextView;
import com.tencent.mm.ui.widget.ChatTextView;
import com.tencent.tinker.loader.app.TinkerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;
import standin.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** Plays the Xposed host: loads the module into the stand-in chat app and runs its hooks. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {
    /**
     * Base for the MotionEvent times in tap; it starts at the uptime when the class is loaded, and
     * each tap adds 1000 ms before using it.
     */
    private static long time = SystemClock.uptimeMillis();
    private Application app;

    @Test
    public void run() throws Throwable {
        // Assigned first because tap reads the next started activity from this application's
        // shadow.
        app = RuntimeEnvironment.getApplication();
        // XposedInit reads this package's versionName through the package manager and the
        // application class name through appInfo, so the record has to be installed before
        // handleLoadPackage runs.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        chat.versionName = "7.0.3";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = "com.tencent.mm";
        chat.applicationInfo.className = TinkerApplication.class.getName();
        shadowOf(app.getPackageManager()).installPackage(chat);

        // Only the first line of the asset is used, trimmed of surrounding whitespace, as the
        // fully qualified entry class name.
        String entry = new BufferedReader(new InputStreamReader(app.getAssets().open("xposed_init"))).readLine().trim();
        XC_LoadPackage.LoadPackageParam param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = "com.tencent.mm";
        // The hooks resolve classes through this loader, so it has to be the one that loaded
        // TinkerApplication and the other chat classes.
        param.classLoader = TinkerApplication.class.getClassLoader();
        param.appInfo = chat.applicationInfo;
        ((IXposedHookLoadPackage) Class.forName(entry).newInstance()).handleLoadPackage(param);
        System.out.println("xposed_init: " + entry + " loaded into com.tencent.mm");

        // invokeHooked runs the method together with any callbacks the module registered on it, as
        // if the app itself had called it.
        XposedHelpers.invokeHooked(TinkerApplication.class.getDeclaredMethod("getClassLoader"), new TinkerApplication());
        LauncherUI launcher = Robolectric.buildActivity(LauncherUI.class).setup().get();
        // Four resumes in a row on one activity, with the toast count printed after each, show how
        // the hooks react to repeated onResume calls.
        for (int i = 1; i <= 4; i++) {
            XposedHelpers.invokeHooked(LauncherUI.class.getDeclaredMethod("onResume"), launcher);
            System.out.println("LauncherUI.onResume #" + i + ": toasts shown " + ShadowToast.shownToastCount()
                    + ", latest: " + ShadowToast.getTextOfLatestToast());
        }

        // A VIEW intent carrying the scheme link is handed to the hooked handleIntent; the
        // activity it starts is read back, and its scene, pay_channel and receiver_name extras are
        // printed, with -1 meaning an int extra was absent.
        WXCustomSchemeEntryActivity scheme = Robolectric.buildActivity(WXCustomSchemeEntryActivity.class).setup().get();
        Object handled = XposedHelpers.invokeHooked(WXCustomSchemeEntryActivity.class.getDeclaredMethod("handleIntent", Intent.class),
                scheme, new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://translate/donate/f2f0example")));
        Intent remit = shadowOf(scheme).getNextStartedActivity();
        System.out.println("donate link: returned " + handled + ", started " + remit.getComponent().getClassName()
                + " scene=" + remit.getIntExtra("scene", -1) + " pay_channel=" + remit.getIntExtra("pay_channel", -1)
                + " receiver_name=" + remit.getStringExtra("receiver_name"));

        // the companion app: its service bound through Android, its lookup screen's server on this machine
        Intent bind = new Intent("com.lorvovio.translate.aidl.TranslateService");
        // Robolectric answers any bindService call for this component name with the binder from
        // TranslateService.onBind, so the client in this process connects without a separate
        // service process.
        ComponentName service = new ComponentName("com.lorvovio.translate", TranslateService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(TranslateService.class, bind).create().get().onBind(bind));
        // Started before the taps below, whose lookup screen fetches its entry from this server.
        LocalServer.start("example-appid", "example-key");

        // in place of liblocation.so: DevicesLocation's builders, and hooks on the stand-in chat classes
        DevicesLocation location = DevicesLocation.getSingleton();
        // Each builder's array is cast to Object[] so that it is spread as the varargs of
        // findAndHookMethod, which take the parameter types followed by the callback.
        XposedHelpers.findAndHookMethod(ChatTextView.class, "init", (Object[]) location.getTh("gestureDetector"));
        XposedHelpers.findAndHookConstructor(ChatLayoutTextView.class, (Object[]) location.getThN("gestureDetector",
                "getPaddingLeft", "getPaddingTop", "getTextLayout", "paint", "lines", "parts", "bounds", "text"));
        XposedHelpers.findAndHookMethod(ChatItemView.class, "setText", (Object[]) location.getPx());
        XposedHelpers.findAndHookMethod(ChatItemView.class, "bind", (Object[]) location.getEk("text", "hooked"));
        XposedHelpers.findAndHookMethod(ChatItemView.class, "load", (Object[]) location.getOP());
        // load gets three separate hooks; Xposed keeps every callback registered on a method and
        // runs all of them on each call.
        XposedHelpers.findAndHookMethod(ChatItemView.class, "load", (Object[]) location.getOS());
        XposedHelpers.findAndHookMethod(ChatItemView.class, "load", (Object[]) location.getAo("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k"));

        // The main looper is idled afterwards so that posted callbacks, such as the service
        // connection, run before isConnected is read.
        XposedHelpers.invokeHooked(ChatItemView.class.getDeclaredMethod("load"), new ChatItemView(launcher));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ChatItemView.load(): translate service bound " + TranslateServiceClient.getInstance().isConnected());

        ChatTextView textView = new ChatTextView(launcher);
        XposedHelpers.invokeHooked(ChatTextView.class.getDeclaredMethod("init"), textView);
        textView.setText("Hello, nice to meet you");
        // Measured at exactly 600 px wide and at most 200 px tall, then laid out at that size, so
        // the text has a layout and the touch coordinates fall on real characters; x=1, y=5 lands
        // at the start of the first word.
        textView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        textView.layout(0, 0, 600, textView.getMeasuredHeight());
        tap(textView, 1, 5, "\"Hello\" in a TextView");

        // Passing null as the receiver makes invokeHooked call the constructor along with its
        // hooks, and the new view is returned.
        ChatLayoutTextView layoutView = (ChatLayoutTextView) XposedHelpers.invokeHooked(
                ChatLayoutTextView.class.getConstructor(Context.class, AttributeSet.class, int.class), null, launcher, null, 0);
        layoutView.setText("a good book");
        // The paint is read by reflection from the layout's paint field so that the tap can be
        // placed by measured text widths.
        TextPaint paint = (TextPaint) XposedHelpers.getObjectField(layoutView.getTextLayout(), "paint");
        // x is halfway between the widths of "a good b" and "a good bo", that is, in the middle of
        // the first o of book: with widths of 80 and 92 px it would tap at 86.
        tap(layoutView, (paint.measureText("a good b") + paint.measureText("a good bo")) / 2, 10, "\"book\" in a layout text view");
    }

    /**
     * Sends one down/up pair at the same point, 50 ms apart, then looks for an activity that the
     * tap started; if there is one, it builds that lookup screen and prints the entry its first
     * fragment shows.
     */
    private void tap(View view, float x, float y, String what) throws InterruptedException {
        time += 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent lookup = shadowOf(app).getNextStartedActivity();
        System.out.println("tap on " + what + ": " + (lookup == null ? "nothing started"
                : lookup.getComponent().getShortClassName() + " word=" + lookup.getStringExtra("word")));
        if (lookup == null) {
            return;
        }
        FragmentActivity screen = Robolectric.buildActivity(TranslateWordActivity.class, lookup).setup().get();
        // Waits up to 100 rounds of 50 ms, about five seconds, and idles the main looper each
        // round, until a fragment appears or the screen starts finishing.
        for (int i = 0; i < 100 && screen.getSupportFragmentManager().getFragments().isEmpty() && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A finishing screen means the lookup ended without an entry, so the latest toast is
        // printed instead.
        if (screen.isFinishing()) {
            System.out.println("lookup screen finished after toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // This relies on the wait above having ended with a fragment; the first fragment's view
        // holds the entry.
        View entry = screen.getSupportFragmentManager().getFragments().get(0).getView();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.activity_translate_tv_word, R.id.activity_translate_tv_uk_phonetic,
                R.id.activity_translate_tv_us_phonetic, R.id.activity_translate_tv_explains}) {
            // Newlines inside each field become "; " so that the whole entry prints on one line.
            shown.append(" ").append(((TextView) entry.findViewById(id)).getText().toString().replace("\n", "; "));
        }
        System.out.println("lookup screen shows the entry:" + shown);
    }
}
