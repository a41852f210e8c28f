package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the banks AIP works with; answered by OP_Ebank21003.
 */
public class IP_Ebank21003 extends EbankIPFather {
	private static final long serialVersionUID = -1566477656311832713L;
}
