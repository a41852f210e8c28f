/*
 * Response in the aip package that adds no fields to EbankOPFather; it only passes its request up.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

public class OP_Ebank11002 extends EbankOPFather {

	private static final long serialVersionUID = -7360425861887829888L;

	public OP_Ebank11002(EbankIPFather ip) {
		super(ip);
	}

}
