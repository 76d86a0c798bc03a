/*
 * Appends timestamped text lines to a per-day file under the external storage directory. The
 * constructor opens the writer once. logMessage prefixes each line with the current time and
 * flushes it at once, and logException turns a stack trace into one message for logMessage. Both
 * methods are synchronized on the instance.
 */
package br.com.talverel.log;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class FileLogger {
     
  private BufferedWriter writer;
 
  public FileLogger(String logName) {
        
    File logDir = new File(Environment.getExternalStorageDirectory() + "/Totem/Debug/");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
    Calendar c = Calendar.getInstance();
    String mDate = sdf.format(c.getTime());
    // The name takes the date at construction, e.g. app_yyyy_MM_dd.txt, so one instance keeps
    // writing to that day's file after midnight.
    File logFile = new File(logDir + "/" + logName + "_" + mDate + ".txt");
    
    try {
    	if(!logDir.exists()){
    		logDir.mkdirs();
    	}
    	
        if(!logFile.exists()){
        	logFile.createNewFile();
        }
        
        // Append mode keeps earlier lines written to the same day's file.
        writer = new BufferedWriter(new FileWriter(logFile, true));
    } catch(Exception e) {
        // On any failure the writer stays null, and logMessage then drops every message silently.
        e.printStackTrace();
    }
  }

  public synchronized void logException(Exception e){

        String stackTrace = e.toString() + "\n";
        StackTraceElement[] stack = e.getStackTrace();

        for(StackTraceElement se: stack){
            // One line per frame: class, method and line number, separated by spaces.
            stackTrace += se.getClassName().concat(" " + se.getMethodName()).concat(" " + se.getLineNumber()).concat("\n");
        }
        this.logMessage(stackTrace);
  }

    public synchronized void logMessage(String msg){
        SimpleDateFormat sdf = new SimpleDateFormat("[dd/MM/yyyy HH:mm:ss] ", Locale.US);
        String time = sdf.format(Calendar.getInstance().getTime());
        
        if(writer != null) {
        	try {
        		msg = time + msg + "\n";
                writer.write(msg);
                writer.flush();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
 
}
