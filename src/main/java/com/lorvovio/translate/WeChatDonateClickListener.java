package com.lorvovio.translate;

import android.content.Intent;
import android.net.Uri;

class WeChatDonateClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    WeChatDonateClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        Uri uri = Uri.parse("weixin://translate/donate/000000");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return true;
    }
}
