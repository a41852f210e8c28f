/*
 * Carries the reply to an IP_CTRL5001 request and holds nothing beyond what OPFather keeps.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.OPFather;

//换密
public class OP_CTRL5001 extends OPFather{

	public OP_CTRL5001(IP_CTRL5001 op) {
		super(op);
	}
	
	private static final long serialVersionUID = 5077287998529031976L;
}
