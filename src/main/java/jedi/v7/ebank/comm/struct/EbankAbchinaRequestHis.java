/*
 * Holds a history record of a request: the request keys except checkStep and checkMsg, plus
 * dealerName, dealerIp, result, cdate and ctime, all stored in the inherited map. Only
 * setRequestId adds to the primary-key set. Getters cast and unbox the stored value and return 0
 * or null when that throws; setters box primitives before storing. Date fields are held by
 * reference, and cdate is a String while ctime is a Date.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

public class EbankAbchinaRequestHis extends AbstractBasicData {

	private static final long serialVersionUID = -2101684318922456744L;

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

	public static final String dealerName = "dealerName";

	public static final String dealerIp = "dealerIp";

	public static final String result = "result";

	public static final String cdate = "cdate";

	public static final String ctime = "ctime";

	/**
	 * Returns 0 when the read throws, so a request id of 0 and a failed read look the same.
	 */
	public long getRequestId() {
		try {
			return (Long) this.getEntry(requestId);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Storing the id and registering it as primary key happen together; no other setter touches
	 * the key set.
	 */
	public void setRequestId(long requestId) {
		this.setEntry(EbankAbchinaRequestHis.requestId, requestId);
		this.setPrimayKey(EbankAbchinaRequestHis.requestId);
	}

	public int getRequestType() {
		try {
			return (Integer) this.getEntry(requestType);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setRequestType(int requestType) {
		this.setEntry(EbankAbchinaRequestHis.requestType, requestType);
	}

	/**
	 * account is boxed as Long on write and unboxed here; 0 on failure.
	 */
	public long getAccount() {
		try {
			return (Long) this.getEntry(account);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setAccount(long account) {
		this.setEntry(EbankAbchinaRequestHis.account, account);
	}

	public String getAeid() {
		try {
			return (String) this.getEntry(aeid);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setAeid(String aeid) {
		this.setEntry(EbankAbchinaRequestHis.aeid, aeid);
	}

	public String getCurrency() {
		try {
			return (String) this.getEntry(currency);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCurrency(String currency) {
		this.setEntry(EbankAbchinaRequestHis.currency, currency);
	}

	/**
	 * Unboxes the stored Double; e.g. after setMoney(12.5) this returns 12.5, and 0.0 if the read
	 * throws.
	 */
	public double getMoney() {
		try {
			return (Double) this.getEntry(money);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setMoney(double money) {
		this.setEntry(EbankAbchinaRequestHis.money, money);
	}

	public String getComment() {
		try {
			return (String) this.getEntry(comment);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setComment(String comment) {
		this.setEntry(EbankAbchinaRequestHis.comment, comment);
	}

	public String getUserName() {
		try {
			return (String) this.getEntry(userName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setUserName(String userName) {
		this.setEntry(EbankAbchinaRequestHis.userName, userName);
	}

	public String getIpAddress() {
		try {
			return (String) this.getEntry(ipAddress);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setIpAddress(String ipAddress) {
		this.setEntry(EbankAbchinaRequestHis.ipAddress, ipAddress);
	}

	public String getTradeDay() {
		try {
			return (String) this.getEntry(tradeDay);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeDay(String tradeDay) {
		this.setEntry(EbankAbchinaRequestHis.tradeDay, tradeDay);
	}

	/**
	 * The local variable adds no copy; the Date returned is the one held in the map.
	 */
	public Date getRequestTime() {
		try {
			Date data = (Date) this.getEntry(requestTime);
			return data;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Keeps the caller's Date reference, so later changes to it alter this record.
	 */
	public void setRequestTime(Date requestTime) {
		this.setEntry(EbankAbchinaRequestHis.requestTime, requestTime);
	}

	public String getBankRequestID1() {
		try {
			return (String) this.getEntry(bankRequestID1);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankRequestID1(String bankRequestID1) {
		this.setEntry(EbankAbchinaRequestHis.bankRequestID1, bankRequestID1);
	}

	public String getBankRequestID2() {
		try {
			return (String) this.getEntry(bankRequestID2);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankRequestID2(String bankRequestID2) {
		this.setEntry(EbankAbchinaRequestHis.bankRequestID2, bankRequestID2);
	}

	public String getBankOrderNo() {
		try {
			return (String) this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankAbchinaRequestHis.bankOrderNo, bankOrderNo);
	}

	public String getBankCustName() {
		try {
			return (String) this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankAbchinaRequestHis.bankCustName, bankCustName);
	}

	/**
	 * Reads the key bankCustomerNo, matching EbankAbchinaRequest rather than EbankAbchinaOrder.
	 */
	public String getBankCustomerNo() {
		try {
			return (String) this.getEntry(bankCustomerNo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustomerNo(String bankCustomerNo) {
		this.setEntry(EbankAbchinaRequestHis.bankCustomerNo, bankCustomerNo);
	}

	public String getBankCustSignInfo() {
		try {
			return (String) this.getEntry(bankCustSignInfo);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setBankCustSignInfo(String bankCustSignInfo) {
		this.setEntry(EbankAbchinaRequestHis.bankCustSignInfo, bankCustSignInfo);
	}

	/**
	 * dealerName and dealerIp exist only in this history record, not in EbankAbchinaRequest.
	 */
	public String getDealerName() {
		try {
			return (String) this.getEntry(dealerName);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setDealerName(String dealerName) {
		this.setEntry(EbankAbchinaRequestHis.dealerName, dealerName);
	}

	public String getDealerIp() {
		try {
			return (String) this.getEntry(dealerIp);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setDealerIp(String dealerIp) {
		this.setEntry(EbankAbchinaRequestHis.dealerIp, dealerIp);
	}

	/**
	 * result is stored as an Integer and unboxed; 0 comes back when the read throws, the same as a
	 * stored result of 0.
	 */
	public int getResult() {
		try {
			return (Integer) this.getEntry(result);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void setResult(int result) {
		this.setEntry(EbankAbchinaRequestHis.result, result);
	}

	/**
	 * cdate is kept as a String, unlike ctime, which is a Date.
	 */
	public String getCdate() {
		try {
			return (String) this.getEntry(cdate);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCdate(String cdate) {
		this.setEntry(EbankAbchinaRequestHis.cdate, cdate);
	}

	/**
	 * Returns the Date instance held in the map, shared with whoever passed it to setCtime.
	 */
	public Date getCtime() {
		try {
			return (Date) this.getEntry(ctime);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setCtime(Date ctime) {
		this.setEntry(EbankAbchinaRequestHis.ctime, ctime);
	}

}
