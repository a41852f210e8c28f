/*
 * Holds one request's fields in the inherited map, keyed by the constant names, with requestId
 * registered as primary key by its setter. Getters cast the stored value explicitly to its wrapper
 * type and unbox it, returning 0 or null when the read throws. Setters store boxed primitives and
 * object references as given. The customer number sits under bankCustomerNo here, while
 * EbankAbchinaOrder and EbankAbchinaSign use bankCustNo, so the same value lives under different
 * keys in those maps.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankAbchinaRequest extends AbstractBasicData {

	private static final long serialVersionUID = 4528264337048489401L;

	public static final String requestId = "requestId";

	public static final String requestType = "requestType";

	public static final String account = "account";

	public static final String aeid = "aeid";

	public static final String currency = "currency";

	public static final String money = "money";

	public static final String comment = "comment";

	public static final String userName = "userName";

	public static final String ipAddress = "ipAddress";

	public static final String tradeDay = "tradeDay";

	public static final String requestTime = "requestTime";

	public static final String bankRequestID1 = "bankRequestID1";

	public static final String bankRequestID2 = "bankRequestID2";

	public static final String bankOrderNo = "bankOrderNo";

	public static final String bankCustName = "bankCustName";

	public static final String bankCustomerNo = "bankCustomerNo";

	public static final String bankCustSignInfo = "bankCustSignInfo";

	public static final String checkStep = "checkStep";

	public static final String checkMsg = "checkMsg";

	/**
	 * setRequestId(42L) stores Long 42 and this returns 42; a failed lookup or cast returns 0,
	 * which can't be told apart from a stored id of 0.
	 */
	public long getRequestId() {
		try {
			return (Long) this.getEntry(requestId);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Stores the id first, then adds requestId to the primary-key set; getPrimayKeyVec lists it
	 * only after this has run.
	 */
	public void setRequestId(long requestId) {
		this.setEntry(EbankAbchinaRequest.requestId, requestId);
		this.setPrimayKey(EbankAbchinaRequest.requestId);
	}

	public int getRequestType() {
		try {
			// requestType is kept as an Integer; the explicit cast and unboxing fall back to 0 if
			// they throw.
			return (Integer) this.getEntry(requestType);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setRequestType(int requestType) {
		this.setEntry(EbankAbchinaRequest.requestType, requestType);
	}

	public long getAccount() {
		try {
			// account is a long boxed as Long, read back the same way as requestId.
			return (Long) this.getEntry(account);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setAccount(long account) {
		this.setEntry(EbankAbchinaRequest.account, account);
	}

	/**
	 * String getters return whatever was stored, including null, and null when the read throws.
	 */
	public String getAeid() {
		try {
			return (String) this.getEntry(aeid);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setAeid(String aeid) {
		this.setEntry(EbankAbchinaRequest.aeid, aeid);
	}

	public String getCurrency() {
		try {
			return (String) this.getEntry(currency);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCurrency(String currency) {
		this.setEntry(EbankAbchinaRequest.currency, currency);
	}

	/**
	 * money is stored as a Double; a read that throws returns 0.0.
	 */
	public double getMoney() {
		try {
			return (Double) this.getEntry(money);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setMoney(double money) {
		this.setEntry(EbankAbchinaRequest.money, money);
	}

	public String getComment() {
		try {
			return (String) this.getEntry(comment);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setComment(String comment) {
		this.setEntry(EbankAbchinaRequest.comment, comment);
	}

	public String getUserName() {
		try {
			return (String) this.getEntry(userName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setUserName(String userName) {
		this.setEntry(EbankAbchinaRequest.userName, userName);
	}

	public String getIpAddress() {
		try {
			return (String) this.getEntry(ipAddress);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setIpAddress(String ipAddress) {
		this.setEntry(EbankAbchinaRequest.ipAddress, ipAddress);
	}

	public String getTradeDay() {
		try {
			return (String) this.getEntry(tradeDay);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeDay(String tradeDay) {
		this.setEntry(EbankAbchinaRequest.tradeDay, tradeDay);
	}

	/**
	 * Returns the Date object held in the map, not a copy, so changing it changes the stored value
	 * too.
	 */
	public Date getRequestTime() {
		try {
			return (Date) this.getEntry(requestTime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Stores the caller's Date reference; later changes to that Date show through getRequestTime.
	 */
	public void setRequestTime(Date requestTime) {
		this.setEntry(EbankAbchinaRequest.requestTime, requestTime);
	}

	public String getBankRequestID1() {
		try {
			return (String) this.getEntry(bankRequestID1);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankRequestID1(String bankRequestID1) {
		this.setEntry(EbankAbchinaRequest.bankRequestID1, bankRequestID1);
	}

	public String getBankRequestID2() {
		try {
			return (String) this.getEntry(bankRequestID2);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankRequestID2(String bankRequestID2) {
		this.setEntry(EbankAbchinaRequest.bankRequestID2, bankRequestID2);
	}

	public String getBankOrderNo() {
		try {
			return (String) this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankAbchinaRequest.bankOrderNo, bankOrderNo);
	}

	public String getBankCustName() {
		try {
			return (String) this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankAbchinaRequest.bankCustName, bankCustName);
	}

	public String getBankCustomerNo() {
		try {
			return (String) this.getEntry(bankCustomerNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Writes under bankCustomerNo, not bankCustNo.
	 */
	public void setBankCustomerNo(String bankCustomerNo) {
		this.setEntry(EbankAbchinaRequest.bankCustomerNo, bankCustomerNo);
	}

	public String getBankCustSignInfo() {
		try {
			return (String) this.getEntry(bankCustSignInfo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustSignInfo(String bankCustSignInfo) {
		this.setEntry(EbankAbchinaRequest.bankCustSignInfo, bankCustSignInfo);
	}

	/**
	 * checkStep is an int boxed as Integer; 0 comes back when the read throws, the same as a
	 * stored 0.
	 */
	public int getCheckStep() {
		try {
			return (Integer) this.getEntry(checkStep);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setCheckStep(int checkStep) {
		this.setEntry(EbankAbchinaRequest.checkStep, checkStep);
	}

	public String getCheckMsg() {
		try {
			return (String) this.getEntry(checkMsg);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * A null argument is stored as a value, so getCheckMsg then returns null through the normal
	 * path.
	 */
	public void setCheckMsg(String checkMsg) {
		this.setEntry(EbankAbchinaRequest.checkMsg, checkMsg);
	}

}
