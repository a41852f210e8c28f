/*
 * Holds one end-of-day fund reconciliation row as named entries in the inherited key-value store.
 * The row has an account number, a reconciliation day, a creation time, a bank account string,
 * three balances, their three signed changes and interest, with every amount a double in yuan.
 * Setters write through setEntry, and getters cast what getEntry returns, giving 0 or null on any
 * RuntimeException. Both setAccount and setTradeday call setPrimayKey, so these two fields are the
 * ones named as key fields.
 */
package jedi.v7.ebank.comm.struct;

/**
 * 银行资金日终对账(ebank_hxb_rizhongduizhang)
 */
public class EbankHXBRizhongduizhang extends AbstractBasicData{
	private static final long serialVersionUID = 1146020788560150926L;

	//属性名
	
	/** JEDI账号 */
	public static final String account="account";
	
	/** 对账日期 */
	public static final String tradeday="tradeday";
	
	/** 记录创建时间 */
	public static final String createTime="createTime";
	
	/** 银行存管账号 */
	public static final String bankAccount="bankAccount";
	
	/** 余额: (单位: 元) */
	public static final String totalAmount="totalAmount";
	
	/** 可用余额: (单位:元) */
	public static final String useAmount="useAmount";
	
	/** 冻结金额:(单位:元) */
	public static final String occupyAmount="occupyAmount";
	
	/** 余额变化: 流入为正,流出为负,(单位:元) */
	public static final String totalAmountChange="totalAmountChange";
	
	/** 可用余额变化: 流入为正,流出为负,(单位:元) */
	public static final String useAmountChange="useAmountChange";
	
	/** 冻结金额变化:流入为正,流出为负,(单位:元) */
	public static final String occupyAmountChange="occupyAmountChange";
	
	/** 利息: (单位: 元) */
	public static final String interests="interests";
	
	

	//取值函数 
	
	/** JEDI账号 的取值函数*/
	public long getAccount() {
		try {
			// A null entry fails on unboxing and a non-Long entry fails on the cast; either way
			// the caller gets 0.
			return (Long)this.getEntry(account);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** JEDI账号 的赋值函数*/
	public void setAccount(long account) {
		this.setEntry(EbankHXBRizhongduizhang.account, account);
		// This is called after the value is stored; setTradeday does the same for its own field,
		// and they are the only setters here that call setPrimayKey.
		this.setPrimayKey(EbankHXBRizhongduizhang.account);
	}
	
	/** 对账日期 的取值函数*/
	public String getTradeday() {
		try {
			return (String)this.getEntry(tradeday);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 对账日期 的赋值函数*/
	public void setTradeday(String tradeday) {
		this.setEntry(EbankHXBRizhongduizhang.tradeday, tradeday);
		// This passes tradeday, not account, to setPrimayKey; the value is a plain string, and
		// this setter enforces no format on it.
		this.setPrimayKey(EbankHXBRizhongduizhang.tradeday);
	}
	
	/** 记录创建时间 的取值函数*/
	public java.util.Date getCreateTime() {
		try {
			return (java.util.Date)this.getEntry(createTime);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 记录创建时间 的赋值函数*/
	public void setCreateTime(java.util.Date createTime) {
		this.setEntry(EbankHXBRizhongduizhang.createTime, createTime);
	}
	
	/** 银行存管账号 的取值函数*/
	public String getBankAccount() {
		try {
			return (String)this.getEntry(bankAccount);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管账号 的赋值函数*/
	public void setBankAccount(String bankAccount) {
		this.setEntry(EbankHXBRizhongduizhang.bankAccount, bankAccount);
	}
	
	/** 余额: (单位: 元) 的取值函数*/
	public double getTotalAmount() {
		try {
			// The balance is read as a Double, so an amount stored as another numeric type, such
			// as an Integer, fails the cast and reads as 0, the same as a zero balance.
			return (Double)this.getEntry(totalAmount);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 余额: (单位: 元) 的赋值函数*/
	public void setTotalAmount(double totalAmount) {
		this.setEntry(EbankHXBRizhongduizhang.totalAmount, totalAmount);
	}
	
	/** 可用余额: (单位:元) 的取值函数*/
	public double getUseAmount() {
		try {
			return (Double)this.getEntry(useAmount);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 可用余额: (单位:元) 的赋值函数*/
	public void setUseAmount(double useAmount) {
		this.setEntry(EbankHXBRizhongduizhang.useAmount, useAmount);
	}
	
	/** 冻结金额:(单位:元) 的取值函数*/
	public double getOccupyAmount() {
		try {
			return (Double)this.getEntry(occupyAmount);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 冻结金额:(单位:元) 的赋值函数*/
	public void setOccupyAmount(double occupyAmount) {
		this.setEntry(EbankHXBRizhongduizhang.occupyAmount, occupyAmount);
	}
	
	/** 余额变化: 流入为正,流出为负,(单位:元) 的取值函数*/
	public double getTotalAmountChange() {
		try {
			// The 0 fallback makes a missing change read the same as a day with no movement.
			return (Double)this.getEntry(totalAmountChange);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 余额变化: 流入为正,流出为负,(单位:元) 的赋值函数*/
	public void setTotalAmountChange(double totalAmountChange) {
		this.setEntry(EbankHXBRizhongduizhang.totalAmountChange, totalAmountChange);
	}
	
	/** 可用余额变化: 流入为正,流出为负,(单位:元) 的取值函数*/
	public double getUseAmountChange() {
		try {
			return (Double)this.getEntry(useAmountChange);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 可用余额变化: 流入为正,流出为负,(单位:元) 的赋值函数*/
	public void setUseAmountChange(double useAmountChange) {
		this.setEntry(EbankHXBRizhongduizhang.useAmountChange, useAmountChange);
	}
	
	/** 冻结金额变化:流入为正,流出为负,(单位:元) 的取值函数*/
	public double getOccupyAmountChange() {
		try {
			return (Double)this.getEntry(occupyAmountChange);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 冻结金额变化:流入为正,流出为负,(单位:元) 的赋值函数*/
	public void setOccupyAmountChange(double occupyAmountChange) {
		this.setEntry(EbankHXBRizhongduizhang.occupyAmountChange, occupyAmountChange);
	}
	
	/** 利息: (单位: 元) 的取值函数*/
	public double getInterests() {
		try {
			// Interest goes through the same Double cast and 0 fallback, so an unreadable interest
			// value does not surface as an error.
			return (Double)this.getEntry(interests);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 利息: (单位: 元) 的赋值函数*/
	public void setInterests(double interests) {
		// The value is autoboxed to Double, matching the cast in getInterests, so it reads back
		// unchanged.
		this.setEntry(EbankHXBRizhongduizhang.interests, interests);
	}
	

}
