/*
 * Saves the master switch through SettingsStore; when it is turned off, it also unchecks the other
 * and hide switches and writes false for both. Those store writes are made here explicitly because
 * setChecked only changes a switch's state and does not call that switch's change listener.
 * Returning true keeps the new value.
 */
package com.lorvovio.translate;

import android.preference.SwitchPreference;

import com.lanrora.wechart.xposed.support.SettingsStore;

class MasterSwitchChangeListener implements android.preference.Preference.OnPreferenceChangeListener{
    final SettingsFragment fragment;
    private final SwitchPreference otherSwitch;
    private final SwitchPreference hideSwitch;
    MasterSwitchChangeListener(SettingsFragment settingsFragment,SwitchPreference otherSwitch,SwitchPreference hideSwitch){
        fragment=settingsFragment;
        this.otherSwitch=otherSwitch;
        this.hideSwitch=hideSwitch;
    }
    @Override
    public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
        boolean open = (Boolean) newValue;
        SettingsStore store = SettingsStore.getInstance(fragment.getActivity());
        store.setOpen(open);
        //总开关关闭时，关闭另外两个
        if(!open){
            otherSwitch.setChecked(false);
            store.setOpenOther(false);
            hideSwitch.setChecked(false);
            store.setOpenHide(false);
        }
        return true;
    }
}
