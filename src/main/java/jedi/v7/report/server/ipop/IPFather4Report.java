package jedi.v7.report.server.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base of the requests this service answers.
 */
public class IPFather4Report extends IPFather {

	private static final long serialVersionUID = 7393214475020263811L;
}
