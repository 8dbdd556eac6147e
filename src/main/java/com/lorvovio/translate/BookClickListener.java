/*
 * When tapped, opens a fixed web page with an ACTION_VIEW intent started from the settings
 * fragment, and returns true so that the click counts as handled.
 */
package com.lorvovio.translate;

import android.content.Intent;
import android.net.Uri;

class BookClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    BookClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        Uri uri = Uri.parse("https://example.com/author");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return true;
    }
}
