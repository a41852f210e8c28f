package allone.wrtc.frame.canvas.guides.ao;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

/**
 * Parameter panel for AO: one period field and one line-colour chooser, held in a single inner
 * panel.
 */
class AOCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	private static final long serialVersionUID = 2336500993493181073L;

	public AOCommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		final GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		// The inner panel is keyed by AODataID, so its property and colour belong to the same
		// line the pen draws.
		final BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				AODataConverter.AODataID, guidesDataLine
						.getDataLineProperty(AODataConverter.AODataID),
				guidesType) {
			private static final long serialVersionUID = -3200692564304195625L;

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(15);
				setLayout(layout);
				// The periods are edited as doubles; the converter truncates them with intValue.
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
						AODataConverter.ParamKey_shortPeriod, "shortPeriod", this.guidesType
								.getParam(AODataConverter.ParamKey_shortPeriod).doubleValue());
				add(doubleParamPanel);
				addBasicDoubleParamPanel(doubleParamPanel);
				doubleParamPanel = new BasicDoubleParamPanel(
						AODataConverter.ParamKey_longPeriod, "longPeriod", this.guidesType
								.getParam(AODataConverter.ParamKey_longPeriod).doubleValue());
				add(doubleParamPanel);
				addBasicDoubleParamPanel(doubleParamPanel);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						AODataConverter.AODataID, "", dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};

		add(cfgPanel);
		basicPanelList.add(cfgPanel);
	}
}
