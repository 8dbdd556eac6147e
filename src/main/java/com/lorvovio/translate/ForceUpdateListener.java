/*
 * Handles the result of the update check started from settings. A zero error code with a NoNeed
 * result gives a no-update toast, any other update type shows the update details, and an error or
 * a null result does nothing.
 */
package com.lorvovio.translate;

import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;

class ForceUpdateListener implements IFlytekUpdateListener{
    final ForceUpdateClickListener clickListener;
    ForceUpdateListener(ForceUpdateClickListener forceUpdateClickListener){
        this.clickListener= forceUpdateClickListener;
    }
    @Override
    public void onResult(int errorcode, UpdateInfo result) {
        if (errorcode == 0 && result != null) {
            if (result.getUpdateType() == UpdateType.NoNeed) {
                // Posted with runOnUiThread so the toast runs on the UI thread whichever thread
                // delivers onResult.
                clickListener.fragment.activity.runOnUiThread(new NoUpdateToastRunnable(this));
            } else {

                SettingsActivity.updManager.showUpdateInfo(clickListener.fragment.getActivity(),result);
            }
        }
    }
}
