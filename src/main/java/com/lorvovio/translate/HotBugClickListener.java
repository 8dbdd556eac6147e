/*
 * Opens the hot-issues screen by swapping it in for the settings fragment.
 */
package com.lorvovio.translate;

import com.lorvovio.translatf.R;

class HotBugClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    HotBugClickListener(SettingsFragment settingsFragment){
        this.fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        // Created once and kept on the activity, so later taps reuse the same fragment.
        if(fragment.activity.mHotBugFragment==null){
            fragment.activity.mHotBugFragment=new HotBugFragment(fragment.activity);
        }
        // Hiding rather than replacing keeps the settings fragment's state, and the back-stack
        // entry lets Back remove the added fragment and show settings again.
        fragment.getFragmentManager().beginTransaction().hide(fragment.activity.mSettingsFragment)
                .add(R.id.settings_container, fragment.activity.mHotBugFragment).addToBackStack(null).commit();
        return true;
    }
}
