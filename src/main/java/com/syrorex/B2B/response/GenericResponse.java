/*
 * Builds a typed response object from a parsed XML reply. getGenricResponse picks the subclass by
 * reflection from the message's TrnxCode, stores the message, fills the common header fields in
 * init, then calls eachInit so the subclass can read its own tags. If the class cannot be found or
 * built, a plain GenericResponse with code 1303 is returned instead. Callers then read results
 * through the getters, isSuccessed and getValue, which all draw on the stored message.
 */
package com.syrorex.B2B.response;

import com.syrorex.B2B.util.XMLDocument;

import java.util.List;

import org.apache.log4j.Logger;

public class GenericResponse {
	static Logger LOG = Logger.getLogger("GenericResponse");
	/**
	 * Code value that isSuccessed treats as success; the match is exact, so "0000 " with a
	 * trailing space does not count.
	 */
	public static final String SUCCESS_FLAG = "0000";
	protected XMLDocument resMsg;
	protected String Version;
	protected String SignFlag;
	protected String Language;
	protected String ServerTime;
	protected String Code;
	protected String Message;
	protected String MerchantTrnxNo;
	protected String TrnxCode;
	protected String Signature;
	protected String Signature_Algorithm;
	
	public GenericResponse() {
	}
	/**
	 * Any exception while resolving or creating the class is caught here and becomes the fallback,
	 * including a class that is not a GenericResponse subclass.
	 */
	public static GenericResponse getGenricResponse(XMLDocument msg){
		GenericResponse gr = null;
		String fallbackMsg = null;
		try {
			// the concrete response class is named after the transaction code
			gr = (GenericResponse)Class.forName("com.syrorex.B2B.response.Response"+msg.getValueNoNull("TrnxCode").trim().toUpperCase()).newInstance();
			if(gr == null){
				throw new Exception("无效交易代码");
			}
		} catch (Exception e) {
			LOG.error("根据Msg返回Response对象发生异常!",e);
			fallbackMsg = "无法辨识网上支付平台的交易结果 - "+e.getMessage();
			gr = new GenericResponse("1303",fallbackMsg);
		} 
		gr.resMsg = msg;
		// resMsg must be set before both calls. The fallback's 1303 Code and Message are kept
		// over the values init() reads from msg.
		gr.init();
		if(fallbackMsg != null){
			gr.Code = "1303";
			gr.Message = fallbackMsg;
		}
		gr.eachInit();
		return gr;
	}
	/**
	 * Empty here; subclasses override it to read their own tags, and resMsg and the header fields
	 * are already set when the factory calls it.
	 */
	public void eachInit(){};
	public GenericResponse(String code,String msg){
		this.Code = code;
		this.Message = msg;
	}
	/**
	 * A null Code gives false, because equals is called on the constant.
	 */
	public boolean isSuccessed(){
		return SUCCESS_FLAG.equals(Code);
	}
	public String getCode() {
		return Code;
	}
	public String getMessage() {
		return Message;
	}
	public String getValue(String tag){
		// Returns an empty string when no message is attached, as for an object built with the
		// two-argument constructor.
		if(resMsg == null) return "";
		return resMsg.getValueNoNull(tag);
	}
	public List getValueList(String tag){
		return resMsg.getDocuments(tag);
	}
	/**
	 * @return Returns the resMsg.
	 */
	public XMLDocument getDocument() {
		return resMsg;
	}
	
	/**
	 * Copies header tags into fields: MerchantTrnxNo comes from the MerTxSerNo tag and
	 * Signature_Algorithm from the hyphenated Signature-Algorithm tag.
	 */
	private void init(){
		Version =  resMsg.getValueNoNull("Version");
		SignFlag =  resMsg.getValueNoNull("SignFlag");
		Language =  resMsg.getValueNoNull("Language");
		ServerTime =  resMsg.getValueNoNull("ServerTime");
		Code =  resMsg.getValueNoNull("Code");
		Message =  resMsg.getValueNoNull("Message");
		MerchantTrnxNo =  resMsg.getValueNoNull("MerTxSerNo");
		TrnxCode =  resMsg.getValueNoNull("TrnxCode");
		Signature =  resMsg.getValueNoNull("Signature");
		Signature_Algorithm =  resMsg.getValueNoNull("Signature-Algorithm");
	}
	public String getLanguage() {
		return Language;
	}
	public String getMerchantTrnxNo() {
		return MerchantTrnxNo;
	}
	public String getServerTime() {
		return ServerTime;
	}
	public String getSignature() {
		return Signature;
	}
	public String getSignature_Algorithm() {
		return Signature_Algorithm;
	}
	public String getSignFlag() {
		return SignFlag;
	}
	public String getTrnxCode() {
		return TrnxCode;
	}
	public String getVersion() {
		return Version;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setMessage(String message) {
		Message = message;
	}
	
}
