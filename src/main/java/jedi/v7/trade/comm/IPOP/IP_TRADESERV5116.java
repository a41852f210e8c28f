/*
 * Request pairing a password string with a WithdrawApplication object that holds the application
 * itself; the object is kept by reference, so later edits to it show through.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.WithdrawApplication;

/**
 * Sends a withdraw application.
 */
public class IP_TRADESERV5116 extends TradeServIPFather {

	private static final long serialVersionUID = -51479207239370558L;

	private String password;
	private WithdrawApplication application;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public WithdrawApplication getApplication() {
		return application;
	}

	public void setApplication(WithdrawApplication application) {
		this.application = application;
	}
}
