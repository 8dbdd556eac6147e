package com.iflytek.autoupdate;

/**
 * Stand-in for the iFlytek auto-update SDK's update check result (the SDK is not served): the kind
 * of update and the published versionCode.
 */
public class UpdateInfo {
    private final UpdateType updateType;
    private final int versionCode;

    UpdateInfo(UpdateType updateType, int versionCode) {
        this.updateType = updateType;
        this.versionCode = versionCode;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
