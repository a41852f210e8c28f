/*
 * Holds one transaction-detail row: the account, trade day, bank account and holder name, bank and
 * merchant serial numbers, transaction code and type, and amount. The values are kept as keyed
 * entries in the inherited AbstractBasicData store. Getters cast the entry and return 0 or null on
 * any RuntimeException. setAccount, setTradeday and setBankTxSerNoHis each pass their own key to
 * setPrimayKey, so the key a row ends with depends on which of them run and how setPrimayKey
 * handles repeated calls.
 */
package jedi.v7.ebank.comm.struct;

/**
 * 交易明细
 */
public class EbankHXBJiaoyimingxi extends AbstractBasicData {

	private static final long serialVersionUID = 2972822847601066007L;

	public static final String account = "account";
	/**
	 * This key is "tradeday" in lower case, unlike the "tradeDay" used by the CIB classes, so the
	 * two strings cannot be swapped for each other.
	 */
	public static final String tradeday = "tradeday";
	public static final String bankAccount = "bankAccount";
	public static final String accountName = "accountName";
	public static final String bankTxSerNoHis = "bankTxSerNoHis";
	public static final String merTxSerNoHis = "merTxSerNoHis";
	public static final String trnxCodeHis = "trnxCodeHis";
	public static final String trnxType = "trnxType";
	public static final String amount = "amount";

	public long getAccount() {
		try {
			return (Long) this.getEntry(account);
		} catch (RuntimeException ex) {
			return 0;
		}
	}

	public void setAccount(long value) {
		this.setEntry(account, value);
		this.setPrimayKey(account);
	}

	public String getTradeday() {
		try {
			return (String) this.getEntry(tradeday);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setTradeday(String value) {
		this.setEntry(tradeday, value);
		this.setPrimayKey(tradeday);
	}

	public String getBankAccount() {
		try {
			return (String) this.getEntry(bankAccount);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setBankAccount(String value) {
		this.setEntry(bankAccount, value);
	}

	public String getAccountName() {
		try {
			return (String) this.getEntry(accountName);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setAccountName(String value) {
		this.setEntry(accountName, value);
	}

	public String getBankTxSerNoHis() {
		try {
			return (String) this.getEntry(bankTxSerNoHis);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setBankTxSerNoHis(String value) {
		this.setEntry(bankTxSerNoHis, value);
		this.setPrimayKey(bankTxSerNoHis);
	}

	public String getMerTxSerNoHis() {
		try {
			return (String) this.getEntry(merTxSerNoHis);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setMerTxSerNoHis(String value) {
		this.setEntry(merTxSerNoHis, value);
	}

	public String getTrnxCodeHis() {
		try {
			return (String) this.getEntry(trnxCodeHis);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setTrnxCodeHis(String value) {
		this.setEntry(trnxCodeHis, value);
	}

	public String getTrnxType() {
		try {
			return (String) this.getEntry(trnxType);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public void setTrnxType(String value) {
		this.setEntry(trnxType, value);
	}

	/**
	 * amount is read as a Double. An Integer or any other type stored under this key fails the
	 * cast, and the getter returns 0, the same as an unset amount.
	 */
	public double getAmount() {
		try {
			return (Double) this.getEntry(amount);
		} catch (RuntimeException ex) {
			return 0;
		}
	}

	public void setAmount(double value) {
		this.setEntry(amount, value);
	}

}
