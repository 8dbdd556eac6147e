/*
 * Turning the switch on disables the SettingsActivityAlias component, and turning it off enables
 * it again, so the entry that component provides comes and goes with the switch. DONT_KILL_APP
 * keeps the app's process alive through the change, and returning true keeps the new value.
 */
package com.lorvovio.translate;

import android.content.ComponentName;
import android.content.pm.PackageManager;

class HideIconChangeListener implements android.preference.Preference.OnPreferenceChangeListener{
    final SettingsFragment fragment;
    HideIconChangeListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
        int state = (Boolean) newValue ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        fragment.activity.getPackageManager().setComponentEnabledSetting(
                new ComponentName(fragment.activity, "com.lorvovio.translate.SettingsActivityAlias"), state, PackageManager.DONT_KILL_APP);
        return true;
    }
}
