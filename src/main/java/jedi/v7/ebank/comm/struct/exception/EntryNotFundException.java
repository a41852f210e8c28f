/*
 * Unchecked exception that carries the key of an entry that could not be found; getEntryName
 * returns that key, and the cause is optional.
 */
package jedi.v7.ebank.comm.struct.exception;

public class EntryNotFundException extends RuntimeException {

	private static final long serialVersionUID = 6044940585385118641L;
	
	private String entryKey;
	
	public EntryNotFundException(String entryKey) {
		this.entryKey = entryKey;
	}
	
	public EntryNotFundException(String entryKey, Throwable cause) {
		super(cause);
		this.entryKey = entryKey;
	}
	
	public String getEntryName() {
		return this.entryKey;
	}
}
