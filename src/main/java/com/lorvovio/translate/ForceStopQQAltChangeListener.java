/*
 * Saves the new switch value through SettingsStore.setOpenQqTransFirst, then force-stops
 * com.tencent.mobileqq through a root shell so that its next start sees the value; returning true
 * lets the switch keep the new value.
 */
package com.lorvovio.translate;

import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lanrora.wechart.xposed.support.ShellUtil;

class ForceStopQQAltChangeListener implements android.preference.Preference.OnPreferenceChangeListener{
    final SettingsFragment fragment;
    ForceStopQQAltChangeListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
        SettingsStore.getInstance(fragment.getActivity()).setOpenQqTransFirst((Boolean) newValue);
        //重启QQ使设置生效，需要root
        ShellUtil.exec("am force-stop com.tencent.mobileqq", true);
        return true;
    }
}
