/*
 * Preference screen built from pref_hotbug, whose "xpoesd" entry opens a tutorial page through
 * OpenTutorialClickListener.
 */
package com.lorvovio.translate;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.lorvovio.translatf.R;

public class HotBugFragment extends PreferenceFragment {
    SettingsActivity activity;
    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and it leaves
     * activity null; only the package constructor sets that field.
     */
    public HotBugFragment(){
    }
    HotBugFragment(SettingsActivity settingsActivity){
        activity=settingsActivity;
    }
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //以全局可读方式存储SharedPreferences
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_WORLD_READABLE);

        addPreferencesFromResource(R.xml.pref_hotbug);

       findPreference("xpoesd").setOnPreferenceClickListener(new OpenTutorialClickListener(this));

    }
}
