/*
 * Response in the aip package that adds no fields to EbankOPFather; it only passes its request up.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

public class OP_Ebank21002 extends EbankOPFather {

	private static final long serialVersionUID = -6434084655346592291L;

	public OP_Ebank21002(EbankIPFather ip) {
		super(ip);
	}

}
