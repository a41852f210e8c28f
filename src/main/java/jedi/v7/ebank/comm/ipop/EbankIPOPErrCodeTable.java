/*
 * Ebank error codes added on top of those in IPOPErrCodeTable. Each code's string value equals its
 * constant name, so a logged or sent code reads the same as the constant that produced it.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;

public interface EbankIPOPErrCodeTable extends IPOPErrCodeTable {

	//交易错误
	public static final String UPTRADE_ERROR="UPTRADE_ERROR";
	
	//普通错误,无法交易该品种
	public static final String CANNOT_TRADE_INSTRUMENT="CANNOT_TRADE_INSTRUMENT";
	
	//cfm划扣异常
	public static final String UPTRADEBANK_ERROR="UPTRADEBANK_ERROR";
	
	//报价异常
	public static final String QUOTE_ERROR="QUOTE_ERROR";
	
	//报价大小错误
	public static final String QUOTE_SIZE_ERROR="QUOTE_SIZE_ERROR";
	
	//数据库查询内部错误
	public static final String DB_ERROR="DB_ERROR";
	
	/**
	 * The codes from here on carry no description, and as above each value is the constant's own
	 * name.
	 */
	public static final String ERR_REJECT="ERR_REJECT";
	
	public static final String ERR_IPADDRESS="ERR_IPADDRESS";
	
	public static final String ERR_USER_LOCKED="ERR_USER_LOCKED";
	
	public static final String ERR_EBANK="ERR_EBANK";
	
	public static final String ERR_FILE_EXISTE="ERR_FILE_EXISTE";
}
