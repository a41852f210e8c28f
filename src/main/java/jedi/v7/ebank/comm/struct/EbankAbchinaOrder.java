/*
 * Holds one order's fields in the inherited map, under keys equal to the constant names, with
 * orderId as the only field whose setter registers a primary key. Each getter reads its key and
 * converts to the declared return type, turning any runtime exception into 0 or null. An unset
 * field, a failed read and a stored zero or null therefore look the same to callers. Setters
 * autobox primitives: a long becomes a Long, an int an Integer and a double a Double, and the
 * matching getter later unboxes them.
 */
package jedi.v7.ebank.comm.struct;

public class EbankAbchinaOrder extends AbstractBasicData {

	private static final long serialVersionUID = -8302148852825571306L;

	public static final String orderId = "orderId";

	public static final String bankOrderType = "bankOrderType";

	public static final String bankPayMoney = "bankPayMoney";

	public static final String bankRequestID1 = "bankRequestID1";

	public static final String bankRequestID2 = "bankRequestID2";

	public static final String bankOrderNo = "bankOrderNo";

	public static final String bankCustName = "bankCustName";

	public static final String bankCustNo = "bankCustNo";

	public static final String bankCustSignInfo = "bankCustSignInfo";

	public static final String isBankResponse = "isBankResponse";

	public static final String bankResult = "bankResult";

	public static final String bankErrCode = "bankErrCode";

	public static final String bankErrMsg = "bankErrMsg";

	/**
	 * The inferred type is Long, unboxed to long; any runtime exception from the lookup or the
	 * unboxing yields 0, so 0 also marks a failed read.
	 */
	public long getOrderId() {

		try {
			return this.getEntry(orderId);
		} catch (RuntimeException e) {
			return 0;
		}

	}

	/**
	 * Registers orderId as primary key on each call; the set ignores repeats, so calling it twice
	 * still lists the key once.
	 */
	public void setOrderId(long orderId) {
		this.setEntry(EbankAbchinaOrder.orderId, orderId);
		this.setPrimayKey(EbankAbchinaOrder.orderId);
	}

	public String getBankOrderType() {

		try {
			return this.getEntry(bankOrderType);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankOrderType(String bankOrderType) {
		this.setEntry(EbankAbchinaOrder.bankOrderType, bankOrderType);
	}

	/**
	 * The cast to Double happens at this call; e.g. after setBankPayMoney(99.5) this returns 99.5,
	 * and 0 if the read throws.
	 */
	public double getBankPayMoney() {

		try {
			return this.getEntry(bankPayMoney);
		} catch (RuntimeException e) {
			return 0;
		}

	}

	/**
	 * The double is boxed to a Double before it goes into the map.
	 */
	public void setBankPayMoney(double bankPayMoney) {
		this.setEntry(EbankAbchinaOrder.bankPayMoney, bankPayMoney);
	}

	public String getBankRequestID1() {

		try {
			return this.getEntry(bankRequestID1);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankRequestID1(String bankRequestID1) {
		this.setEntry(EbankAbchinaOrder.bankRequestID1, bankRequestID1);
	}

	public String getBankRequestID2() {

		try {
			return this.getEntry(bankRequestID2);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankRequestID2(String bankRequestID2) {
		this.setEntry(EbankAbchinaOrder.bankRequestID2, bankRequestID2);
	}

	public String getBankOrderNo() {

		try {
			return this.getEntry(bankOrderNo);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankOrderNo(String bankOrderNo) {
		this.setEntry(EbankAbchinaOrder.bankOrderNo, bankOrderNo);
	}

	public String getBankCustName() {

		try {
			return this.getEntry(bankCustName);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankCustName(String bankCustName) {
		this.setEntry(EbankAbchinaOrder.bankCustName, bankCustName);
	}

	public String getBankCustNo() {

		try {
			return this.getEntry(bankCustNo);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankCustNo(String bankCustNo) {
		this.setEntry(EbankAbchinaOrder.bankCustNo, bankCustNo);
	}

	public String getBankCustSignInfo() {

		try {
			return this.getEntry(bankCustSignInfo);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankCustSignInfo(String bankCustSignInfo) {
		this.setEntry(EbankAbchinaOrder.bankCustSignInfo, bankCustSignInfo);
	}

	/**
	 * Reads back the Integer stored by setIsBankResponse; 0 comes back when the read throws, the
	 * same as a stored 0.
	 */
	public int getIsBankResponse() {

		try {
			return this.getEntry(EbankAbchinaOrder.isBankResponse);
		} catch (RuntimeException e) {
			return 0;
		}

	}

	public void setIsBankResponse(int isBankResponse) {
		this.setEntry(EbankAbchinaOrder.isBankResponse, isBankResponse);
	}

	public int getBankResult() {

		try {
			return this.getEntry(EbankAbchinaOrder.bankResult);
		} catch (RuntimeException e) {
			return 0;
		}

	}

	public void setBankResult(int bankResult) {
		this.setEntry(EbankAbchinaOrder.bankResult, bankResult);
	}

	/**
	 * String getters return null on failure, indistinguishable from a stored null.
	 */
	public String getBankErrCode() {

		try {
			return this.getEntry(bankErrCode);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankErrCode(String bankErrCode) {
		this.setEntry(EbankAbchinaOrder.bankErrCode, bankErrCode);
	}

	public String getBankErrMsg() {

		try {
			return this.getEntry(bankErrMsg);
		} catch (RuntimeException e) {
			return null;
		}

	}

	public void setBankErrMsg(String bankErrMsg) {
		this.setEntry(EbankAbchinaOrder.bankErrMsg, bankErrMsg);
	}

}
