package com.lanrora.wechart.xposed.support;

import android.os.Handler;
import android.os.HandlerThread;

public class RateLimiter {
    int count = 0;
    private Runnable resetTask = new ResetTask(this);

    private int limit = 2;

    public RateLimiter(int limit) {
        this.limit = limit;
    }

    public void recordAttempt() {
        count++;
        HandlerThread handlerThread = new HandlerThread("doTask");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.postDelayed(resetTask, 2000L);
    }

    public boolean isLimitReached() {
        return count >= limit;
    }

}
