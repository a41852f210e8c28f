/*
 * Reply carrying a single EbankOrder rather than an array, built from any IPFather request.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankOrder;

public class OP_Ebank1007 extends EbankOPFather {

	private static final long serialVersionUID = -6976784180822543573L;
	
	/**
	 * Null until setOrder runs, and it is stored and returned by reference.
	 */
	private EbankOrder order;

	public OP_Ebank1007(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the order
	 */
	public EbankOrder getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(EbankOrder order) {
		this.order = order;
	}



}
