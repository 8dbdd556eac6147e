package com.iflytek.autoupdate;

/**
 * Stand-in for the iFlytek auto-update SDK's result listener (the SDK is not served).
 */
public interface IFlytekUpdateListener {
    void onResult(int errorcode, UpdateInfo result);
}
