/*
 * Builds the BOLL settings form and writes its values back into the indicator. initComonent lays
 * out a row with period and width editors above a row of three color editors, one for each band
 * (LOW, MID, UP), and registers each color editor in basicPanelList. updateGuidesCfg reads the two
 * numbers into the shared GuidesParam and asks the parent canvas to apply that param. It then
 * copies each band's line property back onto the data line by its ID, so it relies on initComonent
 * having filled the fields and the list first.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class BOLLCommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	private static final long serialVersionUID = 2848523825879611432L;
	/**
	 * Editor for the window length; its key "period" must equal BOLLDataConverter.ParamKey_period,
	 * because updateGuidesCfg stores under the editor's key while the converter reads under the
	 * constant.
	 */
	private BasicDoubleParamPanel periodPanel;
	/**
	 * Editor for the band multiplier; its key "width" must likewise equal
	 * BOLLDataConverter.ParamKey_width.
	 */
	private BasicDoubleParamPanel widthPanel;

	public BOLLCommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		JPanel container = new JPanel(new CommonSplitLayout(CommonSplitLayout.VERTICAL));
		GuidesDataType guidesDataTypeParam = guidesDataLine
				.getGuidesDataType();
		GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		// Both editors start from the values currently held in the indicator's GuidesParam, so the
		// form opens on the active settings.
		periodPanel = new BasicDoubleParamPanel("period", "period",
				guidesType.getParam("period").doubleValue());
		widthPanel = new BasicDoubleParamPanel("width", "width", guidesType
				.getParam("width").doubleValue());

		JPanel periodContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		// Blank labels weighted 0.5 on each side flank the two editors, which get weight 1 each,
		// keeping the pair centered in the row.
		constraints.percent = 0.5f;
		periodContainer.add(new JLabel(), constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 1f;
		periodContainer.add(periodPanel, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 1f;
		periodContainer.add(widthPanel, constraints);

		constraints = new CommonSplitConstraints();
		constraints.percent = 0.5f;
		periodContainer.add(new JLabel(), constraints);

		constraints = new CommonSplitConstraints();
		// The parameter row gets weight 2 against weight 3 for the color row below it.
		constraints.percent = 2f;
		container.add(periodContainer, constraints);

		JPanel colorContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL, 10));

		// Each band gets its own anonymous panel, identical except for the band ID. It sets a
		// vertical layout with a 20-pixel divider and holds one color editor seeded from that
		// band's current line color. It registers that editor through addBasicColorParamPanel.
		BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				BOLLDataConverter.BOOLDataID_LOW,
				guidesDataLine
						.getDataLineProperty(BOLLDataConverter.BOOLDataID_LOW),
				guidesType) {
			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						BOLLDataConverter.BOOLDataID_LOW,
						BOLLDataConverter.BOOLDataID_LOW,
						dataLineProperty.getLineColor());
				add(colorPanel);

				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		// Adding the panel to basicPanelList is what makes updateGuidesCfg write this band's
		// property back; a band left out of the list would keep its old color.
		basicPanelList.add(cfgPanel);

		cfgPanel = new BasicCommonDataLineCfgPanel(
				BOLLDataConverter.BOOLDataID_MID,
				guidesDataLine
						.getDataLineProperty(BOLLDataConverter.BOOLDataID_MID),
				guidesType) {
			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						BOLLDataConverter.BOOLDataID_MID,
						BOLLDataConverter.BOOLDataID_MID,
						dataLineProperty.getLineColor());
				add(colorPanel);

				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		cfgPanel = new BasicCommonDataLineCfgPanel(
				BOLLDataConverter.BOOLDataID_UP,
				guidesDataLine
						.getDataLineProperty(BOLLDataConverter.BOOLDataID_UP),
				guidesType) {
			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						BOLLDataConverter.BOOLDataID_UP,
						BOLLDataConverter.BOOLDataID_UP,
						dataLineProperty.getLineColor());
				add(colorPanel);

				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		constraints = new CommonSplitConstraints();
		constraints.percent = 3f;
		container.add(colorContainer, constraints);
		add(container);
	}

	@Override
	public void updateGuidesCfg() {
		GuidesDataType guidesDataType = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataType.getGuidesParam();
		// The editor's own key is used here, not the converter constant, which is why the two must
		// match.
		String key = periodPanel.getKey();
		double value = periodPanel.getDoubelValue();
		guidesType.setParam(key, value);

		key = widthPanel.getKey();
		value = widthPanel.getDoubelValue();
		guidesType.setParam(key, value);
		// Period and width are written into guidesType before changeGuidesLineType is called, so
		// the canvas receives the updated values.
		guidesDataLine.getGuidesArea().getParentCanvas()
				.changeGuidesLineType(guidesType);

		// 设置数据线
		for (int i = 0; i < basicPanelList.size(); i++) {
			// Each band panel reports its edited DataLineProperty and its ID, and the data line
			// stores that property under the same ID.
			BasicCommonDataLineCfgPanel basicPanel = basicPanelList.get(i);
			DataLineProperty dataLineProperty = basicPanel
					.getDataLineProperty();
			String dataLineID = basicPanel.getDataLineID();
			guidesDataLine.setDataLineProperty(dataLineID, dataLineProperty);
		}
	}
}
