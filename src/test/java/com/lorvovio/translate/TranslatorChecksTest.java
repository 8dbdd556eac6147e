/*
 * Runs the settings screen's translation checks against a LocalServer started with app id 20180001
 * and key s3cret. Each test first clears the settings store, the Baidu and Google service holders
 * and the TkkCache singleton, so clients are built again for this test's server. It then sets up
 * SettingsActivity, clicks a preference, and waits for the toast that starts with the translation
 * prefix.
 */
package com.lorvovio.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;

import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lorvovio.translatf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.LocalServer;

/** The Baidu key dialog's test translation and the Google and Baidu checks against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorChecksTest {

    static final String SENTENCE = "请支持开发者，使软件做的更好。";
    SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        // A wrong key makes this server answer with Baidu's sign error, as the last test shows.
        LocalServer.start("20180001", "s3cret");
        reset(SettingsStore.class, "instance");
        reset(SettingsStore.class, "prefs");
        // These classes are loaded by name, and their static fields are nulled.
        reset(Class.forName("com.lanrora.wechart.xposed.translate.baidu.BaiduServiceHolder"), "service");
        reset(Class.forName("com.lanrora.wechart.xposed.translate.google.GoogleServiceHolder"), "service");
        reset(Class.forName("com.lanrora.wechart.xposed.translate.google.TkkCache"), "instance");
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static void reset(Class<?> c, String field) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    void click(String key) {
        Preference p = activity.mSettingsFragment.findPreference(key);
        p.performClick(activity.mSettingsFragment.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until a translation toast shows (bounded). */
    static String awaitTranslationToast() throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, which is about 5 s. On timeout it returns the
        // latest toast of any kind, so a failing assertion shows what did appear.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && text.startsWith("翻译")) {
                return text;
            }
            Thread.sleep(25);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void baiduKeyDialogSavesAndSendsTestTranslation() throws Exception {
        click("baidu_key");
        BaiduApiDialogFragment f = (BaiduApiDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("baidu_key");
        AlertDialog dialog = (AlertDialog) f.getDialog();
        ((EditText) dialog.findViewById(R.id.app_id)).setText(" 20180001 ");
        ((EditText) dialog.findViewById(R.id.key)).setText("s3cret");
        // The padded app id must still work, so it is trimmed before saving and before the test
        // translation of SENTENCE is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server answers with the sentence prefixed by "en:".
        assertEquals("翻译正常：en:" + SENTENCE, awaitTranslationToast());
    }

    @Test
    public void checkGoogleToastsTranslation() throws Exception {
        click("checkGoogle");

        assertEquals("翻译正常：en:" + SENTENCE, awaitTranslationToast());
    }

    @Test
    public void checkBaiduUsesSavedKeyAndReportsSignError() throws Exception {
        SettingsStore.getInstance(activity).setBaiduApiAppid("20180001");
        SettingsStore.getInstance(activity).setBaiduApiKey("s3cret");
        click("checkBaidu");
        assertEquals("翻译正常：en:" + SENTENCE, awaitTranslationToast());

        // Clears the success toast, or the wait would return it at once.
        ShadowToast.reset();
        SettingsStore.getInstance(activity).setBaiduApiKey("wrong");
        click("checkBaidu");
        // A wrong key yields Baidu error 54001, which is reported in the toast.
        assertEquals("翻译失败:54001,Baidu Fail:Invalid Sign", awaitTranslationToast());
    }
}
