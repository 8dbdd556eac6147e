/*
 * Counts attempts and reports once the count reaches the limit. Every attempt also posts a
 * ResetTask two seconds later on one handler thread that all instances share.
 */
package com.lanrora.wechart.xposed.support;

import android.os.Handler;
import android.os.HandlerThread;

public class RateLimiter {
    volatile int count = 0;
    private Runnable resetTask = new ResetTask(this);
    private static Handler handler;

    private int limit = 2;

    public RateLimiter(int limit) {
        this.limit = limit;
    }

    public void recordAttempt() {
        count++;
        // one reset thread for the process, started by the first attempt
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("doTask");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        // Earlier posts stay queued, so in a burst the count is zeroed two seconds after the first
        // attempt and again after each later one.
        handler.postDelayed(resetTask, 2000L);
    }

    public boolean isLimitReached() {
        return count >= limit;
    }

}
