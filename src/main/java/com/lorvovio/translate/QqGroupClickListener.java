/*
 * Answers a tap on the feedback entry with a toast that names a group to join; the host activity
 * must be a BaseActivity.
 */
package com.lorvovio.translate;

class QqGroupClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    QqGroupClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        ((BaseActivity)fragment.getActivity()).toast("请加入QQ群：100000000");
        return true;
    }
}
