/*
 * Reads the login-frame type from config/clientconfig.xml under the working directory and hands it
 * out through getType. parseFile has to be called before the file has any effect. Until then
 * getType returns LOGINFRAME_TYPE1, and a file that fails to parse leaves the value unchanged.
 */
package jedi.v7.P1.client.config.usenewlogin;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

public class LoginConfig {
	
	private static LoginConfig instance = new LoginConfig();
	
	private String ConfigureFileName = "clientconfig.xml";
	
	private String TYPE = LoginInterface.LOGINFRAME_TYPE1;
	
	public static LoginConfig getInstance()
	{
		if(instance == null)
		{
			instance = new LoginConfig();
		}
		return instance;
	}

	public LoginConfig()
	{
	}
	
	public void parseFile()
	{
		// The path is built from the working directory: a user.dir of /app gives
		// /app/config/clientconfig.xml.
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + ConfigureFileName;
		
		XMLNode xmlNode = null;
		try
		{
			xmlNode = XMLCaptain.parseFile(filePath);
		} 
		catch (Exception e)
		{
			xmlNode = null;
			e.printStackTrace();
		}
		
		if (xmlNode == null)
		{
			return;
		}
		
		// Only top-level children are scanned, and the name is matched case-insensitively. Each
		// UseNewLoginFrame element overwrites TYPE, so the last one wins.
		for (int i = 0; i < xmlNode.getSubNodeSize(); i++)
		{
			XMLNode node = xmlNode.getSubNode(i);
			if (node.getName().equalsIgnoreCase("UseNewLoginFrame"))
			{
				try
				{
					
					TYPE = node.getPro("loginFrameType");		
				} 
				catch (Exception e)
				{
					// If reading the loginFrameType attribute throws, TYPE falls back to the
					// default.
					TYPE = LoginInterface.LOGINFRAME_TYPE1;
					e.printStackTrace();
				}
			}
		}
	}
	public String getType()
	{
		return TYPE;
	}
}
