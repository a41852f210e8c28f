/*
 * Holds client refresh settings as one shared instance. parseFile reads config/clientconfig.xml
 * under the working directory and takes only the isVisiable flag from RefreshTime elements. Both
 * timeouts stay fixed at 60 and 10 and are never read from the file. Until parseFile runs, or if
 * the file cannot be parsed, isVisiable stays false.
 */
package jedi.v7.P1.client.config.refresh;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

public class RefreshConfig {
	private static RefreshConfig instance =new RefreshConfig();
	private String ConfigureFileName = "clientconfig.xml";
	private static int refreshSuccessTimeOut = 60;
	private static int refreshFailureTimeOut = 10;
	private boolean isVisiable = false;

	public static RefreshConfig getInstance(){
		if(instance == null){
			instance = new RefreshConfig();
		}
		return instance;
	}

	public void parseFile(){
		String filePath = System.getProperty("user.dir") + File.separator + "config" +  File.separator +ConfigureFileName;
		XMLNode xmlNode = null;
		try {
			xmlNode = XMLCaptain.parseFile(filePath);
		} catch (Exception e) {
			xmlNode = null;
			e.printStackTrace();
		}
		if (xmlNode == null)
			return;

		// Every RefreshTime child is read, so when several exist, the last one whose attribute
		// parses sets the flag.
		for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
			XMLNode node = xmlNode.getSubNode(i);
			if (node.getName().equalsIgnoreCase("RefreshTime")) {
				try {
					this.isVisiable = node.getProBoolean("isVisiable");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	public boolean isVisiable(){
		return this.isVisiable;
	}
	public int getRefreshSuccessTimeOutValue(){
		return RefreshConfig.refreshSuccessTimeOut;
	}
	public int getRefreshFailureTimeOut(){
		return RefreshConfig.refreshFailureTimeOut;
	}
}
