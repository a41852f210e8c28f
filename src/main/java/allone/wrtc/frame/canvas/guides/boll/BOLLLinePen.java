/*
 * Draws and describes the BOLL bands on a chart area. isVisible gates most of the other methods:
 * it needs the line to be visible and the container to hold at least one band. resetShownDataList
 * converts each stored series to screen points, and calcDataRange merges the band value ranges for
 * vertical scaling. drawGuidesParam paints the title with the period and width values.
 * updateClientColor gives each band its theme color.
 */
package allone.wrtc.frame.canvas.guides.boll;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

public class BOLLLinePen extends GuidesDataLinePen {
	
	@Override
	public boolean isVisible(){
		// The container is checked first because every lookup below goes through it.
		if(guidesDataContainer==null)
			return false;
		boolean bol=false;
		
	    GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_LOW);
	    // Any one band being present is enough; if all three are missing the pen is invisible even
	    // when the line itself is shown.
	    bol=bol||guidesDatas!=null;
	    
	    guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_UP);
	    bol=bol||guidesDatas!=null;
	    
	    guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_MID);
	    bol=bol||guidesDatas!=null;
	    
	    if(dataLine.isVisible() && bol)
	    	return true;
	    return false;
	}
	
	/**
	 * Returns null when there is no container or the pen is not visible, so callers must handle
	 * null even when data has been computed; the UP and MID getters below follow the same rule.
	 */
	public GuidesData[] getBollLowData(){
		if(guidesDataContainer!=null && isVisible()){
			return guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_LOW);
		}
		return null;
	}
	
	public GuidesData[] getBollUpData(){
		if(guidesDataContainer!=null && isVisible()){
			return guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_UP);
		}
		return null;
	}
	public GuidesData[] getBollMidData(){
		if(guidesDataContainer!=null && isVisible()){
			return guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_MID);
		}
		return null;
	}

	@Override
	public GuidesDataType getGuidesDataType() {
		return guidesDataType;
	}

	@Override
	protected void resetShownDataList() {
		if(!isVisible())
			return;
		// The map is replaced before the range checks, so an invalid range leaves it empty rather
		// than holding stale positions.
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
		Point[] dataLines = null;
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid())
			return;
		// Iterates over every ID the container reports, not only the three band IDs; a series
		// whose conversion yields null is skipped and gets no map entry.
		for (int k = 0; k < guidesIDArray.length; k++) {
			GuidesData[] guidesDatas = guidesDataContainer
					.getGuidesDataByGuidesID(guidesIDArray[k]);
			dataLines = FacesUtil.convertGuidesDataToPosArray(guidesDatas,
					vertRange, dataUnitRange, guidesArea);
			if (dataLines == null)
				continue;
			dataLinePosMap.put(guidesIDArray[k], dataLines);
		}
	}

	@Override
	protected void drawOthers(Graphics g) {

	}

	@Override
	public GuidesParam getDefaultGuidesType() {
		// Defaults are a 20-bar window and a width multiplier of 2.
		GuidesParam guidesType = new GuidesParam(getGuideID());
		guidesType.setParam(BOLLDataConverter.ParamKey_period, 20d);
		guidesType.setParam(BOLLDataConverter.ParamKey_width, 2d);
		return guidesType;
	}

	@Override
	public String getGuideID() {
		return BOLLDataConverter.ID;
	}
	
	@Override
	public String toString() {
		return getGuidesName();
	}

	@Override
	public ValueRange calcDataRange() {
		/*BOLL指标上下轨之间的数据*/
		if(!isVisible())
			return null;
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();

		// Starts from an empty ValueRange and widens it with LOW, MID and UP in turn, so the
		// result spans the whole band area.
		ValueRange range = new ValueRange();
		GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_LOW);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_MID);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(BOLLDataConverter.BOOLDataID_UP);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));

		return range;
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		DataLineCfgPanel cfgPanel = new BOLLDataLineCfgPanel(
				getGuidesDataLine());
		return cfgPanel;
	}

	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		String s = null;
		int width = 5;
		// The text baseline sits one font height below the top, starting at x = 5.
		int hight = g.getFontMetrics().getHeight();
		s = getGuidesName()+":";
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		// Each drawn string advances x by its measured width plus a 5-pixel gap.
		width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;
		 
		// Falls back to a new DataLineProperty when the LOW band has none, so the values are drawn
		// in whatever color a fresh property carries.
		DataLineProperty lineProp = getDataLineProperty(BOLLDataConverter.BOOLDataID_LOW)==null?new DataLineProperty(BOLLDataConverter.BOOLDataID_LOW):getDataLineProperty(BOLLDataConverter.BOOLDataID_LOW);
		g.setColor(lineProp.getLineColor());
		// Without params, only the title is drawn and the returned x lies just past it.
		if(guidesDataType == null || guidesDataType.getGuidesParam() == null)
			return new int[] { width, hight };
		String guidesPeriodValue = guidesDataType.getGuidesParam().getParam(BOLLDataConverter.ParamKey_period)+"";
		g.drawString(guidesPeriodValue, width, hight);
		String guidesWidthValue = guidesDataType.getGuidesParam().getParam(BOLLDataConverter.ParamKey_width)+"";
		width += g.getFontMetrics().getStringBounds(guidesPeriodValue, g)
				.getWidth() + 5;
		g.drawString(guidesWidthValue, width, hight);
		// The returned x is where the width value starts, not where it ends; the second element is
		// the font height.
		return new int[] { width, hight };
	}

	@Override
	public void updateClientColor() {
		// For each band, an existing property is reused so its other settings are kept; otherwise
		// a new one is created. Either way, it is stored back after its color is set.
		DataLineProperty lineProp = getDataLineProperty(BOLLDataConverter.BOOLDataID_LOW)==null?new DataLineProperty(BOLLDataConverter.BOOLDataID_LOW):getDataLineProperty(BOLLDataConverter.BOOLDataID_LOW);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_BOLL_LOW);
		setDataLineProperty(BOLLDataConverter.BOOLDataID_LOW, lineProp);
		
		lineProp = getDataLineProperty(BOLLDataConverter.BOOLDataID_MID)==null?new DataLineProperty(BOLLDataConverter.BOOLDataID_MID):getDataLineProperty(BOLLDataConverter.BOOLDataID_MID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_BOLL_MID);
		setDataLineProperty(BOLLDataConverter.BOOLDataID_MID, lineProp);
		
		lineProp = getDataLineProperty(BOLLDataConverter.BOOLDataID_UP)==null?new DataLineProperty(BOLLDataConverter.BOOLDataID_UP):getDataLineProperty(BOLLDataConverter.BOOLDataID_UP);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_BOLL_UP);
		setDataLineProperty(BOLLDataConverter.BOOLDataID_UP, lineProp);
	}

	@Override
	public void changeLookAndFeel(String lafName) {
		// A look-and-feel change only reapplies the band colors; lafName is not used.
		updateClientColor();
	}

}
