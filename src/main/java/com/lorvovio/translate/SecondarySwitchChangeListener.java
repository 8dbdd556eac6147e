/*
 * Saves the hide switch through setOpenHide. Turning it on also checks the master switch and
 * stores it as on, since setChecked alone would not run the master's listener or write its value.
 * Turning it off leaves the master untouched, and returning true keeps the new value.
 */
package com.lorvovio.translate;

import android.preference.SwitchPreference;

import com.lanrora.wechart.xposed.support.SettingsStore;

class SecondarySwitchChangeListener implements android.preference.Preference.OnPreferenceChangeListener{
    final SettingsFragment fragment;
    private final SwitchPreference masterSwitch;
    SecondarySwitchChangeListener(SettingsFragment settingsFragment,SwitchPreference masterSwitch,SwitchPreference hideSwitch){
        fragment=settingsFragment;
        this.masterSwitch=masterSwitch;
    }
    @Override
    public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
        boolean open = (Boolean) newValue;
        SettingsStore store = SettingsStore.getInstance(fragment.getActivity());
        store.setOpenHide(open);
        //打开时，总开关也要打开
        if(open){
            masterSwitch.setChecked(true);
            store.setOpen(true);
        }
        return true;
    }
}
