/*
 * Empty EbankOPFather subclass; its constructor only passes the given EbankIPFather to the parent
 * constructor.
 */
package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

public class OP_Ebank20701 extends EbankOPFather {

	public OP_Ebank20701(EbankIPFather ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1897154158786262565L;

}
