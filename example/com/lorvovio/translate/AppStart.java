package com.lorvovio.translate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LocalServer;

/**
 * The companion app's start: the stand-in server, then the launcher entry, then what the settings
 * screen shows. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start("appid", "key");
        System.out.println("stand-in server: " + server.url());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        String name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        System.out.println("launcher: " + info.activityInfo.name + " -> " + name);
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        print(((SettingsActivity) activity).mSettingsFragment.getPreferenceScreen(), "");
    }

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
