/*
 * Runs shell commands as child processes and collects their output. Each run starts the command
 * through the platform shell and hands the process's error and output streams to two
 * OsCommandExecuterThread readers, which store the chosen result back here. In per-command mode
 * results are kept in a map keyed by command text. In single-shell mode only the latest result is
 * kept, and getResult ignores its argument.
 */
package com.rennemex.commons.utils.os;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.strings.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OsCommandExecuter  {
	private boolean singleShell;
	private Map results = new HashMap();
	private OsCommandResult singleShellResult;
	/**
	 * Read once when the class loads and used to choose the shell.
	 */
	private static String osName = System.getProperty("os.name");

	public OsCommandExecuter(boolean singleShell) {
		this.singleShell=singleShell;
	}

	public OsCommandExecuter() {
	}

	public OsCommandResult execute(String command) {
		return execute(command, true);
	}

	public OsCommandResult execute(String command, boolean shortMsg) {
		Runtime rt = Runtime.getRuntime();
		Process proc = null;
		// Old results are cleared first because the reader threads compare against whatever
		// getResult returns, and a stale entry could outrank the new run's output.
		results.remove(command);
		singleShellResult = null;
		try {
			// The command reaches the shell as one argument.
			proc = rt.exec(getShellCommand(command));
		} catch (Throwable t) {
			// A failure to start comes back as an ERROR result holding the exception text, in its
			// short or full form.
			singleShellResult = new OsCommandResult(shortMsg ? t.getMessage() : new BaseException(t).getCauseText());
			return singleShellResult;
		}
		OsCommandExecuterThread errorThread = new OsCommandExecuterThread(this,command,OsCommandResult.ERROR,proc.getErrorStream());
		OsCommandExecuterThread infoThread = new OsCommandExecuterThread(this,command,OsCommandResult.INFO,proc.getInputStream());
		errorThread.start();
		infoThread.start();
		try {
			// The reader threads are joined, so the result is the finished one.
			proc.waitFor();
			errorThread.join();
			infoThread.join();
		} catch (Throwable e) {
			// Any failure while waiting marks the caller as interrupted and returns whatever
			// result the threads had stored by then.
			Thread.currentThread().interrupt();
		}
		return singleShellResult;
	}

	public void execute(String[] commands){
		Runtime rt = Runtime.getRuntime();
		// The shell name followed by each command, joined by line separators, serves only as the
		// key and label that the reader threads use.
		String []shells = new String [commands.length+1];
		if (this.singleShell){
			shells[0]=getOsShell();
			for (int i=0;i<commands.length;i++){
				shells[i+1]=commands[i];
			}
			singleShellResult = null;
			try {
				// One shell runs the commands, one per line.
				Process proc = rt.exec(getShellCommand(StringUtils.arrayToString(commands,StringUtils.LINE_SEP)));
				String shellsCommand = StringUtils.arrayToString(shells,StringUtils.LINE_SEP);
				OsCommandExecuterThread errorThread = new OsCommandExecuterThread(this,shellsCommand,OsCommandResult.ERROR,proc.getErrorStream());
				OsCommandExecuterThread infoThread = new OsCommandExecuterThread(this,shellsCommand,OsCommandResult.INFO,proc.getInputStream());
				errorThread.start();
				infoThread.start();
				proc.waitFor();
				errorThread.join();
				infoThread.join();
			} catch (Throwable t) {
				singleShellResult = new OsCommandResult(new BaseException(t).getCauseText());
			}
		}else{
			// Per-command mode runs each command separately; fetch each result with getResult
			// using the same string, and a repeated command keeps only its last run.
			for (int i=0;i<commands.length;i++){
				execute(commands[i]);
			}
		}
	}

	public OsCommandResult getResult(String command){
		if (this.singleShell){
			return singleShellResult;
		}
		return (OsCommandResult)results.get(command);
	}
	
	void addResult(String command,OsCommandResult osCommandResult){
		results.put(command,osCommandResult);
	}

	/**
	 * The shell and its option, then the command as a single argument.
	 */
	private String[] getShellCommand(String command){
		// Splitting "sh -c " after trimming gives ["sh", "-c"], so the result is {"sh", "-c",
		// command}.
		String[] shell = getOsShell().trim().split(" ");
		return new String[]{shell[0], shell[1], command};
	}

	private String getOsShell(){
		String osShell = "";
		// A name holding WINDOWS, in any case, gets a Windows shell; every other one gets sh. Only
		// the exact name "Windows 95" gets "command".
		if (osName.toUpperCase().indexOf("WINDOWS") >= 0){
			if (osName.equals("Windows 95")) {
				osShell="command /C ";
			}else{
				osShell="cmd /C ";
			}
		}else{
			osShell="sh -c ";
		}
		return osShell;
	}

	public boolean isSingleShell(){
		return singleShell;
	}
	void setSingleShellResult(OsCommandResult singleShellResult){
		this.singleShellResult=singleShellResult;
	}
}
