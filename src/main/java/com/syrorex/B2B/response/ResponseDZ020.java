/*
 * Response for DZ020 carrying a bank serial number and per-account registration results. eachInit
 * builds one ReAccountRegEntry for each AccountInfo element under AccountInfos, copying the
 * account numbers, the dealer operator number and the error text.
 */
package com.syrorex.B2B.response;

import com.syrorex.B2B.response.entry.ReAccountRegEntry;
import com.syrorex.B2B.util.XMLDocument;

import java.util.List;

import org.apache.log4j.Logger;

public class ResponseDZ020 extends GenericResponse {
	static Logger LOG = Logger.getLogger("ResponseDZ018");
	private String bankTxSerNo;
	private ReAccountRegEntry[] accountRegs;

	public String getBankTxSerNo() {
		return bankTxSerNo;
	}

	public void setBankTxSerNo(String bankTxSerNo) {
		this.bankTxSerNo = bankTxSerNo;
	}

	public ReAccountRegEntry[] getAccountRegs() {
		return accountRegs;
	}

	public void setAccountRegs(ReAccountRegEntry[] accountRegs) {
		this.accountRegs = accountRegs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrorex.B2B.response.GenericResponse#eachInit()
	 */
	public void eachInit() {
		bankTxSerNo = resMsg.getValueNoNull("BankTxSerNo");
		List ariXmlList = null;
		try {
			ariXmlList = resMsg.getValue("AccountInfos").getDocuments(
					"AccountInfo");
		} catch (Exception e) {
		}
		// With no list, the method returns and accountRegs stays null; bankTxSerNo has already
		// been read.
		if (ariXmlList == null) {
			return;
		}
		accountRegs = new ReAccountRegEntry[ariXmlList.size()];
		for (int i = 0; i < ariXmlList.size(); i++) {
			XMLDocument smd = (XMLDocument) ariXmlList.get(i);
			accountRegs[i] = new ReAccountRegEntry();
			accountRegs[i].setMerAccountNo(smd.getValueNoNull("MerAccountNo"));
			accountRegs[i].setAccountNo(smd.getValueNoNull("AccountNo"));
			accountRegs[i]
					.setDealerOperNo(smd.getValueNoNull("DealerOperNo"));
			accountRegs[i].setErrorInfo(smd.getValueNoNull("ErrorInfo"));
		}
	}
}
