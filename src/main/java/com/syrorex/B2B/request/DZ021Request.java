/*
 * Builds the DZ021 request for an account number, a merchant account number and one amount.
 * checkRequestMsg sets the transaction code, runs the inherited header checks, checks both numbers
 * against their length limits, and rejects amounts that are not above zero or exceed AMT_MAX with
 * error 1101. composeRequestMsg writes the header and a DataBody with the serial number,
 * transaction code, both numbers and the amount formatted to two decimals, then appends it to
 * totalDocument.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DZ021Request extends GenericRequest {
    
 static Logger LOG = Logger.getLogger(DZ021Request.class.getSimpleName());

 private String accountNo;
 private String merAccountNo;
 private double amt;

 public static int ACCOUNTNO_LENGTH = 6;
 public static int BOOTHNO_LENGTH = 40;
 public static int PASSWORDCHAR_LENGTH = 6;
 /**
  * 9.99999999999999E12 equals 9999999999999.99, which formats as 9999999999999.99. Any larger
  * value, zero or a negative amount fails the check.
  */
 public static double AMT_MAX = 9.99999999999999E12;
 
 @Override
 protected void checkRequestMsg() throws TrxException {
     TrnxCode = "DZ021"; //交易代码
     
     checkRequestHeaderMsg();
     DataVerify.checkEmptyAndLength(accountNo, "子账号", "Y", ACCOUNTNO_LENGTH);
     DataVerify.checkEmptyAndLength(merAccountNo, "摊位号", "Y", BOOTHNO_LENGTH);
     if(amt<=0.0 || amt >AMT_MAX) {     
         throw new TrxException("1101", "交易市场提交的交易资料不合法", "金额错误！"); 
     }
 }
 
 @Override
 protected void composeRequestMsg() {
     //组装各HeaderMsg
     composeRequestHeaderMsg();        

     // US symbols fix the decimal separator to a dot, so 1234.5 is written as 1234.50. BigDecimal
     // parsing keeps that two-place scale in the Amt element.
     DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
     df.setMaximumFractionDigits(2);
     df.setMinimumFractionDigits(2);
     // This local amt shadows the double field, which is why the field is read through this.amt.
     String amt = df.format(this.amt);   
     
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
     
     dataBodyMessage.append("<").append("Amt").append(">")
                    .append(new BigDecimal(amt))
                    .append("</").append("Amt").append(">");
     dataBodyMessage.append("</DataBody>");
     
     dataBodyDocument = new XMLDocument(dataBodyMessage.toString());
     
     totalDocument = new XMLDocument(totalDocument.toString()+dataBodyDocument.toString());
 }
 
 public String getAccountNo() {
     return accountNo;
 }

 public void setAccountNo(String accountNo) {
     this.accountNo = accountNo;
 }

 public double getAmt() {
     return amt;
 }

 public void setAmt(double amt) {
     this.amt = amt;
 }

 public String getMerAccountNo() {
     return merAccountNo;
 }

 public void setMerAccountNo(String merAccountNo) {
     this.merAccountNo = merAccountNo;
 }

}
