/*
 * Shared constants for the e-bank gateway: log levels, bank name keys, sign-in/out and sign-up/off
 * codes, order types, confirmation results and steps, and trade sources. Implementors and callers
 * compare against these values instead of literals.
 */
package jedi.v7.ebank2.comm;

import jedi.v7.comm.datastruct.DB.MTP4CommDataInterface;

public interface EbankCommDataInterface extends MTP4CommDataInterface {

	/** debug日志级别 */
	public static final int EBANK_LOG_LEVEL_DEBUG = 1;
	
	/** info日志级别 */
	public static final int EBANK_LOG_LEVEL_INFO = 2;
	
	/** warn日志级别 */
	public static final int EBANK_LOG_LEVEL_WARN = 3;
	
	/**
	 * Error level. The four levels rise from 1 (debug) to 4 (error), so a larger number means more
	 * severe.
	 */
	public static final int EBANK_LOG_LEVEL_ERROR = 4;

	/**
	 * Bank name keys are plain strings, separate from BankId. CIB and HXB appear here but have no
	 * BankId constant, and the two ChinaPay keys are spelled differently from their BankId names.
	 */
	public static final String EBANK_NAME_ABCHINA = "ABC";
	
	public static final String EBANK_NAME_CIB = "CIB";
	
	public static final String EBANK_NAME_HXB = "HXB";

	public static final String EBANK_NAME_PSBC = "PSBC";

	public static final String EBANK_NAME_CCB = "CCB";

	public static final String EBANK_NAME_ALLINPAY = "ALLINPAY";

	public static final String EBANK_NAME_CHINAPAY_MPI = "CHINAPAY_MPI";

	public static final String EBANK_NAME_CHINAPAY_UPOP = "CHINAPAY_UPOP";
	
	public static final String EBANK_NAME_ELINK = "ELINK";
	
	public static final String EBANK_NAME_CHINAPAYSH = "CHINAPAYSH";
	
	public static final String EBANK_NAME_CHINAPAYJWZF = "CHINAPAYJWZF";
	
	public static final String EBANK_NAME_AIP = "AIP";
	
	public static final String EBANK_NAME_TENPAY = "TENPAY";

	/**
	 * Lists every bank name key defined above, one entry each, in declaration order, for code that
	 * iterates over all banks.
	 */
	public static final String[] EBANK_NAME_LIST = {
		EBANK_NAME_ABCHINA,
		EBANK_NAME_CIB,
		EBANK_NAME_HXB,
		EBANK_NAME_PSBC,
		EBANK_NAME_CCB,
		EBANK_NAME_ALLINPAY,
		EBANK_NAME_CHINAPAY_MPI,
		EBANK_NAME_CHINAPAY_UPOP,
		EBANK_NAME_ELINK,
		EBANK_NAME_CHINAPAYSH,
		EBANK_NAME_CHINAPAYJWZF,
		EBANK_NAME_AIP,
		EBANK_NAME_TENPAY};
	
	/**
	 * Sign-in and sign-out are ints 1 and 2. Sign-up and sign-off below are four-character string
	 * codes, so the two pairs are not interchangeable.
	 */
	public static final int EBANK_SIGNINTYPE_SIGN_IN = 1;
	
	public static final int EBANK_SIGNINTYPE_SIGN_OUT = 2;
	
	public static final String EBANK_SIGNTYPE_SIGN_UP = "0000";
	
	public static final String EBANK_SIGNTYPE_SIGN_OFF = "0001";
	
	/**
	 * Order types are single letters: "A" is a deposit and "B" a withdrawal.
	 */
	public static final String EBANK_ORDERTYPE_DEPOSIT = "A";
	
	public static final String EBANK_ORDERTYPE_WITHDRAW = "B";
	
	/**
	 * 用户请求确认结果：通过
	 */
	public static final int EBANK_USERREQUEST_RESULT_CONFIRM = 1;
	
	/**
	 * 用户请求确认结果：拒绝
	 */
	public static final int EBANK_USERREQUEST_RESULT_REJECT = 2;	
	
	/**
	 * 用户请求确认步骤：签到确认
	 */
	public static final int EBANK_USERREQUEST_CHECKSTEP_SIGN = 1;
	
	/**
	 * 用户请求确认步骤：资金已匹配确认
	 */
	public static final int EBANK_USERREQUEST_CHECKSTEP_MONEY = 2;
	
	/**
	 * 来自经纪人的资金流确认请求:未确认
	 */
	public static final int EBANK_ORDER_DEALER_CONFIRM_RESULT_UNCONFIRM = 0;
	
	/**
	 * 来自经纪人的资金流确认请求:确认
	 */
	public static final int EBANK_ORDER_DEALER_CONFIRM_RESULT_CONFIRM = 1;
	
	/**
	 * 来自经纪人的资金流确认请求:回滚
	 */
	public static final int EBANK_ORDER_DEALER_CONFIRM_RESULT_ROLLBACK = 2;
	
	/**
	 * 来自经纪人的资金流确认请求:修改
	 */
	public static final int EBANK_ORDER_DEALER_CONFIRM_RESULT_REVISE = 3;
	
	/**
	 * 交易来源:银行
	 */
	public static final int EBANK_TRADE_SOURCE_BANK = 1;
	
	/**
	 * 交易来源:经纪人
	 */
	public static final int EBANK_TRADE_SOURCE_MARKET = 2;	
	
}
