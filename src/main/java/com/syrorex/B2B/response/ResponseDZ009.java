/*
 * Response for DZ009 carrying a work day, a batch number and failed account-check entries.
 * eachInit reads the scalar tags, then maps each FailedAccountCheck element under
 * FailedAccountChecks to a FailedAccountCheckEntry. Each entry holds account numbers and four
 * amounts: Amt and AmtUse as given by the merchant side, and BankAmt and BankAmtUse as given by
 * the bank side.
 */
package com.syrorex.B2B.response;

import com.syrorex.B2B.response.entry.FailedAccountCheckEntry;
import com.syrorex.B2B.util.XMLDocument;

import java.util.List;

import org.apache.log4j.Logger;

public class ResponseDZ009 extends GenericResponse {
	static Logger LOG = Logger.getLogger("ResponseDZ009");

	private String workday;
	private String batchNo;
	private FailedAccountCheckEntry[] failedAccountChecks;

	public String getBatchNo() {
		return batchNo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrorex.B2B.response.GenericResponse#eachInit()
	 */
	public void eachInit() {
		workday = resMsg.getValueNoNull("Workday");
		batchNo = resMsg.getValueNoNull("BatchNo");
		List lqdXmlList = null;
		try {
			// If the wrapper element is missing or the lookup throws, the exception is swallowed
			// and failedAccountChecks stays null.
			lqdXmlList = resMsg.getValue("FailedAccountChecks").getDocuments(
					"FailedAccountCheck");
		} catch (Exception e) {
		}
		if (lqdXmlList != null) {
			failedAccountChecks = new FailedAccountCheckEntry[lqdXmlList.size()];
			for (int i = 0; i < lqdXmlList.size(); i++) {
				XMLDocument smd = (XMLDocument) lqdXmlList.get(i);
				failedAccountChecks[i] = new FailedAccountCheckEntry();
				failedAccountChecks[i].setAccountNo(smd
						.getValueNoNull("AccountNo"));
				failedAccountChecks[i].setMerAccountNo(smd
						.getValueNoNull("MerAccountNo"));
				// Each of the four amounts is parsed on its own, so one bad value skips only its
				// own setter. For example, Amt "100" with AmtUse "" sets amt to 100.0 and leaves
				// amtUse unset.
				String amtStr = smd.getValueNoNull("Amt");
				try {
					failedAccountChecks[i].setAmt(Double.parseDouble(amtStr));
				} catch (NumberFormatException e) {

				}
				String amtUseStr = smd.getValueNoNull("AmtUse");
				try {
					failedAccountChecks[i].setAmtUse(Double
							.parseDouble(amtUseStr));
				} catch (NumberFormatException e) {

				}

				String bankAmtStr = smd.getValueNoNull("BankAmt");
				try {
					failedAccountChecks[i].setBankAmt(Double
							.parseDouble(bankAmtStr));
				} catch (NumberFormatException e) {

				}
				String bankAmtUseStr = smd.getValueNoNull("BankAmtUse");
				try {
					failedAccountChecks[i].setBankAmtUse(Double
							.parseDouble(bankAmtUseStr));
				} catch (NumberFormatException e) {

				}

			}
		}
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getWorkday() {
		return workday;
	}

	public void setWorkday(String workday) {
		this.workday = workday;
	}

	public FailedAccountCheckEntry[] getFailedAccountChecks() {
		return failedAccountChecks;
	}

	public void setFailedAccountChecks(
			FailedAccountCheckEntry[] failedAccountChecks) {
		this.failedAccountChecks = failedAccountChecks;
	}
}
