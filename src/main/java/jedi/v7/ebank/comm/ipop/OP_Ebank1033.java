package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankOrder;

/**
 * Carries the HXB orders that lock the account; empty when it is not locked.
 */
public class OP_Ebank1033 extends EbankOPFather {

	private static final long serialVersionUID = 1285583164660807732L;

	private EbankOrder[] orderVec;

	public OP_Ebank1033(IPFather ip) {
		super(ip);
	}

	public EbankOrder[] getOrderVec() {
		return orderVec;
	}

	public void setOrderVec(EbankOrder[] orderVec) {
		this.orderVec = orderVec;
	}
}
