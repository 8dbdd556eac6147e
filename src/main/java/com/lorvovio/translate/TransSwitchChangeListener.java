package com.lorvovio.translate;

import com.lanrora.wechart.xposed.support.SettingsStore;

class TransSwitchChangeListener implements android.preference.Preference.OnPreferenceChangeListener{
    final SettingsFragment fragment;
    TransSwitchChangeListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
        SettingsStore.getInstance(fragment.getActivity()).setOpenQqLog((Boolean) newValue);
        return true;
    }
}
