/*
 * A request with no fields of its own beyond the inherited aeid and hash id.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

public class IP_CTRL5002 extends IPFather {

	private static final long serialVersionUID = -353311185578503396L;
}
