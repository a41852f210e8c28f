/*
 * Holds one fenfenhedui record as named entries in AbstractBasicData: trade day, creation time,
 * code, the bank and futures accounts, a reason, and six amounts that each come in a market and a
 * bank version. Every getter reads its entry through getEntry and casts it, turning any
 * RuntimeException into null for objects or 0.0 for amounts. Every setter writes through setEntry
 * under the same constant. The tradeday and futuresAccount setters also call setPrimayKey with
 * their own field names.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankCIBFileFenfenhedui extends AbstractBasicData {
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8259917781285162813L;

	/**
	 * Each field's getter and setter use the same constant, so the key written is always the key
	 * read; the string value is the entry name handed to getEntry and setEntry.
	 */
	public static final String tradeday = "tradeday";
	public static final String createTime = "createTime";
	public static final String code = "code";
	public static final String bankAccount = "bankAccount";
	public static final String futuresAccount = "futuresAccount";
	public static final String reason = "reason";
	public static final String marketAlwaysInterests = "marketAlwaysInterests";
	public static final String marketCashInterests = "marketCashInterests";
	public static final String marketBillInterests = "marketBillInterests";
	public static final String marketAvailableMoney = "marketAvailableMoney";
	public static final String marketOccupyMoney = "marketOccupyMoney";
	public static final String marketOccupyLoan = "marketOccupyLoan";
	/**
	 * The six bank keys mirror the six market keys one for one, so each market amount has a bank
	 * counterpart of the same kind.
	 */
	public static final String bankAlwaysInterests = "bankAlwaysInterests";
	public static final String bankCashInterests = "bankCashInterests";
	public static final String bankBillInterests = "bankBillInterests";
	public static final String bankAvailableMoney = "bankAvailableMoney";
	public static final String bankOccupyMoney = "bankOccupyMoney";
	public static final String bankOccupyLoan = "bankOccupyLoan";

	/**
	 * A stored value that is not a String makes the cast throw ClassCastException, which is
	 * caught, so the caller gets null just as for a stored null; a RuntimeException from getEntry
	 * itself is swallowed the same way.
	 */
	public String getTradeday() {
		try {
			return (String) getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Stores the value and then passes the tradeday name to setPrimayKey; setFuturesAccount does
	 * the same with its own name, so a record filled through both setters hands both names to
	 * setPrimayKey.
	 */
	public void setTradeday(String tradeday) {
		setEntry(EbankCIBFileFenfenhedui.tradeday, tradeday);
		setPrimayKey(EbankCIBFileFenfenhedui.tradeday);
	}

	/**
	 * Only a java.util.Date instance comes back as stored; a value of any other type, or a failure
	 * inside getEntry, yields null.
	 */
	public Date getCreateTime() {
		try {
			return (Date) getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileFenfenhedui.createTime, createTime);
	}

	public String getCode() {
		try {
			return (String) getEntry(code);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileFenfenhedui.code, code);
	}

	public String getBankAccount() {
		try {
			return (String) getEntry(bankAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankAccount(String bankAccount) {
		setEntry(EbankCIBFileFenfenhedui.bankAccount, bankAccount);
	}

	public String getFuturesAccount() {
		try {
			return (String) getEntry(futuresAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFuturesAccount(String futuresAccount) {
		setEntry(EbankCIBFileFenfenhedui.futuresAccount, futuresAccount);
		setPrimayKey(EbankCIBFileFenfenhedui.futuresAccount);
	}

	public String getReason() {
		try {
			return (String) getEntry(reason);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setReason(String rReason) {
		setEntry(EbankCIBFileFenfenhedui.reason, rReason);
	}

	/**
	 * The Double cast is unboxed to double on return: a stored null throws NullPointerException
	 * and a stored Integer or Float throws ClassCastException, both caught, so a caller sees 0.0
	 * and cannot tell a missing or mistyped entry from a real zero.
	 */
	public double getMarketAlwaysInterests() {
		try {
			return (Double) getEntry(marketAlwaysInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	/**
	 * The parameter shadows the static key constant of the same name, which is why the key is
	 * qualified with the class name; unqualified, it would refer to the double argument. The
	 * double is autoboxed to Double, the type the getter casts back to.
	 */
	public void setMarketAlwaysInterests(double marketAlwaysInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketAlwaysInterests, marketAlwaysInterests);
	}

	public double getMarketCashInterests() {
		try {
			return (Double) getEntry(marketCashInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketCashInterests(double marketCashInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketCashInterests, marketCashInterests);
	}

	public double getMarketBillInterests() {
		try {
			return (Double) getEntry(marketBillInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketBillInterests(double marketBillInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketBillInterests, marketBillInterests);
	}

	public double getMarketAvailableMoney() {
		try {
			return (Double) getEntry(marketAvailableMoney);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketAvailableMoney(double marketAvailableMoney) {
		setEntry(EbankCIBFileFenfenhedui.marketAvailableMoney, marketAvailableMoney);
	}

	public double getMarketOccupyMoney() {
		try {
			return (Double) getEntry(marketOccupyMoney);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketOccupyMoney(double marketOccupyMoney) {
		setEntry(EbankCIBFileFenfenhedui.marketOccupyMoney, marketOccupyMoney);
	}

	public double getMarketOccupyLoan() {
		try {
			return (Double) getEntry(marketOccupyLoan);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketOccupyLoan(double marketOccupyLoan) {
		setEntry(EbankCIBFileFenfenhedui.marketOccupyLoan, marketOccupyLoan);
	}

	public double getBankAlwaysInterests() {
		try {
			return (Double) getEntry(bankAlwaysInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankAlwaysInterests(double bankAlwaysInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankAlwaysInterests, bankAlwaysInterests);
	}

	public double getBankCashInterests() {
		try {
			return (Double) getEntry(bankCashInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankCashInterests(double bankCashInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankCashInterests, bankCashInterests);
	}

	public double getBankBillInterests() {
		try {
			return (Double) getEntry(bankBillInterests);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankBillInterests(double bankBillInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankBillInterests, bankBillInterests);
	}
	
	public double getBankAvailableMoney() {
		try {
			return (Double) getEntry(bankAvailableMoney);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankAvailableMoney(double bankAvailableMoney) {
		setEntry(EbankCIBFileFenfenhedui.bankAvailableMoney, bankAvailableMoney);
	}

	public double getBankOccupyMoney() {
		try {
			return (Double) getEntry(bankOccupyMoney);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankOccupyMoney(double bankOccupyMoney) {
		setEntry(EbankCIBFileFenfenhedui.bankOccupyMoney, bankOccupyMoney);
	}

	/**
	 * Same pattern as the other amount getters: after setBankOccupyLoan(12.5) it returns 12.5,
	 * while an entry holding the Integer 12 returns 0.0.
	 */
	public double getBankOccupyLoan() {
		try {
			return (Double) getEntry(bankOccupyLoan);
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankOccupyLoan(double bankOccupyLoan) {
		setEntry(EbankCIBFileFenfenhedui.bankOccupyLoan, bankOccupyLoan);
	}

}
