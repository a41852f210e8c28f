/*
 * Carries the reply to an IP_CTRL1001 request, which it hands to OPFather, and adds no data of its
 * own.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.OPFather;

//订阅
public class OP_CTRL1001 extends OPFather{

	public OP_CTRL1001(IP_CTRL1001 ctrlIpop) {
		super(ctrlIpop);
	}
	/**
	 * Java serialization compares this value on both sides, so changing it rejects instances
	 * written with the old one.
	 */
	private static final long serialVersionUID = 518700092422891334L;
	
}
