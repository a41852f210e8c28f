/*
 * Serializable snapshot of one account at one moment: its equity, its margin used and an int risk
 * level, each stored as the caller sets it.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class RiskControlSnapshot implements Serializable {

	private static final long serialVersionUID = 7338267971963994144L;

	private long account;
	private Date time;
	private double equity;
	private double marginUsed;
	/**
	 * Not computed from equity and marginUsed here; it holds whatever value the caller supplied,
	 * or 0 if none was set.
	 */
	private int riskLevel;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public double getEquity() {
		return equity;
	}

	public void setEquity(double equity) {
		this.equity = equity;
	}

	public double getMarginUsed() {
		return marginUsed;
	}

	public void setMarginUsed(double marginUsed) {
		this.marginUsed = marginUsed;
	}

	public int getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(int riskLevel) {
		this.riskLevel = riskLevel;
	}
}
