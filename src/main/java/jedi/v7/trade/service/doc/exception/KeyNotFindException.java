/*
 * Checked exception naming a key that was not found; the message ends with " key=" and the key, as
 * in "Key not find! key=abc".
 */
package jedi.v7.trade.service.doc.exception;

public class KeyNotFindException extends Exception{
	private String key;
	public KeyNotFindException(String key) {
		this("Key not find!",key);
		this.key = key;
	}
	
	public KeyNotFindException(String msg,String key){
		super(msg+" key="+key);
		this.key = key;
	}
	
	public String getKey(){
		return this.key;
	}
}
