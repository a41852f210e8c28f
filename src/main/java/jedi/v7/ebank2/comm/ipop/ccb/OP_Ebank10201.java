/*
 * Empty EbankOPFather subclass; its constructor only passes the given EbankIPFather to the parent
 * constructor.
 */
package jedi.v7.ebank2.comm.ipop.ccb;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

public class OP_Ebank10201 extends EbankOPFather {

	public OP_Ebank10201(EbankIPFather ip) {
		super(ip);
	}

	private static final long serialVersionUID = 7675245786546176895L;

}
