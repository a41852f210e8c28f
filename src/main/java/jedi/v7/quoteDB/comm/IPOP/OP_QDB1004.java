/*
 * Result object carrying a LinkedList of TikValue items. The request goes to OPFather, and the
 * list reference is stored and handed back unchanged.
 */
package jedi.v7.quoteDB.comm.IPOP;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.TikValue;

public class OP_QDB1004 extends OPFather{

	private static final long serialVersionUID = 8434369304244784876L;
	
	/**
	 * This is null until setList is called. The getter returns the same list, not a copy.
	 */
	private LinkedList<TikValue> list;

    public OP_QDB1004(IPFather ip) {
		super(ip);
	}

	public LinkedList<TikValue> getList() {
		return list;
	}

	public void setList(LinkedList<TikValue> list) {
		this.list = list;
	}

}
