/*
 * Makes the file at DevicesLocation.SOLOCATION readable to all, then force-stops com.tencent.mm,
 * both through a root shell; the permission change comes first so that the relaunched app can
 * already read the file.
 */
package com.lorvovio.translate;

import com.lanrora.wechart.xposed.hooks.DevicesLocation;
import com.lanrora.wechart.xposed.support.ShellUtil;

class RestartWeChatClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    RestartWeChatClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        //让微信可以读取so，然后重启微信，需要root
        ShellUtil.exec("chmod 644 " + DevicesLocation.SOLOCATION, true);
        ShellUtil.exec("am force-stop com.tencent.mm", true);
        return true;
    }
}
