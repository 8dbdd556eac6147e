package com.lorvovio.translate;

import android.preference.Preference;

class UnsupportedFeatureClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    private final Preference log;
    UnsupportedFeatureClickListener(SettingsFragment settingsFragment,Preference log){
        fragment=settingsFragment;
        this.log=log;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        ((BaseActivity)fragment.getActivity()).toast("暂不支持该功能！");
        //连续点击6次，显示日志设置
        fragment.shareTapLimiter.recordAttempt();
        if(fragment.shareTapLimiter.isLimitReached()){
            fragment.getPreferenceScreen().addPreference(log);
        }
        return true;
    }
}
