/*
 * Copies the device log into a file named after the time it was created. getInstance builds one
 * instance, and its constructor sets the static logPath to a new file. start then kills logcat
 * processes whose parent pid is 1, clears the log buffer and runs LogcatWriter on a new thread,
 * which reads logPath. Process lookup runs ps through ShellUtil and parses each row into a
 * ProcessInfo.
 */
package com.lanrora.wechart.xposed.support;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogCapture {
    public static String logPath;
    private static LogCapture instance = null;

    private LogCapture(Context context) {
        initLogFile(context);
    }

    private static List<String> listProcesses(String filter) {
        String command;
        if (!TextUtils.isEmpty(filter)) {
            // The filter goes inside double quotes in the shell line, so "logcat" gives ps | grep
            // "logcat", run in a non-root sh.
            command = "ps | grep \"" + filter + "\"";
        } else {
            command = "ps";
        }

        CommandResult commandResult = ShellUtil.exec(command, false);
        List<String> lines = new ArrayList();
        if ((commandResult != null) && (!TextUtils.isEmpty(commandResult.output))) {
            String[] rows = commandResult.output.split("\n");
            for (int i = 0; i < rows.length; i++) {
                lines.add(rows[i]);
            }
            return lines;
        }

        return lines;
    }

    // Kills the listed processes whose parent pid is 1.
    private static void killProcesses(List<ProcessInfo> processes) {
        for (int i = 0; i < processes.size(); i++) {
            ProcessInfo info = processes.get(i);
            if (info.ppid.equals("1")) {
                ShellUtil.exec("kill " + info.pid, true);
            }
        }
    }

    public static LogCapture getInstance(Context context) {
        if (instance == null) {
            instance = new LogCapture(context);
        }

        return instance;
    }

    private static List<ProcessInfo> parseProcessList(List<String> lines) {
        ArrayList processes = new ArrayList();

        for (int i = 0; i < lines.size(); i++) {
            // Rows are split on single spaces and the blank pieces are dropped, so a run of spaces
            // acts as one separator.
            String[] columns = lines.get(i).split(" ");
            List<String> fields = new ArrayList();

            for (int j = 0; j < columns.length; j++) {
                String column = columns[j];
                if (!"".equals(column)) {
                    fields.add(column);
                }
            }

            // Only rows with exactly nine fields are kept. For example, "root 1234 1 9000 500 0 0
            // S logcat" gives user root, pid 1234, ppid 1 and name logcat, while a row with eight
            // fields is skipped.
            if (fields.size() == 9) {
                ProcessInfo p = new ProcessInfo();
                p.user = fields.get(0);
                p.pid = fields.get(1);
                p.ppid = fields.get(2);
                p.name = fields.get(8);
                processes.add(p);
            }
        }

        return processes;
    }

    public static List<ProcessInfo> listLogcatProcesses() {
        return parseProcessList(listProcesses("logcat"));
    }

    public void start() {
        // Old writers are killed first, and the buffer is cleared before the new writer starts, so
        // the file holds only entries logged after this call.
        killLogcatProcesses();
        ShellUtil.exec("logcat -c ", true);
        new Thread(new LogcatWriter(this)).start();
    }

    public void initLogFile(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            logPath = "/sdcard/weixinfanyi/";
        } else {
            logPath = context.getFilesDir().getAbsolutePath() + File.separator + "weixinfanyi/";
        }

        File file = new File(logPath);
        if (!file.exists()) {
            Logger.logError("log dir mak = " + file.mkdirs());
        }

        // The name is the month, day, hour and minute plus -run.log. A run created in the same
        // minute gets the same name, createNewFile then returns false, and the existing file is
        // used.
        logPath = logPath + new SimpleDateFormat("MMdd-HH-mm").format(new Date()) + "-run.log";
        file = new File(logPath);

        try {
            Logger.logError("log file create  = " + file.createNewFile()+" f="+file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void killLogcatProcesses() {
        killProcesses(listLogcatProcesses());
    }

}
