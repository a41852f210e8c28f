/*
 * Loads and saves the focus market instrument list as part of a panel's XML settings. On load,
 * parseUserSetting reads the semicolon-separated text of a FocusMkt element. initContentPanel then
 * resolves those names through InstrumentDoc and passes the instruments it finds to the panel's
 * switchToCommMkt. On save, getUserSettingInfo writes the first table's properties and a FocusMkt
 * element built from the panel's current instruments, both inside a ClientCaptain root.
 */
package jedi.v7.P1.client.frame.trace;

import com.ximpleware.VTDNav;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JTable;

import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class FocusMktTableContentPanelCfgHandler extends
		DefaultTableContentPanelCfgHandler {
	/*
	 * 各种货币对,
	 */
	private String[] focusMktNames;

	/*
	 * 各种货币对之间的间隔符号
	 */
	private static final String splitToken_Instrument = ";";

	private static final String nodeName_FocusMkt = "FocusMkt";

	public FocusMktTableContentPanelCfgHandler(ContentPanel contentPanel,
			File configFile) {
		super(contentPanel, configFile);
	}

	/**
	 * Names unknown to InstrumentDoc are dropped, so "A;X;B" with an unknown X gives [A, B]. Null
	 * names give an empty array.
	 */
	private Instrument[] getInitMktInstruments() {
		String[] mktNames = null;
		mktNames = getFocusMktNames();

		ArrayList list = new ArrayList();
		if (mktNames != null) {
			for (int i = 0; i < mktNames.length; i++) {
				Instrument instru = InstrumentDoc.getInstrumentDoc()
						.getInstrument(mktNames[i]);
				if (instru != null)
					list.add(instru);

			}
		}
		return (Instrument[]) list.toArray(new Instrument[0]);
	}

	/**
	 * An empty instrument list leaves the panel as it is. Any exception, including a failed cast
	 * to PriceContentPanel, is printed and returns false.
	 */
	private boolean initFocusMkt() {
		try {
			PriceContentPanel contentPanel = (PriceContentPanel) getContentPanel();
			Instrument[] instruments = getInitMktInstruments();
			if (instruments != null && instruments.length > 0) {
				contentPanel.switchToCommMkt(instruments);
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	public boolean initContentPanel() {

		// The && stops at the first failure, so initFocusMkt runs only if the base initialization
		// succeeds.
		if (!(super.initContentPanel() && initFocusMkt()))
			return false;

		return true;
	}

	public void setFocusMktNames(String[] mktNames) {
		this.focusMktNames = mktNames;
		System.out.println("SetFocusMktNames::"
				+ ((this.focusMktNames == null) ? "Null" : Arrays
						.asList(focusMktNames)));
	}

	private static String[] parseFocusMktConfig(VTDNav vn) {
		try {
			String instruList = null;
			// The navigator moves back to the parent so that the parsing that follows starts from
			// the same element. A missing element or missing text returns null. split drops
			// trailing empty pieces, so "A;B;" gives [A, B].
			if (vn.toElement(VTDNav.FC, nodeName_FocusMkt)) {
				int index = vn.getText();
				if (index >= 0)
					instruList = vn.toString(index);
				vn.toElement(VTDNav.P);
			}
			if (instruList == null)
				return null;
			return instruList.split(splitToken_Instrument);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected boolean parseUserSetting(VTDNav vn) {
		// 设置用户个性化tabble表
		focusMktNames = parseFocusMktConfig(vn);
		System.out.println("ParseUserSetting::"
				+ ((this.focusMktNames == null) ? "Null" : Arrays
						.asList(focusMktNames)));
		if (super.parseUserSetting(vn) && parseTableProperty(vn)) {
			return true;
		}
		return false;
	}

	public String[] getFocusMktNames() {
		// If focusMktNames is still null, the user settings are parsed again. The result can still
		// be null.
		if (focusMktNames == null)// 再次穷尽
		{
			try {
				parseUserSettingInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return focusMktNames;
	}

	private String getFocusMktText() {
		StringBuffer sb = new StringBuffer();

		// The field is overwritten with the panel's live list, so the saved text always matches
		// what the panel shows.
		focusMktNames = ((FocusMktContentPanel) getContentPanel())
				.getInstruments();

		System.out.println("GetFocusMktText::"
				+ ((this.focusMktNames == null) ? "Null" : Arrays
						.asList(focusMktNames)));

		if (focusMktNames != null && focusMktNames.length > 0) {
			// Joins the names inside CDATA, so [A, B] becomes "<![CDATA[A;B]]>". With no names the
			// text is empty.
			sb.append("<![CDATA["); // 过虑特殊字符

			for (int i = 0; i < focusMktNames.length; i++) {
				if (i < focusMktNames.length - 1)
					sb.append(focusMktNames[i] + splitToken_Instrument);
				else
					sb.append(focusMktNames[i]);
			}
			sb.append("]]>");
		}
		return sb.toString();
	}

	public String getUserSettingInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ClientCaptain>\r\n");

		// Only the first entry of tableSet is written.
		Iterator iter = tableSet.iterator();
		if (iter.hasNext()) {

			Object obj = iter.next();
			if (obj instanceof JTable) {
				String tableProp = saveTableInfoToString((JTable) obj);
				sb.append(tableProp);

			}
		}
		sb.append(saveFocusMktToString());

		sb.append("</ClientCaptain>\r\n");

		return sb.toString();
	}

	private String saveFocusMktToString() {
		StringBuffer sb = new StringBuffer();

		sb.append("<" + nodeName_FocusMkt + ">");
		sb.append(getFocusMktText());
		sb.append("</" + nodeName_FocusMkt + ">\r\n");

		return sb.toString();
	}

}
