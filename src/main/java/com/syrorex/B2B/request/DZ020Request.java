/*
 * Builds the DZ020 request, which carries an array of account registration entries.
 * checkRequestMsg sets the transaction code, runs the inherited header checks, rejects a null
 * array with error 1101, and then lets each AccountRegInfoEntry check itself. composeRequestMsg
 * writes the header, then a DataBody with the serial number, the transaction code and an
 * AccountInfos element holding one AccountInfo child per entry in array order, and appends the
 * body to totalDocument. Both methods read the same accountRegInfos array, so it has to be set
 * through setAccountRegInfos before either runs.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.request.entry.AccountRegInfoEntry;
import com.syrorex.B2B.util.XMLDocument;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.log4j.Logger;

public class DZ020Request extends GenericRequest {
    static Logger LOG = Logger.getLogger(DZ020Request.class.getSimpleName());
    
    /**
     * Entries to register. The array is checked as a whole for null and each entry through
     * checkEntry, then the entries are serialised in the same order.
     */
    private AccountRegInfoEntry[] accountRegInfos;

    @Override
    protected void checkRequestMsg() throws TrxException {
        // Within this class TrnxCode is set only here, and composeRequestMsg writes whatever value
        // TrnxCode holds, so running this check first is what puts DZ020 into the body.
        TrnxCode = "DZ020"; //交易代码
        
        checkRequestHeaderMsg();
        // Only a null array is rejected. An empty array passes here and later yields an empty
        // AccountInfos element.
        if (accountRegInfos == null) {
            throw new TrxException("1101", "交易市场提交的交易资料不合法", "子账号记录不可为空！");
        }
        // A null element in the array makes checkEntry throw NullPointerException rather than
        // TrxException.
        for (int i = 0; i < accountRegInfos.length; i++) {
            accountRegInfos[i].checkEntry(null);
        }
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
        
        // The AccountInfo children are collected in a separate buffer and added in one step before
        // the closing AccountInfos tag.
        dataBodyMessage.append("<").append("AccountInfos").append(">");
        StringBuffer lis = new StringBuffer("");
        for (int i = 0; i < accountRegInfos.length; i++) {
            // The formatter uses US symbols, so the decimal separator is a dot on any default
            // locale. Its pattern has no grouping, so 1234.5 becomes 1234.50 and 7 becomes 7.00.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);
            String amt = df.format(accountRegInfos[i].getAmt());
            String amtuse = df.format(accountRegInfos[i].getAmtUse());
            lis.append("<").append("AccountInfo").append(">");
              // Bank name, bank address, bank code, contact, phone, address, zip code, legal name,
              // note phone and check flag go through notNullandTrim. The account number, name,
              // property, related account and its name, inter-bank flag, law type, law number,
              // note flag and e-mail are appended directly. For the direct ones, a getter
              // returning a null reference ends up as the text null in the XML.
              lis.append("<").append("MerAccountNo").append(">")
                              .append(accountRegInfos[i].getMerAccountNo())
                              .append("</").append("MerAccountNo").append(">");
                 
              lis.append("<").append("AccountName").append(">")
                    .append(accountRegInfos[i].getAccountName())
                    .append("</").append("AccountName").append(">");
              
              lis.append("<").append("AccountProp").append(">")
                    .append(accountRegInfos[i].getProp())
                    .append("</").append("AccountProp").append(">");
              
              lis.append("<").append("RelatingAcct").append(">")
                    .append(accountRegInfos[i].getRelaAcct())
                    .append("</").append("RelatingAcct").append(">");
              
              lis.append("<").append("RelatingAcctName").append(">")
              .append(accountRegInfos[i].getRelaAcctName())
              .append("</").append("RelatingAcctName").append(">");
              
              lis.append("<").append("InterBankFlag").append(">")
              .append(accountRegInfos[i].getIsOtherBank())
              .append("</").append("InterBankFlag").append(">");
      
              lis.append("<").append("RelatingAcctBank").append(">")
              .append(notNullandTrim(accountRegInfos[i].getRelaAcctBank()))
              .append("</").append("RelatingAcctBank").append(">");
              
              lis.append("<").append("RelatingAcctBankAddr").append(">")
              .append(notNullandTrim(accountRegInfos[i].getRelaAcctBankAddr()))
              .append("</").append("RelatingAcctBankAddr").append(">");
              
              lis.append("<").append("RelatingAcctBankCode").append(">")
              .append(notNullandTrim(accountRegInfos[i].getRelaAcctBankCode()))
              .append("</").append("RelatingAcctBankCode").append(">");
    
              // Parsing the formatted text back into a BigDecimal keeps the scale of two, so the
              // element shows 1234.50 rather than a double rendering such as 1234.5.
              lis.append("<").append("Amt").append(">")
              .append(new BigDecimal(amt))
              .append("</").append("Amt").append(">");
              
              lis.append("<").append("AmtUse").append(">")
              .append(new BigDecimal(amtuse))
              .append("</").append("AmtUse").append(">");
              
              
              lis.append("<").append("PersonName").append(">")
              .append(notNullandTrim(accountRegInfos[i].getLinkMan()))
              .append("</").append("PersonName").append(">");
              
              lis.append("<").append("OfficeTel").append(">")
              .append(notNullandTrim(accountRegInfos[i].getPhone()))
              .append("</").append("OfficeTel").append(">");
              
              lis.append("<").append("MobileTel").append(">")
              .append(notNullandTrim(accountRegInfos[i].getMobile()))
              .append("</").append("MobileTel").append(">");
              
              lis.append("<").append("Addr").append(">")
              .append(notNullandTrim(accountRegInfos[i].getAddr()))
              .append("</").append("Addr").append(">");
              
              lis.append("<").append("ZipCode").append(">")
              .append(notNullandTrim(accountRegInfos[i].getZipCode()))
              .append("</").append("ZipCode").append(">");              
              
              lis.append("<").append("LawName").append(">")
              .append(notNullandTrim(accountRegInfos[i].getLawName()))
              .append("</").append("LawName").append(">");
              
              lis.append("<").append("LawType").append(">")
              .append(accountRegInfos[i].getLawType())
              .append("</").append("LawType").append(">");
              
              lis.append("<").append("LawNo").append(">")
              .append(accountRegInfos[i].getLawNo())
              .append("</").append("LawNo").append(">");
              
              lis.append("<").append("NoteFlag").append(">")
              .append(accountRegInfos[i].getNoteFlag())
              .append("</").append("NoteFlag").append(">");
              
              lis.append("<").append("NotePhone").append(">")
              .append(notNullandTrim(accountRegInfos[i].getNotePhone()))
              .append("</").append("NotePhone").append(">");
              
              lis.append("<").append("EMail").append(">")
              .append(accountRegInfos[i].getEMail())
              .append("</").append("EMail").append(">");
              
              lis.append("<").append("CheckFlag").append(">")
              .append(notNullandTrim(accountRegInfos[i].getCheckFlag()))
              .append("</").append("CheckFlag").append(">");
              
            // Each entry's AccountInfo closes here, so its children always appear in the fixed
            // order written above.
            lis.append("</").append("AccountInfo").append(">");
            
        }

        // StringBuffer.append(StringBuffer) copies the collected children into the body before the
        // AccountInfos tag closes.
        dataBodyMessage.append(lis).append("</").append("AccountInfos").append(">");
        dataBodyMessage.append("</DataBody>");
        dataBodyDocument = new XMLDocument(dataBodyMessage.toString());
        
        // The header must already be in totalDocument, since the body text is concatenated onto
        // its string form. A null totalDocument throws NullPointerException.
        totalDocument = new XMLDocument(totalDocument.toString()+dataBodyDocument.toString());
    }
    
    public AccountRegInfoEntry[] getAccountRegInfos() {
        return accountRegInfos;
    }

    public void setAccountRegInfos(AccountRegInfoEntry[] accountRegInfos) {
        this.accountRegInfos = accountRegInfos;
    }

}
