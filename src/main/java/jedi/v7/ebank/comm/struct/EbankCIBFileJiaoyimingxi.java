/*
 * Holds one jiaoyimingxi record as named entries in AbstractBasicData: trade day, creation time,
 * code, the bank and futures accounts, several descriptive Strings and a single amount. Getters
 * cast each entry and return null, or 0.0 for the amount, when any RuntimeException occurs;
 * setters store under the same constants. setTradeday and setFuturesAccount each also pass their
 * field name to setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankCIBFileJiaoyimingxi extends AbstractBasicData {
	private static final long serialVersionUID = -8323699959957926536L;

	public static final String tradeday = "tradeday";
	public static final String createTime = "createTime";
	public static final String code = "code";
	public static final String bankAccount = "bankAccount";
	public static final String futuresAccount = "futuresAccount";
	public static final String tradeSource = "tradeSource";
	/**
	 * bankSeqNo is kept as a String, so its getter returns it exactly as stored and leading zeros
	 * in it are left intact.
	 */
	public static final String bankSeqNo = "bankSeqNo";
	public static final String fundtype = "fundtype";
	public static final String amount = "amount";

	public String getTradeday() {
		try {
			return (String) getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeday(String tradeday) {
		setEntry(EbankCIBFileJiaoyimingxi.tradeday, tradeday);
		setPrimayKey(EbankCIBFileJiaoyimingxi.tradeday);
	}

	public Date getCreateTime() {
		try {
			return (Date) getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileJiaoyimingxi.createTime, createTime);
	}

	public String getCode() {
		try {
			return (String) getEntry(code);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileJiaoyimingxi.code, code);
	}

	public String getBankAccount() {
		try {
			return (String) getEntry(bankAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankAccount(String bankAccount) {
		setEntry(EbankCIBFileJiaoyimingxi.bankAccount, bankAccount);
	}

	public String getFuturesAccount() {
		try {
			return (String) getEntry(futuresAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFuturesAccount(String futuresAccount) {
		setEntry(EbankCIBFileJiaoyimingxi.futuresAccount, futuresAccount);
		setPrimayKey(EbankCIBFileJiaoyimingxi.futuresAccount);
	}

	public String getTradeSource() {
		try {
			return (String) getEntry(tradeSource);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeSource(String tradeSource) {
		setEntry(EbankCIBFileJiaoyimingxi.tradeSource, tradeSource);
	}

	public String getBankSeqNo() {
		try {
			return (String) getEntry(bankSeqNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankSeqNo(String bankSeqNo) {
		setEntry(EbankCIBFileJiaoyimingxi.bankSeqNo, bankSeqNo);
	}

	public String getFundtype() {
		try {
			return (String) getEntry(fundtype);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFundtype(String fundtype) {
		setEntry(EbankCIBFileJiaoyimingxi.fundtype, fundtype);
	}

	/**
	 * Returns 0.0 when the entry is null or not a Double, because unboxing null or casting another
	 * number type throws and is caught. A negative amount is kept as is: setAmount(-300.0) reads
	 * back as -300.0, and only the caught cases map to zero.
	 */
	public double getAmount() {
		try {
			return (Double) getEntry(amount);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setAmount(double amount) {
		setEntry(EbankCIBFileJiaoyimingxi.amount, amount);
	}

}
