/*
 * Builds the DZ032 request, which carries only an account number and a merchant account number.
 * checkRequestMsg sets the transaction code, runs the inherited header checks and checks both
 * numbers against ACCOUNTNO_LENGTH and BOOTHNO_LENGTH. composeRequestMsg writes the header, then a
 * DataBody with the serial number, transaction code and both numbers, and appends it to
 * totalDocument. Within this class TrnxCode is set only in checkRequestMsg, so the body carries
 * DZ032 once that check has run.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

import org.apache.log4j.Logger;

public class DZ032Request extends GenericRequest {
    
 static Logger LOG = Logger.getLogger(DZ032Request.class.getSimpleName());

 private String accountNo;
 private String merAccountNo;
 
 /**
  * Six and forty characters are the limits passed to DataVerify for the account number and the
  * merchant account number.
  */
 public static int ACCOUNTNO_LENGTH = 6;
 public static int BOOTHNO_LENGTH = 40;
 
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
     
     dataBodyMessage.append("<").append("AccountNo").append(">")
                    .append(this.accountNo)
                    .append("</").append("AccountNo").append(">");
     
     dataBodyMessage.append("<").append("MerAccountNo").append(">")
                    .append(this.merAccountNo)
                    .append("</").append("MerAccountNo").append(">");     
     dataBodyMessage.append("</DataBody>");
     
     dataBodyDocument = new XMLDocument(dataBodyMessage.toString());
     
     // The body text is concatenated onto the current content of totalDocument, so totalDocument
     // must not be null at this point.
     totalDocument = new XMLDocument(totalDocument.toString()+dataBodyDocument.toString());
     
 }

@Override
protected void checkRequestMsg() throws TrxException {
	 TrnxCode = "DZ032"; //交易代码
     
     checkRequestHeaderMsg();
     DataVerify.checkEmptyAndLength(accountNo, "子账号", "Y", ACCOUNTNO_LENGTH);
     DataVerify.checkEmptyAndLength(merAccountNo, "摊位号", "Y", BOOTHNO_LENGTH);
     
}

public String getAccountNo() {
	return accountNo;
}

public void setAccountNo(String accountNo) {
	this.accountNo = accountNo;
}

public String getMerAccountNo() {
	return merAccountNo;
}

public void setMerAccountNo(String merAccountNo) {
	this.merAccountNo = merAccountNo;
}

 

}
