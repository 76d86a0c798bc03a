/*
 * Checked exception carrying only a message, thrown by BitmapFileStore's file reads and writes.
 */
package br.com.talverel.eroadAutoBlue.storage;

public final class StorageException extends Exception {

	
	public StorageException(String errorMessage) {
	        super(errorMessage);
	    }
}
