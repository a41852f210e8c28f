/*
 * Base for the OP_Ebank replies. Unlike CSTSOPFather, it accepts any IPFather and passes it
 * straight to OPFather.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

public class EbankOPFather extends OPFather{

	private static final long serialVersionUID = -4172293315017609158L;

	public EbankOPFather(IPFather ip) {
		super(ip);
	}
	
}
