/*
 * Builds the WR indicator's parameter panel from the data line's current settings. It is a
 * vertical stack holding a period field, seeded from the stored guide parameter, and a color
 * field, seeded from the WR line property. Both fields are registered with an inner panel, which
 * is then added here and kept in basicPanelList.
 */
package allone.wrtc.frame.canvas.guides.wr;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitLayout;

class WRCommonDataLineCfgPanel extends CommonDataLineCfgPanel
{
	private static final long serialVersionUID = -6482110247696307556L;

	public WRCommonDataLineCfgPanel(GuidesDataLine dataLine)
	{
		super(dataLine);
	}
	
	@Override
	protected void initComonent() {
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		
		BasicCommonDataLineCfgPanel cfgPanel =
				new BasicCommonDataLineCfgPanel(WRDataConverter.WRDataID,
						guidesDataLine.getDataLineProperty(WRDataConverter.WRDataID),
						guidesType){
					@Override
					protected void initComponent() {
						CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
						// Sets a 15-wide divider between the stacked period and color fields.
						layout.setDividerWidth(15);
						setLayout(layout);
		
		BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel(
				WRDataConverter.ParamKey_period, "period", 
				this.guidesType.getParam(WRDataConverter.ParamKey_period).doubleValue()
				);
		add(doubleParamPanel);
		// The field is both shown and passed to addBasicDoubleParamPanel, keyed by
		// ParamKey_period.
		addBasicDoubleParamPanel(doubleParamPanel);
		
		dataLineProperty.getLineColor();
		
		BasicColorParamPanel colorPanel = new BasicColorParamPanel(WRDataConverter.WRDataID , "",
				 dataLineProperty.getLineColor());
		add(colorPanel);
		// The color field is keyed by WRDataID, the same ID the line property was read under.
		addBasicColorParamPanel(colorPanel);
	}
			};
			add(cfgPanel);
			basicPanelList.add(cfgPanel);
	}
}
