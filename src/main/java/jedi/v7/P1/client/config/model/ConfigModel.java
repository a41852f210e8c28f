/*
 * Base for models kept in config/model/<name>.xml under the working directory. Subclasses supply
 * the name, a version, and parse and format. load reads the file, rejects it when its version
 * attribute is lower than getVersionID, and passes the root to parse. save wraps format's text in
 * a config element carrying the current version and writes it back to the same path.
 */
package jedi.v7.P1.client.config.model;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.io.FileOutputStream;

public abstract class ConfigModel {
	
	private static final String PRO_VERSION = "version";
	
	protected abstract String getName();
	protected abstract long getVersionID();
	
	public abstract void init();
	public abstract void destroy();
	
	protected void load() throws Exception{
		XMLNode xmlNode = XMLCaptain.parseFile(getConfigFilePath());
		
		long vid = xmlNode.getProLong(PRO_VERSION);
		// For example, a file marked version 1 fails for a model at version 2, while 2 or higher
		// passes.
		if(vid< getVersionID()){
			throw new Exception("Version expired. " + getName());
		}
		
		parse(xmlNode);
	}
	
	protected void save(){
		StringBuffer sb = new StringBuffer();
		sb.append("<config ");
		sb.append(PRO_VERSION);
		sb.append("=\"");
		sb.append(getVersionID());
		sb.append("\">");
		sb.append("\r\n");
		sb.append(format());
		sb.append("</config>");
		
		FileOutputStream fos = null;
		try{
			fos = new FileOutputStream(getConfigFilePath());
			fos.write(sb.toString().getBytes());
			fos.flush();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{if(fos!=null) fos.close();}catch (Exception e1) {e1.printStackTrace();}
		}
	}
	
	protected abstract void parse(XMLNode xml) throws Exception;
	protected abstract String format();
	
	protected String getConfigFilePath(){
		String configPathString = System.getProperty("user.dir") + File.separator + "config" 
		+ File.separator + "model"
		+ File.separator + getName() + ".xml";
		return configPathString;
	}
	
}
