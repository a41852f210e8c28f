/*
 * Response built from its request that carries an EbankUserInfomation, which stays null until
 * setUserInfo is called.
 */
package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;

public class OP_Ebank10002 extends EbankOPFather {
	private static final long serialVersionUID = -6991596365131702322L;
	
	private EbankUserInfomation userInfo;

	public OP_Ebank10002(EbankIPFather ip) {
		super(ip);
	}
	
	public EbankUserInfomation getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(EbankUserInfomation userInfo) {
		this.userInfo = userInfo;
	}
}
