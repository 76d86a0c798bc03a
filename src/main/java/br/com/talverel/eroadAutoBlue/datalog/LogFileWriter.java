/*
 * Overwrites one fixed-size record in the shared log file with a blank entry.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class LogFileWriter 
{
	private static RandomAccessFile logFile =null;
	
	public static void clearRecord(int recordNumber)
	{
	   DataLogBean logBean =new DataLogBean();
	   logBean.km =-1;
	   logBean.time =-1;
	   // no log file open: there is no record to clear
	   if (logFile == null)
		   return;
	   try 
	   {
		   // Records are 24 bytes (four ints plus one long), so record 3 starts at byte 72; the
		   // product is computed as an int before seek takes it.
		   logFile.seek(recordNumber *24);
		   // Time and km become -1 while flagA, flagB and ticks keep their default 0; IO errors
		   // are printed and swallowed.
		   logFile.writeInt(logBean.time);
		   logFile.writeInt(logBean.km);
		   logFile.writeInt(logBean.flagA);
		   logFile.writeInt(logBean.flagB);
		   logFile.writeLong(logBean.ticks);		   
	   } 
	   catch (IOException e) 
	   {e.printStackTrace();}
	}
}
