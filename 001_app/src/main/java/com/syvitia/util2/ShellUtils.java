/*
 * Runs a shell command in a child sh process and returns its exit code with its standard output
 * and error text in a CommandResult. The command is written to the shell's stdin followed by exit,
 * and the call blocks until the process ends. Only then are both output streams read, and the
 * process is destroyed afterwards in every case.
 */
package com.syvitia.util2;

import com.syvitia.util.IoUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

public final class ShellUtils {
	
	/**
	 * result holds the exit code, or -1 if the run failed before the wait returned. Each message
	 * holds the output lines joined together, or null when an error came before reading.
	 */
	public final static class CommandResult {
		public int result;
        public String successMsg;
		public String errorMsg;

        public CommandResult(int r, String s, String e) {
			result = r;
			successMsg = s;
			errorMsg = e;
		}
	}
	
	/**
	 * An empty array throws inside the try and, like a failure to start sh, returns -1 with null
	 * messages. A null first command sends only exit.
	 */
	public static CommandResult execCommand(String[] commands, boolean isRoot, boolean needResultMsg) {
        CommandResult commandResult;
		
		int result = -1;
		
		Process process = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		StringBuilder successMsg = null;
		StringBuilder errorMsg = null;
		DataOutputStream os = null;
		try {
            process = Runtime.getRuntime().exec("sh");

			os = new DataOutputStream(process.getOutputStream());
			// only the first command is written to the shell
			String command = commands[0];
			if (command != null) {
				// donnot use os.writeBytes(command), avoid chinese characters error
				os.write(command.getBytes());
                os.writeBytes("\n");
				os.flush();
			}
			os.writeBytes("exit\n");
			os.flush();
			
			result = process.waitFor();
			// get command result
			successMsg = new StringBuilder();
			errorMsg = new StringBuilder();
			successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
			errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
			String s;
			while ((s = successResult.readLine()) != null) {
				// Lines are appended without separators, so output "a\nb" becomes "ab".
				successMsg.append(s);
			}
			while ((s = errorResult.readLine()) != null) {
				errorMsg.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            IoUtils.closeAll(os, successResult, errorResult);
			if (process != null) {
				process.destroy();
			}
		}
		
		commandResult = new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
        return commandResult;
	}

}
