/*
 * Opens a fixed tutorial web page with an ACTION_VIEW intent started from the hot-issues fragment;
 * if no app can handle the intent, startActivity throws ActivityNotFoundException.
 */
package com.lorvovio.translate;

import android.content.Intent;
import android.net.Uri;

class OpenTutorialClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final HotBugFragment fragment;
    OpenTutorialClickListener(HotBugFragment hotBugFragment){
        fragment=hotBugFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        Uri uri = Uri.parse("http://jingyan.baidu.com/article/5d6edee22ea78299eadeecaa.html");
        Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return true;
    }
}
