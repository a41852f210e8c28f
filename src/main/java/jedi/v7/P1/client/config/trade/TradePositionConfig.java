/*
 * Static holder of the trade confirm-dialog and spread-panel flags, filled by configure from the
 * TradePostion elements of config/clientconfig.xml under the working directory. The defaults are
 * false for both confirm dialogs and true for the spread panel. The getters return these defaults
 * until configure succeeds.
 */
package jedi.v7.P1.client.config.trade;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.File;

public class TradePositionConfig {

	public static final String ConfigureFileName = "clientconfig.xml";

	private static boolean isVisiableConfirmDialg_OpenPosition = false;
	private static boolean isVisiableConfirmDialg_ClosePosition = false;
	private static boolean isVisibleSpreaPanel = true;

	/**
	 * Any parse or lookup failure is printed and swallowed, so the flags keep whatever values they
	 * held when the failure happened.
	 */
	public static void configure() {
		try {
			parseFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void parseFile() throws Exception {
		String filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + ConfigureFileName;
		XMLNode xml = XMLCaptain.parseFile(filePath);

		for (int i = 0; i < xml.getSubNodeSize(); i++) {
			XMLNode instXmlNode = xml.getSubNode(i);

			// Each matching element overwrites all three flags, so the last one wins.
			if (instXmlNode.getName().equalsIgnoreCase("TradePostion")) {
				TradePositionConfig.isVisiableConfirmDialg_OpenPosition = instXmlNode.getProBoolean("isOpenPositionConfirm");
				TradePositionConfig.isVisiableConfirmDialg_ClosePosition = instXmlNode.getProBoolean("isClosePositionConfirm");
				
				TradePositionConfig.isVisibleSpreaPanel = instXmlNode.getProBoolean("isShowSpreadPanel");
			}
		}
	}

	public static boolean isVisiableConfirmDialog_OpenPosition() {
		return TradePositionConfig.isVisiableConfirmDialg_OpenPosition;
	}
	public static boolean isShowSpreanPanel(){
		return TradePositionConfig.isVisibleSpreaPanel;
	}

	public static boolean isVisiableConfirmDialog_ClosePosition() {
		return TradePositionConfig.isVisiableConfirmDialg_ClosePosition;
	}
}
