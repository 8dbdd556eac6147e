package com.iflytek.autoupdate;

/**
 * Stand-in for the iFlytek auto-update SDK's update kinds (the SDK is not served): none needed, or
 * a newer version published.
 */
public enum UpdateType {
    NoNeed,
    Available
}
