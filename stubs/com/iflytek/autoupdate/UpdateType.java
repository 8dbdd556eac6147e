package com.iflytek.autoupdate;

/**
 * Stand-in for the iFlytek auto-update SDK's update kinds (the SDK is not served).
 */
public enum UpdateType {
    NoNeed
}
