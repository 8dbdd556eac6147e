/*
 * On a preference click, kills the logcat processes through LogCapture for the fragment's activity
 * and shows a toast; returning true marks the click as handled.
 */
package com.lorvovio.translate;

import android.preference.Preference;

import com.lanrora.wechart.xposed.support.LogCapture;

class StopLogCollectListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settingsFragment;

    StopLogCollectListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LogCapture.getInstance(settingsFragment.getActivity()).killLogcatProcesses();
        ((BaseActivity) settingsFragment.getActivity()).toast("已经关闭");
        return true;
    }
}
