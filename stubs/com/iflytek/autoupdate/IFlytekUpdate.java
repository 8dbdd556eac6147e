package com.iflytek.autoupdate;

import android.content.Context;

/**
 * Stand-in for the iFlytek auto-update SDK's update manager (the SDK and its update server are not
 * served): every check answers at once that no update is needed.
 */
public class IFlytekUpdate {
    private static final IFlytekUpdate instance = new IFlytekUpdate();

    public static IFlytekUpdate getInstance(Context context) {
        return instance;
    }

    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        listener.onResult(0, new UpdateInfo());
    }

    public void forceUpdate(Context context, IFlytekUpdateListener listener) {
        listener.onResult(0, new UpdateInfo());
    }

    public void showUpdateInfo(Context context, UpdateInfo info) {
    }
}
