package jedi.v7.ebank2.comm.ipop.tenpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the banks Tenpay works with; answered by OP_Ebank21104.
 */
public class IP_Ebank21104 extends EbankIPFather {
	private static final long serialVersionUID = 4308666501552672141L;
}
