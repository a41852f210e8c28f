/*
 * Builds the DZ018 request around a single date string. checkRequestMsg sets the transaction code,
 * runs the inherited header checks and then checks the date against DATE_LENGTH. composeRequestMsg
 * writes the header, wraps the serial number, transaction code and date in a DataBody element, and
 * appends that body to totalDocument.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

import org.apache.log4j.Logger;

public class DZ018Request extends GenericRequest {
	static Logger LOG = Logger.getLogger(DZ018Request.class.getSimpleName());
	
	private String date;
	public static int DATE_LENGTH = 10;
	
	@Override
	protected void checkRequestMsg() throws TrxException {
        TrnxCode = "DZ018"; //交易代码

        checkRequestHeaderMsg();
        DataVerify.checkEmptyAndLength(date, "核对日期", "Y", DATE_LENGTH);

	}

	@Override
	protected void composeRequestMsg() {
		//组装各HeaderMsg
		composeRequestHeaderMsg();        
        StringBuffer dataBodyMessage = new StringBuffer("<DataBody>");
        
        dataBodyMessage.append("<").append("MerTxSerNo").append(">")
                       .append(this.MerchantTrnxNo)
                       .append("</").append("MerTxSerNo").append(">");
        
        dataBodyMessage.append("<").append("TrnxCode").append(">")
                       .append(TrnxCode)
                       .append("</").append("TrnxCode").append(">");
        
        dataBodyMessage.append("<").append("Date").append(">")
                       .append(date)
                       .append("</").append("Date").append(">");
        dataBodyMessage.append("</DataBody>");
        
        dataBodyDocument = new XMLDocument(dataBodyMessage.toString());
        
        // The body text is concatenated onto the string form of totalDocument. totalDocument must
        // therefore already be non-null here, or a NullPointerException follows.
        totalDocument = new XMLDocument(totalDocument.toString()+dataBodyDocument.toString());
		
	}
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	
}
