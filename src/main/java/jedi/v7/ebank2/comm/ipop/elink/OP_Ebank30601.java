/*
 * EbankOPFather subclass that passes the given EbankIPFather to the parent and also carries an
 * ElinkUserInfomation through a plain getter and setter.
 */
package jedi.v7.ebank2.comm.ipop.elink;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;

public class OP_Ebank30601 extends EbankOPFather {

	public OP_Ebank30601(EbankIPFather ip) {
		super(ip);
	}

	private static final long serialVersionUID = 3178298678082580173L;

	/**
	 * Stays null until setUserInfo is called.
	 */
	private ElinkUserInfomation userInfo;

	public ElinkUserInfomation getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ElinkUserInfomation userInfo) {
		this.userInfo = userInfo;
	}

}
