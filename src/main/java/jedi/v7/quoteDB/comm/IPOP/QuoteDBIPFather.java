package jedi.v7.quoteDB.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base of the requests this service answers.
 */
public class QuoteDBIPFather extends IPFather {

	private static final long serialVersionUID = -5105744315129437420L;
}
