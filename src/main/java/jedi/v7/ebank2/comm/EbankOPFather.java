/*
 * Base class for gateway responses; each one is built from the EbankIPFather request it answers.
 */
package jedi.v7.ebank2.comm;

import jedi.v7.comm.datastruct.IPOP.OPFather;

public class EbankOPFather extends OPFather {

	private static final long serialVersionUID = -8245120865738240878L;

	public EbankOPFather(EbankIPFather ip) {
		super(ip);
	}
}
