/*
 * Builds the DZ003 response message. It checks the common header and a market transaction serial
 * number limited to 40 characters. It then appends a DataBody of bank serial number, trade code
 * and that serial number to the parent's header, which the parent signs and encodes.
 */
package com.syrorex.B2B.merchant.respond;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

import org.apache.log4j.Logger;

/**
 * DZ003交易的响应报文生成类
 * 在报文头之后加入银行流水号、交易代码和交易市场交易号组成的报文体
 */
public class DZ003Respond extends GenericRespond{
   static Logger LOG = Logger.getLogger("DZ003Respond");

   private String merTxSerNo;
   
   /**
    * Public and not final, so any reassignment changes the length check for all DZ003Respond
    * instances.
    */
   public static int MERCHANTTXSERNO_LENGTH     = 40;


  /**
   * 报文生成类的构造函数，设置交易代码
   */
    public DZ003Respond() {
        super();
        // Replaces the parent's empty default after super() runs, so "DZ003" is what the DataBody
        // reports.
        super.TrnxCode                     = "DZ003";
    }


    public String getMerTxSerNo() {
        return merTxSerNo;
    }

    public void setMerTxSerNo(String merTxSerNo) {
        this.merTxSerNo = merTxSerNo;
    }

   
    /**
     * 验证DZ003交易是否合法，主要验证相应变量不为空或者长度是否在规定范围内
     * 调用DataVerify中的checkEmptyAndLength函数进行验证
     */
    protected void checkResponseMsg() throws TrxException{
        checkResponseHeaderMsg();

        DataVerify.checkEmptyAndLength(merTxSerNo, "交易市场交易号",     "Y", MERCHANTTXSERNO_LENGTH);
    }


   protected void composeResponseMsg(){
        // Must come first because it resets totalDocument to Base plus ResHeader, which the body
        // is appended to.
        composeResponseHeaderMsg();
        String dataBodyMessage =
          "<DataBody><BankTxSerNo>"    + BankTxSerNo    + "</BankTxSerNo>"
                            + "<TrnxCode>"        + TrnxCode        + "</TrnxCode>"
                            + "<MerTxSerNo>"      + merTxSerNo      + "</MerTxSerNo>"
                            + "</DataBody>";
        dataBodyDocument = new XMLDocument(dataBodyMessage);

        totalDocument    = new XMLDocument(totalDocument.toString() + dataBodyDocument.toString());
    }
}
