/*
 * Maps the category-and-number tail of an error code to a description. Either init overload parses
 * XML with XMLCaptain and passes the root to resolveXML, which fills codeMap for errorMsg to read.
 * A parse failure is logged and returns false, keeping any entries already stored.
 */
package jedi.v7.ebank2.comm.util;

import allone.Log.simpleLog.log.LogProxy;
import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class EbankCodeDesc {
	public static final char PROGRAM_ERROR    = 'a';
	public static final char SYSTEM_NET_ERROR = 'b';
	public static final char DB_ERROR         = 'c';
	public static final char USER_INPUT_ERROR = 'd';
	public static final char RUNNING_ERROR    = 'e';
	public static final char BANK_ERROR       = 'f';

	public static final String UNKNOWN_ERROR = "EEv70000a000";
	public static final String UNKNOWN_ERROR_DESC = "未知错误";

	public static final String BANK_REJECT = "f000";
	
	public static final char [] CATEGORY = {
		PROGRAM_ERROR,
		SYSTEM_NET_ERROR,
		DB_ERROR ,
		USER_INPUT_ERROR,
		RUNNING_ERROR,
		BANK_ERROR
	};
	
	/**
	 * Linear scan of the six category letters; used to reject codes whose ninth character is not
	 * one of them.
	 */
	public static boolean isKnownType(char c){
		for(char kc : CATEGORY){
			if(kc==c) return true;
		}
		return false;
	}
	
	public static boolean isEbankReject(String ec){
		return BANK_REJECT.equals(ec);
	}
	
	private Map<String,String> codeMap = new HashMap<String,String>();
	
	public boolean init(File errCodeXML){
		try {
			XMLNode node = XMLCaptain.parseFile(errCodeXML);
			
			resolveXML(node);
			
			return true;
		} catch (Exception e) {
			LogProxy.printException(e);
			return false;
		}
	}
	
	public boolean init(InputStream is){
		try {
			XMLNode node = XMLCaptain.parseStream(is);
			
			resolveXML(node);
			
			return true;
		} catch (Exception e) {
			LogProxy.printException(e);
			return false;
		}
	}
	
	/**
	 * Each root child gives a type attribute, each grandchild a code attribute and text; the key
	 * is type plus code, so type a with code 000 gives a000. A repeated key overwrites the earlier
	 * entry.
	 */
	private void resolveXML(XMLNode node) {
		int len = node.getSubNodeSize();
		for(int i=0;i<len;i++){
			XMLNode subNode = node.getSubNode(i);
			
			String type = subNode.getPro("type");
			
			int subLen = subNode.getSubNodeSize();
			for(int j=0;j<subLen;j++){
				XMLNode ssubNode = subNode.getSubNode(j);
				
				String errCode = ssubNode.getPro("code");
				String desc = ssubNode.getValue();
				
				errCode = type+errCode;
				
				codeMap.put(errCode, desc);
			}
		}
	}

	public void destroy() {
		
	}

	/**
	 * Returns null when the code was never loaded, including before any init.
	 */
	public String errorMsg(String code) {
		return codeMap.get(code);
	}

}
