/*
 * Runs on the thread started by LogCapture.start. It has logcat write into the file at
 * LogCapture.logPath through a root shell, and logs the start time and the CommandResult.
 */
package com.lanrora.wechart.xposed.support;

import android.util.Log;

class LogcatWriter implements Runnable {

    final LogCapture owner;

    LogcatWriter(LogCapture logCapture) {
        owner = logCapture;
    }

    public void run() {
        Log.d("xyh", "logcat  : start " + System.currentTimeMillis());

        CommandResult commandResult = ShellUtil.exec("logcat -f " + LogCapture.logPath + "&", true);

        Log.d("xyh", "logcat  : result = " + commandResult);
    }

}
