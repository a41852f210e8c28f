/*
 * Holds one logged bank-payment request as named entries in the key-value store inherited from
 * AbstractBasicData, adding approver name, approver IP, result, and creation date and time to the
 * request fields. Each public String constant is the key under which its value is stored. Every
 * setter writes through setEntry, and every getter reads through getEntry and casts to its
 * declared type. Getters never pass on a RuntimeException: a missing or wrongly typed entry comes
 * back as 0 for numbers and null for objects. Only setRequestId also calls setPrimayKey, naming
 * requestId as the key field.
 */
package jedi.v7.ebank.comm.struct;

/**
 * 银行支付请求列表日志(ebank_hxb_request_his)
 */
public class EbankHXBRequestHis extends AbstractBasicData{
	/**
	 * This is the fixed serialization id; if it changes, instances serialized under the old value
	 * can no longer be deserialized.
	 */
	private static final long serialVersionUID = 19180656532474319L;

	//属性名
	
	/** 请求ID */
	public static final String requestId="requestId";
	
	/** 请求类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; */
	public static final String requestType="requestType";
	
	/** 交易来源 */
	public static final String tradeSource="tradeSource";
	
	/** 银行存管订单号 */
	public static final String bankOrderNo="bankOrderNo";
	
	/** 用户账号 */
	public static final String account="account";
	
	/** 第三方电子账号 */
	public static final String aeid="aeid";
	
	/** 货币代码 */
	public static final String currency="currency";
	
	/** 充值或提现金额(单位:元) */
	public static final String money="money";
	
	/** 充值或提现日志信息 */
	public static final String comment="comment";
	
	/** 用户名称 */
	public static final String userName="userName";
	
	/** 用户IP */
	public static final String ipAddress="ipAddress";
	
	/** 交易日期(格式YYYY-MM-DD) */
	public static final String tradeDay="tradeDay";
	
	/** 操作时间 */
	public static final String requestTime="requestTime";
	
	/** 用户名(银行存管) */
	public static final String bankCustName="bankCustName";
	
	/** 虚拟账户(银行存管) */
	public static final String bankCustNo="bankCustNo";
	
	/** 审批人名称 */
	public static final String dealerName="dealerName";
	
	/** 审批人IP */
	public static final String dealerIp="dealerIp";
	
	/** 处理结果: 0-待审批; 1-成功; > 1 失败; */
	public static final String result="result";
	
	/** 创建日期(格式YYYYMMDD) */
	public static final String cdate="cdate";
	
	/** 创建时间 */
	public static final String ctime="ctime";
	
	

	//取值函数 
	
	/** 请求ID 的取值函数*/
	public long getRequestId() {
		try {
			// The value is cast to Long and then unboxed to long. If getEntry returns null, the
			// unboxing throws NullPointerException; if the entry is an Integer, for example 5
			// stored through a raw setEntry, the cast throws ClassCastException. Both are caught
			// below.
			return (Long)this.getEntry(requestId);
		} catch (RuntimeException e) {
			// Zero therefore stands for an absent id, an unreadable id and a stored id of 0 alike,
			// and callers cannot tell these apart.
			return 0;
		}
	}
	
	/** 请求ID 的赋值函数*/
	public void setRequestId(long requestId) {
		// The long parameter is autoboxed to Long, which matches the cast in getRequestId, so a
		// value set here reads back unchanged.
		this.setEntry(EbankHXBRequestHis.requestId, requestId);
		// This runs after setEntry, so the key field is named only once its value is stored; no
		// other setter in this class calls setPrimayKey.
		this.setPrimayKey(EbankHXBRequestHis.requestId);
	}
	
	/** 请求类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的取值函数*/
	public int getRequestType() {
		try {
			// This uses the same fallback as getRequestId, but the cast is to Integer, so a
			// request type stored as a Long reads back as 0.
			return (Integer)this.getEntry(requestType);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 请求类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的赋值函数*/
	public void setRequestType(int requestType) {
		this.setEntry(EbankHXBRequestHis.requestType, requestType);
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
		this.setEntry(EbankHXBRequestHis.tradeSource, tradeSource);
	}
	
	/** 银行存管订单号 的取值函数*/
	public String getBankOrderNo() {
		try {
			return (String)this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管订单号 的赋值函数*/
	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankHXBRequestHis.bankOrderNo, bankOrderNo);
	}
	
	/** 用户账号 的取值函数*/
	public long getAccount() {
		try {
			return (Long)this.getEntry(account);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 用户账号 的赋值函数*/
	public void setAccount(long account) {
		this.setEntry(EbankHXBRequestHis.account, account);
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
		this.setEntry(EbankHXBRequestHis.aeid, aeid);
	}
	
	/** 货币代码 的取值函数*/
	public String getCurrency() {
		try {
			return (String)this.getEntry(currency);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 货币代码 的赋值函数*/
	public void setCurrency(String currency) {
		this.setEntry(EbankHXBRequestHis.currency, currency);
	}
	
	/** 充值或提现金额(单位:元) 的取值函数*/
	public double getMoney() {
		try {
			// Money is kept as a double in yuan; a value stored as a Float or BigDecimal fails the
			// Double cast and reads as 0.
			return (Double)this.getEntry(money);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 充值或提现金额(单位:元) 的赋值函数*/
	public void setMoney(double money) {
		this.setEntry(EbankHXBRequestHis.money, money);
	}
	
	/** 充值或提现日志信息 的取值函数*/
	public String getComment() {
		try {
			return (String)this.getEntry(comment);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 充值或提现日志信息 的赋值函数*/
	public void setComment(String comment) {
		this.setEntry(EbankHXBRequestHis.comment, comment);
	}
	
	/** 用户名称 的取值函数*/
	public String getUserName() {
		try {
			return (String)this.getEntry(userName);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 用户名称 的赋值函数*/
	public void setUserName(String userName) {
		this.setEntry(EbankHXBRequestHis.userName, userName);
	}
	
	/** 用户IP 的取值函数*/
	public String getIpAddress() {
		try {
			return (String)this.getEntry(ipAddress);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 用户IP 的赋值函数*/
	public void setIpAddress(String ipAddress) {
		this.setEntry(EbankHXBRequestHis.ipAddress, ipAddress);
	}
	
	/** 交易日期(格式YYYY-MM-DD) 的取值函数*/
	public String getTradeDay() {
		try {
			return (String)this.getEntry(tradeDay);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 交易日期(格式YYYY-MM-DD) 的赋值函数*/
	public void setTradeDay(String tradeDay) {
		this.setEntry(EbankHXBRequestHis.tradeDay, tradeDay);
	}
	
	/** 操作时间 的取值函数*/
	public java.util.Date getRequestTime() {
		try {
			// This returns the Date object that getEntry holds, after the cast; a null or non-Date
			// entry yields null.
			return (java.util.Date)this.getEntry(requestTime);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 操作时间 的赋值函数*/
	public void setRequestTime(java.util.Date requestTime) {
		this.setEntry(EbankHXBRequestHis.requestTime, requestTime);
	}
	
	/** 用户名(银行存管) 的取值函数*/
	public String getBankCustName() {
		try {
			return (String)this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 用户名(银行存管) 的赋值函数*/
	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankHXBRequestHis.bankCustName, bankCustName);
	}
	
	/** 虚拟账户(银行存管) 的取值函数*/
	public String getBankCustNo() {
		try {
			return (String)this.getEntry(bankCustNo);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 虚拟账户(银行存管) 的赋值函数*/
	public void setBankCustNo(String bankCustNo) {
		this.setEntry(EbankHXBRequestHis.bankCustNo, bankCustNo);
	}
	
	/** 审批人名称 的取值函数*/
	public String getDealerName() {
		try {
			return (String)this.getEntry(dealerName);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 审批人名称 的赋值函数*/
	public void setDealerName(String dealerName) {
		this.setEntry(EbankHXBRequestHis.dealerName, dealerName);
	}
	
	/** 审批人IP 的取值函数*/
	public String getDealerIp() {
		try {
			return (String)this.getEntry(dealerIp);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 审批人IP 的赋值函数*/
	public void setDealerIp(String dealerIp) {
		this.setEntry(EbankHXBRequestHis.dealerIp, dealerIp);
	}
	
	/** 处理结果: 0-待审批; 1-成功; > 1 失败; 的取值函数*/
	public int getResult() {
		try {
			// As with the other int getters, a missing result reads as 0, which is also the
			// pending-approval code, so an unset result looks pending.
			return (Integer)this.getEntry(result);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 处理结果: 0-待审批; 1-成功; > 1 失败; 的赋值函数*/
	public void setResult(int result) {
		this.setEntry(EbankHXBRequestHis.result, result);
	}
	
	/** 创建日期(格式YYYYMMDD) 的取值函数*/
	public String getCdate() {
		try {
			return (String)this.getEntry(cdate);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 创建日期(格式YYYYMMDD) 的赋值函数*/
	public void setCdate(String cdate) {
		// The creation date is taken as text, and this setter does no format check, so any string,
		// including one not in YYYYMMDD form, is stored as given.
		this.setEntry(EbankHXBRequestHis.cdate, cdate);
	}
	
	/** 创建时间 的取值函数*/
	public java.util.Date getCtime() {
		try {
			return (java.util.Date)this.getEntry(ctime);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 创建时间 的赋值函数*/
	public void setCtime(java.util.Date ctime) {
		// The creation time object is stored as it is; the date in cdate is a separate entry and
		// is not derived from it here.
		this.setEntry(EbankHXBRequestHis.ctime, ctime);
	}
	

}
