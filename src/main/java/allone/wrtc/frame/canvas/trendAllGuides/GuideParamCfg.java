/*
 * Holds editable parameters for one guide type, plus a static registry of these configs keyed by
 * guide ID. getConfigPanel builds, once, a two-column grid with a label and text field for each
 * parameter plus a percent row, and records each field in paramMap. setGuidesParam and getPercent
 * read those fields back, so getConfigPanel must run before them.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.guides.GuidesUI;

import java.awt.Container;
import java.awt.GridLayout;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JLabel;
import javax.swing.JTextField;

public abstract class GuideParamCfg implements Serializable {
	private static final long serialVersionUID = 4729120332397907384L;
	public GuidesParam guidesParam;
	/**
	 * Shared by all instances; registering a config with an existing guide ID replaces the earlier
	 * one.
	 */
	public static ConcurrentHashMap<String, GuideParamCfg> guidesParamMap =
			new ConcurrentHashMap<String, GuideParamCfg>();
	public double percent = 1;
	private Container container = null;
	protected HashMap paramMap = new HashMap();
	private static final String perName = "percent";

	public static void addGuidesParamCfg(GuideParamCfg guideParamCfg) {
		guidesParamMap.put(guideParamCfg.getGuidesID(), guideParamCfg);
	}

	public static GuideParamCfg getGuidesParamCfg(String guidesID) {
		return guidesParamMap.get(guidesID);
	}

	/**
	 * Falls back to the guide's default parameters to get the key set, then builds a new
	 * GuidesParam from the text fields. Text that is not a number makes Double.parseDouble throw
	 * and leaves guidesParam unchanged.
	 */
	public void setGuidesParam() {
		if (guidesParam == null) {
			guidesParam =
					GuidesUI.getGuidesUI(getGuidesID()).createGuidesDataLinePen()
							.getDefaultGuidesType();
		}
		GuidesParam guidesType = new GuidesParam(getGuidesID());
		String[] paramKey = guidesParam.getAllParamKey();
		for (int i = 0; i < paramKey.length; i++) {
			String param = ((JTextField) paramMap.get(paramKey[i])).getText();
			guidesType.setParam(paramKey[i], Double.parseDouble(param));
		}
		guidesParam = guidesType;
	}

	public abstract String getGuidesID();

	public GuidesParam getGuidesParam() {
		return guidesParam;
	}

	public Double getPercent() {
		// Reads the percent text field rather than the percent field, which only supplies the
		// field's initial text.
		return Double.parseDouble(((JTextField) paramMap.get(perName)).getText());
	}

	public Container getConfigPanel() {
		// Built only on the first call; later calls return the same container and do not reflect
		// later changes to guidesParam.
		if (container == null) {
			container = new Container();
			if (guidesParam == null) {
				guidesParam =
						GuidesUI.getGuidesUI(getGuidesID()).createGuidesDataLinePen()
								.getDefaultGuidesType();
			}
			String[] paramKey = guidesParam.getAllParamKey();
			// One row per parameter plus the percent row, so 3 keys give a 4 by 2 grid.
			container.setLayout(new GridLayout(paramKey.length + 1, 2));
			for (int i = 0; i < paramKey.length; i++) {
				JLabel jLabel = new JLabel(paramKey[i]);
				JTextField jTextField = new JTextField(guidesParam.getParam(paramKey[i]) + "");
				container.add(jLabel);
				container.add(jTextField);
				paramMap.put(paramKey[i], jTextField);
			}
			JTextField jTextField = new JTextField(percent + "");
			JLabel jLabel = new JLabel(perName);
			container.add(jLabel);
			container.add(jTextField);
			paramMap.put(perName, jTextField);
		}
		return container;
	}
}
