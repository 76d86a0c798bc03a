/*
 * Wraps a FileLogger and can write each message on a new thread of its own.
 */
package br.com.talverel.log;

public final class TotemLogger {
    private FileLogger logger;

    public TotemLogger(String logFileName) {
        logger = new FileLogger(logFileName);
    }

    public void logInBackground(String msg) {
        // Each call starts a separate thread, so the order of writes between calls is not
        // guaranteed.
        new Thread(new LogTask(this, msg), "LogTotem").start();
    }

    synchronized void logObject(Object o){
        // Null is ignored; exceptions are written as stack traces, anything else through toString.
        if(o == null){
            return;
        }

        if(o instanceof Exception){
            logger.logException((Exception) o);
        } else {
            logger.logMessage(o.toString());
        }
    }
}
