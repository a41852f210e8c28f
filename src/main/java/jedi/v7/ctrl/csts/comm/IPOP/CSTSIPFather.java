package jedi.v7.ctrl.csts.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base of the requests this service answers.
 */
public class CSTSIPFather extends IPFather {

	private static final long serialVersionUID = 1147706359311548862L;
}
