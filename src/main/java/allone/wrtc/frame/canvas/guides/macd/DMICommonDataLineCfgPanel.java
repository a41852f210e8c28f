/*
 * Builds the parameter area of the MACD settings as three side-by-side sub-panels, one each for
 * the DIF, DEA and MACD_MACD series. initComonent creates each one as an anonymous
 * BasicCommonDataLineCfgPanel, whose initComponent lays out one period field and that series'
 * colors. The current period comes from the shared GuidesParam, and the colors come from that
 * series' line property. Every sub-panel is appended to basicPanelList, and every field is
 * registered through addBasicDoubleParamPanel or addBasicColorParamPanel in addition to being
 * added to the layout.
 */
package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicDoubleParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class DMICommonDataLineCfgPanel extends CommonDataLineCfgPanel {
	
	private static final long serialVersionUID = 2848523825879611432L;

	public DMICommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}
	
	@Override
	protected void initComonent(){
		CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL);
		layout.setDividerWidth(10);
		this.setLayout(layout);
		
		// One GuidesParam is fetched here and passed to all three sub-panels, so every period
		// field reads from the same parameter set.
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();
		
		BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel("DIF", guidesDataLine.getDataLineProperty("DIF"), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(10);
				this.setLayout(layout);
				// The period keys are the same strings MACDDataConverter reads as
				// ParamKey_LowerPeriod, ParamKey_UpperPeriod and ParamKey_SignalPeriod, so
				// renaming one side alone disconnects the field from the calculation; calling
				// doubleValue requires the key to be present.
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("LowerPeriod", "LowerPeriod", this.guidesType.getParam("LowerPeriod").doubleValue());
				this.add(doubleParamPanel);
				// Adding a field to the layout only shows it; this call is what registers it among
				// the panel's double parameters.
				this.addBasicDoubleParamPanel(doubleParamPanel);
				BasicColorParamPanel colorPanel = new BasicColorParamPanel("DIF", "DIF", this.dataLineProperty.getLineColor());
				this.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
			}
			
		};
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 1;
		this.add(cfgPanel, constraints);
		this.basicPanelList.add(cfgPanel);
		
		cfgPanel = new BasicCommonDataLineCfgPanel("DEA", guidesDataLine.getDataLineProperty("DEA"), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(10);
				this.setLayout(layout);
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("UpperPeriod", "UpperPeriod", this.guidesType.getParam("UpperPeriod").doubleValue());
				this.add(doubleParamPanel);
				this.addBasicDoubleParamPanel(doubleParamPanel);
				BasicColorParamPanel colorPanel = new BasicColorParamPanel("DEA", "DEA", this.dataLineProperty.getLineColor());
				this.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
			}
			
		};
		constraints = new CommonSplitConstraints();
		constraints.percent = 1;
		this.add(cfgPanel, constraints);
		this.basicPanelList.add(cfgPanel);

		cfgPanel = new BasicCommonDataLineCfgPanel(MACDDataConverter.MACDDataID_MACD, guidesDataLine.getDataLineProperty(MACDDataConverter.MACDDataID_MACD), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(10);
				this.setLayout(layout);
				BasicDoubleParamPanel doubleParamPanel = new BasicDoubleParamPanel("SignalPeriod", "SignalPeriod", this.guidesType.getParam("SignalPeriod").doubleValue());
				
				// The period field is centered in its row by flanking it with two empty labels of
				// percent 0.5 each, while the field itself gets percent 1.
				JPanel doublePanelContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
				CommonSplitConstraints constraints = new CommonSplitConstraints();
				constraints.percent = 0.5f;
					doublePanelContainer.add(new JLabel(), constraints);
					constraints = new CommonSplitConstraints();
					constraints.percent = 1;
					doublePanelContainer.add(doubleParamPanel, constraints);
					constraints = new CommonSplitConstraints();
					constraints.percent = 0.5f;
					doublePanelContainer.add(new JLabel(), constraints);
				// The field sits inside doublePanelContainer rather than directly in this panel,
				// yet it is still registered here, because registration does not depend on where
				// the field is placed.
				this.addBasicDoubleParamPanel(doubleParamPanel);
				this.add(doublePanelContainer);

				JPanel colorContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL, 4));
				// DIF and DEA use the single getLineColor value, but this series offers two
				// colors, looked up with MACDLinePen's fall and rise keys through getColorParam.
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(MACDLinePen.Color_Key_MACDLine_MACD_Fall, MACDLinePen.Color_Key_MACDLine_MACD_Fall, 
						this.dataLineProperty.getColorParam(MACDLinePen.Color_Key_MACDLine_MACD_Fall));
				colorContainer.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
				colorPanel = new BasicColorParamPanel(MACDLinePen.Color_Key_MACDLine_MACD_Rise, MACDLinePen.Color_Key_MACDLine_MACD_Rise, 
						this.dataLineProperty.getColorParam(MACDLinePen.Color_Key_MACDLine_MACD_Rise));
				colorContainer.add(colorPanel);
				this.add(colorContainer);
				this.addBasicColorParamPanel(colorPanel);
			}
			
		};
		constraints = new CommonSplitConstraints();
		// Percent 2, against 1 for the other two, gives the sub-panel holding two color choosers
		// the largest value of the three.
		constraints.percent = 2;
		this.add(cfgPanel, constraints);
		this.basicPanelList.add(cfgPanel);
	}

}
