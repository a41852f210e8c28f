/*
 * Builds the KDJ parameter section of the configuration dialog. It has a row of three integer
 * fields for N, M1 and M2, filled from the data line's current GuidesParam, above a row of three
 * color choosers for the K, D and J lines. updateGuidesCfg writes the field values back into that
 * same GuidesParam and hands it to the parent canvas. It then copies each chooser panel's
 * DataLineProperty onto the data line. The period panels are created only in initComonent, so
 * updateGuidesCfg relies on that method having run first.
 */
package allone.wrtc.frame.canvas.guides.kdj;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.component.BasicColorParamPanel;
import allone.wrtc.frame.canvas.component.BasicCommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.component.BasicIntParamPanel;
import allone.wrtc.frame.canvas.component.CommonDataLineCfgPanel;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.component.CommonSplitConstraints;
import allone.wrtc.frame.component.CommonSplitLayout;

import javax.swing.JPanel;

/**
 * KDJ技术指标的配置面板.
 * @see KDJDataLineCfgPanel
 */
class KDJCommonDataLineCfgPanel extends CommonDataLineCfgPanel {

	private static final long serialVersionUID = -4403854221661732031L;
	
	private BasicIntParamPanel periodPanel_N; //N值配置面板
	private BasicIntParamPanel periodPanel_M1; //M1值配置面板
	private BasicIntParamPanel periodPanel_M2; //M2值配置面板
	
	public KDJCommonDataLineCfgPanel(GuidesDataLine dataLine) {
		super(dataLine);
	}
	
	@Override
	protected void initComonent() {
		// The period row is added with percent 4 and the color row with percent 6; each of the
		// three period fields gets percent 1.
		JPanel container = new JPanel(new CommonSplitLayout(CommonSplitLayout.VERTICAL));
		
		GuidesDataType guidesDataTypeParam = guidesDataLine.getGuidesDataType();
		// guidesType is the same GuidesParam object that updateGuidesCfg later writes to, so the
		// fields start from the values currently in use.
		final GuidesParam guidesType = guidesDataTypeParam.getGuidesParam();

		// The parameter key is passed as both of the first two arguments, and the stored double is
		// truncated to an int, so 9.0 shows as 9.
		periodPanel_N = new BasicIntParamPanel(KDJDataConverter.ParamKey_Period_N, KDJDataConverter.ParamKey_Period_N,
				guidesType.getParam(KDJDataConverter.ParamKey_Period_N).intValue(),20);
		periodPanel_M1 = new BasicIntParamPanel(KDJDataConverter.ParamKey_Period_M1, KDJDataConverter.ParamKey_Period_M1,
				guidesType.getParam(KDJDataConverter.ParamKey_Period_M1).intValue(),20);
		periodPanel_M2 = new BasicIntParamPanel(KDJDataConverter.ParamKey_Period_M2, KDJDataConverter.ParamKey_Period_M2,
				guidesType.getParam(KDJDataConverter.ParamKey_Period_M2).intValue(), 20);
		
		JPanel periodContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL, 15));
		CommonSplitConstraints constraints = new CommonSplitConstraints();
		constraints.percent = 1;
		periodContainer.add(periodPanel_N, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 1;
		periodContainer.add(periodPanel_M1, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 1;
		periodContainer.add(periodPanel_M2, constraints);
		constraints = new CommonSplitConstraints();
		constraints.percent = 4;
		container.add(periodContainer, constraints);
		
		JPanel colorContainer = new JPanel(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL, 10));
		
		// This anonymous subclass replaces the default initComponent with a vertical layout,
		// divider width 5. The layout holds only a color chooser for the K line, seeded from that
		// line's current color.
		BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(KDJDataConverter.KDJDataID_KLine,
				guidesDataLine.getDataLineProperty(KDJDataConverter.KDJDataID_KLine), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(5);
				this.setLayout(layout);
				
				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(KDJDataConverter.KDJDataID_KLine, 
						KDJDataConverter.KDJDataID_KLine, dataLineProperty.getLineColor());
				this.add(colorPanel);
				// Registers the chooser with the base panel as well as adding it to the layout.
				this.addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		// updateGuidesCfg saves colors only for panels in basicPanelList, so each line panel must
		// go here as well as into colorContainer.
		basicPanelList.add(cfgPanel);

		// The D line panel is built the same way; the cfgPanel variable is reused because each
		// earlier instance is already stored.
		cfgPanel = new BasicCommonDataLineCfgPanel(KDJDataConverter.KDJDataID_DLine,
				guidesDataLine.getDataLineProperty(KDJDataConverter.KDJDataID_DLine), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(5);
				this.setLayout(layout);
				
				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(KDJDataConverter.KDJDataID_DLine, 
						KDJDataConverter.KDJDataID_DLine, dataLineProperty.getLineColor());
				this.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);
		
		cfgPanel = new BasicCommonDataLineCfgPanel(KDJDataConverter.KDJDataID_JLine,
				guidesDataLine.getDataLineProperty(KDJDataConverter.KDJDataID_JLine), guidesType){

			@Override
			protected void initComponent() {
				CommonSplitLayout layout = new CommonSplitLayout(CommonSplitLayout.VERTICAL);
				layout.setDividerWidth(5);
				this.setLayout(layout);
				
				dataLineProperty.getLineColor();
				BasicColorParamPanel colorPanel = new BasicColorParamPanel(KDJDataConverter.KDJDataID_JLine, 
						KDJDataConverter.KDJDataID_JLine, dataLineProperty.getLineColor());
				this.add(colorPanel);
				this.addBasicColorParamPanel(colorPanel);
			}
		};
		colorContainer.add(cfgPanel);
		basicPanelList.add(cfgPanel);

		constraints = new CommonSplitConstraints();
		constraints.percent = 6;
		container.add(colorContainer, constraints);
		
		add(container);
	}

	@Override
	public void updateGuidesCfg() {
		GuidesDataType guidesDataType = guidesDataLine.getGuidesDataType();
		GuidesParam guidesType = guidesDataType.getGuidesParam();

		String key_N = periodPanel_N.getKey();
		double value_N = periodPanel_N.getDoubelValue();
		// Values are stored as doubles, while readers such as this panel and the converter call
		// intValue on them.
		guidesType.setParam(key_N, value_N);
		
		String key_M1 = periodPanel_M1.getKey();
		double value_M1 = periodPanel_M1.getDoubelValue();
		guidesType.setParam(key_M1, value_M1);

		String key_M2 = periodPanel_M2.getKey();
		double value_M2 = periodPanel_M2.getDoubelValue();
		guidesType.setParam(key_M2, value_M2);

		// The parameters reach the parent canvas before the line properties below are copied.
		guidesDataLine.getGuidesArea().getParentCanvas().changeGuidesLineType(guidesType);
		
		for(int i=0; i<basicPanelList.size(); i++){
			BasicCommonDataLineCfgPanel basicPanel = basicPanelList.get(i);
			DataLineProperty dataLineProperty = basicPanel.getDataLineProperty();
			String dataLineID = basicPanel.getDataLineID();
		
			// Each panel's property is written back under its own line ID, K, D or J, in the order
			// the panels were added.
			guidesDataLine.setDataLineProperty(dataLineID, dataLineProperty);
		}
	}

}
