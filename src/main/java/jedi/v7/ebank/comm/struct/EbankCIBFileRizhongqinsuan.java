/*
 * Holds one rizhongqinsuan record as named entries in AbstractBasicData: trade day, creation time,
 * code, the bank and futures accounts, and six amounts whose keys end in Change. Getters cast each
 * entry and turn any RuntimeException into null for objects or 0.0 for amounts. Setters store
 * under the same constants, and setTradeday and setFuturesAccount also pass their field names to
 * setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankCIBFileRizhongqinsuan extends AbstractBasicData {
	private static final long serialVersionUID = 2509376025974686376L;

	public static final String tradeday = "tradeday";
	public static final String createTime = "createTime";
	public static final String code = "code";
	public static final String bankAccount = "bankAccount";
	public static final String futuresAccount = "futuresAccount";
	/**
	 * The six Change keys parallel the six amount keys of EbankCIBFileRizhongduizhang one for one,
	 * such as marketInterestChange beside marketInterests, but they are different strings.
	 */
	public static final String marketInterestChange = "marketInterestChange";
	public static final String cashInterestChange = "cashInterestChange";
	public static final String billInterestChange = "billInterestChange";
	public static final String availableMoneyChange = "availableMoneyChange";
	public static final String occupyMoneyChange = "occupyMoneyChange";
	public static final String occupyLoanChange = "occupyLoanChange";

	public String getTradeday() {
		try {
			return (String) getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeday(String tradeday) {
		setEntry(EbankCIBFileRizhongqinsuan.tradeday, tradeday);
		setPrimayKey(EbankCIBFileRizhongqinsuan.tradeday);
	}

	/**
	 * Returns the entry only if it is a java.util.Date; a value of any other type, such as a
	 * String timestamp, gives null.
	 */
	public Date getCreateTime() {
		try {
			return (Date) getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileRizhongqinsuan.createTime, createTime);
	}

	public String getCode() {
		try {
			return (String) getEntry(code);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileRizhongqinsuan.code, code);
	}

	public String getBankAccount() {
		try {
			return (String) getEntry(bankAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankAccount(String bankAccount) {
		setEntry(EbankCIBFileRizhongqinsuan.bankAccount, bankAccount);
	}

	public String getFuturesAccount() {
		try {
			return (String) getEntry(futuresAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * After storing the account, hands the futuresAccount name to setPrimayKey, as setTradeday
	 * does with tradeday.
	 */
	public void setFuturesAccount(String futuresAccount) {
		setEntry(EbankCIBFileRizhongqinsuan.futuresAccount, futuresAccount);
		setPrimayKey(EbankCIBFileRizhongqinsuan.futuresAccount);
	}

	/**
	 * Because every caught failure becomes 0.0, a returned 0.0 may mean a stored zero change, a
	 * null entry or a mistyped one; a caller that needs to tell these apart has to inspect the
	 * entry itself.
	 */
	public double getMarketInterestChange() {
		try {
			return (Double) getEntry(marketInterestChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setMarketInterestChange(double marketInterestChange) {
		setEntry(EbankCIBFileRizhongqinsuan.marketInterestChange, marketInterestChange);
	}

	public double getCashInterestChange() {
		try {
			return (Double) getEntry(cashInterestChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setCashInterestChange(double cashInterestChange) {
		setEntry(EbankCIBFileRizhongqinsuan.cashInterestChange, cashInterestChange);
	}

	public double getBillInterestChange() {
		try {
			return (Double) getEntry(billInterestChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setBillInterestChange(double billInterestChange) {
		setEntry(EbankCIBFileRizhongqinsuan.billInterestChange, billInterestChange);
	}

	public double getAvailableMoneyChange() {
		try {
			return (Double) getEntry(availableMoneyChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setAvailableMoneyChange(double availableMoneyChange) {
		setEntry(EbankCIBFileRizhongqinsuan.availableMoneyChange, availableMoneyChange);
	}

	public double getOccupyMoneyChange() {
		try {
			return (Double) getEntry(occupyMoneyChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setOccupyMoneyChange(double occupyMoneyChange) {
		setEntry(EbankCIBFileRizhongqinsuan.occupyMoneyChange, occupyMoneyChange);
	}

	public double getOccupyLoanChange() {
		try {
			return (Double) getEntry(occupyLoanChange);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	/**
	 * The parameter shadows the static key of the same name, which is why the key is qualified
	 * with the class name; unqualified, it would name the double argument.
	 */
	public void setOccupyLoanChange(double occupyLoanChange) {
		setEntry(EbankCIBFileRizhongqinsuan.occupyLoanChange, occupyLoanChange);
	}

}
