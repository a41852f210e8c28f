/*
 * Request holding an account ID and a password string; each is kept exactly as its setter received
 * it and returned unchanged by its getter.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Asks for an account's withdraw applications.
 */
public class IP_TRADESERV5063 extends TradeServIPFather {

	private static final long serialVersionUID = 2288497316882763585L;

	private long accountID;
	private String password;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
