/*
 * Console driver that runs shell commands through OsCommandExecuter and copies each formatted
 * result to standard output.
 */
package com.rennemex.commons.utils.os;

import com.rennemex.commons.utils.io.BinaryStreamsUtils;

import java.io.IOException;
import java.io.InputStream;

public class TestOsCommandExecuter {

	public static void main (String[] args) throws IOException {
		executeWinExecCommand();
	}

	protected static void executeOneCommand() throws IOException{
		InputStream is = new OsCommandExecuter().execute("dir d:\\").format("MyCommand");
		BinaryStreamsUtils.copy(is,System.out);
	}
	
	protected static void executeMultiCommands() throws IOException{
		OsCommandExecuter executer= new OsCommandExecuter();
		executer.execute(new String[]{"dir d:\\","dir c:\\"});
		
		// Results are looked up by the exact command strings given to execute, since this executer
		// is in per-command mode.
		InputStream is1 = executer.getResult("dir d:\\").format("dir d:\\");
		BinaryStreamsUtils.copy(is1,System.out);

		InputStream is2 = executer.getResult("dir c:\\").format("dir c:\\");
		BinaryStreamsUtils.copy(is2,System.out);
		
	}
	
	protected static void executeWinExecCommand() throws IOException{
		// The string passed to format only names the command in the header; "mkdir bobo" is what
		// runs.
		InputStream is = new OsCommandExecuter().execute("mkdir bobo").format("Select 1");
		BinaryStreamsUtils.copy(is,System.out);
	}
}
