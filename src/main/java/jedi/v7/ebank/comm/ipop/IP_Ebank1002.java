package jedi.v7.ebank.comm.ipop;

/**
 * Asks for the e-bank user information of the user named by aeid; answered by OP_Ebank1002 (null when not signed up).
 */
public class IP_Ebank1002 extends EbankIPFather {

	private static final long serialVersionUID = -167672705037489751L;
}
