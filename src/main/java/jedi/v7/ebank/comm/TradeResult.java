package jedi.v7.ebank.comm;

/**
 * Result of an EbankAPI call: whether it succeeded, and if not its error code and message.
 */
public class TradeResult {
	private boolean	succeed;
	private String	errCode;
	private String	errMessage;

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
}
