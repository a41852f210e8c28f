/*
 * Stacks one BasicCommonDataLineCfgPanel per line ID of a GuidesDataLine in a single column. On
 * updateGuidesCfg it writes each panel's settings back to the data line and its parent canvas. It
 * then records the parent GuidesCanvas's line property in the template under the guide ID.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.guides.GuidesCanvas;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLineProperty;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.template.TemplateStudiesInfo;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

public class CommonDataLineCfgPanel extends JPanel {
	private static final long serialVersionUID = -5828804890902386072L;

	public static final String GuidesDataLineProperty_ID = "GuidesDataLineProperty";
	
	protected GuidesDataLine guidesDataLine;
	
	protected ArrayList<BasicCommonDataLineCfgPanel> basicPanelList = new ArrayList<BasicCommonDataLineCfgPanel>();

	public CommonDataLineCfgPanel(GuidesDataLine dataLine) {
		this.guidesDataLine = dataLine;
		this.setLayout(new GridLayout(0, 1));
		initComonent();
	}

	protected void initComonent() {
		String[] guidesLineIDs = guidesDataLine.getAllGuidesLineID();
		// A null ID array leaves the panel empty; updateGuidesCfg then does only the template
		// step.
		if(guidesLineIDs == null){
			return;
		}
		for(int i=0;i<guidesLineIDs.length;i++){
			DataLineProperty dataLineProperty = guidesDataLine.getDataLineProperty(guidesLineIDs[i]);
			// Each row starts from the line's current property and the data type's GuidesParam.
			BasicCommonDataLineCfgPanel cfgPanel = new BasicCommonDataLineCfgPanel(guidesLineIDs[i],dataLineProperty,guidesDataLine.getGuidesDataType().getGuidesParam());
			basicPanelList.add(cfgPanel);
			this.add(cfgPanel);
		}
		
	}

	public void updateGuidesCfg(){
		Iterator<BasicCommonDataLineCfgPanel> iter = basicPanelList.iterator();
		while(iter.hasNext()){
			BasicCommonDataLineCfgPanel basicPanel = iter.next();
			DataLineProperty dataLineProperty = basicPanel.getDataLineProperty();
			String dataLineID = basicPanel.getDataLineID();
			guidesDataLine.setDataLineProperty(dataLineID,dataLineProperty);
			
			GuidesParam guidesType = basicPanel.getGuidesType();
			
			// changeGuidesLineType is called once per row, each time with that row's parameter
			// object.
			guidesDataLine.getGuidesArea().getParentCanvas().changeGuidesLineType(guidesType);
			
		}
		
		// store the GuidesCanvas data line property in the template
		GuidesDataType dataType = guidesDataLine.getGuidesDataType();
		
		// If the canvas has no line property, the map stays empty, but the template entry is still
		// written with the guide ID.
		HashMap<String,GuidesDataLineProperty> hashMap = new HashMap<String,GuidesDataLineProperty>();
		WrtcCanvas parentCanvas = guidesDataLine.getGuidesArea().getParentCanvas();
		// Canvases that are not a GuidesCanvas skip the template update entirely.
		if(parentCanvas instanceof GuidesCanvas){
			GuidesDataLineProperty guidesDataProp = ((GuidesCanvas)parentCanvas).getDataLineProperty();
			if(guidesDataProp!=null){
				hashMap.put(GuidesDataLineProperty_ID, guidesDataProp);
			}
			
			TemplateStudiesInfo infoNode = new TemplateStudiesInfo(dataType.getGuidesParam().getGuideID(),hashMap);                                          
			guidesDataLine.getGuidesArea().getParentCanvas().getTemplateCaptain().setTemplateStudyInfo(infoNode);
		}
	}
}
