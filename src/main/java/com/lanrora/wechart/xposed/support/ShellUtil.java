/*
 * Runs shell commands in an sh or su process and returns a CommandResult with the exit code,
 * standard output and standard error. Both exec overloads always ask for output. execCommands
 * writes every command as its own line, then exit, reads both streams to their end, waits for the
 * shell to finish, and closes the streams and destroys the process in finally.
 */
package com.lanrora.wechart.xposed.support;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtil {
    public static CommandResult exec(String command, boolean needRoot) {
        return execCommands(new String[]{command}, needRoot, true);
    }

    public static CommandResult exec(String[] commands, boolean needRoot) {
        return execCommands(commands, needRoot, true);
    }

    // Runs the commands in a su or sh shell and collects the exit code, stdout and stderr.
    public static CommandResult execCommands(String[] commands, boolean needRoot, boolean isNeedResultMsg) {
        int result = -1;
        // A null or empty array never starts a process and returns exit code -1 with both outputs
        // null.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // With needRoot the commands go to su, otherwise to sh. Either way they all run in one
            // shell, so a cd or a variable set by one command holds for the ones after it.
            process = Runtime.getRuntime().exec(needRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. Each command is written in the platform's default
                // charset and followed by a newline so the shell runs it.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // The final exit makes the shell end after the last command, which lets the reads
            // below reach end of stream and lets waitFor return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                // Both pipes are read while the shell runs (stderr on its own thread), so that a full
                // pipe does not block it.
                final BufferedReader errorLines = errorResult;
                final StringBuilder errorText = errorMsg;
                Thread errorReader = new Thread() {
                    @Override
                    public void run() {
                        try {
                            for (String s = errorLines.readLine(); s != null; s = errorLines.readLine()) {
                                errorText.append(s);
                                errorText.append("\n");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                };
                errorReader.start();
                for (String s = successResult.readLine(); s != null; s = successResult.readLine()) {
                    // Every line keeps a trailing newline, so output lines "a" and "b" become
                    // "a\nb\n".
                    successMsg.append(s);
                    successMsg.append("\n");
                }
                // Joining here ensures errorMsg is complete before it is turned into the result.
                errorReader.join();
            }
            // If an exception is thrown before this point, result stays -1, and whatever output
            // was read so far is still returned.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }

                if (successResult != null) {
                    successResult.close();
                }

                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null) {
                process.destroy();
            }

        }

        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

}
