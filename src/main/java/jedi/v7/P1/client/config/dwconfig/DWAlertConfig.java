package jedi.v7.P1.client.config.dwconfig;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

/**
 * Whether the status bar alerts when a deposit or withdrawal completes: the isShowAlert attribute
 * of the DWAlert element of config/clientconfig.xml. Off when the file or the attribute is
 * missing.
 */
public class DWAlertConfig {
	private static DWAlertConfig instance = new DWAlertConfig();
	private boolean showAlert = false;

	public static DWAlertConfig getInstance() {
		return instance;
	}

	public void parseFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		try {
			XMLNode xmlNode = XMLCaptain.parseFile(filePath);
			for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
				XMLNode node = xmlNode.getSubNode(i);
				if (node.getName().equalsIgnoreCase("DWAlert") && node.containsPro("isShowAlert")) {
					showAlert = node.getProBoolean("isShowAlert");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowAlert() {
		return showAlert;
	}
}
