/*
 * Adds one database error code string to the codes inherited from IPOPErrCodeTable.
 */
package jedi.v7.quoteDB.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;

public interface QDBIPOPErrCodeTable extends IPOPErrCodeTable {
	
	public static final String ERR_DATABASE = "ERR_DATABASE";
	

	
}
