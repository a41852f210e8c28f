/*
 * Common base for the operation results in this package; it only passes the request on to
 * OPFather.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.OPFather;

public class TradeServOPFather extends OPFather {

	private static final long serialVersionUID = 1950218588327929013L;

	public TradeServOPFather(TradeServIPFather ip) {
		super(ip);
	}

}
