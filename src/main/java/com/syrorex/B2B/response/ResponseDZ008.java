/*
 * Response for DZ008 carrying a work day, a batch number and a list of failed liquidation entries.
 * eachInit reads the two scalar tags and builds one FailedLiquidationEntry for each
 * FailedLiquidation element inside FailedLiquidations, copying account numbers, type, flag, remark
 * and amount.
 */
package com.syrorex.B2B.response;

import com.syrorex.B2B.response.entry.FailedLiquidationEntry;
import com.syrorex.B2B.util.XMLDocument;

import java.util.List;

import org.apache.log4j.Logger;

public class ResponseDZ008 extends GenericResponse {
	static Logger LOG = Logger.getLogger("ResponseDZ008");

	private String workday;
	private String batchNo;
	private FailedLiquidationEntry[] failedLiquidations;

	public String getBatchNo() {
		return batchNo;
	}

	public void eachInit() {
		workday = resMsg.getValueNoNull("Workday");
		batchNo = resMsg.getValueNoNull("BatchNo");
		List lqdXmlList = null;
		try {
			// Any failure to reach the list, such as a missing FailedLiquidations element, is
			// swallowed and leaves failedLiquidations null rather than an empty array.
			lqdXmlList = resMsg.getValue("FailedLiquidations").getDocuments(
					"FailedLiquidation");
		} catch (Exception e) {
		}
		if (lqdXmlList != null) {
			failedLiquidations = new FailedLiquidationEntry[lqdXmlList.size()];
			for (int i = 0; i < lqdXmlList.size(); i++) {
				XMLDocument smd = (XMLDocument) lqdXmlList.get(i);
				failedLiquidations[i] = new FailedLiquidationEntry();
				failedLiquidations[i]
						.setAccountNo(smd.getValueNoNull("AccountNo"));
				failedLiquidations[i].setMerAccountNo(smd
						.getValueNoNull("MerAccountNo"));
				failedLiquidations[i].setType(smd.getValueNoNull("Type"));
				failedLiquidations[i].setFlag(smd.getValueNoNull("Flag"));
				failedLiquidations[i].setRemark(smd.getValueNoNull("Remark"));
				// Only setAmt is skipped for an unparsable Amt such as an empty string; "12.50"
				// sets 12.5.
				String amtStr = smd.getValueNoNull("Amt");
				try {
					failedLiquidations[i].setAmt(Double.parseDouble(amtStr));
				} catch (NumberFormatException e) {

				}
			}
		}
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public FailedLiquidationEntry[] getFailedLiquidations() {
		return failedLiquidations;
	}

	public void setFailedLiquidations(
			FailedLiquidationEntry[] failedLiquidations) {
		this.failedLiquidations = failedLiquidations;
	}

	public String getWorkday() {
		return workday;
	}

	public void setWorkday(String workday) {
		this.workday = workday;
	}
}
