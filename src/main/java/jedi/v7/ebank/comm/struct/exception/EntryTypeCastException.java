/*
 * Unchecked exception that carries the key of an entry whose value had the wrong type;
 * getEntryName returns that key, and the cause is optional.
 */
package jedi.v7.ebank.comm.struct.exception;

public class EntryTypeCastException extends RuntimeException {

	private static final long serialVersionUID = -3452375867751778438L;
	
	private String entryKey;
	
	public EntryTypeCastException(String entryKey) {
		this.entryKey = entryKey;
	}
	
	public EntryTypeCastException(String entryKey, Throwable cause) {
		super(cause);
		this.entryKey = entryKey;
	}
	
	public String getEntryName() {
		return this.entryKey;
	}
}
