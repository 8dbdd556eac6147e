/*
 * On a preference click, force-stops the com.tencent.mm package through ShellUtil, starts
 * LogCapture for the settings fragment's activity, then reads the running logcat processes to tell
 * the user whether collection began. The fragment's activity serves both LogCapture and the
 * toasts, which cast it to BaseActivity.
 */
package com.lorvovio.translate;

import android.preference.Preference;
import android.util.Log;

import com.lanrora.wechart.xposed.support.LogCapture;
import com.lanrora.wechart.xposed.support.ProcessInfo;
import com.lanrora.wechart.xposed.support.ShellUtil;

import java.util.List;

class StartLogCollectListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settingsFragment;

    StartLogCollectListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A failed force-stop is only printed, and log capture starts anyway.
        try {

            String command = "am force-stop " + "com.tencent.mm";

            String[] commands = new String[]{command};
            Log.d("xyh", "am force-stop  : " + commands[0]);
            // Appending an empty string turns a null result into the text "null".
            String result = ShellUtil.exec(commands, true) + "";
            Log.d("xyh", "am force-stop  : result = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }


        LogCapture.getInstance(settingsFragment.getActivity()).start();
        try {
            // The 200 ms pause gives the capture process time to appear before the process list is
            // read.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        List<ProcessInfo> logcatList = LogCapture.listLogcatProcesses();
        for (int i = 0; i < logcatList.size(); i++) {
            ProcessInfo info = logcatList.get(i);
            // Only a logcat process whose parent id is "1" counts, and the first one found ends
            // the loop with the success toast.
            if (info.ppid.equals("1")) {
                ((BaseActivity) settingsFragment.getActivity()).toast("开始收集！文件目录：" + LogCapture.logPath);
                return true;
            }
        }
        ((BaseActivity) settingsFragment.getActivity()).toast("没有检测到日志收集进程，请多尝试几次！注意需要root。");
        return true;
    }
}
