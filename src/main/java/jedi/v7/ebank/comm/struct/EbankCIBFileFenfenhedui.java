package jedi.v7.ebank.comm.struct;

import java.util.Date;

/**
 * Each field lives as a named entry in the base class: every getter reads it with getEntry and
 * every setter writes it with setEntry, under the matching key constant below.
 */
public class EbankCIBFileFenfenhedui extends AbstractBasicData {
	/**
	 * Changing this value makes instances serialized under the current one fail to deserialize.
	 */
	private static final long serialVersionUID = 8259917781285162813L;

	/**
	 * Each getter and its setter refer to the same constant, so the key string is spelled in one
	 * place only.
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
	public static final String bankAlwaysInterests = "bankAlwaysInterests";
	public static final String bankCashInterests = "bankCashInterests";
	public static final String bankBillInterests = "bankBillInterests";
	public static final String bankAvailableMoney = "bankAvailableMoney";
	public static final String bankOccupyMoney = "bankOccupyMoney";
	public static final String bankOccupyLoan = "bankOccupyLoan";

	/**
	 * A missing entry, or one that holds a non-String, reads as null. The ClassCastException from
	 * the cast is caught here and not passed on.
	 */
	public String getTradeday() {
		try {
			String data = (String) getEntry(tradeday);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeday(String tradeday) {
		// The class name is needed because the parameter shadows the constant. An unqualified
		// tradeday here would use the date value itself as the entry key.
		setEntry(EbankCIBFileFenfenhedui.tradeday, tradeday);
		// The key reaches setPrimayKey only when this setter runs, so a record whose tradeday is
		// never set never passes it.
		setPrimayKey(EbankCIBFileFenfenhedui.tradeday);
	}

	public Date getCreateTime() {
		try {
			Date data = (Date) getEntry(createTime);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCreateTime(Date createTime) {
		setEntry(EbankCIBFileFenfenhedui.createTime, createTime);
	}

	public String getCode() {
		try {
			String data = (String) getEntry(code);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCode(String code) {
		setEntry(EbankCIBFileFenfenhedui.code, code);
	}

	public String getBankAccount() {
		try {
			String data = (String) getEntry(bankAccount);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankAccount(String bankAccount) {
		setEntry(EbankCIBFileFenfenhedui.bankAccount, bankAccount);
	}

	public String getFuturesAccount() {
		try {
			String data = (String) getEntry(futuresAccount);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFuturesAccount(String futuresAccount) {
		setEntry(EbankCIBFileFenfenhedui.futuresAccount, futuresAccount);
		// This is the second setPrimayKey call in this class. The tradeday setter and the
		// futuresAccount setter each pass their own key.
		setPrimayKey(EbankCIBFileFenfenhedui.futuresAccount);
	}

	public String getReason() {
		try {
			String data = (String) getEntry(reason);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setReason(String rReason) {
		setEntry(EbankCIBFileFenfenhedui.reason, rReason);
	}

	/**
	 * Unboxing a missing entry throws a NullPointerException, which lands here as 0.00, so an
	 * unset amount cannot be told from a stored zero. A value stored as another type, such as an
	 * Integer, fails the Double cast and also reads as 0.00.
	 */
	public double getMarketAlwaysInterests() {
		try {
			double data = (Double) getEntry(marketAlwaysInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketAlwaysInterests(double marketAlwaysInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketAlwaysInterests, marketAlwaysInterests);
	}

	public double getMarketCashInterests() {
		try {
			double data = (Double) getEntry(marketCashInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketCashInterests(double marketCashInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketCashInterests, marketCashInterests);
	}

	public double getMarketBillInterests() {
		try {
			double data = (Double) getEntry(marketBillInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketBillInterests(double marketBillInterests) {
		setEntry(EbankCIBFileFenfenhedui.marketBillInterests, marketBillInterests);
	}

	public double getMarketAvailableMoney() {
		try {
			double data = (Double) getEntry(marketAvailableMoney);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketAvailableMoney(double marketAvailableMoney) {
		setEntry(EbankCIBFileFenfenhedui.marketAvailableMoney, marketAvailableMoney);
	}

	public double getMarketOccupyMoney() {
		try {
			double data = (Double) getEntry(marketOccupyMoney);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketOccupyMoney(double marketOccupyMoney) {
		setEntry(EbankCIBFileFenfenhedui.marketOccupyMoney, marketOccupyMoney);
	}

	public double getMarketOccupyLoan() {
		try {
			double data = (Double) getEntry(marketOccupyLoan);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setMarketOccupyLoan(double marketOccupyLoan) {
		setEntry(EbankCIBFileFenfenhedui.marketOccupyLoan, marketOccupyLoan);
	}

	/**
	 * The bank getters follow the same rule as the market ones: a missing or non-Double entry
	 * reads as 0.00, never as an exception.
	 */
	public double getBankAlwaysInterests() {
		try {
			double data = (Double) getEntry(bankAlwaysInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankAlwaysInterests(double bankAlwaysInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankAlwaysInterests, bankAlwaysInterests);
	}

	public double getBankCashInterests() {
		try {
			double data = (Double) getEntry(bankCashInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankCashInterests(double bankCashInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankCashInterests, bankCashInterests);
	}

	public double getBankBillInterests() {
		try {
			double data = (Double) getEntry(bankBillInterests);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankBillInterests(double bankBillInterests) {
		setEntry(EbankCIBFileFenfenhedui.bankBillInterests, bankBillInterests);
	}
	
	public double getBankAvailableMoney() {
		try {
			double data = (Double) getEntry(bankAvailableMoney);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankAvailableMoney(double bankAvailableMoney) {
		setEntry(EbankCIBFileFenfenhedui.bankAvailableMoney, bankAvailableMoney);
	}

	public double getBankOccupyMoney() {
		try {
			double data = (Double) getEntry(bankOccupyMoney);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankOccupyMoney(double bankOccupyMoney) {
		setEntry(EbankCIBFileFenfenhedui.bankOccupyMoney, bankOccupyMoney);
	}

	public double getBankOccupyLoan() {
		try {
			double data = (Double) getEntry(bankOccupyLoan);
			return data;
		} catch (RuntimeException e) { 
			return 0.00;
		}
	}

	public void setBankOccupyLoan(double bankOccupyLoan) {
		setEntry(EbankCIBFileFenfenhedui.bankOccupyLoan, bankOccupyLoan);
	}

}
