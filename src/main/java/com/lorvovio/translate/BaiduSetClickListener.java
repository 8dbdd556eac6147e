/*
 * Shows the key dialog on the settings activity's fragment manager under the tag baidu_key, the
 * tag AppStart looks it up by; returning true consumes the click.
 */
package com.lorvovio.translate;

class BaiduSetClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    BaiduSetClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        BaiduApiDialogFragment.newInstance(1).show(fragment.activity.getSupportFragmentManager(), "baidu_key");
        return true;
    }
}
