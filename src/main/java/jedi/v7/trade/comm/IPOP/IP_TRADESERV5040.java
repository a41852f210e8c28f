package jedi.v7.trade.comm.IPOP;

/**
 * Asks for a user's data: login, groups, account strategies and instrument settings.
 */
public class IP_TRADESERV5040 extends TradeServIPFather {

	private static final long serialVersionUID = 5358713682610388089L;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
