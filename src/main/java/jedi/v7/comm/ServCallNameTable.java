/*
 * Holds the string names used on the JEDI ESB. The first group names services and the second names
 * channels, called tubes, split into FUN_ and DATA_ prefixes. As interface fields they are
 * implicitly public static final, so callers read them directly or by implementing the interface.
 */
package jedi.v7.comm;

/**
 * this table is only stand for the name string that used by JEDI ESB
 *
 */
public interface ServCallNameTable {
	//ESB SERV
	String SERV_MTP4_QDB = "MTP4-QDB";
	String SERV_MTP4_QG = "MTP4-QG";
	String SERV_MTP4_TRADESERVER = "MTP4-TRADESERVER";
	String SERV_MTP4_FTS = "MTP4-FTS";
	String SERV_MTP4_TDB = "MTP4-TDB";
	String SERV_MTP4_DEALERSERVER = "MTP4-DEALERSERVER";
	String SERV_MTP4_ADMIN = "MTP4-ADMIN";
	String SERV_MTP4_HISSERVER = "MTP4-HISSERVER";
	String SERV_MTP4_UBSTRADER = "MTP4-UBSTRADER";
	/**
	 * From here on, several values no longer follow the hyphenated MTP4- form. For example,
	 * SERV_MTP4_NEWSSERVER is "NEWS_SERVER", so callers should use the constant rather than
	 * rebuild the string from its name.
	 */
	String SERV_MTP4_BANKINTERFACE = "SERV_MTP4_BANKINTERFACE";
	String SERV_MTP4_NEWSSERVER = "NEWS_SERVER";
	String SERV_MTP4_NEWSSERVERSOURCE = "NEWS_SERVER_SOURCE";
	String SERV_MTP4_UPTRADE = "SERV_MTP4_UPTRADE";
	String SERV_MTP4_MAIL_MESSAGE_SENDER =  "SERV_MTP4_MAIL_MESSAGE_SENDER";
	String SERV_MTP4_CTRL = "SERV_MTP4_CTRL";
	String SERV_MTP4_REPORTSERVER = "SERV_MTP4_REPORTSERVER";
	String SERV_MTP4_EXTRAREPORT = "SERV_MTP4_EXTRAREPORT";
	String SERV_MTP4_DEPOSITSERVER = "SERV_MTP4_DEPOSITSERVER";
	String SERV_MTP4_EBANK_SERVER = "SERV_MTP4_EBANK_SERVER";
	String SERV_MTP4_BANKSERVER = "SERV_MTP4_BANKSERVER";
	String SERV_MTP4_EBANK_WEB = "SERV_MTP4_EBANK_WEB";
	String SERV_MTP4_EBANK_SERVER_NEW = "SERV_MTP4_EBANK_SERVER_NEW";
	//ESB Tube names
	String FUN_MTP4_TRADE = "FUN-MTP4-TRADE";
	String FUN_MTP4_QUOTE = "FUN-MTP4-QUOTE";
	String FUN_MTP4_INFO = "FUN-MTP4-INFO";
	String FUN_MTP4_DATA = "FUN-MTP4-DATA";
	String FUN_MTP4_HISDATA = "FUN-MTP4-HISDATA";
	String DATA_MTP4_QUOTESTOP = "DATA-MTP4-QUOTESTOP";
	String DATA_MTP4_DATA = "DATA-MTP4-DATA";
	String DATA_MTP4_QUOTE = "DATA-MTP4-QUOTE";
	String DATA_MTP4_INFO = "DATA-MTP4-INFO";
	}
