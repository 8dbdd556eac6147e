/*
 * Handles the update check started by SettingsActivity. Only a zero error code with a non-null
 * result whose type is not NoNeed shows the update details; every other outcome is silent, with no
 * toast.
 */
package com.lorvovio.translate;

import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;

class SettingsUpdateListener implements IFlytekUpdateListener{
    final SettingsActivity activity;
    SettingsUpdateListener(SettingsActivity settingsActivity){
        activity=settingsActivity;
    }
    @Override
    public void onResult(int errorcode, UpdateInfo result) {
        if (errorcode == 0 && result != null && result.getUpdateType() != UpdateType.NoNeed) {
            SettingsActivity.updManager.showUpdateInfo(activity, result);
        }
    }
}
