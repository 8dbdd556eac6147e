/*
 * On tap, starts an update check through the static SettingsActivity.updManager and passes a
 * ForceUpdateListener that holds this listener, so the result can reach the settings fragment.
 */
package com.lorvovio.translate;

class ForceUpdateClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    ForceUpdateClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {

        SettingsActivity.updManager.forceUpdate(fragment.getActivity(),new ForceUpdateListener(this));
        return true;
    }
}
