/*
 * Holds the quote line type and cycle transfer strategy as static state. loadConfig fills that
 * state from an XML file and the two getters read it. loadConfig looks each value up inside the
 * first WrtcConfig element, converts it to its enum, and then installs data-cycle objects in
 * OrigDataCaptain and CycleDataCaptain to match the strategy. Before any load, the getters return
 * BID and DEFAULT.
 */
package allone.wrtc.frame.canvas.config;

import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.setting.CycleTransferStrategy;
import allone.wrtc.datastore.transfer.DefaultDataCycleJusticer;
import allone.wrtc.datastore.transfer.timeshare.TimeShareCycleTransfer;
import allone.wrtc.datastore.transfer.timeshare.TimeShareDataCycleJusticer;
import allone.wrtc.frame.canvas.chart.QuoteLineType;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Chart settings from the client's config file: the element {@code <WrtcConfig>} with children
 * {@code <QuoteLineType>} (BID, ASK or BID_ASK) and {@code <CycleTransferStrategy>} (DEFAULT or
 * TIMESHARE). Missing or unknown values keep BID and DEFAULT.
 */
public class WrtcConfig {
	/**
	 * Static, so a loaded value lasts for the process; a later loadConfig whose file lacks the tag
	 * keeps the earlier value.
	 */
	private static QuoteLineType quoteLineType = QuoteLineType.BID;
	private static CycleTransferStrategy cycleTransferStrategy = CycleTransferStrategy.DEFAULT;

	private WrtcConfig() {
	}

	public static QuoteLineType getQuoteLineType() {
		return quoteLineType;
	}

	public static CycleTransferStrategy getCycleTransferStrategy() {
		return cycleTransferStrategy;
	}

	/**
	 * Reads the settings and sets the cycle transfer strategy in the data stores.
	 */
	public static void loadConfig(String xmlPath) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(xmlPath));
			String lineType = getText(doc, "QuoteLineType");
			if (lineType != null) {
				try {
					// For the text " ask " the trimmed, upper-cased name ASK goes to valueOf; an
					// unknown name only prints a trace and leaves the previous type.
					quoteLineType = QuoteLineType.valueOf(lineType.trim().toUpperCase());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			String strategy = getText(doc, "CycleTransferStrategy");
			if (strategy != null) {
				// There is no inner catch here: an unknown strategy name falls to the outer catch,
				// after the quote line type has already been stored.
				cycleTransferStrategy = CycleTransferStrategy.valueOf(strategy.trim().toUpperCase());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try, so even when the file cannot be read or parsed the data
		// stores get objects for the strategy that is current.
		applyCycleTransferStrategy();
	}

	private static String getText(Document doc, String tag) {
		NodeList configs = doc.getElementsByTagName("WrtcConfig");
		if (configs.getLength() == 0) {
			return null;
		}
		// getElementsByTagName matches descendants at any depth and only the first match is used;
		// getTextContent joins the text of any nested elements.
		NodeList nodes = ((org.w3c.dom.Element) configs.item(0)).getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	private static void applyCycleTransferStrategy() {
		if (cycleTransferStrategy == CycleTransferStrategy.TIMESHARE) {
			OrigDataCaptain.getInstance().setBasicDataCycleJusticer(new TimeShareDataCycleJusticer());
			CycleDataCaptain.getInstance().setCycleTransfer(new TimeShareCycleTransfer());
		} else {
			OrigDataCaptain.getInstance().setBasicDataCycleJusticer(new DefaultDataCycleJusticer());
		}
	}
}
