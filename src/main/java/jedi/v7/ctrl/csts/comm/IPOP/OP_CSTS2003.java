/*
 * Carries the reply to an IP_CSTS2003 request with no data beyond CSTSOPFather.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

public class OP_CSTS2003 extends CSTSOPFather{
	public OP_CSTS2003(IP_CSTS2003 op) {
		super(op);
	}
	private static final long serialVersionUID = 9210679398450267632L;
	
}
