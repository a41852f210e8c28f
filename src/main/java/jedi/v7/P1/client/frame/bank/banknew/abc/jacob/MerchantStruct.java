/*
 * Mutable holder for one merchant's ID, name, stream number, system code and type. The constructor
 * stores all five strings unchecked, and each has a plain getter and setter.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.jacob;

public class MerchantStruct {
	
	/**
	 * All five parameters are Strings passed by position, so swapping two of them, such as
	 * merchantID and merchantCode, still compiles.
	 */
	public MerchantStruct(String merchantID,String merchantName,String requestStreamID,String merchantCode,String type){
		this.merchantID = merchantID;
		this.merchantName = merchantName;
		this.requestStreamID = requestStreamID;
		this.merchantCode = merchantCode;
		this.type = type;
	}
	
	/** 商户编号 */
	private String merchantID;
	
	/** 商户名称 */
	private String merchantName;
	
	/** 服务器流号 */
	private String requestStreamID;
	
	/** 系统商户号 */
	private String merchantCode;
	
	/** 商户类型 */
	private String type;

	public String getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getRequestStreamID() {
		return requestStreamID;
	}

	public void setRequestStreamID(String requestStreamID) {
		this.requestStreamID = requestStreamID;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
