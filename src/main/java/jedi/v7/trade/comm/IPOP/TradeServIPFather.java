package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base of the requests this service answers.
 */
public class TradeServIPFather extends IPFather {

	private static final long serialVersionUID = 2360114708612190355L;
}
