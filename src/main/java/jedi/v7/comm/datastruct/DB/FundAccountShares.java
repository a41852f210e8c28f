/*
 * Serializable record of a share count paired with an account ID and a fund ID.
 */
package jedi.v7.comm.datastruct.DB;

public class FundAccountShares extends BasicDBData {

	private static final long serialVersionUID = 4612374608859966588L;

	private long account;
	private long fundid;
	/**
	 * shares is a double, so fractional holdings such as 12.5 are kept as set, within double
	 * precision.
	 */
	private double shares;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public long getFundid() {
		return fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public double getShares() {
		return shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
	}
}
