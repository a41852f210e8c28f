package jedi.v7.ebank.comm.struct;

/**
 * 银行签约日志(ebank_hxb_sign)
 */
public class EbankHXBSign extends AbstractBasicData{
	/**
	 * The UID must stay fixed if instances are serialized; changing it breaks reading of streams
	 * written before.
	 */
	private static final long serialVersionUID = 295409783272196267L;

	//属性名
	
	/** 请求ID */
	public static final String requestId="requestId";
	
	/** 签约类型: 1-免密绑定(储蓄卡签约); 2-签约; 3-错误原因; */
	public static final String signType="signType";
	
	/** 交易来源 */
	public static final String tradeSource="tradeSource";
	
	/** 第三方电子账号 */
	public static final String aeid="aeid";
	
	/** 银行订单流水号 */
	public static final String bankOrderNo="bankOrderNo";
	
	/** 用户名 */
	public static final String bankCustName="bankCustName";
	
	/** 虚拟账号 */
	public static final String bankCustNo="bankCustNo";
	
	/** 签约时间 */
	public static final String signTime="signTime";
	
	/** 银行是否响应: 0-未响应; 1-响应; */
	public static final String isBankResponse="isBankResponse";
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; */
	public static final String bankResult="bankResult";
	
	/** 银行签约错误码 */
	public static final String bankErrCode="bankErrCode";
	
	/** 错误原因 */
	public static final String bankErrMsg="bankErrMsg";
	
	/** 是否记录日志:0-不记录 1-记录日志 */
	public static final String logLevel="logLevel";
	
	

	//取值函数 
	
	/** 请求ID 的取值函数*/
	public long getRequestId() {
		// Missing or wrongly typed entries come back as 0 through the catch.
		try {
			return (Long)this.getEntry(requestId);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 请求ID 的赋值函数*/
	public void setRequestId(long requestId) {
		// Stores the id and registers requestId as the primary key through setPrimayKey.
		this.setEntry(EbankHXBSign.requestId, requestId);
		this.setPrimayKey(EbankHXBSign.requestId);
	}
	
	/** 签约类型: 1-免密绑定(储蓄卡签约); 2-签约; 3-错误原因; 的取值函数*/
	public String getSignType() {
		// Held as a String, so compare against "1", "2" or "3", not numbers.
		try {
			return (String)this.getEntry(signType);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 签约类型: 1-免密绑定(储蓄卡签约); 2-签约; 3-错误原因; 的赋值函数*/
	public void setSignType(String signType) {
		this.setEntry(EbankHXBSign.signType, signType);
	}
	
	/** 交易来源 的取值函数*/
	public int getTradeSource() {
		try {
			return (Integer)this.getEntry(tradeSource);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 交易来源 的赋值函数*/
	public void setTradeSource(int tradeSource) {
		this.setEntry(EbankHXBSign.tradeSource, tradeSource);
	}
	
	/** 第三方电子账号 的取值函数*/
	public String getAeid() {
		try {
			return (String)this.getEntry(aeid);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 第三方电子账号 的赋值函数*/
	public void setAeid(String aeid) {
		this.setEntry(EbankHXBSign.aeid, aeid);
	}
	
	/** 银行订单流水号 的取值函数*/
	public String getBankOrderNo() {
		try {
			return (String)this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行订单流水号 的赋值函数*/
	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankHXBSign.bankOrderNo, bankOrderNo);
	}
	
	/** 用户名 的取值函数*/
	public String getBankCustName() {
		try {
			return (String)this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 用户名 的赋值函数*/
	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankHXBSign.bankCustName, bankCustName);
	}
	
	/** 虚拟账号 的取值函数*/
	public String getBankCustNo() {
		try {
			return (String)this.getEntry(bankCustNo);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 虚拟账号 的赋值函数*/
	public void setBankCustNo(String bankCustNo) {
		this.setEntry(EbankHXBSign.bankCustNo, bankCustNo);
	}
	
	/** 签约时间 的取值函数*/
	public java.util.Date getSignTime() {
		// Returns null when no sign time is stored or the entry is not a Date.
		try {
			return (java.util.Date)this.getEntry(signTime);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 签约时间 的赋值函数*/
	public void setSignTime(java.util.Date signTime) {
		this.setEntry(EbankHXBSign.signTime, signTime);
	}
	
	/** 银行是否响应: 0-未响应; 1-响应; 的取值函数*/
	public int getIsBankResponse() {
		// A missing entry reads as 0, the same as "not responded".
		try {
			return (Integer)this.getEntry(isBankResponse);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 银行是否响应: 0-未响应; 1-响应; 的赋值函数*/
	public void setIsBankResponse(int isBankResponse) {
		this.setEntry(EbankHXBSign.isBankResponse, isBankResponse);
	}
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; 的取值函数*/
	public int getBankResult() {
		// A missing entry reads as 0, "not processed", so an absent result cannot be told apart
		// from an unprocessed one.
		try {
			return (Integer)this.getEntry(bankResult);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; 的赋值函数*/
	public void setBankResult(int bankResult) {
		this.setEntry(EbankHXBSign.bankResult, bankResult);
	}
	
	/** 银行签约错误码 的取值函数*/
	public String getBankErrCode() {
		try {
			return (String)this.getEntry(bankErrCode);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行签约错误码 的赋值函数*/
	public void setBankErrCode(String bankErrCode) {
		this.setEntry(EbankHXBSign.bankErrCode, bankErrCode);
	}
	
	/** 错误原因 的取值函数*/
	public String getBankErrMsg() {
		try {
			return (String)this.getEntry(bankErrMsg);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 错误原因 的赋值函数*/
	public void setBankErrMsg(String bankErrMsg) {
		this.setEntry(EbankHXBSign.bankErrMsg, bankErrMsg);
	}
	
	/** 是否记录日志:0-不记录 1-记录日志 的取值函数*/
	public int getLogLevel() {
		// A missing entry reads as 0, which the listed codes define as "do not log".
		try {
			return (Integer)this.getEntry(logLevel);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 是否记录日志:0-不记录 1-记录日志 的赋值函数*/
	public void setLogLevel(int logLevel) {
		this.setEntry(EbankHXBSign.logLevel, logLevel);
	}
	

}
