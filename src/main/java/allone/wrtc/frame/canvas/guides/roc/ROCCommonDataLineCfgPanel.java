/*
 * Builds the parameter editor for the ROC line: an anonymous BasicCommonDataLineCfgPanel bound to
 * the ROC series property and the guide's current parameters, with a period field stacked above a
 * color chooser. The inner panel is added as a child and also appended to basicPanelList. Each
 * field is likewise both added and registered through addBasicDoubleParamPanel or
 * addBasicColorParamPanel.
 */
package allone.wrtc.frame.canvas.guides.roc;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

/**
 * <p>
 * Title: 变动率指标通用配置面板
 * </P>
 * <p>
 * Description: 变动率指标通用配置面板
 * </P>
 */
class ROCCommonDataLineCfgPanel extends CommonDataLineCfgPanel
{
	private static final long serialVersionUID = -4403854221661732031L;

	public ROCCommonDataLineCfgPanel(GuidesDataLine dataLine)
	{
		super(dataLine);
	}

	@Override
	protected void initComonent()
	{
		// Reads the guide's current parameter set, so the period editor opens on the value now
		// configured.
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();

		BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(
				ROCDataConverter.ROCDataID,
				guidesDataLine
						.getDataLineProperty(ROCDataConverter.ROCDataID),
				guidesType)
		{

			@Override
			protected void initComponent()
			{
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(15);
				this.setLayout(layout);

				// The period is shown through doubleValue here, while ROCDataConverter reads the
				// same key through intValue as the window length.
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
						ROCDataConverter.ParamKey_period, "period", this.guidesType
								.getParam(ROCDataConverter.ParamKey_period)
								.doubleValue());
				this.add(doubleParamPanel);
				this.addBasicDoubleParamPanel(doubleParamPanel);

				this.dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(
						ROCDataConverter.ROCDataID, "",
						dataLineProperty.getLineColor());
				this.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
			}	
		};
		this.add(cfgPanel);
		basicPanelList.add(cfgPanel);
	}
}
