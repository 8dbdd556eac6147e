/*
 * Refreshes the settings fragment's translation-source summaries whenever the dialog it is
 * attached to is dismissed.
 */
package com.lorvovio.translate;

import android.content.DialogInterface;

class SummaryRefreshDismissListener implements android.content.DialogInterface.OnDismissListener{
    final SettingsFragment fragment;
    SummaryRefreshDismissListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.updateSummaries();
    }
}
