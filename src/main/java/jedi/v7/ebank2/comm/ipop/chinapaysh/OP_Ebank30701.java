/*
 * EbankOPFather subclass that passes the given EbankIPFather to the parent and also carries a
 * ChinapayshUserInfomation through a plain getter and setter.
 */
package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;
import jedi.v7.ebank2.server.comm.chinapaysh.ChinapayshUserInfomation;

public class OP_Ebank30701 extends EbankOPFather {

	public OP_Ebank30701(EbankIPFather ip) {
		super(ip);
	}

	private static final long serialVersionUID = 4571208497925555051L;

	/**
	 * Stays null until setUserInfo is called.
	 */
	private ChinapayshUserInfomation userInfo;

	public ChinapayshUserInfomation getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ChinapayshUserInfomation userInfo) {
		this.userInfo = userInfo;
	}

}
