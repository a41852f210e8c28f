/*
 * Reads every Ebank1608 element of config/clientconfig.xml into a two-level map, from element id
 * to Group name to bank, and answers bank lookups from it. init must run before lookups find
 * anything; until then isEmpty is true and every lookup gives "".
 */
package jedi.v7.P1.client.config.ebank;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.HashMap;

/**
 * Withdraw type by account group, from config/clientconfig.xml:
 * &lt;Ebank1608 id="G1608"&gt;&lt;Group name="groupName" bank="BANKNEW"/&gt;...&lt;/Ebank1608&gt;.
 * While no such group is configured the withdraw type comes from clientConfig.xml instead.
 */
public class Ebank1608Config {

	private static Ebank1608Config instance = new Ebank1608Config();

	private HashMap<String, HashMap<String, String>> groupMap = new HashMap<String, HashMap<String, String>>();

	public static Ebank1608Config getInstance() {
		return instance;
	}

	/**
	 * Calling init a second time adds to the map without clearing it first.
	 */
	public void init() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		XMLNode xmlNode;
		try {
			xmlNode = XMLCaptain.parseFile(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			// A missing or unreadable file leaves the map as it was, so a map that was never
			// filled stays empty.
			return;
		}
		for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
			XMLNode node = xmlNode.getSubNode(i);
			if (!node.getName().equalsIgnoreCase("Ebank1608")) {
				continue;
			}
			for (int j = 0; j < node.getSubNodeSize(); j++) {
				XMLNode group = node.getSubNode(j);
				if (group.getName().equalsIgnoreCase("Group")) {
					// Elements sharing an id merge into one inner map, and a repeated group name
					// keeps the bank of the later Group.
					HashMap<String, String> banks = groupMap.get(node.getPro("id"));
					if (banks == null) {
						banks = new HashMap<String, String>();
						groupMap.put(node.getPro("id"), banks);
					}
					banks.put(group.getPro("name"), group.getPro("bank"));
				}
			}
		}
	}

	public boolean isEmpty() {
		return groupMap.isEmpty();
	}

	/**
	 * "" when the group has no bank under that key.
	 */
	public String getBankNameByGroupName(String key, String groupName) {
		HashMap<String, String> banks = groupMap.get(key);
		String bank = banks == null ? null : banks.get(groupName);
		return bank == null ? "" : bank;
	}
}
