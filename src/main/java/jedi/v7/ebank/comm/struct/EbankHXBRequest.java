package jedi.v7.ebank.comm.struct;

/**
 * 银行支付请求列表(ebank_hxb_request)
 */
public class EbankHXBRequest extends AbstractBasicData{
	/**
	 * The UID must stay fixed if instances are serialized; changing it breaks reading of streams
	 * written before.
	 */
	private static final long serialVersionUID = 1236236823618211781L;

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
	
	/** 银行存管支付校验阶段: 0-待校验; 1-校验可以提交; 2-校验不能提交; 3-校验成功; 4-校验失败; */
	public static final String checkStep="checkStep";
	
	/** 银行存管支付校验结果: 0-校验成功; > 0 校验失败; */
	public static final String checkMsg="checkMsg";
	
	

	//取值函数 
	
	/** 请求ID 的取值函数*/
	public long getRequestId() {
		// Missing or wrongly typed entries come back as 0 through the catch, not as an exception.
		try {
			return (Long)this.getEntry(requestId);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 请求ID 的赋值函数*/
	public void setRequestId(long requestId) {
		// Stores the id and registers requestId as the primary key; filling the entry any other
		// way skips the setPrimayKey call.
		this.setEntry(EbankHXBRequest.requestId, requestId);
		this.setPrimayKey(EbankHXBRequest.requestId);
	}
	
	/** 请求类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的取值函数*/
	public int getRequestType() {
		// 0 is not one of the listed codes 1, 2, 50 and 51, so a 0 here means the entry is missing
		// or has another type.
		try {
			return (Integer)this.getEntry(requestType);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 请求类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的赋值函数*/
	public void setRequestType(int requestType) {
		this.setEntry(EbankHXBRequest.requestType, requestType);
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
		this.setEntry(EbankHXBRequest.tradeSource, tradeSource);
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
		this.setEntry(EbankHXBRequest.bankOrderNo, bankOrderNo);
	}
	
	/** 用户账号 的取值函数*/
	public long getAccount() {
		// The account is a long here, so a missing entry reads as account 0.
		try {
			return (Long)this.getEntry(account);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 用户账号 的赋值函数*/
	public void setAccount(long account) {
		this.setEntry(EbankHXBRequest.account, account);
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
		this.setEntry(EbankHXBRequest.aeid, aeid);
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
		this.setEntry(EbankHXBRequest.currency, currency);
	}
	
	/** 充值或提现金额(单位:元) 的取值函数*/
	public double getMoney() {
		// The amount is in 元. A missing entry reads as 0.0, the same as a zero amount.
		try {
			return (Double)this.getEntry(money);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 充值或提现金额(单位:元) 的赋值函数*/
	public void setMoney(double money) {
		this.setEntry(EbankHXBRequest.money, money);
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
		this.setEntry(EbankHXBRequest.comment, comment);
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
		this.setEntry(EbankHXBRequest.userName, userName);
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
		this.setEntry(EbankHXBRequest.ipAddress, ipAddress);
	}
	
	/** 交易日期(格式YYYY-MM-DD) 的取值函数*/
	public String getTradeDay() {
		// The setter does not check the YYYY-MM-DD form; any String is stored as given.
		try {
			return (String)this.getEntry(tradeDay);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 交易日期(格式YYYY-MM-DD) 的赋值函数*/
	public void setTradeDay(String tradeDay) {
		this.setEntry(EbankHXBRequest.tradeDay, tradeDay);
	}
	
	/** 操作时间 的取值函数*/
	public java.util.Date getRequestTime() {
		try {
			return (java.util.Date)this.getEntry(requestTime);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 操作时间 的赋值函数*/
	public void setRequestTime(java.util.Date requestTime) {
		this.setEntry(EbankHXBRequest.requestTime, requestTime);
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
		this.setEntry(EbankHXBRequest.bankCustName, bankCustName);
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
		this.setEntry(EbankHXBRequest.bankCustNo, bankCustNo);
	}
	
	/** 银行存管支付校验阶段: 0-待校验; 1-校验可以提交; 2-校验不能提交; 3-校验成功; 4-校验失败; 的取值函数*/
	public int getCheckStep() {
		// A missing entry reads as 0, the same as "waiting for check".
		try {
			return (Integer)this.getEntry(checkStep);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 银行存管支付校验阶段: 0-待校验; 1-校验可以提交; 2-校验不能提交; 3-校验成功; 4-校验失败; 的赋值函数*/
	public void setCheckStep(int checkStep) {
		this.setEntry(EbankHXBRequest.checkStep, checkStep);
	}
	
	/** 银行存管支付校验结果: 0-校验成功; > 0 校验失败; 的取值函数*/
	public String getCheckMsg() {
		// Stored as a String, so success is the text "0", and a "> 0" test needs parsing first.
		try {
			return (String)this.getEntry(checkMsg);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管支付校验结果: 0-校验成功; > 0 校验失败; 的赋值函数*/
	public void setCheckMsg(String checkMsg) {
		this.setEntry(EbankHXBRequest.checkMsg, checkMsg);
	}
	

}
