/*
 * Runnable that hands one message to TotemLogger.logObject on whichever thread runs it.
 */
package br.com.talverel.log;

final class LogTask implements Runnable {

    final TotemLogger logger;
    private final String message;

    LogTask(TotemLogger logger, final String message) {
        this.logger = logger;
        this.message = message;
    }

    public final void run() {
        logger.logObject(message);
    }
}
