package com.iflytek.autoupdate;

/**
 * Stand-in for the iFlytek auto-update SDK's update check result (the SDK is not served).
 */
public class UpdateInfo {
    public UpdateType getUpdateType() {
        return UpdateType.NoNeed;
    }
}
