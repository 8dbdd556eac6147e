/*
 * Starts a local server, resolves and builds the app's launcher activity, and prints every
 * preference of its settings screen. It then taps each key given in the click property and reports
 * the toasts, dialogs and pages that follow. settle drives the main looper and returns how many
 * toasts have been printed, and the loop carries that count forward so each toast is printed once.
 * The baidu_key case fills and saves its dialog, which needs a second settle.
 */
package com.lorvovio.translate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.os.Looper;
import android.preference.PreferenceGroup;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.lorvovio.translatf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LocalServer;

/**
 * The companion app's start: the stand-in server, then the launcher entry, then what the settings
 * screen shows. Run with: mvn -B test -Dtest=AppStart
 * With -Dclick=key,key,... it then taps those preferences in turn and prints the toasts, dialogs
 * and pages each one gives. "baidu_key" types -Dappid and -Dkey (the stand-in's own by default)
 * into its dialog and presses save.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start("20180001", "s3cret");
        System.out.println("stand-in server: " + server.url());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // When the launcher entry is an activity alias, targetActivity names the real class; the
        // alias name itself cannot be loaded with Class.forName.
        String name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        System.out.println("launcher: " + info.activityInfo.name + " -> " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // The cast holds only while the launcher resolves to SettingsActivity; any other activity
        // throws ClassCastException here.
        SettingsFragment fragment = ((SettingsActivity) activity).mSettingsFragment;
        print(fragment.getPreferenceScreen(), "");

        // With no click property, the split yields a single empty string, which the check below
        // skips; it skips empty items such as the middle of "a,,b" the same way.
        for (String key : System.getProperty("click", "").split(",")) {
            if (key.isEmpty()) {
                continue;
            }
            System.out.println("tap " + key);
            // Both baselines are taken before the click, so only later toasts are printed and only
            // a dialog other than the last one seen counts as new.
            int toasts = ShadowToast.shownToastCount();
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            fragment.findPreference(key).performClick(fragment.getPreferenceScreen());
            toasts = settle(toasts);
            // Dialog fragments are shown with their preference key as tag, as
            // BaiduSetClickListener does with baidu_key, so the same key finds them.
            Fragment dialog = ((SettingsActivity) activity).getSupportFragmentManager().findFragmentByTag(key);
            if (dialog != null && "baidu_key".equals(key)) {
                AlertDialog alert = (AlertDialog) ((DialogFragment) dialog).getDialog();
                ((EditText) alert.findViewById(R.id.app_id)).setText(System.getProperty("appid", "20180001"));
                ((EditText) alert.findViewById(R.id.key)).setText(System.getProperty("key", "s3cret"));
                // Pressing the positive button saves the typed values, and the second settle
                // prints the toasts that follow; its return value is not needed because the count
                // is read afresh for the next key.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                settle(toasts);
            } else if (dialog != null) {
                System.out.println("  dialog shown: " + dialog.getClass().getSimpleName());
            } else if (ShadowAlertDialog.getLatestAlertDialog() != before) {
                ShadowAlertDialog shown = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
                System.out.println("  dialog shown: " + shown.getTitle() + "  |  " + shown.getMessage());
            }
            Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
            if (page != null) {
                System.out.println("  opens: " + page.getAction() + " " + page.getDataString());
            }
        }
    }

    /**
     * Runs the main looper one task at a time until no new toast has come for a second (five
     * seconds at most), printing each toast.
     */
    private static int settle(int printed) throws InterruptedException {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        // Stops after five seconds in all, or after a full second with no new toast, whichever
        // comes first: a toast at 300 ms resets quietSince, and the loop then ends near 1.3 s.
        for (long end = quietSince + 5000; System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000; ) {
            // Runs queued tasks one at a time and checks for a new toast before each, so every
            // toast is printed as it appears rather than only the last one.
            while (true) {
                if (ShadowToast.shownToastCount() > printed) {
                    printed = ShadowToast.shownToastCount();
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                    quietSince = System.currentTimeMillis();
                }
                if (main.isIdle()) {
                    break;
                }
                main.runOneTask();
            }
            Thread.sleep(50);
        }
        return printed;
    }

    /**
     * Walks the preference tree depth first, printing each title and summary, with four more
     * spaces of indent for each nested group.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            System.out.println(indent + p.getTitle() + (p.getSummary() != null ? "  |  " + p.getSummary() : ""));
            if (p instanceof PreferenceGroup) {
                print((PreferenceGroup) p, indent + "    ");
            }
        }
    }
}
