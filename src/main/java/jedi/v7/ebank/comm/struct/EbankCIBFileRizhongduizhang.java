/*
 * Holds one rizhongduizhang record as named entries in AbstractBasicData: trade day, creation
 * time, code, the bank and futures accounts, and six amounts under single keys rather than the
 * market and bank pairs of EbankCIBFileFenfenhedui. Getters cast each entry and map any
 * RuntimeException to null or 0.0; setters store under the same constants. setTradeday and
 * setFuturesAccount also call setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankCIBFileRizhongduizhang extends AbstractBasicData {
	/**
	 * Each class here has its own serialVersionUID; keep it unchanged, or instances serialized
	 * earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = -3790188738414424147L;

	public static final String tradeday = "tradeday";
	public static final String createTime = "createTime";
	public static final String code = "code";
	public static final String bankAccount = "bankAccount";
	public static final String futuresAccount = "futuresAccount";
	/**
	 * These amount keys carry no market or bank prefix, unlike the keys of
	 * EbankCIBFileFenfenhedui, so values cannot be copied between the two classes by key name
	 * alone.
	 */
	public static final String marketInterests = "marketInterests";
	public static final String cashInterests = "cashInterests";
	public static final String billInterests = "billInterests";
	public static final String availableMoney = "availableMoney";
	public static final String occupyMoney = "occupyMoney";
	public static final String occupyLoan = "occupyLoan";

	public String getTradeday() {
		try {
			return (String) getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Writes the entry and then names tradeday through setPrimayKey; a record built without
	 * calling this setter never makes that call.
	 */
	public void setTradeday(String tradeday) {
		setEntry(EbankCIBFileRizhongduizhang.tradeday, tradeday);
		setPrimayKey(EbankCIBFileRizhongduizhang.tradeday);
	}

	public Date getCreateTime() {
		try {
			return (Date) getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileRizhongduizhang.createTime, createTime);
	}

	public String getCode() {
		try {
			return (String) getEntry(code);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileRizhongduizhang.code, code);
	}

	public String getBankAccount() {
		try {
			return (String) getEntry(bankAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankAccount(String bankAccount) {
		setEntry(EbankCIBFileRizhongduizhang.bankAccount, bankAccount);
	}

	public String getFuturesAccount() {
		try {
			return (String) getEntry(futuresAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFuturesAccount(String futuresAccount) {
		setEntry(EbankCIBFileRizhongduizhang.futuresAccount, futuresAccount);
		setPrimayKey(EbankCIBFileRizhongduizhang.futuresAccount);
	}

	/**
	 * A stored null throws NullPointerException on unboxing and a non-Double throws
	 * ClassCastException; both are caught and give 0.0.
	 */
	public double getMarketInterests() {
		try {
			return (Double) getEntry(marketInterests);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setMarketInterests(double marketInterests) {
		setEntry(EbankCIBFileRizhongduizhang.marketInterests, marketInterests);
	}

	public double getCashInterests() {
		try {
			return (Double) getEntry(cashInterests);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setCashInterests(double cashInterests) {
		setEntry(EbankCIBFileRizhongduizhang.cashInterests, cashInterests);
	}

	public double getBillInterests() {
		try {
			return (Double) getEntry(billInterests);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setBillInterests(double billInterests) {
		setEntry(EbankCIBFileRizhongduizhang.billInterests, billInterests);
	}

	public double getAvailableMoney() {
		try {
			return (Double) getEntry(availableMoney);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	/**
	 * Autoboxes the double to Double, the type getAvailableMoney casts back to, so a value set
	 * here reads back unchanged: 1000.5 returns 1000.5.
	 */
	public void setAvailableMoney(double availableMoney) {
		setEntry(EbankCIBFileRizhongduizhang.availableMoney, availableMoney);
	}

	public double getOccupyMoney() {
		try {
			return (Double) getEntry(occupyMoney);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setOccupyMoney(double occupyMoney) {
		setEntry(EbankCIBFileRizhongduizhang.occupyMoney, occupyMoney);
	}

	public double getOccupyLoan() {
		try {
			return (Double) getEntry(occupyLoan);
		} catch (RuntimeException e) {
			return 0.00;
		}
	}

	public void setOccupyLoan(double occupyLoan) {
		setEntry(EbankCIBFileRizhongduizhang.occupyLoan, occupyLoan);
	}

}
