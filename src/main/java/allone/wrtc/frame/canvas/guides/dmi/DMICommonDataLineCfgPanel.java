/*
 * Builds the parameter half of the DMI settings dialog: one numeric field for the period and one
 * color chooser for each of the +DM, -DM, ADX and ADXR lines. initComonent creates periodPanel and
 * fills basicPanelList, and updateGuidesCfg reads both, so it depends on initComonent having run
 * first. updateGuidesCfg writes the period into the GuidesParam held by the data line's
 * GuidesDataType and asks the parent canvas to apply it. It then copies each color panel's
 * DataLineProperty back onto the GuidesDataLine under that panel's line ID.
 */
package allone.wrtc.frame.canvas.guides.dmi;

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

/**
 * <p>Title: DMI指标线配置面板</p>
 *
 */

class DMICommonDataLineCfgPanel extends CommonDataLineCfgPanel {

	private static final long serialVersionUID = -4403854221661732031L;

	/**
	 * Period input created in initComonent; updateGuidesCfg reads its key and value back.
	 */
	private BasicDoubleParamPanel periodPanel;

	public DMICommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}

	@Override
	protected void initComonent() {
		JPanel container = new JPanel(new CommonSplitLayout(CommonSplitLayout.VERTICAL));

		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		// The param key serves as both key and label, and the field starts from the period
		// currently stored in the shared GuidesParam.
		periodPanel = new BasicDoubleParamPanel(
				DMIDataConverter.ParamKey_period, 
				DMIDataConverter.ParamKey_period, 
				guidesType.getParam(DMIDataConverter.ParamKey_period).doubleValue());

		// The blank labels on either side act as spacers, with percents 1.5, 1.0 and 1.5, so the
		// period field sits between them rather than filling the row.
		JPanel periodContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 1.5f;
		periodContainer.add(new JLabel(), constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 1.0f;
		periodContainer.add(periodPanel, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 1.5f;
		periodContainer.add(new JLabel(), constraints);
		// This constraint, percent 4.0, goes with the period row, against 6.0 for the color row
		// added later.
		constraints = new CommonSplitConstraints();
		constraints.percent = 4.0f;

		container.add(periodContainer, constraints);

		// The four color panels sit side by side with a 10-pixel divider between them.
		CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
		layout.setDividerWidth(10);
		JPanel colorContainer = new JPanel(layout);

		// +DM
		BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				DMIDataConverter.DMIDataID_DM0, 
				guidesDataLine.getDataLineProperty(
						DMIDataConverter.DMIDataID_DM0), 
						guidesType) {

			// Replaces the base panel's layout with a vertical one holding only a color chooser.
			// addBasicColorParamPanel registers that chooser with the base panel, and the three
			// panels below repeat the pattern for their own line IDs.
			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						DMIDataConverter.DMIDataID_DM0, 
						DMIDataConverter.DMIDataID_DM0, 
						dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		// basicPanelList ends up in the order +DM, -DM, ADX, ADXR, and updateGuidesCfg walks it in
		// that order.
		basicPanelList.add(cfgPanel);

		// -DM
		cfgPanel = new BasicCommonDataLineCfgPanel(
				DMIDataConverter.DMIDataID_DM1, 
				guidesDataLine.getDataLineProperty(
						DMIDataConverter.DMIDataID_DM1), guidesType) {

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						DMIDataConverter.DMIDataID_DM1, 
						DMIDataConverter.DMIDataID_DM1, 
						dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		// ADX
		cfgPanel = new BasicCommonDataLineCfgPanel(
				DMIDataConverter.DMIDataID_ADX, 
				guidesDataLine.getDataLineProperty(
						DMIDataConverter.DMIDataID_ADX), guidesType) {

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						DMIDataConverter.DMIDataID_ADX, 
						DMIDataConverter.DMIDataID_ADX, 
						dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		// ADXR
		cfgPanel = new BasicCommonDataLineCfgPanel(
				DMIDataConverter.DMIDataID_ADXR, 
				guidesDataLine.getDataLineProperty(
						DMIDataConverter.DMIDataID_ADXR), guidesType) {

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(20);
				setLayout(layout);

				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						DMIDataConverter.DMIDataID_ADXR, 
						DMIDataConverter.DMIDataID_ADXR, 
						dataLineProperty.getLineColor());
				add(colorPanel);
				addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		constraints = new CommonSplitConstraints();
		constraints.percent = 6.0f;
		container.add(colorContainer, constraints);

		add(container);

	}

	/**
	 * Writes the dialog's values back to the data line; both the period and the colors are applied
	 * on every call, whether or not they were changed.
	 */
	@Override
	public void updateGuidesCfg() {
		// 参数数据
		String key = periodPanel.getKey();
		double value = periodPanel.getDoubelValue();
		GuidesDataType guidesDataType = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataType.getGuidesParam();
		// This mutates the GuidesParam object the data line already holds, and the canvas is then
		// handed that same object so it can use the new period.
		guidesType.setParam(key, value);
		guidesDataLine.getGuidesArea().getParentCanvas()
				.changeGuidesLineType(guidesType);
		// 颜色值
		for (int i = 0; i < basicPanelList.size(); i++) {
			BasicCommonDataLineCfgPanel basicPanel = basicPanelList.get(i);
			DataLineProperty dataLineProperty = basicPanel
					.getDataLineProperty();
			String dataLineID = basicPanel.getDataLineID();
			// The ID is the DMIDataConverter constant the panel was built with, so each color
			// lands on its matching line.
			guidesDataLine.setDataLineProperty(dataLineID, dataLineProperty);
		}
	}

}
