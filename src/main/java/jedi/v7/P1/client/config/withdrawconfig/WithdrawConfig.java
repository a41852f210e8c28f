/*
 * Loads WithdrawAttribute entries from config/clientconfig.xml into a map from each entry's id to
 * its banks string. Separately, it checks bank names against the comma-separated e-bank list that
 * DBClientConfig returns. The map is filled only when parseFile runs, and isBankExits does not
 * read it.
 */
package jedi.v7.P1.client.config.withdrawconfig;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.HashMap;

import jedi.v7.P1.client.config.DBClientConfig;

public class WithdrawConfig {
	
	private static WithdrawConfig instance = new WithdrawConfig();
	
	public final static String id = "mixed";
	
	private String ConfigureFileName = "clientconfig.xml";
	
	private HashMap<String , String > banksMap = new HashMap<String, String>();
	
	public static WithdrawConfig getInstance()
	{
		if(instance == null)
		{
			instance = new WithdrawConfig();
		}
		return instance;
	}

	public WithdrawConfig()
	{
	}
	
	public void parseFile()
	{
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
		
		for (int i = 0; i < xmlNode.getSubNodeSize(); i++)
		{
			XMLNode node = xmlNode.getSubNode(i);
			// Every top-level WithdrawAttribute element adds an entry. A repeated id replaces the
			// earlier banks value, since HashMap.put overwrites.
			if (node.getName().equalsIgnoreCase("WithdrawAttribute"))
			{		
				String id = node.getPro("id");
				String banks = node.getPro("banks");
				
				this.banksMap.put(id, banks);

			}
		}
	}
	
	/**
	 * Splits the list on commas and compares each piece case-insensitively without trimming. For a
	 * list "ABC,DEF" the name "def" matches, but " DEF" does not.
	 */
	public boolean isBankExits(String bankName){
		String banks = DBClientConfig.getEbankList();
		String[] bankVec = banks.split(",");
		for (String bank : bankVec) {
			if(bank.equalsIgnoreCase(bankName)){
				return true;
			}
		}
		return false;
	}
}
