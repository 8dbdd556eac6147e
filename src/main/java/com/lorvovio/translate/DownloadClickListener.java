/*
 * On a tap, starts an ACTION_VIEW intent for a fixed web page from the settings fragment; the true
 * result marks the preference click as consumed.
 */
package com.lorvovio.translate;

import android.content.Intent;
import android.net.Uri;

class DownloadClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    DownloadClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        Uri uri = Uri.parse("https://example.com/download");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return true;
    }
}
