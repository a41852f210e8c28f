/*
 * Extends TradeResult with a customer name, a customer number and a free-form other string, each
 * set and read on its own.
 */
package jedi.v7.ebank.comm;

/**
 * 签退消息
 */
public class TradeResult_Sign extends TradeResult {

	private String custName; // 交易对方名称 
	private String customerNo; // 交易账号
	/**
	 * Has no fixed format here and is stored and returned exactly as given.
	 */
	private String other;
	
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getCustomerNo() {
		return customerNo;
	}
	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}
	
}
