/*
 * Drives the settings screen under Robolectric. Each test resets the settings store singleton,
 * builds SettingsActivity, clicks preferences by key, and then checks the saved values, toasts,
 * dialogs and started intents. Every click goes through the fragment's preference screen and then
 * idles the main looper, so work the click posts has run before any assertion. Some tests register
 * a WeChat package or set a system property before start, because the screen reads them while it
 * is set up. The last test calls ShellUtil directly.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanrora.wechart.xposed.support.CommandResult;
import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lanrora.wechart.xposed.support.ShellUtil;
import com.lorvovio.translatf.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Kept so the links test can recreate the activity as a configuration change would.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SettingsFragment fragment;
    /**
     * Fetched right after the reset, so it is the instance getInstance caches for this test.
     */
    private SettingsStore store;

    @Before
    public void freshStore() throws Exception {
        // Clears the cached singleton and its preferences so that getInstance builds a new store
        // on this test's application instead of keeping objects from a previous test.
        for (String name : new String[]{"instance", "prefs"}) {
            Field field = SettingsStore.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private void start() {
        // setup() runs create, start, post-create, resume and visible, so the preferences and
        // their summaries exist when it returns.
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        fragment = activity.mSettingsFragment;
    }

    private Preference pref(String key) {
        return fragment.findPreference(key);
    }

    private void click(String key) {
        // Passing the fragment's screen makes the click take the same path as a tap. The idle then
        // runs whatever the click posted, such as a dialog fragment or a toast.
        pref(key).performClick(fragment.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened(String key) {
        click(key);
        // Null if the click started nothing, in which case getAction throws and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private <T extends DialogFragment> T dialog(String tag) {
        // Unchecked cast to whatever type the caller assigns. Returns null when no fragment with
        // that tag is present, which the source-dialog test uses to check that the dialog closed.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // The support check reports this versionCode in its toast.
        info.versionCode = 1360;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void screenShowsEveryPreferenceWithSourceSummaries() {
        start();
        for (String key : ("open open_other open_hide open_qq open_qq_trans_frist hide_app_icon author checksupport checkGoogle"
                + " checkBaidu fankui download hotbug wechat_group gengxin chmodso share supp alipay f_trans t_trans baidu_key").split(" ")) {
            assertNotNull(key, pref(key));
        }
        // The log group appears only after six share taps. The wechat entry is found only by
        // infoAndLinksOpenTheirPages, which installs WeChat before start.
        assertNull(pref("log"));
        assertNull(pref("wechat"));
        // Default summaries: the first source is Google and the second starts empty.
        assertEquals("谷歌翻译（不稳定）", pref("f_trans").getSummary());
        assertEquals("空", pref("t_trans").getSummary());
        Spanned title = (Spanned) pref("hotbug").getTitle();
        // The hotbug title is a Spanned whose first colour span is opaque red 0xFFFF4444.
        assertEquals(0xFFFF4444, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void qqSwitchesSaveWhileTheRootRestartFails() {
        start();
        // Each click flips a switch from its default, so open_qq ends on and the trans-first
        // switch ends off. The values are saved even though the root restart fails under
        // Robolectric.
        click("open_qq");
        click("open_qq_trans_frist");
        assertTrue(store.isOpenQq());
        assertFalse(store.isOpenQqTransFirst());
    }

    @Test
    public void masterSwitchAndItsDependants() {
        start();
        click("open_other");
        // Turning the master switch off also turns open_other off, both in the store and on its
        // switch.
        click("open");
        assertFalse(store.isOpen());
        assertFalse(store.isOpenOther());
        assertFalse(((SwitchPreference) pref("open_other")).isChecked());
        // Turning open_hide on turns the master switch back on.
        click("open_hide");
        assertTrue(store.isOpenHide());
        assertTrue(store.isOpen());
        assertTrue(((SwitchPreference) pref("open")).isChecked());
    }

    @Test
    public void hideAppIconDisablesTheLauncherAlias() {
        start();
        click("hide_app_icon");
        assertTrue(activity.isHideIcon());
        click("hide_app_icon");
        assertFalse(activity.isHideIcon());
    }

    @Test
    public void sourceDialogRefusesSameOrKeylessBaiduThenSaves() {
        start();
        click("f_trans");
        // The first source's dialog hides the empty choice, so the first source cannot be set to
        // nothing.
        assertEquals(View.GONE, dialog("f_trans").getView().findViewById(R.id.null_trans).getVisibility());
        click("t_trans");
        View view = dialog("t_trans").getView();
        ((RadioButton) view.findViewById(R.id.baidu_trans)).setChecked(true);
        assertEquals("请先设置百度翻译APP ID和密钥!!", ShadowToast.getTextOfLatestToast());
        store.setBaiduApiAppid("id");
        store.setBaiduApiKey("key");
        ((RadioButton) view.findViewById(R.id.google_trans)).setChecked(true);
        assertEquals("第一和第二翻译源 不能设置相同。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.getTransSources(2));
        ((RadioButton) view.findViewById(R.id.baidu_trans)).setChecked(true);
        // Idle so the transaction removing the dialog has run before the fragment lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The accepted choice stores 2 for the second source, closes the dialog and updates the
        // summary.
        assertEquals(2, store.getTransSources(2));
        assertNull(dialog("t_trans"));
        assertEquals("百度翻译", pref("t_trans").getSummary());
    }

    private AlertDialog baiduDialog() {
        click("baidu_key");
        // The DialogFragment's dialog is an AlertDialog, so its buttons and fields can be reached
        // directly.
        return (AlertDialog) dialog("baidu_key").getDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baiduKeyDialogShowsRefusesSavesAndLinks() throws Exception {
        LocalServer.start("id", "key"); // the saved keys' test translation stays on this machine
        // Saved before start so the dialog's app id field is filled from the store.
        store.setBaiduApiAppid("old");
        start();
        AlertDialog dialog = baiduDialog();
        assertEquals("old", ((EditText) dialog.findViewById(R.id.app_id)).getText().toString());
        // The key is still empty, so saving is refused.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("app id或者密钥为空！！", ShadowToast.getTextOfLatestToast());
        dialog = baiduDialog();
        ((EditText) dialog.findViewById(R.id.app_id)).setText(" id ");
        ((EditText) dialog.findViewById(R.id.key)).setText(" key ");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("保存成功！"));
        // the save's test translation answers on the main looper: let it land in this test
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().startsWith("翻译"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("id", store.getBaiduApiAppid());
        assertEquals("key", store.getBaiduApiKey());
        press(baiduDialog(), AlertDialog.BUTTON_NEGATIVE);
        // The negative button opens the Baidu translation API site.
        assertEquals("https://fanyi-api.baidu.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void checkSupportToastsTheInstalledWeChatVersion() {
        start();
        click("checksupport");
        // No com.tencent.mm package exists yet. After installWeChat, the toast carries versionCode
        // 1360.
        assertEquals("没有安装微信！", ShadowToast.getTextOfLatestToast());
        installWeChat();
        click("checksupport");
        assertEquals("已安装微信，版本号：1360", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoAndLinksOpenTheirPages() {
        // Installed before start so the wechat entry is on the screen.
        installWeChat();
        start();
        assertEquals("https://example.com/author", opened("author"));
        assertEquals("https://example.com/download", opened("download"));
        assertEquals("https://example.com/alipay", opened("alipay"));
        assertEquals("weixin://translate/donate/000000", opened("wechat"));
        click("fankui");
        assertEquals("请加入QQ群：100000000", ShadowToast.getTextOfLatestToast());
        click("hotbug");
        // The hotbug page is added through the platform FragmentManager, whose commits run later.
        // Executing them now makes isAdded true.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.mHotBugFragment.isAdded());
        Preference xposed = activity.mHotBugFragment.findPreference("xpoesd");
        xposed.performClick(activity.mHotBugFragment.getPreferenceScreen());
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://jingyan.baidu.com/"));

        // recreated (the screen turned) while the page shows, then back as Activity.onBackPressed does it:
        // the one settings page shows again
        activity = controller.recreate().get();
        // Returns true only if the page's transaction survived recreation on the back stack. After
        // the pop, exactly one SettingsFragment must remain, so recreation must not add a second
        // one.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertEquals(1, activity.getFragmentManager().getFragments().stream().filter(f -> f instanceof SettingsFragment).count());
        assertTrue(activity.mSettingsFragment.isVisible());
    }

    @Test
    public void sixQuickShareTapsRevealTheLogGroup() {
        start();
        // The check before each tap shows the log group stays hidden until the sixth tap is done.
        for (int i = 0; i < 6; i++) {
            assertNull(pref("log"));
            click("share");
            assertEquals("暂不支持该功能！", ShadowToast.getTextOfLatestToast());
        }
        // At most one thread named doTask may be alive, so repeated taps do not pile up workers.
        assertTrue(Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("doTask")).count() <= 1);
        assertNotNull(pref("logOpen"));
        click("open_qq_log");
        // The switch in the revealed group saves like the others.
        assertTrue(store.isOpenQqLog());
    }

    @Test
    public void updateCheckFindsNoNewVersion() {
        start();
        // With no newer version published, start shows no toast; only the tap reports that none
        // was found.
        assertEquals(0, ShadowToast.shownToastCount());
        click("gengxin");
        assertEquals("没有发现新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerPublishedVersionShowsTheUpdateDialogAtStartAndOnTap() {
        // The update check takes this property as the published version, and 2 counts as newer
        // here.
        System.setProperty("iflytek.update.version", "2");
        try {
            start();
            AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(atStart).getTitle());
            click("gengxin");
            // A tap shows another update dialog rather than a toast.
            assertNotSame(atStart, ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Cleared so that tests run later in the same JVM see no published update.
            System.clearProperty("iflytek.update.version");
        }
    }

    @Test
    public void rootCommandsFailWithTheCodesToast() {
        start();
        click("chmodso");
        // The listeners are built directly and called with a null preference, so they must not
        // depend on that argument.
        new StartLogCollectListener(fragment).onPreferenceClick(null);
        assertEquals("没有检测到日志收集进程，请多尝试几次！注意需要root。", ShadowToast.getTextOfLatestToast());
        new StopLogCollectListener(fragment).onPreferenceClick(null);
        assertEquals("已经关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test(timeout = 30000)
    public void shellOutputLargerThanAPipeIsReadWhileTheShellRuns() {
        // Each seq writes 168,894 bytes (9×2 + 90×3 + 900×4 + 9000×5 + 20001×6), far beyond a 64
        // KiB Linux pipe buffer, first to stdout and then to stderr. Both streams must be drained
        // while the shell runs, or it blocks writing and the timeout fails the test.
        CommandResult run = ShellUtil.exec("seq 30000; seq 30000 >&2", false);
        assertEquals(0, run.result);
        // split drops the trailing empty string, so 30000 newline-terminated lines give 30000
        // parts.
        assertEquals(30000, run.output.split("\n").length);
        // Equal output and error show that each stream was captured in full and kept separate.
        assertEquals(run.output, run.error);
    }
}
