package jedi.v7.ebank.comm;

/**
 * The withdrawable amount of an account; resultStatus -1 means the account must be balanced first.
 */
public class TradeResult_CanWithdraw extends TradeResult {
	private int		resultStatus;
	private double	value;

	public int getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
