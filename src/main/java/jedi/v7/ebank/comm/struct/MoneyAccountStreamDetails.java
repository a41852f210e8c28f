/*
 * Extends MoneyAccountStream with aeid, kept as an ordinary field outside the parent's stored
 * entries.
 */
package jedi.v7.ebank.comm.struct;

import jedi.v7.comm.datastruct.DB.MoneyAccountStream;

public class MoneyAccountStreamDetails extends MoneyAccountStream {
	
	private static final long serialVersionUID = -2036724901561543981L;
	private String aeid;

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}	
	
}
