/*
 * Holds one sign record's fields in the inherited map, with bankRequestID as the primary-key
 * field, registered only when setBankRequestID runs. Unlike the other records its primary key is a
 * String, so getPrimayKeyVec yields the name bankRequestID and the value is read back with
 * getBankRequestID. Getters cast and unbox, returning 0 or null when that throws. Int fields such
 * as isBankResponse, bankResult, logLevel and dealerOperate are stored as Integer, and signTime as
 * a Date reference.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankAbchinaSign extends AbstractBasicData {

	private static final long serialVersionUID = 5283158859460789844L;

	public static final String bankRequestID = "bankRequestID";

	public static final String signType = "signType";

	public static final String aeid = "aeid";

	public static final String bankCustName = "bankCustName";

	public static final String bankCustNo = "bankCustNo";

	public static final String bankCustSignInfo = "bankCustSignInfo";

	public static final String signTime = "signTime";

	public static final String isBankResponse = "isBankResponse";

	public static final String bankResult = "bankResult";

	public static final String bankErrCode = "bankErrCode";

	public static final String bankErrMsg = "bankErrMsg";

	public static final String logLevel = "logLevel";

	public static final String dealerOperate = "dealerOperate";

	public static final String dealerName = "dealerName";

	public static final String dealerIp = "dealerIp";

	/**
	 * Returns null when the read throws, the same result as a stored null ID.
	 */
	public String getBankRequestID() {
		try {
			return (String) this.getEntry(bankRequestID);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Registers bankRequestID as primary key even when the value passed is null, since the key set
	 * holds names, not values.
	 */
	public void setBankRequestID(String bankRequestID) {
		this.setEntry(EbankAbchinaSign.bankRequestID, bankRequestID);
		this.setPrimayKey(EbankAbchinaSign.bankRequestID);
	}

	public String getSignType() {
		try {
			return (String) this.getEntry(signType);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setSignType(String signType) {
		this.setEntry(EbankAbchinaSign.signType, signType);
	}

	public String getAeid() {
		try {
			return (String) this.getEntry(aeid);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setAeid(String aeid) {
		this.setEntry(EbankAbchinaSign.aeid, aeid);
	}

	public String getBankCustName() {
		try {
			return (String) this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankAbchinaSign.bankCustName, bankCustName);
	}

	/**
	 * Uses bankCustNo, as EbankAbchinaOrder does.
	 */
	public String getBankCustNo() {
		try {
			return (String) this.getEntry(bankCustNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustNo(String bankCustNo) {
		this.setEntry(EbankAbchinaSign.bankCustNo, bankCustNo);
	}

	public String getBankCustSignInfo() {
		try {
			return (String) this.getEntry(bankCustSignInfo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustSignInfo(String bankCustSignInfo) {
		this.setEntry(EbankAbchinaSign.bankCustSignInfo, bankCustSignInfo);
	}

	/**
	 * Returns the stored Date reference; changing it alters this record.
	 */
	public Date getSignTime() {
		try {
			return (Date) this.getEntry(signTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * The Date is stored by reference, not copied.
	 */
	public void setSignTime(Date signTime) {
		this.setEntry(EbankAbchinaSign.signTime, signTime);
	}

	/**
	 * Integer unboxing; 0 comes back when the read throws, the same as a stored 0.
	 */
	public int getIsBankResponse() {
		try {
			return (Integer) this.getEntry(isBankResponse);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setIsBankResponse(int isBankResponse) {
		this.setEntry(EbankAbchinaSign.isBankResponse, isBankResponse);
	}

	/**
	 * bankResult is read the same way; a stored 0 and a failed read both give 0.
	 */
	public int getBankResult() {
		try {
			return (Integer) this.getEntry(bankResult);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setBankResult(int bankResult) {
		this.setEntry(EbankAbchinaSign.bankResult, bankResult);
	}

	public String getBankErrCode() {
		try {
			return (String) this.getEntry(bankErrCode);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankErrCode(String bankErrCode) {
		this.setEntry(EbankAbchinaSign.bankErrCode, bankErrCode);
	}

	public String getBankErrMsg() {
		try {
			return (String) this.getEntry(bankErrMsg);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankErrMsg(String bankErrMsg) {
		this.setEntry(EbankAbchinaSign.bankErrMsg, bankErrMsg);
	}

	/**
	 * logLevel is stored as an Integer; the getter returns 0 when the read throws.
	 */
	public int getLogLevel() {
		try {
			return (Integer) this.getEntry(logLevel);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setLogLevel(int logLevel) {
		this.setEntry(EbankAbchinaSign.logLevel, logLevel);
	}

	/**
	 * dealerOperate follows the same Integer storage and 0 fallback.
	 */
	public int getDealerOperate() {
		try {
			return (Integer) this.getEntry(dealerOperate);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setDealerOperate(int dealerOperate) {
		this.setEntry(EbankAbchinaSign.dealerOperate, dealerOperate);
	}

	public String getDealerName() {
		try {
			return (String) this.getEntry(dealerName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setDealerName(String dealerName) {
		this.setEntry(EbankAbchinaSign.dealerName, dealerName);
	}

	public String getDealerIp() {
		try {
			return (String) this.getEntry(dealerIp);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Like every setter here except setBankRequestID, it leaves the primary-key set unchanged.
	 */
	public void setDealerIp(String dealerIp) {
		this.setEntry(EbankAbchinaSign.dealerIp, dealerIp);
	}
}
