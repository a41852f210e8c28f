/*
 * Reply carrying an array of EbankOrder, with the same layout as OP_Ebank1005, 1013 and 1014; only
 * the class tells them apart.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankOrder;

public class OP_Ebank1006 extends EbankOPFather {

	private static final long serialVersionUID = 3742059454960045946L;

	/**
	 * Null until setOrderVec runs, and the getter returns the stored array itself.
	 */
	private EbankOrder[] orderVec;

	public OP_Ebank1006(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the orderVec
	 */
	public EbankOrder[] getOrderVec() {
		return orderVec;
	}

	/**
	 * @param orderVec the orderVec to set
	 */
	public void setOrderVec(EbankOrder[] orderVec) {
		this.orderVec = orderVec;
	}

}
