/*
 * Runs SettingsActivity.checkIsSupport on tap and returns true so the preference framework treats
 * the click as handled.
 */
package com.lorvovio.translate;

class SupportCheckClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    SupportCheckClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        fragment.activity.checkIsSupport();
        return true;
    }
}
