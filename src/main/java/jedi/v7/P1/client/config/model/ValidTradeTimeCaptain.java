/*
 * Reads the valid-trade-time type from config/clientconfig.xml under the working directory,
 * keeping the validTimeType attribute of the last child named OrderTradeValidTime. Parse failures
 * are only printed, and getType returns whatever value was stored last.
 */
package jedi.v7.P1.client.config.model;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

public class ValidTradeTimeCaptain {

	private static ValidTradeTimeCaptain instance = new ValidTradeTimeCaptain();
	private String TYPE = "";
	public static ValidTradeTimeCaptain getInstance(){
		return instance;
	}
	public void parseFile(){
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator
				+ "clientconfig.xml";
		
		try {
			XMLNode xmlNode = XMLCaptain.parseFile(filePath);
			for(int i = 0;i<xmlNode.getSubNodeSize();i++){
				XMLNode node = xmlNode.getSubNode(i);
				if(node.getName().equalsIgnoreCase("OrderTradeValidTime")){
					TYPE  = node.getPro("validTimeType");
				}
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public String getType(){
		return TYPE;
	}
}
