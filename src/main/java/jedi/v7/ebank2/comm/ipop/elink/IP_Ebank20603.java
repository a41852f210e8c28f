package jedi.v7.ebank2.comm.ipop.elink;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the banks eLink works with; answered by OP_Ebank20603.
 */
public class IP_Ebank20603 extends EbankIPFather {
	private static final long serialVersionUID = 1262746747872742303L;
}
