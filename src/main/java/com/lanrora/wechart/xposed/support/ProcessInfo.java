/*
 * Holds the user, pid, parent pid and name columns of one ps row, all kept as strings.
 */
package com.lanrora.wechart.xposed.support;

public class ProcessInfo {
    public String user;
    public String pid;
    public String ppid;
    public String name;

    public String toString() {
        return "user=" + this.user + " pid=" + this.pid + " ppid=" + this.ppid + " name=" + this.name;
    }
}
