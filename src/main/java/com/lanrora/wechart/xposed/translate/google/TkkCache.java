/*
 * Process-wide holder of the current TKK, created by double-checked locking. fetch answers the
 * listener at once when the cached value is still usable. Otherwise it starts a page request whose
 * handler stores the new value and then answers the listener.
 */
package com.lanrora.wechart.xposed.translate.google;

import com.lanrora.wechart.xposed.support.Logger;

class TkkCache {
    String tkk = "414291.3955939857";
    long updatedAt = 0;
    /** 小时  */
    long hourIndex = 0;

    private TkkCache() {
    }

    private static TkkCache instance;

    public static TkkCache getInstance() {
        if (instance == null) {
            synchronized (TkkCache.class) {
                if (instance == null) {
                    instance = new TkkCache();
                }
            }
        }
        return instance;
    }

    public void fetch(TkkListener listener) {
        long now = System.currentTimeMillis();
        long hour = now / 3600000L;
        // The TKK's first part is compared with hours since the epoch; e.g. 1800000000000 ms gives
        // hour 500000.
        long tkkHour = Long.parseLong(tkk.split("\\.")[0]);
        if (tkkHour == hour) {
            listener.onResult(tkk);
        } else {
            // reuse a TKK fetched within this hour for up to 30 minutes
            if (hourIndex == hour && (now - updatedAt) < 1800000L) {
                Logger.logDebug("result local tkk..");
                listener.onResult(tkk);
                return;
            }

            GoogleServiceHolder.getService().getTkkPage()
                    .enqueue(new TkkResponseCallback(this, hour, listener));
        }
    }
}
