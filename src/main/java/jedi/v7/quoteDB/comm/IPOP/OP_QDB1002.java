/*
 * Result object that carries a raw ArrayList. The constructor hands the request to OPFather, and
 * the accessors store and return the list reference unchanged.
 */
package jedi.v7.quoteDB.comm.IPOP;

import java.util.ArrayList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

public class OP_QDB1002 extends OPFather {
	
	private static final long serialVersionUID = 6781540398370649204L;


	public OP_QDB1002(IPFather ip) {
		super(ip);
	}


	/**
	 * Without a private modifier, this field is reachable from any class in this package without
	 * the accessors.
	 */
	@SuppressWarnings("unchecked")
	ArrayList list;


	@SuppressWarnings("unchecked")
	public ArrayList getList() {
		return list;
	}


	@SuppressWarnings("unchecked")
	public void setList(ArrayList list) {
		this.list = list;
	}
}
