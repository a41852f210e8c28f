/*
 * Contract for request entries: checkEntry validates the fields or throws TrxException, and
 * composeEntry yields an XMLDocument.
 */
package com.syrorex.B2B.request.entry;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.XMLDocument;

public interface RequestEntry {
	
	public void checkEntry(String requestType) throws TrxException;

	public XMLDocument composeEntry();
}
