package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base of the e-bank (ebank1) requests.
 */
public class EbankIPFather extends IPFather {
	private static final long	serialVersionUID	= 3458824493663043629L;
}
