/*
 * Runs SettingsActivity.checkBaiduTrans on tap and returns true so the preference framework treats
 * the click as handled.
 */
package com.lorvovio.translate;

class CheckBaiduClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    CheckBaiduClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        fragment.activity.checkBaiduTrans();
        return true;
    }
}
