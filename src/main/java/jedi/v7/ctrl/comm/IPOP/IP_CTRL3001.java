/*
 * A request with no fields of its own beyond the inherited aeid and hash id.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Logout.
 */
public class IP_CTRL3001 extends IPFather {

	private static final long serialVersionUID = -6545473624515945090L;
}
