/*
 * Reads one flag from config/clientconfig.xml under the working directory into the public static
 * isCSTSManage. parseCSTSManageConfig scans the root's direct children for an element named
 * CSTSManager, matched case-insensitively, and reads its isCSTSManager property as a boolean.
 * getInstance creates the single instance lazily on first call.
 */
package jedi.v7.P1.client.config;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

public class CSTSManageConfig {
	public static boolean isCSTSManage = false;
	private static CSTSManageConfig instance;
	
	public static CSTSManageConfig getInstance(){
		if (instance == null)
			instance = new CSTSManageConfig();
		
		return instance;
	}
	
	public void parseCSTSManageConfig(){
		
		String filePath = System.getProperty("user.dir")+ File.separator + "config" + File.separator + "clientconfig.xml";
		
		
		// 程序通过配置文件读取是否为客户授权管理员
		try {			
			XMLNode xmlNode = XMLCaptain.parseFile(filePath);
			// Every matching child overwrites the flag, so with several CSTSManager elements the
			// last one wins; with none, the flag keeps its prior value.
			for(int i=0; i<xmlNode.getSubNodeSize(); i++){
				XMLNode node = xmlNode.getSubNode(i);
				if(node.getName().equalsIgnoreCase("CSTSManager")){
					// 读取isCSTSManager属性值
					isCSTSManage = node.getProBoolean("isCSTSManager");
				}
			}
		} catch (Exception e) {
			System.out.println("clientconfig.xml is not exits");
			// Any exception during parsing or reading forces the flag back to false.
			isCSTSManage = false;
			e.printStackTrace();
		}
	}
}
