/*
 * Runs on RateLimiter's handler thread and sets its owner's count back to zero.
 */
package com.lanrora.wechart.xposed.support;

class ResetTask implements Runnable {
    final RateLimiter owner;

    ResetTask(RateLimiter rateLimiter) {
        owner = rateLimiter;
    }

    public void run() {
        owner.count = 0;
    }
}
