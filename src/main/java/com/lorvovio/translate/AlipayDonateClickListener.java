/*
 * When its preference is tapped, opens a fixed web page through an ACTION_VIEW intent started from
 * the settings fragment; returning true tells the preference that the click was handled.
 */
package com.lorvovio.translate;

import android.content.Intent;
import android.net.Uri;

class AlipayDonateClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    AlipayDonateClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        Uri uri = Uri.parse("https://example.com/alipay");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return true;
    }
}
