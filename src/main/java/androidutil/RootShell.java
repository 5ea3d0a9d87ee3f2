/*
 * Runs shell commands through a fresh "su" or "sh" process, writing each one and then exit to its
 * input, optionally reading standard output and error, and then waiting for the exit code.
 * runCommand and runCommandCollect wrap one command into runCommands, and isRootAvailable treats
 * exit code 0 from echo under su as root access. Any exception is printed and leaves the result at
 * -1.
 */
package androidutil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootShell {

    public static boolean isRootAvailable() {
        CommandResult result = runCommandCollect("echo root", true, false);
        // Output isn't collected; only the exit code of the su process decides.
        return result.result == 0;
    }

    /**
     * Same as runCommandCollect with output collection switched on.
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return runCommands(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param command        命令
     * @param isRoot         是否需要root权限
     * @param isNeedResponse 是否需要response
     * @return 执行结果
     */
    public static CommandResult runCommandCollect(String command, boolean isRoot, boolean isNeedResponse) {
        return runCommands(new String[]{command}, isRoot, isNeedResponse);
    }

    /**
     * 执行命令组
     *
     * @param commands       命令组
     * @param isRoot         是否需要root权限
     * @param isNeedResponse 是否需要response
     * @return 执行结果
     */
    public static CommandResult runCommands(String[] commands, boolean isRoot, boolean isNeedResponse) {
        int result = -1;
        // Null or empty input returns -1 with no output and starts no process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        DataOutputStream os = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        BufferedReader bufferedReader = null;
        BufferedReader errorReader = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped rather than written to the shell.
                if (command == null) {
                    continue;
                }
                // donnot use os.writeBytes(commmand), avoid chinese charset error
                os.write(command.getBytes());
                // The newline ends each command so the shell runs it.
                os.writeBytes("\n");
                os.flush();
            }
            // exit ends the shell after the last command, so the reads below reach end of stream
            // and waitFor can return.
            os.writeBytes("exit\n");
            os.flush();
            // get command result
            if (isNeedResponse) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String s;
                // Standard output is read to its end before standard error, and lines are appended
                // without separators, so "a\nb" comes back as "ab".
                while ((s = bufferedReader.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorReader.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
            // Waited for only after the output is read, so a full pipe can't block the shell.
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // destroy is called on every path once a process was started, including a normal exit.
            if (process != null) {
                process.destroy();
            }
        }
        // Both message strings stay null when isNeedResponse is false.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null
                : errorMsg.toString());
    }

    /**
     * result of command
     *
     */
    public static class CommandResult {

        /**
         * result of command
         **/
        public int result;

        /**
         * Only the exit code is kept; the two message arguments are not stored.
         */
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
        }
    }
}
