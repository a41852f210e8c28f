/*
 * A request with no fields of its own beyond those inherited from IPFather.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

public class IP_CSTS2002 extends CSTSIPFather {

	private static final long serialVersionUID = -1047844625812695827L;
}
