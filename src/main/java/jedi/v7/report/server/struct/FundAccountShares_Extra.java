/*
 * Serializable row tying an account to a fund by fundid, holding the shares it has and two further
 * amounts, netValue and capital. All values are set and read back as given. capital is stored
 * directly and is not computed from shares and netValue.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class FundAccountShares_Extra implements Serializable {

	private static final long serialVersionUID = -3459874070347860894L;

	private long account;
	private long fundid;
	private double shares;
	private double netValue;
	private double capital;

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

	public double getNetValue() {
		return netValue;
	}

	public void setNetValue(double netValue) {
		this.netValue = netValue;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}
}
