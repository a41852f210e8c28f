package jedi.v7.ebank.comm.struct;

/**
 * 银行支付订单(ebank_hxb_order)
 */
public class EbankHXBOrder extends AbstractBasicData{
	/**
	 * The UID must stay fixed if instances are serialized; a different value makes streams written
	 * by older builds fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 3982219528566099028L;

	//属性名
	
	/** 订单ID */
	public static final String orderId="orderId";
	
	/** 交易来源 */
	public static final String tradeSource="tradeSource";
	
	/** 银行存管订单类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; */
	public static final String bankOrderType="bankOrderType";
	
	/** 本次支付金额，如果是确定冻结金额操作，则为总冻结金额; */
	public static final String bankPayMoney="bankPayMoney";
	
	/** 银行存管流水号 */
	public static final String bankOrderNo="bankOrderNo";
	
	/** 用户名 */
	public static final String bankCustName="bankCustName";
	
	/** 虚拟账号 */
	public static final String bankCustNo="bankCustNo";
	
	/** 是否银行响应: 0-未收到银行通知; 1-已收到银行通知; */
	public static final String isBankResponse="isBankResponse";
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; */
	public static final String bankResult="bankResult";
	
	/** 银行存管支付系列错误码 */
	public static final String bankErrCode="bankErrCode";
	
	/** 错误原因 */
	public static final String bankErrMsg="bankErrMsg";
	
	

	//取值函数 
	
	/** 订单ID 的取值函数*/
	public long getOrderId() {
		// A missing or non-Long entry makes the cast or the unboxing throw, and the catch turns
		// that into 0, so 0 also stands for "no id set".
		try {
			return (Long)this.getEntry(orderId);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 订单ID 的赋值函数*/
	public void setOrderId(long orderId) {
		// The value is stored first, then orderId is registered as the primary key through
		// setPrimayKey; only this setter makes that call.
		this.setEntry(EbankHXBOrder.orderId, orderId);
		this.setPrimayKey(EbankHXBOrder.orderId);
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
		this.setEntry(EbankHXBOrder.tradeSource, tradeSource);
	}
	
	/** 银行存管订单类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的取值函数*/
	public String getBankOrderType() {
		// Held as a String, unlike requestType in the request classes, so compare against "1",
		// "2", "50" or "51", not numbers.
		try {
			return (String)this.getEntry(bankOrderType);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管订单类型: 1-充值; 2-提现; 50-确定冻结金额; 51-解除冻结金额; 的赋值函数*/
	public void setBankOrderType(String bankOrderType) {
		this.setEntry(EbankHXBOrder.bankOrderType, bankOrderType);
	}
	
	/** 本次支付金额，如果是确定冻结金额操作，则为总冻结金额; 的取值函数*/
	public double getBankPayMoney() {
		try {
			return (Double)this.getEntry(bankPayMoney);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 本次支付金额，如果是确定冻结金额操作，则为总冻结金额; 的赋值函数*/
	public void setBankPayMoney(double bankPayMoney) {
		this.setEntry(EbankHXBOrder.bankPayMoney, bankPayMoney);
	}
	
	/** 银行存管流水号 的取值函数*/
	public String getBankOrderNo() {
		// A null entry casts to null without throwing, so the catch only covers a value of another
		// type.
		try {
			return (String)this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管流水号 的赋值函数*/
	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankHXBOrder.bankOrderNo, bankOrderNo);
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
		this.setEntry(EbankHXBOrder.bankCustName, bankCustName);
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
		this.setEntry(EbankHXBOrder.bankCustNo, bankCustNo);
	}
	
	/** 是否银行响应: 0-未收到银行通知; 1-已收到银行通知; 的取值函数*/
	public int getIsBankResponse() {
		// A missing entry reads as 0, the same as "no bank notice received".
		try {
			return (Integer)this.getEntry(isBankResponse);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 是否银行响应: 0-未收到银行通知; 1-已收到银行通知; 的赋值函数*/
	public void setIsBankResponse(int isBankResponse) {
		this.setEntry(EbankHXBOrder.isBankResponse, isBankResponse);
	}
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; 的取值函数*/
	public int getBankResult() {
		// A missing entry reads as 0, the code for "not processed", so an absent result cannot be
		// told apart from an unprocessed one.
		try {
			return (Integer)this.getEntry(bankResult);
		} catch (RuntimeException e) {
			return 0;
		}
	}
	
	/** 处理结果: 0-未处理; 1-成功; 2-失败; 3-重复处理; 4-异常; 的赋值函数*/
	public void setBankResult(int bankResult) {
		this.setEntry(EbankHXBOrder.bankResult, bankResult);
	}
	
	/** 银行存管支付系列错误码 的取值函数*/
	public String getBankErrCode() {
		try {
			return (String)this.getEntry(bankErrCode);
		} catch (RuntimeException e) {
			return null;
		}
	}
	
	/** 银行存管支付系列错误码 的赋值函数*/
	public void setBankErrCode(String bankErrCode) {
		this.setEntry(EbankHXBOrder.bankErrCode, bankErrCode);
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
		this.setEntry(EbankHXBOrder.bankErrMsg, bankErrMsg);
	}
	

}
