/*
 * Builds the DZ022 request, which adds remittance details to an account number, a merchant account
 * number and an amount: the deposit method, the remitter's name, the remittance date, the bank and
 * the paying account. checkRequestMsg sets the transaction code, runs the inherited header checks,
 * checks the seven string fields against their length limits in declaration order, and checks the
 * amount range last. composeRequestMsg writes the header and a DataBody with all these fields in a
 * fixed order, then appends it to totalDocument.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DZ022Request extends GenericRequest {
    
 static Logger LOG = Logger.getLogger(DZ022Request.class.getSimpleName());

 private String accountNo;
 private String merAccountNo;
 private double amt;
 private String iostart;
 private String personName;
 private String amtDate;
 private String bankName;
 private String outAccount;

 public static int ACCOUNTNO_LENGTH = 6;
 public static int BOOTHNO_LENGTH = 40;
 /**
  * Unlike the two account limits above, these limits are final. INOUTSTART_LENGTH of one allows
  * only a single-character iostart value.
  */
 public static final int INOUTSTART_LENGTH = 1;
 public static final int PERSONNAME_LENGTH = 80;
 /**
  * The remittance date limit is eight characters, two fewer than the date limit in DZ018. The date
  * is passed on as the string given.
  */
 public static final int DATE_LENGTH = 8;
 public static final int BANKNAME_LENGTH = 50;
 public static final int OUTACCOUNT_LENGTH = 32;
 
 public static double AMT_MAX = 9.99999999999999E12;
 
 @Override
 protected void checkRequestMsg() throws TrxException {
     // Within this class TrnxCode is set only here, and composeRequestMsg writes whatever TrnxCode
     // holds, so this check has to run first for DZ022 to appear in the body.
     TrnxCode = "DZ022"; //交易代码
     
     checkRequestHeaderMsg();
     DataVerify.checkEmptyAndLength(accountNo, "子账号", "Y", ACCOUNTNO_LENGTH);
     DataVerify.checkEmptyAndLength(merAccountNo, "摊位号", "Y", BOOTHNO_LENGTH);
     DataVerify.checkEmptyAndLength(iostart, "入金方式", "Y", INOUTSTART_LENGTH);
     DataVerify.checkEmptyAndLength(personName, "汇款人姓名", "Y", PERSONNAME_LENGTH);
     DataVerify.checkEmptyAndLength(amtDate, "汇款日期", "Y", DATE_LENGTH);
     DataVerify.checkEmptyAndLength(bankName, "汇款银行", "Y", BANKNAME_LENGTH);
     DataVerify.checkEmptyAndLength(outAccount, "汇款账号", "Y", OUTACCOUNT_LENGTH);
     // The amount is checked after every string field. Zero, negative values and values above
     // 9999999999999.99 raise error 1101.
     if(amt<=0.0 || amt >AMT_MAX) {     
         throw new TrxException("1101", "交易市场提交的交易资料不合法", "金额错误！"); 
     }
 }
 
 @Override
 protected void composeRequestMsg() {
     //组装各HeaderMsg
     composeRequestHeaderMsg();        

     DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
     df.setMaximumFractionDigits(2);
     df.setMinimumFractionDigits(2);
     // The local amt shadows the field, hence this.amt. The US-symbol formatter turns 1234.5 into
     // 1234.50 with a dot separator on any default locale.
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
     
     dataBodyMessage.append("<").append("InOutStart").append(">")
                    .append(this.iostart)
                    .append("</").append("InOutStart").append(">");
     
     dataBodyMessage.append("<").append("PersonName").append(">")
                    .append(this.personName)
                    .append("</").append("PersonName").append(">");
     
     // Tag names are literals independent of the field names: amtDate is written as AmoutDate and
     // iostart as InOutStart, so renaming a field does not change the XML.
     dataBodyMessage.append("<").append("AmoutDate").append(">")
                    .append(this.amtDate)
                    .append("</").append("AmoutDate").append(">");     
     
     dataBodyMessage.append("<").append("BankName").append(">")
                    .append(this.bankName)
                    .append("</").append("BankName").append(">");  
     
     dataBodyMessage.append("<").append("OutAccount").append(">")
                    .append(this.outAccount)
                    .append("</").append("OutAccount").append(">");       
     
     dataBodyMessage.append("</DataBody>");
     
     dataBodyDocument = new XMLDocument(dataBodyMessage.toString());
     
     // The body is appended to the string form of totalDocument, which must already be non-null
     // here or a NullPointerException follows.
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

public String getAmtDate() {
	return amtDate;
}

public void setAmtDate(String amtDate) {
	this.amtDate = amtDate;
}

public String getBankName() {
	return bankName;
}

public void setBankName(String bankName) {
	this.bankName = bankName;
}

public String getIostart() {
	return iostart;
}

public void setIostart(String iostart) {
	this.iostart = iostart;
}

public String getOutAccount() {
	return outAccount;
}

public void setOutAccount(String outAccount) {
	this.outAccount = outAccount;
}

public String getPersonName() {
	return personName;
}

public void setPersonName(String personName) {
	this.personName = personName;
}

}
