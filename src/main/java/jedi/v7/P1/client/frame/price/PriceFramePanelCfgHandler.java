/*
 * Saves and restores the price frame's instrument list as part of its layout XML. On load,
 * parseUserSetting reads a semicolon-separated list from Price/Instrument before the base parsing.
 * Once the base initialisation succeeds, initFramePanel resolves those names to instruments and
 * switches the frame to them. On save, getUserSettingInfo writes a FramePanel element with the
 * current content panel info, followed by a Price element that holds the frame's current
 * instrument names in CDATA.
 */
package jedi.v7.P1.client.frame.price;

import com.ximpleware.VTDNav;

import java.io.File;
import java.util.ArrayList;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * <p>Title: JEDI系统</p>
 * <p>Description: JEDI系统交易客户端</p>
 *
 */
public class PriceFramePanelCfgHandler extends DefaultFramePanelCfgHandler {
	//品种配置节点
	private final static String nodeName_Instrument = "Instrument";
	/**
	 * The same separator splits the loaded list and joins the names on save, so both sides must
	 * agree.
	 */
	private final static String splitToken_Instrument = ";";

	private final static String nodeName_Price = "Price";
	
	/**
	 * Instrument names read from the file. The array is null when the Price/Instrument node is
	 * missing, has no text or cannot be parsed.
	 */
	private String[] priceInstrumentArray;
	
	public PriceFramePanelCfgHandler(FramePanel contentPanel, File configFile
	                                ) {
		super(contentPanel, configFile);
	}

	/**
	 * Names unknown to the instrument document are dropped. A null name array gives an empty
	 * array, never null.
	 */
	private Instrument[] getInitMktInstruments() {
		ArrayList<Instrument> list = new ArrayList<Instrument>();
		if (priceInstrumentArray != null) {
			for (int i = 0; i < priceInstrumentArray.length; i++) {
				Instrument instru = InstrumentDoc.getInstrumentDoc().
				                    getInstrument(priceInstrumentArray[i]);
				if (instru != null)
					list.add(instru);
			}
		}
		return list.toArray(new Instrument[0]);
	}

	public boolean initFramePanel() {
		if (super.initFramePanel()) {
			// Returns true only when both the base initialisation and the instrument switch
			// succeed.
			if (initPriceTableParam()) 
				return true;
		}
		return false;
	}

	private boolean initPriceTableParam() {
		try {
			InstrumentFramePanel contentPanel = (InstrumentFramePanel)
			             getFramePanel();
			Instrument[] instruments = getInitMktInstruments();
			// An empty result skips the switch and leaves whatever the frame already shows.
			if (instruments != null && instruments.length > 0) {
				contentPanel.switchToCommMkt(instruments);
			}
			return true;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	protected boolean parseUserSetting(VTDNav vn) {
		// Runs first. parsePriceInstrumentConfig climbs back to the parent after each descent, so
		// the base parser starts from the same element.
		priceInstrumentArray = parsePriceInstrumentConfig(vn);
		return super.parseUserSetting(vn);
	}

	private static String[] parsePriceInstrumentConfig(VTDNav vn) {
		try {
			String instruList = null;
			// Each successful toElement descent is undone with toElement(P), so the cursor ends
			// where it began.
			if (vn.toElement(VTDNav.FC, nodeName_Price)) {
				if (vn.toElement(VTDNav.FC, nodeName_Instrument)) {
					int index = vn.getText();
					if (index >= 0)
						instruList = vn.toString(index);
					vn.toElement(VTDNav.P);
				}
				vn.toElement(VTDNav.P);
			}
			if (instruList == null) {
				return null;
			}
			// For example, "EURUSD;GBPUSD" splits into two names.
			return instruList.split(splitToken_Instrument);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<FramePanel panelID=\"" + getFramePanel().getFrameKey()
		          + "\">\r\n");
		sb.append(getCurrentContentPanelInfo());
		sb.append(savePriceConfigToString());
		sb.append("</FramePanel>\r\n");
		return sb.toString();
	}
	
	private String savePriceConfigToString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + nodeName_Price + ">");
		sb.append(getPriceInstrumentText());
		sb.append("</" + nodeName_Price + ">\r\n");
		return sb.toString();
	}

	private String getPriceInstrumentText() {
		StringBuffer sb = new StringBuffer();
		sb.append("<" + nodeName_Instrument + ">");
		// The names come from the frame's getInstruments. When that is null or empty, the
		// Instrument element is written with no text.
		String[] focusMktNames = ((InstrumentFramePanel) getFramePanel()).
		                         getInstruments();
		if (focusMktNames != null && focusMktNames.length > 0) {
			sb.append("<![CDATA[");
			for (int i = 0; i < focusMktNames.length; i++) {
				// Names are joined with ";" and no trailing separator: ["A","B"] becomes "A;B".
				if (i < focusMktNames.length - 1)
					sb.append(focusMktNames[i] + splitToken_Instrument);
				else
					sb.append(focusMktNames[i]);
			}
			sb.append("]]>");
		}
		sb.append("</" + nodeName_Instrument + ">\r\n");
		return sb.toString();
	}
}
