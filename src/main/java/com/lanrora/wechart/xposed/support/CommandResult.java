package com.lanrora.wechart.xposed.support;

/**
 * Outcome of a shell run: the exit code, and stdout and stderr when they were read.
 */
public class CommandResult {
    public int result;
    public String output;
    public String error;

    public CommandResult(int result, String output, String error) {
        this.result = result;
        this.output = output;
        this.error = error;
    }

    public String toString() {
        return "result=" + result + " output=" + output + " error=" + error;
    }
}
