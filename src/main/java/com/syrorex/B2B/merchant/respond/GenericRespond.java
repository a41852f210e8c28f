/*
 * Produces a signed, deflated, Base64-encoded response message that subclasses complete with a
 * transaction-specific DataBody. The constructor loads version, sign flag, language and server
 * time. getRespondMsgXML then runs a fixed sequence: the subclass check, which in the shown
 * subclasses begins with checkResponseHeaderMsg; the subclass compose, which begins with
 * composeResponseHeaderMsg; and singOnMsg. totalDocument is the shared state rewritten at each
 * stage: Base plus ResHeader, then plus DataBody, then wrapped with SignData, and finally replaced
 * by the compressed, encoded form that callers receive.
 */
package com.syrorex.B2B.merchant.respond;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.Base64;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.DateUtil;
import com.syrorex.B2B.util.DeflaterUtil;
import com.syrorex.B2B.util.MerchantConfig;
import com.syrorex.B2B.util.XMLDocument;

import java.security.Signature;

import org.apache.log4j.Logger;

/**
 * GenericRespond是B2B银行提供给B2B交易市场的所有响应报文生成类的父类
 * 
 */
public abstract class GenericRespond {
    static Logger LOG = Logger.getLogger("GenericRespond");

    protected XMLDocument resMsg;

    protected String Version      = "";  //版本号
    protected String SignFlag     = "";  //签名标志 0或1
    protected String Language     = "";  //请求报文编码
    protected String ServerTime;         //交易市场端时间
    protected String Code;
    protected String Message;
    
    protected String BankTxSerNo  = "";  //银行流水号
    protected String TrnxCode     = "";  //交易请求代码

    protected String Signature    = "";  //签名信息
    protected String Signature_Algorithm  = ""; //签名算法

    protected XMLDocument totalDocument;
    protected XMLDocument baseDocument;
    protected XMLDocument resHeadDocument;
    protected XMLDocument dataBodyDocument;
    protected XMLDocument SignDataDocument;

    /**
     * Holds a configuration failure from the constructor so it can be reported later, when
     * validation fails, instead of failing object creation.
     */
    private TrxException initError;

    
    private static final int VERSION_LENGTH           = 3;
    private static final int SIGNFLAG_LENGTH          = 1;

    private static final int LANGUAGE_LENGTH          = 10;

    private static final int SERVERTIME_LENGTH        = 14;

    private static final int BANKTRNXNO_LENGTH        = 20;    
    private static final int TRNXCODE_LENGTH          = 5;



   /**
    * 报文生成类的构造函数，从配置文件中读取版本号，签名标志，请求报文编码三项参数的值
    * 再对交易市场端时间进行赋值
    */
    public GenericRespond() {
		// A TrxException from any lookup leaves the later fields at their initial values; for
		// example Version stays "" if the first lookup throws.
		try {
			Version     = MerchantConfig.getParameterByName("MessageVersion");
	        SignFlag    = MerchantConfig.getParameterByName("MessageSignFlag");
	        Language    = MerchantConfig.getParameterByName("MessageLanguage");

	        /**
             * 交易时间
             */
	        ServerTime  = DateUtil.getCurrentTime(); 
        } catch (TrxException e) {
            initError = e;
            LOG.error(e);
        }
    }

    public String getRespondMsgStr() throws TrxException {
      XMLDocument rx = getRespondMsgXML();
      // A null document yields an empty string rather than a NullPointerException.
      return rx==null?"":rx.toString();
     }


  /**
   * 抽象方法，完成请求报文的生成过程中个性操作
   */
    protected abstract void composeResponseMsg();


  /**
   * 抽象方法，完成请求报文的验证，保证值不为空，并且值的长度在规定范围内
   */
    protected abstract void checkResponseMsg() throws TrxException;

    
    public XMLDocument getRespondMsgXML()  throws TrxException{
        try{
            LOG.debug("================== 交易请求开始 ==================");
            LOG.debug("<<<<<<< 检查交易请求是否合法 - 开始 >>>>>>");
            try {
                checkResponseMsg();
            } catch (TrxException e) {
                // When configuration failed, fields are probably empty and validation fails as a
                // result, so the root configuration error is thrown in place of the field error.
                if (initError != null) throw initError;
                throw e;
            }
            LOG.debug("<<<<<<< 检查交易请求是否合法 - 结束 >>>>>>");

            LOG.debug("<<<<<<< 组成请求报文 - 开始 >>>>>>");
            composeResponseMsg();
            LOG.debug("<<<<<<< 组成请求报文 - 结束 >>>>>>");

            /**
             * 数字签名。
             * 对“SignData”以外的报文内容（Base、ResHeader及DataBody）进行数字签名
             */
            LOG.debug("<<<<<<< 对交易报文进行签名 - 开始 >>>>>>");
            singOnMsg();
            LOG.debug("<<<<<<< 对交易报文进行签名 - 结束 >>>>>>");

            LOG.debug("<<<<<<< 发送交易报文至网上支付平台 - 开始 >>>>>>");
            LOG.debug("<<<<<<< 生成交易响应对象 - 结束 >>>>>>");
       }catch(TrxException e){
           LOG.error(e);
           throw e;
       }catch(Exception e){
           LOG.error("Exception : " + e.getMessage());
           throw new TrxException("1999", "系统发生无法预期的错误 - "+e.getMessage());
       }
       // After singOnMsg this is the outer HXBB2B element holding Base64 text, not the readable
       // message.
       return totalDocument;
   }

    /**
     * 生成报文头，报文头是每份报文必须的部分
     * 由Base和ResHeader两部分组成
     */
   protected void composeResponseHeaderMsg(){
        String baseMessage =          
          "<Base><Version>"    + Version       + "</Version>"
          + "<SignFlag>"    + SignFlag       + "</SignFlag>"
          + "<Language>"   + Language   + "</Language>"
          + "</Base>";
        baseDocument   = new XMLDocument(baseMessage);

        // Code and Message are not validated; if never set, string concatenation writes the text
        // null into the Status element.
        String resHeaderMessage = 
            "<ResHeader><ServerTime>"    + ServerTime    + "</ServerTime>"
                + "<Status>"
                    + "<Code>"+Code+"</Code>"
                    + "<Message>"+Message+"</Message>"
                + "</Status>"
                + "</ResHeader>";

        resHeadDocument = new XMLDocument(resHeaderMessage);

        totalDocument   = new XMLDocument(baseDocument.toString() + resHeadDocument.toString());
    }


  /**
   * 验证请求报文中的请求报文头是否正确，即值不为空，且长度符合规范
   */
    protected void checkResponseHeaderMsg() throws TrxException{
        DataVerify.checkEmptyAndLength(Version,      "版本号",       "Y", VERSION_LENGTH);
        DataVerify.checkEmptyAndLength(SignFlag,     "签名标志",     "Y", SIGNFLAG_LENGTH);
        // Beyond the length check, SignFlag must equal exactly "0" or "1", or error 1101 is
        // thrown.
        if (!("0".equals(SignFlag) || "1".equals(SignFlag)))
            throw new TrxException("1101","交易市场提交的交易资料不合法", "签名标志只能为0或1! ");
        // Language is the only header field checked with "N" instead of "Y".
        DataVerify.checkEmptyAndLength(Language,    "请求报文编码", "N", LANGUAGE_LENGTH);
        DataVerify.checkEmptyAndLength(ServerTime,   "交易市场端时间",  "Y", SERVERTIME_LENGTH);
        if (!DataVerify.isValidDateTime(ServerTime))
            throw new TrxException("1101","交易市场提交的交易资料不合法", "交易市场端时间格式不正确! ");
        DataVerify.checkEmptyAndLength(BankTxSerNo,  "银行流水号",  "Y", BANKTRNXNO_LENGTH);
        DataVerify.checkEmptyAndLength(TrnxCode,      "交易请求代码", "Y", TRNXCODE_LENGTH);
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        // A value set here must still pass the 14-character limit and DataVerify.isValidDateTime
        // when validated.
        ServerTime = serverTime;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }


    public String getBankTxSerNo() {
        return BankTxSerNo;
    }

    public void setBankTxSerNo(String BankTxSerNo) {
        this.BankTxSerNo = BankTxSerNo;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }


    public String getSignature_Algorithm() {
        return Signature_Algorithm;
    }

    public void setSignature_Algorithm(String signature_Algorithm) {
        Signature_Algorithm = signature_Algorithm;
    }

    public String getSignFlag() {
        return SignFlag;
    }

    public void setSignFlag(String signFlag) {
        SignFlag = signFlag;
    }

    public String getTrnxCode() {
        return TrnxCode;
    }

    public void setTrnxCode(String trnxCode) {
        // Calling this after construction replaces the code a subclass constructor assigned.
        TrnxCode = trnxCode;
    }



    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Maps null to "" and otherwise trims the string form; for example "  ab " becomes "ab".
     */
    public String notNullandTrim(Object s) {
        return s==null?"":s.toString().trim();
    }


    
   /**
    * 签名过程
    * 根据配置的密钥存储类型选择签名方式
    * 对XML报文中的数据进行签名，加上签名域后压缩报文，再进行Base64编码
    * @throws TrxException
    */
    private void  singOnMsg() throws TrxException{
        String tMessage = null;

        try {
        	String tKeyStoreType = MerchantConfig.getKeyStoreType();
         
            // The key store type selects the signing path, and the comparison ignores case.
            if (tKeyStoreType.equalsIgnoreCase("0"))   //采用文件签名方式
            	tMessage = fileSignMessage(totalDocument);
            else if (tKeyStoreType.equalsIgnoreCase("1"))  //采用签名服务器签名方式
            	tMessage = signServerSignMessage(totalDocument);
        } catch (TrxException e) {
            throw e;
        } catch (Exception e) {
        	LOG.debug("签名请求报文时发生异常! ");
            LOG.error("Exception : " + e.getMessage());
            throw new TrxException("1102","签名交易报文时发生错误", "签名交易报文时发生错误 - "+e.getMessage());
        }   
        // The algorithm name is fixed here to match the algorithm fileSignMessage uses.
        Signature           = tMessage;
        Signature_Algorithm = "SHA1withRSA";
        
        String signMessage =
          "<SignData>"
          + "<Signature>"                 + Signature + "</Signature>"
          + "<Signature-Algorithm>"  + Signature_Algorithm   + "</Signature-Algorithm>"
          + "</SignData>";
       SignDataDocument = new XMLDocument(signMessage);

       // The signature covers the earlier totalDocument text (Base, ResHeader and DataBody), which
       // now becomes MessageData, and SignData sits beside it inside HXBB2B.
       totalDocument    = new XMLDocument(
        		"<HXBB2B>"
        		+ "<MessageData>" + totalDocument.toString() + "</MessageData>" 
        		+ SignDataDocument.toString() + "</HXBB2B>");
       LOG.debug("请求报文 : " + totalDocument.getFormatDocument(" ").toString());

       byte[] compressData = (byte[])null;
       try {
           // Compresses the text read from the HXBB2B element; a failure is reported as code 1999,
           // unlike signing failures, which use 1102.
           compressData = DeflaterUtil.deflate(totalDocument.getValueNoNull("HXBB2B"));
       } catch(Exception e) {
           LOG.debug("压缩请求报文失败! ");
           LOG.error("Exception : " + e.getMessage());
           throw new TrxException("1999","系统发生无法预期的错误", "系统发生无法预期的错误 - "+e.getMessage());
       }
       
       // Base64 Start
       Base64 base64   = new Base64();
       
       // Replaces the readable message with its compressed Base64 form; the readable version
       // appears only in the debug log above.
       totalDocument    = new XMLDocument("<HXBB2B>" 
    		   						+ base64.encode(compressData) 
    		   						+ "</HXBB2B>");

    }


    
    
    /**
     * 文件签名的实现
     * @param aMessage
     * @return Base64形式的String
     * @throws Exception
     */
    private String fileSignMessage(XMLDocument aMessage) throws Exception {
        Signature tSignature = java.security.Signature.getInstance("SHA1withRSA");

        tSignature.initSign(MerchantConfig.getMerchantKey());
        // Signs the GBK bytes of the message's string form, so a verifier must rebuild exactly the
        // same text and encoding to check the result.
        tSignature.update(aMessage.toString().getBytes("GBK"));

        byte[] tSigned = tSignature.sign();
        Base64                        tBase64       = new Base64();

        String      tSignedBase64 = tBase64.encode(tSigned);

        return tSignedBase64;
    }


    
    /**
     * 签名服务器签名方式，尚未实现
     * @param aMessage
     * @return 为null
     * @throws Exception
     */
    private String signServerSignMessage(XMLDocument aMessage) throws Exception {
        return null;
    }


	public String getCode() {
		return Code;
	}


	public void setCode(String code) {
		Code = code;
	}


	public String getMessage() {
		return Message;
	}


	public void setMessage(String message) {
		Message = message;
	}
    
}
