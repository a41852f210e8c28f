/*
 * Shared constants for the ebank code: log levels, bank name codes, sign and order type codes, and
 * values for result, check step and trade source. Any class implementing this interface sees them
 * without qualification, next to whatever MTP4CommDataInterface declares.
 */
package jedi.v7.ebank.comm;

import jedi.v7.comm.datastruct.DB.MTP4CommDataInterface;

public interface EbankCommDataInterface extends MTP4CommDataInterface{	
	/**
	 * Levels rise with severity, from 1 for debug to 4 for error, so a threshold test can compare
	 * them as numbers.
	 */
	int EBANK_LOG_LEVEL_DEBUG = 1;
	int EBANK_LOG_LEVEL_INFO = 2;
	int EBANK_LOG_LEVEL_WARN = 3;
	int EBANK_LOG_LEVEL_ERROR = 4;

	String EBANK_NAME_ABCHINA = "ABC";
	String EBANK_NAME_CIB = "CIB";
	String EBANK_NAME_HXB = "HXB";
	
	/**
	 * Sign types are four-character strings, and order types below are single letters.
	 */
	String EBANK_SIGNTYPE_SIGN_UP = "0000";
	String EBANK_SIGNTYPE_SIGN_OFF = "0001";
	
	String EBANK_ORDERTYPE_DEPOSIT = "A";
	String EBANK_ORDERTYPE_WITHDRAW = "B";
	
	int EBANK_USERREQUEST_RESULT_CONFIRM = 1;
	int EBANK_USERREQUEST_RESULT_REJECT = 2;
	int EBANK_USERREQUEST_CHECKSTEP_SIGN = 1;
	int EBANK_USERREQUEST_CHECKSTEP_MONEY = 2;
	
	/**
	 * Dealer confirmation results run 1 to 3, while user request results stop at 2.
	 */
	int EBANK_ORDER_DEALER_CONFIRM_RESULT_CONFIRM = 1;
	int EBANK_ORDER_DEALER_CONFIRM_RESULT_ROLLBACK = 2;
	int EBANK_ORDER_DEALER_CONFIRM_RESULT_REVISE = 3;
	
	int EBANK_TRADE_SOURCE_BANK = 1;
	int EBANK_TRADE_SOURCE_MARKET = 2;
}
