/*
 * Response built from its request that carries an EbankV3SignupInfo, which stays null until
 * setInfo is called.
 */
package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;

public class OP_Ebank10003 extends EbankOPFather {
	private static final long serialVersionUID = -5242368951117986729L;
	private EbankV3SignupInfo info;
	
	public OP_Ebank10003(EbankIPFather ip) {
		super(ip);
	}

	public EbankV3SignupInfo getInfo() {
		return info;
	}

	public void setInfo(EbankV3SignupInfo info) {
		this.info = info;
	}
}
