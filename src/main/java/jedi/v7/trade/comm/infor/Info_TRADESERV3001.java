/*
 * Push message carrying an array of Merchandise records as a whole; the setter keeps the caller's
 * array, so later changes to that array show through the getter.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.Merchandise;

/**
 * The merchandise on sale changed.
 */
public class Info_TRADESERV3001 extends TradeServInfoFather {

	private static final long serialVersionUID = -4181114647299047210L;

	private Merchandise[] merchandiseVec;

	public Merchandise[] getMerchandiseVec() {
		return merchandiseVec;
	}

	public void setMerchandiseVec(Merchandise[] merchandiseVec) {
		this.merchandiseVec = merchandiseVec;
	}
}
