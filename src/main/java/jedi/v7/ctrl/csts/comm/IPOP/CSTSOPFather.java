/*
 * Base for the OP_CSTS replies, which only narrows the constructor argument to a CSTSIPFather
 * before passing it to OPFather.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.OPFather;

public class CSTSOPFather extends OPFather{

	private static final long serialVersionUID = 6591119091122253714L;

	public CSTSOPFather(CSTSIPFather ip) {
		super(ip);
	}
	
	
	
	
}
