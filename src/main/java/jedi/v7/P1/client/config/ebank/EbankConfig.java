/*
 * Loads the Ebank children of the client config file into a map keyed by their id attribute, and
 * answers lookups of a bank's settings or address from that map. parseFile has to run before the
 * getters can return anything; until then every lookup gives null. A parse that fails prints the
 * error and leaves the map as it was.
 */
package jedi.v7.P1.client.config.ebank;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.HashMap;

/**
 * Per-bank web address and deposit/withdraw time windows, from the Ebank nodes of
 * config/clientconfig.xml: &lt;Ebank id="CCB" url="..." d_beginTime="HH:mm" d_endTime="HH:mm"
 * w_beginTime="HH:mm" w_endTime="HH:mm"/&gt;.
 */
public class EbankConfig {

	private static EbankConfig instance = new EbankConfig();

	private HashMap<String, EbankConfigNode> ebankMap = new HashMap<String, EbankConfigNode>();

	public static EbankConfig getInstance() {
		return instance;
	}

	public void parseFile() {
		// The path is relative to the directory the client was started from, so the file is read
		// from <user.dir>/config/clientconfig.xml.
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		XMLNode xmlNode;
		try {
			xmlNode = XMLCaptain.parseFile(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
			XMLNode node = xmlNode.getSubNode(i);
			// Only direct children of the root are scanned, and the name match ignores case, so
			// <EBANK> counts too; a later node with the same id replaces the earlier one in the
			// map.
			if (node.getName().equalsIgnoreCase("Ebank")) {
				EbankConfigNode ebankNode = new EbankConfigNode();
				ebankNode.setEbankId(node.getPro("id"));
				ebankNode.setUrl(node.getPro("url"));
				ebankNode.setD_beginTime(node.getPro("d_beginTime"));
				ebankNode.setD_endTime(node.getPro("d_endTime"));
				ebankNode.setW_beginTime(node.getPro("w_beginTime"));
				ebankNode.setW_endTime(node.getPro("w_endTime"));
				ebankMap.put(ebankNode.getEbankId(), ebankNode);
			}
		}
	}

	/**
	 * Null when the bank has no Ebank node.
	 */
	public EbankConfigNode getEbank(String ebankId) {
		return ebankMap.get(ebankId);
	}

	public String getUrlById(String ebankId) {
		EbankConfigNode node = ebankMap.get(ebankId);
		return node == null ? null : node.getUrl();
	}
}
