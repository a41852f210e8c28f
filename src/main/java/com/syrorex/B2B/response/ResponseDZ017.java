/*
 * Response for DZ017; eachInit reads BankTxSerNo into bankTxSerNo, and its setter lets callers
 * replace that value afterwards.
 */
package com.syrorex.B2B.response;

import org.apache.log4j.Logger;

public class ResponseDZ017 extends GenericResponse {
	static Logger LOG = Logger.getLogger("ResponseDZ017");

	private String bankTxSerNo;

	public String getBankTxSerNo() {
		return bankTxSerNo;
	}

	public void setBankTxSerNo(String bankTxSerNo) {
		this.bankTxSerNo = bankTxSerNo;
	}
	/* (non-Javadoc)
	 * @see com.syrorex.B2B.response.GenericResponse#eachInit()
	 */
	public void eachInit() {
		bankTxSerNo =  resMsg.getValueNoNull("BankTxSerNo");
	}
}
