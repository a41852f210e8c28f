/*
 * Response in the aip package, built from its request, that carries an AIPUserInfomation, which
 * stays null until setUserInfo is called.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;

public class OP_Ebank31001 extends EbankOPFather {

	private static final long serialVersionUID = -9158866282159110207L;

	private AIPUserInfomation userInfo;
	
	public OP_Ebank31001(EbankIPFather ip) {
		super(ip);
	}

	public AIPUserInfomation getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(AIPUserInfomation userInfo) {
		this.userInfo = userInfo;
	}
}
