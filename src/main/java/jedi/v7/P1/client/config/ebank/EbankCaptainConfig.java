package jedi.v7.P1.client.config.ebank;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.prefs.Preferences;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.client.station.api.ClientAPI;

/**
 * Bank-server form rules per bank, from config/clientconfig.xml:
 * &lt;EbankCaptain copyURL="false"&gt;&lt;Bank id="ABC" showBankCode="true" autoInputInfo="false"
 * acctTypes="AT00,AT01" certTypes="101,102" url="..."/&gt;...&lt;/EbankCaptain&gt;.
 * A bank without a Bank node, or a node without acctTypes/certTypes, allows every type and
 * neither shows the bank code nor fills the account name in.
 */
public class EbankCaptainConfig {

	private static EbankCaptainConfig instance = new EbankCaptainConfig();

	private boolean copyURL = false;

	private HashMap<String, XMLNode> bankMap = new HashMap<String, XMLNode>();

	public static EbankCaptainConfig getInstance() {
		return instance;
	}

	public void init() {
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
			if (!node.getName().equalsIgnoreCase("EbankCaptain")) {
				continue;
			}
			copyURL = "true".equalsIgnoreCase(node.getPro("copyURL"));
			for (int j = 0; j < node.getSubNodeSize(); j++) {
				XMLNode bank = node.getSubNode(j);
				if (bank.getName().equalsIgnoreCase("Bank")) {
					bankMap.put(bank.getPro("id"), bank);
				}
			}
		}
	}

	/**
	 * Whether deposit URLs are shown (and can be copied) instead of only opened: the user's choice
	 * from the personal settings, else the file's copyURL.
	 */
	public boolean isVisibleURL() {
		return userPreferences().getBoolean("copyurl", copyURL);
	}

	public void setCopyURL(boolean copyURL) {
		userPreferences().putBoolean("copyurl", copyURL);
	}

	/** The node MainFrame keeps the logged-in user's other personal settings in. */
	private static Preferences userPreferences() {
		return Preferences.userRoot().node("/allone/MTP4/" + Configuration.getID() + "/" + ClientAPI.getUserName() + "/reg/login");
	}

	public boolean autoInputInfo(String bankId) {
		return isTrue(bankId, "autoInputInfo");
	}

	public boolean isShowBankCode(String bankId) {
		return isTrue(bankId, "showBankCode");
	}

	public boolean isExistsAcctType(String bankId, String acctType) {
		return isListed(bankId, "acctTypes", acctType);
	}

	public boolean isExistsCertType(String bankId, int certType) {
		return isListed(bankId, "certTypes", String.valueOf(certType));
	}

	/**
	 * The bank's guide page, or null when none is configured.
	 */
	public String getURLByBankID(String bankId) {
		XMLNode bank = bankMap.get(bankId);
		return bank == null ? null : bank.getPro("url");
	}

	private boolean isTrue(String bankId, String pro) {
		XMLNode bank = bankMap.get(bankId);
		return bank != null && "true".equalsIgnoreCase(bank.getPro(pro));
	}

	private boolean isListed(String bankId, String pro, String value) {
		XMLNode bank = bankMap.get(bankId);
		if (bank == null || bank.getPro(pro) == null) {
			return true;
		}
		return Arrays.asList(bank.getPro(pro).replace(" ", "").split(",")).contains(value);
	}
}
