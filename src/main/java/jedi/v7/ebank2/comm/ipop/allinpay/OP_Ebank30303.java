/*
 * EbankOPFather subclass that passes the given EbankIPFather to the parent and also carries an
 * AllinpayUserInfomation through a plain getter and setter.
 */
package jedi.v7.ebank2.comm.ipop.allinpay;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;

public class OP_Ebank30303 extends EbankOPFather {

	public OP_Ebank30303(EbankIPFather ip) {
		super(ip);
	}

	private static final long serialVersionUID = -2622054932719785682L;

	/**
	 * Stays null until setUserInfo is called.
	 */
	private AllinpayUserInfomation userInfo;

	public AllinpayUserInfomation getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(AllinpayUserInfomation userInfo) {
		this.userInfo = userInfo;
	}

}
