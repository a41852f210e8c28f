package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the banks ChinaPay SH works with; answered by OP_Ebank20703.
 */
public class IP_Ebank20703 extends EbankIPFather {
	private static final long serialVersionUID = -912963359174176535L;
}
