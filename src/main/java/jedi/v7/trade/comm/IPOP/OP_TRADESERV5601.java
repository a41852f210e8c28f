/*
 * Result for operation 5601: an int result code plus arrays of MerchandiseTrade and MoneyAccount
 * records. The code is 0 on success and a distinct negative constant for each failure kind, so any
 * value below 0 means the operation failed.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.MerchandiseTrade;
import jedi.v7.comm.datastruct.DB.MoneyAccount;

/**
 * 用户交易
 *
 */
public class OP_TRADESERV5601 extends TradeServOPFather{

	private static final long serialVersionUID = -451707672812845664L;
	public static final int RESULT_SUCCEED = 0;
	/**
	 * Generic failure; the more specific failure codes below run from -2 to -7.
	 */
	public static final int RESULT_FAILED=-1;
	/**
	 * 成交金额低于最小成交金额
	 */
	public static final int RESULT_FAILED_AMOUNTERROR=-2;
	public static final int RESULT_FAILED_FIXACCOUNTFAIELD=-3;
	public static final int RESULT_FAILED_MERCHANDISENOTFOUND=-4;
	public static final int RESULT_FAILED_CURRENCYNOTMATCH=-5;
	public static final int RESULT_FAILED_USERPAYMONEYNOTENOUGH=-6;
	/**
	 * 买入方银行代付账户余额不足，无法支付足额的营业款与费用
	 */
	public static final int RESULT_FAILED_MONEYNOTENOUGHTOPAY=-7;
	/**
	 * An int defaults to 0, which equals RESULT_SUCCEED, so a result whose code was never set
	 * reads as success.
	 */
	private int result;

	public OP_TRADESERV5601(IP_TRADESERV5601 ip) {
		super(ip);
	}
	/**
	 * Both arrays stay null until set; the setters keep the caller's array object rather than a
	 * copy.
	 */
	private MerchandiseTrade[] merchandiseTradeVec;
	private MoneyAccount[] moneyAccountVec;
	
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public MerchandiseTrade[] getMerchandiseTradeVec() {
		return merchandiseTradeVec;
	}

	public void setMerchandiseTradeVec(MerchandiseTrade[] merchandiseTradeVec) {
		this.merchandiseTradeVec = merchandiseTradeVec;
	}

	public MoneyAccount[] getMoneyAccountVec() {
		return moneyAccountVec;
	}

	public void setMoneyAccountVec(MoneyAccount[] moneyAccountVec) {
		this.moneyAccountVec = moneyAccountVec;
	}

}
