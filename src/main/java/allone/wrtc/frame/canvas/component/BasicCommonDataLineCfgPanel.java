/*
 * Base panel for one data line's settings. Subclasses build colour and number editors in
 * initComponent and register them through the two add methods. The getters then read those editors
 * back: colours go into a new DataLineProperty keyed by the line ID, and numbers go into the
 * GuidesParam passed to the constructor.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.component.CommonSplitLayout;

import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * 基本曲线颜色设置面板，数据线ID + 线颜色 + 线参数
 */
public class BasicCommonDataLineCfgPanel extends JPanel{
	private static final long serialVersionUID = -8072061400386042807L;

	protected String dataLineID;
	protected DataLineProperty dataLineProperty;
	protected GuidesParam guidesType;

	private ArrayList<BasicDoubleParamPanel> doubleParamPanelList = new ArrayList<BasicDoubleParamPanel>();
	private ArrayList<BasicColorParamPanel> colorParamPanelList = new ArrayList<BasicColorParamPanel>();
	
	public BasicCommonDataLineCfgPanel(String dataLineID,DataLineProperty dataLineProperty,GuidesParam guidesType) {
		this.dataLineID = dataLineID;
		this.dataLineProperty = dataLineProperty;
		this.guidesType = guidesType;
		this.setLayout(new CommonSplitLayout(CommonSplitLayout.HORNIZONTAL));
		// initComponent runs inside this constructor, so an override runs before the subclass
		// constructor body and before its field initialisers.
		initComponent();
	}
	
	/**
	 * Empty here, so a panel of this exact class has no editors. getDataLineProperty then holds
	 * only the ID, and getGuidesType returns the parameter object unchanged.
	 */
	protected void initComponent(){
	}
	
	protected void addBasicDoubleParamPanel(BasicDoubleParamPanel doublePanel){
		this.doubleParamPanelList.add(doublePanel);
	}
	protected void addBasicColorParamPanel(BasicColorParamPanel colorPanel){
		this.colorParamPanelList.add(colorPanel);
	}
	/**
	 * Builds a fresh property from the ID and the registered colour editors only; the
	 * dataLineProperty given to the constructor is not read here.
	 */
	public DataLineProperty getDataLineProperty(){
		DataLineProperty property = new DataLineProperty(dataLineID);
		for(int i=0;i<colorParamPanelList.size();i++){
			BasicColorParamPanel colorPanel = colorParamPanelList.get(i);
			property.setColorParam(colorPanel.getColorKey(), colorPanel.getColor());
		}
		return property;
	}
	
	
	/**
	 * 获取数值参数设置
	 */
	public GuidesParam getGuidesType(){
		// Writes each editor's value into the stored guidesType under its key and returns that
		// same object, so other holders of it see the change.
		for(int i=0;i<doubleParamPanelList.size();i++){
			BasicDoubleParamPanel doublePanel = doubleParamPanelList.get(i);
			
			double value = doublePanel.getDoubelValue();
			String key = doublePanel.getKey();
			guidesType.setParam(key, value);
		}
		return guidesType;
	}
	
	public String getDataLineID(){
		return dataLineID;
	}
}
