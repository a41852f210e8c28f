/*
 * A request with no fields of its own beyond those inherited from IPFather.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

public class IP_CSTS2001 extends CSTSIPFather {

	private static final long serialVersionUID = -4759770440062696105L;
}
