/*
 * Response for DZ018 carrying a bank serial number, in and out totals and per-record details.
 * eachInit first parses the summary tags AmtOut, CountOut, AmtIn and CountIn into numbers. It then
 * turns each AccountInfo element under AccountInfos into an InOutDetailCheckEntry holding history
 * serials, transaction code and type, account data and an amount.
 */
package com.syrorex.B2B.response;

import com.syrorex.B2B.response.entry.InOutDetailCheckEntry;
import com.syrorex.B2B.util.XMLDocument;

import java.util.List;

import org.apache.log4j.Logger;

public class ResponseDZ018 extends GenericResponse {
	static Logger LOG = Logger.getLogger("ResponseDZ018");
	private String bankTxSerNo;
	/**
	 * The totals are primitives, so on a fresh instance they stay 0 when their tag is missing or
	 * unparsable.
	 */
	private double amtOut;
	private int countOut;
	private double amtIn;
	private int countIn;
	private InOutDetailCheckEntry[] inoutDetails;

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
		String amtOutStr =  resMsg.getValueNoNull("AmtOut");
		String countOutStr =  resMsg.getValueNoNull("CountOut");
		String amtInStr =  resMsg.getValueNoNull("AmtIn");
		String countInStr =  resMsg.getValueNoNull("CountIn");
		try{
			amtOut = Double.parseDouble(amtOutStr);
		}catch(NumberFormatException e){
		}
		try{
			amtIn = Double.parseDouble(amtInStr);
		}catch(NumberFormatException e){
		}
		try{
			// Counts use integer parsing: "3" gives 3, but "3.0" throws and countOut keeps its
			// earlier value.
			countOut = Integer.parseInt(countOutStr);
		}catch(NumberFormatException e){
		}
		try{
			countIn = Integer.parseInt(countInStr);
		}catch(NumberFormatException e){
		}
		List lqdXmlList = null;
		try {
			// A failed lookup is swallowed and leaves inoutDetails null; an AccountInfos element
			// with no children gives a zero-length array.
			lqdXmlList = resMsg.getValue("AccountInfos").getDocuments(
					"AccountInfo");
		} catch (Exception e) {
		}
		if (lqdXmlList != null) {
			inoutDetails = new InOutDetailCheckEntry[lqdXmlList.size()];
			for (int i = 0; i < lqdXmlList.size(); i++) {
				XMLDocument smd = (XMLDocument) lqdXmlList.get(i);
				inoutDetails[i] = new InOutDetailCheckEntry();
				inoutDetails[i].setBankTxSerNoHis(smd.getValueNoNull("BankTxSerNoHis"));
				inoutDetails[i].setMerTxSerNoHis(smd.getValueNoNull("MerTxSerNoHis"));
				inoutDetails[i].setTrnxCodeHis(smd.getValueNoNull("TrnxCodeHis"));
				inoutDetails[i].setTrnxType(smd.getValueNoNull("TrnxType"));
				
				inoutDetails[i].setAccountNo(smd.getValueNoNull("AccountNo"));
				inoutDetails[i].setMerAccountNo(smd.getValueNoNull("MerAccountNo"));
				inoutDetails[i].setAccountName(smd.getValueNoNull("AccountName"));

				// A bad Amt skips only setAmt; the entry's other fields are still set.
				String amtStr = smd.getValueNoNull("Amt");
				try {
					inoutDetails[i].setAmt(Double.parseDouble(amtStr));
				} catch (NumberFormatException e) {

				}
			}
		}
	}
	public InOutDetailCheckEntry[] getInoutDetails() {
		return inoutDetails;
	}
	public void setInoutDetails(InOutDetailCheckEntry[] inoutDetails) {
		this.inoutDetails = inoutDetails;
	}
	public double getAmtIn() {
		return amtIn;
	}
	public void setAmtIn(double amtIn) {
		this.amtIn = amtIn;
	}
	public double getAmtOut() {
		return amtOut;
	}
	public void setAmtOut(double amtOut) {
		this.amtOut = amtOut;
	}
	public int getCountIn() {
		return countIn;
	}
	public void setCountIn(int countIn) {
		this.countIn = countIn;
	}
	public int getCountOut() {
		return countOut;
	}
	public void setCountOut(int countOut) {
		this.countOut = countOut;
	}
}
