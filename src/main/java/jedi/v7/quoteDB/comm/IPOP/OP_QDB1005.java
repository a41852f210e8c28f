/*
 * Result object identical in shape to OP_QDB1004: an OPFather built from a request, holding a
 * typed LinkedList of TikValue that setList stores and getList returns.
 */
package jedi.v7.quoteDB.comm.IPOP;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.TikValue;

public class OP_QDB1005 extends OPFather{
	private static final long serialVersionUID = -1004710262413277442L;

	private LinkedList<TikValue> list;

    public OP_QDB1005(IPFather ip) {
		super(ip);
	}

	public LinkedList<TikValue> getList() {
		return list;
	}

	public void setList(LinkedList<TikValue> list) {
		this.list = list;
	}
}
