/*
 * Base class for building a request message that the trading market sends to the bank. The
 * constructor fills version, sign flag and language from configuration and stamps the client time.
 * getRequestMsgXML then runs the subclass's checkRequestMsg before composeRequestMsg and returns
 * totalDocument. Subclasses are expected to use checkRequestHeaderMsg and composeRequestHeaderMsg
 * for the shared header, and composeRequestMsg must leave totalDocument set or null is returned.
 */
package com.syrorex.B2B.request;

import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.DateUtil;
import com.syrorex.B2B.util.MerchantConfig;
import com.syrorex.B2B.util.XMLDocument;

import org.apache.log4j.Logger;

/**
 * GenericRequest是B2B交易市场发给银行的所有请求报文生成类的父类
 * (the twin of GenericRespond on the request side)
 */
public abstract class GenericRequest {
    /**
     * One static logger for all requests. The composed message is logged at debug level.
     */
    static Logger LOG = Logger.getLogger("GenericRequest");

    protected String Version        = "";  //版本号
    protected String SignFlag       = "";  //签名标志 0或1
    protected String Language       = "";  //请求报文编码
    protected String ClientTime;           //交易市场端时间
    protected String MerchantTrnxNo = "";  //交易市场交易号
    protected String TrnxCode       = "";  //交易请求代码

    protected XMLDocument totalDocument;
    protected XMLDocument baseDocument;
    protected XMLDocument reqHeadDocument;
    protected XMLDocument dataBodyDocument;

    /**
     * These are the maximum lengths that checkRequestHeaderMsg passes to DataVerify for each
     * header field.
     */
    private static final int VERSION_LENGTH        = 3;
    private static final int SIGNFLAG_LENGTH       = 1;
    private static final int LANGUAGE_LENGTH       = 10;
    private static final int CLIENTTIME_LENGTH     = 14;
    private static final int MERCHANTTRNXNO_LENGTH = 40;
    private static final int TRNXCODE_LENGTH       = 5;

    /**
     * 从配置文件中读取版本号，签名标志，请求报文编码，再对交易市场端时间进行赋值
     */
    public GenericRequest() {
        try {
            Version  = MerchantConfig.getParameterByName("MessageVersion");
            SignFlag = MerchantConfig.getParameterByName("MessageSignFlag");
            Language = MerchantConfig.getParameterByName("MessageLanguage");
        } catch (TrxException e) {
            // A configuration failure is only printed. The affected fields keep their empty
            // defaults, and checkRequestHeaderMsg then rejects them.
            e.printStackTrace();
        }
        ClientTime = DateUtil.getCurrentTime();
    }

    /**
     * 检查并生成请求报文
     */
    public XMLDocument getRequestMsgXML() throws TrxException {
        // Checking comes first, so an invalid request throws TrxException before any document is
        // built or logged.
        checkRequestMsg();
        composeRequestMsg();
        LOG.debug("请求报文 : " + totalDocument);
        return totalDocument;
    }

    /**
     * 抽象方法，完成请求报文的验证，保证值不为空，并且值的长度在规定范围内
     */
    protected abstract void checkRequestMsg() throws TrxException;

    /**
     * 抽象方法，完成请求报文的生成过程中个性操作
     */
    protected abstract void composeRequestMsg();

    /**
     * 生成报文头，由Base和ReqHeader两部分组成
     */
    protected void composeRequestHeaderMsg() {
        baseDocument = new XMLDocument("<Base><Version>" + Version + "</Version>"
                + "<SignFlag>" + SignFlag + "</SignFlag>"
                + "<Language>" + Language + "</Language>"
                + "</Base>");
        reqHeadDocument = new XMLDocument("<ReqHeader><ClientTime>" + ClientTime + "</ClientTime>"
                + "</ReqHeader>");
        // The Base part and the ReqHeader part are joined as text, in that order.
        totalDocument = new XMLDocument(baseDocument.toString() + reqHeadDocument.toString());
    }

    /**
     * 验证请求报文头，即值不为空，且长度符合规范
     */
    protected void checkRequestHeaderMsg() throws TrxException {
        DataVerify.checkEmptyAndLength(Version,        "版本号",         "Y", VERSION_LENGTH);
        DataVerify.checkEmptyAndLength(SignFlag,       "签名标志",       "Y", SIGNFLAG_LENGTH);
        // Besides the length of 1, the sign flag must be exactly "0" or "1"; any other value
        // throws code 1101.
        if (!("0".equals(SignFlag) || "1".equals(SignFlag)))
            throw new TrxException("1101", "交易市场提交的交易资料不合法", "签名标志只能为0或1! ");
        // Language is the only field checked with "N" where the others pass "Y".
        DataVerify.checkEmptyAndLength(Language,       "请求报文编码",   "N", LANGUAGE_LENGTH);
        DataVerify.checkEmptyAndLength(ClientTime,     "交易市场端时间", "Y", CLIENTTIME_LENGTH);
        // The client time must also pass DataVerify's date-time format check, or code 1101 is
        // thrown.
        if (!DataVerify.isValidDateTime(ClientTime))
            throw new TrxException("1101", "交易市场提交的交易资料不合法", "交易市场端时间格式不正确! ");
        DataVerify.checkEmptyAndLength(MerchantTrnxNo, "交易市场交易号", "Y", MERCHANTTRNXNO_LENGTH);
        DataVerify.checkEmptyAndLength(TrnxCode,       "交易请求代码",   "Y", TRNXCODE_LENGTH);
    }

    public String notNullandTrim(Object s) {
        // Null gives "", and anything else gives its trimmed text, so "  12 " becomes "12".
        return s == null ? "" : s.toString().trim();
    }

    public String getMerchantTrnxNo() {
        return MerchantTrnxNo;
    }

    public void setMerchantTrnxNo(String merchantTrnxNo) {
        MerchantTrnxNo = merchantTrnxNo;
    }

    public String getTrnxCode() {
        return TrnxCode;
    }
}
