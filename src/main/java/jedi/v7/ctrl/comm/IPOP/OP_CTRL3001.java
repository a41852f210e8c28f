/*
 * Carries the reply to an IP_CTRL3001 request and holds nothing beyond what OPFather keeps.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.OPFather;

//退定
public class OP_CTRL3001 extends OPFather{

	public OP_CTRL3001(IP_CTRL3001 ctrlIpop) {
		super(ctrlIpop);
	}
	private static final long serialVersionUID = 1657852517432523155L;

}
