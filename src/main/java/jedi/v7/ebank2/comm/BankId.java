/*
 * Enumerates the payment channels, each with a display name and a two-digit code, and maps a code
 * back to its constant.
 */
package jedi.v7.ebank2.comm;

/**
 * 银行标识
 * 00-Other 
 * 01-PSBC
 * 02-CCB
 * 03-Allinpay
 * 04-ChinaPayMPI
 * 05-ChinaPayUPOP
 * 06-ELINK
 * 07-CHINAPAYSH
 *
 */
public enum BankId {
	/**
	 * Display names are read from bank.properties through BankIdHelper when this enum initialises.
	 * A key missing from the file leaves that name null.
	 */
	GENERAL(BankIdHelper.BANK_NAME.getProperty("GENERAL"), "00"),
	PSBC(BankIdHelper.BANK_NAME.getProperty("PSBC"), "01"),
	CCB(BankIdHelper.BANK_NAME.getProperty("CCB"), "02"),
	ALLINPAY(BankIdHelper.BANK_NAME.getProperty("ALLINPAY"), "03"),
	ChinaPayMPI(BankIdHelper.BANK_NAME.getProperty("ChinaPayMPI"), "04"),
	ChinaPayUPOP(BankIdHelper.BANK_NAME.getProperty("ChinaPayUPOP"), "05"),
	ELINK(BankIdHelper.BANK_NAME.getProperty("ELINK"), "06"),
	CHINAPAYSH(BankIdHelper.BANK_NAME.getProperty("CHINAPAYSH"), "07"),
	ABC(BankIdHelper.BANK_NAME.getProperty("ABC"), "08"),
	CHINAPAYJWZF(BankIdHelper.BANK_NAME.getProperty("CHINAPAYJWZF"), "09"),
	AIP(BankIdHelper.BANK_NAME.getProperty("AIP"), "10"),
	TENPAY(BankIdHelper.BANK_NAME.getProperty("TENPAY"), "11");
	
	private String name;
	
	private String code;
	
	BankId(String bankName, String bankCode) {
		name = bankName;
		code = bankCode;
	}
	
	public String getName() {
		return name;
	}
	
	public String getCode() {
		return code;
	}
	
	/**
	 * Linear scan over all constants comparing codes, so "08" returns ABC. An unknown or null code
	 * matches nothing and throws IllegalArgumentException.
	 */
	public static BankId getBankIdByCode(String code) {
		for (BankId bid : values()) {
			if (bid.code.equals(code)) {
				return bid;
			}
		}
		throw new IllegalArgumentException("code[" + code + "]代码对应的银行标识不存在");
		
	}
}
