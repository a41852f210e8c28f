/*
 * Holds a sign-in state String under an int id in the inherited AbstractBasicData store. setId
 * stores the id and names it as the primary key, and the getters return 0 or null for a missing or
 * mistyped entry.
 */
package jedi.v7.ebank.comm.struct;

/**
 * 签到状态表
 * 
 */
public class EbankCIBSignInState extends AbstractBasicData {

private static final long serialVersionUID = 1374791978465447028L;

/** id字段 */
public static final String id = "id";
/** 签到状态 */
public static final String signState = "signState";

public int getId() {
	try {
		return (Integer) this.getEntry(id);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setId(int value) {
	this.setEntry(id, value);
	this.setPrimayKey(id);
}
public String getSignState() {
	try {
		return (String) this.getEntry(signState);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignState(String value) {
	this.setEntry(signState, value);
}


}
