/*
 * Holds one zongfenpingheng record as named entries in AbstractBasicData: trade day, creation
 * time, code, a result string and two totals, with no account entries. Getters cast each entry and
 * return null, or 0.0 for the totals, on any RuntimeException. Setters store under the same
 * constants, and setTradeday also calls setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankCIBFileZongfenpingheng extends AbstractBasicData {
	private static final long serialVersionUID = 7032118893731268622L;

	public static final String tradeday = "tradeday";
	public static final String createTime = "createTime";
	public static final String code = "code";
	public static final String result = "result";
	/**
	 * accountMoneySummary and summaryAccountMoney are two separate keys with the same words in
	 * swapped order; each getter and setter pair uses only its own.
	 */
	public static final String accountMoneySummary = "accountMoneySummary";
	public static final String summaryAccountMoney = "summaryAccountMoney";

	public String getTradeday() {
		try {
			return (String) getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeday(String tradeday) {
		setEntry(EbankCIBFileZongfenpingheng.tradeday, tradeday);
		setPrimayKey(EbankCIBFileZongfenpingheng.tradeday);
	}

	public Date getCreateTime() {
		try {
			return (Date) getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileZongfenpingheng.createTime, createTime);
	}

	public String getCode() {
		try {
			return (String) getEntry(code);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileZongfenpingheng.code, code);
	}

	public String getResult() {
		try {
			return (String) getEntry(result);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setResult(String result) {
		setEntry(EbankCIBFileZongfenpingheng.result, result);
	}

	/**
	 * Unboxing a null entry or casting a non-Double throws, and the catch turns either case into
	 * 0.0.
	 */
	public double getAccountMoneySummary() {
		try {
			return (Double) getEntry(accountMoneySummary);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setAccountMoneySummary(double accountMoneySummary) {
		setEntry(EbankCIBFileZongfenpingheng.accountMoneySummary, accountMoneySummary);
	}

	public double getSummaryAccountMoney() {
		try {
			return (Double) getEntry(summaryAccountMoney);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setSummaryAccountMoney(double summaryAccountMoney) {
		setEntry(EbankCIBFileZongfenpingheng.summaryAccountMoney, summaryAccountMoney);
	}

}
