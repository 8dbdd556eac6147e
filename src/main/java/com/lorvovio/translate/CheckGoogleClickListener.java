/*
 * Runs SettingsActivity.checkGoogleTrans on tap and returns true so the preference framework
 * treats the click as handled.
 */
package com.lorvovio.translate;

class CheckGoogleClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    CheckGoogleClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        fragment.activity.checkGoogleTrans();
        return true;
    }
}
