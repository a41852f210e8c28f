package jedi.v7.P1.client.config.chart;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

/**
 * Chart screen switches from the ChartConfig element of config/clientconfig.xml: isVisiable shows
 * the chart's scroll bar, isVisibleMNLine shows the monthly cycle button. Both stay true when the
 * file or the attribute is missing.
 */
public class ChartConfig {
	private static ChartConfig instance = new ChartConfig();
	private boolean visiable = true;
	private boolean visibleMNLine = true;

	public static ChartConfig getInstance() {
		return instance;
	}

	public void parseFile() {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientconfig.xml";
		try {
			XMLNode xmlNode = XMLCaptain.parseFile(filePath);
			for (int i = 0; i < xmlNode.getSubNodeSize(); i++) {
				XMLNode node = xmlNode.getSubNode(i);
				if (node.getName().equalsIgnoreCase("ChartConfig")) {
					if (node.containsPro("isVisiable")) {
						visiable = node.getProBoolean("isVisiable");
					}
					if (node.containsPro("isVisibleMNLine")) {
						visibleMNLine = node.getProBoolean("isVisibleMNLine");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isVisiable() {
		return visiable;
	}

	public boolean isVisibleMNLine() {
		return visibleMNLine;
	}
}
