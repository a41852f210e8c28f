/*
 * Builds the MA parameter panel as one vertical stack: a combo box for the kind of average, then
 * one row per MA series with a period field and a colour chooser. Each row is registered in
 * basicPanelList. updateGuidesCfg writes the combo choice into the guide parameters and then calls
 * the superclass update.
 */
package allone.wrtc.frame.canvas.guides.ma;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * MA parameters: the kind of average (SMA, EMA, WMA) and a period and colour for each of the five
 * lines. A period of 0 hides its line.
 */
class MACommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	private static final long serialVersionUID = -1195233541216372190L;
	private JComboBox maTypeBox;

	public MACommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		final GuidesParam guidesType = guidesDataLine.getGuidesDataType().getGuidesParam();
		JPanel container = new JPanel(new CommonSplitLayout(CommonSplitLayout.VERTICAL, 4));
		maTypeBox = new JComboBox(new String[] {
				WrtcLangCaptain.getLangItem(WrtcLang.MADataName_SMA),
				WrtcLangCaptain.getLangItem(WrtcLang.MADataName_EMA),
				WrtcLangCaptain.getLangItem(WrtcLang.MADataName_WMA) });
		Double maType = guidesType.getParam(MADataConverter.ParamKey_maType);
		// The combo items are in the same order as the MAType constants 0, 1 and 2. A missing
		// value selects SMA, and a stored value is clamped, so 5 selects WMA and -1 selects SMA.
		maTypeBox.setSelectedIndex(maType == null ? 0 : Math.max(0, Math.min(2, maType.intValue())));
		container.add(maTypeBox);
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			// dataID and periodKey are taken with the same k, so row k edits period k of series
			// MA(k+1). They are final because the inner panel captures them.
			final String dataID = MADataConverter.MADataIDs[k];
			final String periodKey = MADataConverter.ParamKey_periods[k];
			BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(dataID,
					guidesDataLine.getDataLineProperty(dataID), guidesType) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void initComponent() {
					CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
					layout.setDividerWidth(10);
					setLayout(layout);
					Double period = this.guidesType.getParam(periodKey);
					BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(periodKey,
							dataID, period == null ? 0 : period.doubleValue());
					add(doubleParamPanel);
					addBasicDoubleParamPanel(doubleParamPanel);
					BasicColorParamPanel colorPanel = new BasicColorParamPanel(dataID, "",
							dataLineProperty.getLineColor());
					add(colorPanel);
					addBasicColorParamPanel(colorPanel);
				}
			};
			container.add(cfgPanel);
			basicPanelList.add(cfgPanel);
		}
		add(container);
	}

	@Override
	public void updateGuidesCfg() {
		// The selected index is stored as a double, so choosing EMA saves 1.0.
		guidesDataLine.getGuidesDataType().getGuidesParam().setParam(MADataConverter.ParamKey_maType,
				(double) maTypeBox.getSelectedIndex());
		super.updateGuidesCfg();
	}
}
