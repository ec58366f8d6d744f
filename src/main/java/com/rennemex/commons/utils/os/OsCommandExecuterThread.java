package com.rennemex.commons.utils.os;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * One thread per stream. Reading each stream separately keeps the child process from stalling on a
 * full output pipe.
 */
public class OsCommandExecuterThread extends Thread{
	private OsCommandExecuter executer;
	private String command;
	private int type;
	private InputStream is;

	public OsCommandExecuterThread(OsCommandExecuter executer,String command,int type,InputStream is){
		this.executer = executer;
		this.command= command;
		this.type=type;
		this.is=is;
	}

	public void run(){
		OsCommandResult osCommandResult = createOsCommandResult();
		// Both threads write here. The stored result is replaced only by a stronger one: real
		// error rows, then real output rows, then the success row, then the error row.
		synchronized (executer) {
			OsCommandResult stored = executer.getResult(command);
			if (stored != null && rank(stored) >= rank(osCommandResult)){
				return;
			}
			executer.setSingleShellResult(osCommandResult);
			if (!executer.isSingleShell()){
				executer.addResult(command,osCommandResult);
			}
		}
	}

	private static int rank(OsCommandResult osCommandResult){
		boolean error = osCommandResult.getType()==OsCommandResult.ERROR;
		if (osCommandResult.isNoOsResult()){
			return error ? 0 : 1;
		}
		return error ? 3 : 2;
	}

	private OsCommandResult createOsCommandResult(){
		OsCommandResult osCommandResult= new OsCommandResult(this.type);
		// Decodes output with the platform default charset.
		InputStreamReader isr = new InputStreamReader (is);
		BufferedReader br = new BufferedReader (isr);

		String line = null;

		try {
			while ( (line = br.readLine()) != null){
				osCommandResult.addRow(line);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			// a stream that fails while read gives its error, not the partial rows
			osCommandResult = new OsCommandResult(e.getMessage());
		}
		// An empty stream gets a synthetic status row. It is flagged so callers can tell it apart
		// from real output.
		if (osCommandResult.getRowsCount()==0){
			if (type == OsCommandResult.ERROR){
				osCommandResult.addRow("Command ["+command+"] executed with errors");
			}else{
				osCommandResult.addRow("Command ["+command+"] executed with success");
			}
			osCommandResult.setNoOsResult(true);
		}
		return osCommandResult;
	}
}
