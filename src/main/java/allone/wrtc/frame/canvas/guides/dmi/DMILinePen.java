/*
 * Draws the DMI indicator from the container filled by DMIDataConverter, which holds up to four
 * series keyed by the +DM, -DM, ADX and ADXR IDs. isVisible gates the data getters,
 * resetShownDataList and calcDataRange, each of which returns early when the data line is hidden
 * or no series exists. resetShownDataList turns every series into screen points through FacesUtil,
 * and calcDataRange merges the value ranges of the four series for vertical scaling.
 * drawGuidesParam writes the title and period, and updateClientColor gives each line its fixed
 * WrtcColor color.
 */
package allone.wrtc.frame.canvas.guides.dmi;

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
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Title: DMI指标线的绘制画笔</p>
 *
 */

public class DMILinePen extends GuidesDataLinePen{

	@Override
	public boolean isVisible() {
		if(guidesDataContainer == null){
			return false;
		}
		boolean bol = false;
		
		GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADX);
		// Visible needs a container, a visible data line and at least one of the four series
		// present; an empty array still counts as present.
		bol = bol || guidesDatas != null;
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADXR);
		bol = bol || guidesDatas != null;
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM0);
		bol = bol || guidesDatas != null;
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM1);
		bol = bol || guidesDatas != null;
		
		if(! dataLine.isVisible() || !bol){
			return false;
		}
		return true;
	}
	/**
	 * 得到所有的ADX线上的画点数据
	 * @return 画点数据
	 */
	public GuidesData[] getDmiAdxData(){
		// isVisible also checks the container, so an absent container or a hidden line gives null
		// here.
		if(guidesDataContainer == null || !isVisible()){
			return null;
		}
		return guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADX);
	}
	/**
	 * 得到所有的ADXR线上的画点数据
	 * @return 画点数据
	 */
	public GuidesData[] getDmiAdxrData(){
		if(guidesDataContainer == null || !isVisible()){
			return null;
		}
		return guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADXR);
	}
	/**
	 * 得到所有的DM0线上的画点数据
	 * @return 画点数据
	 */
	public GuidesData[] getDmiDm0Data(){
		if(guidesDataContainer == null || !isVisible()){
			return null;
		}
		return guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM0);
	}
	/**
	 * 得到所有的DM1线上的画点数据
	 * @return 画点数据
	 */
	public GuidesData[] getDmiDm1Data(){
		if(guidesDataContainer == null || !isVisible()){
			return null;
		}
		return guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM1);
	}
	@Override
	public GuidesDataType getGuidesDataType(){
		return this.guidesDataType;
	}
	
	@Override
	protected void resetShownDataList() {
		if(! isVisible()){
			return ;
		}
		// 重新计算各线条在画布区域中的位置
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();

		// Loops over whatever IDs the container holds, not only the four DMI constants.
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
		CanvasArea guidesArea = ((GuidesDataLine)dataLine).getGuidesArea();

		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		
		// 垂直范围或数据单元范围无效
		if( (!vertRange.isGuidesDataValid()) || (! dataUnitRange.isValid())){
			return ;
		}

		Point[] posArray = null;
		GuidesData[] guidesDatas = null;

		for (int k = 0; k < guidesIDArray.length; k++) {
			guidesDatas = guidesDataContainer
					.getGuidesDataByGuidesID(guidesIDArray[k]);

			posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas,
					vertRange, dataUnitRange,guidesArea);
			// A series that FacesUtil cannot convert is simply absent from the map.
			if(posArray != null){
				dataLinePosMap.put(guidesIDArray[k], posArray);
			}
		}
	}

	

	@Override
	public String toString() {
		return "DMI";
	}

	@Override
	public ValueRange calcDataRange() {
		if(! isVisible()){
			return null;
		}
		ValueRange range = new ValueRange();
		CanvasArea guidesArea = ((GuidesDataLine)dataLine).getGuidesArea();
		
		GuidesData[] guidesDatas;
		
		//ADX
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADX);
		// Each of the four series widens the same range, so the axis covers all lines together.
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		
		//ADXR
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_ADXR);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		
		//DM0
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM0);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		
		//DM1
		guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(DMIDataConverter.DMIDataID_DM1);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		
		return range;
	}

	@Override
	protected void drawOthers(Graphics g) {
	}

	@Override
	public void changeLookAndFeel(String hue) {
	}

	public void changeLanaguage(Locale locale) {
	}

	@Override
	public GuidesParam getDefaultGuidesType() {
		// A new default is built on each call, with period 14 under the key the converter reads.
		GuidesParam guidesType = new GuidesParam(getGuideID());
		guidesType.setParam(DMIDataConverter.ParamKey_period, 14d);
		return guidesType;
	}

	/*KLineIndexLine的Canvas的DataLine信息的绘制*/
	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		String s = null;
		// Text starts at x = 5 with its baseline one font height down. The period is drawn after
		// the title plus a 5-pixel gap, so a title 30 pixels wide puts it at x = 40.
		int width = 5;
		int hight = g.getFontMetrics().getHeight();
		s = getGuidesName() + ":";
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;

		// When no property is stored for +DM, a fresh one is used for the period's text color.
		DataLineProperty lineProp = getDataLineProperty(DMIDataConverter.DMIDataID_DM0) == null 
									? new DataLineProperty(DMIDataConverter.DMIDataID_DM0)
									: getDataLineProperty(DMIDataConverter.DMIDataID_DM0);
		g.setColor(lineProp.getLineColor());

		if(guidesDataType != null && guidesDataType.getGuidesParam() != null)
		{
			String guidesPeriodValue =guidesDataType.getGuidesParam().getParam(DMIDataConverter.ParamKey_period)+"";
			g.drawString(guidesPeriodValue, width, hight);
		}			
		// Returns the x position where the period text begins and the text height.
		return new int[] {width, hight};
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		// The dialog edits this pen's own data line.
		return new DMIDataLineCfgPanel(getGuidesDataLine());
	}

	/*更新内部的颜色值*/
	@Override
	public void updateClientColor() {
		// For each of the four lines, the stored property is reused or created, its color is
		// overwritten from WrtcColor, and it is stored back, so any color chosen earlier is
		// replaced.
		DataLineProperty lineProp = 
			getDataLineProperty(DMIDataConverter.DMIDataID_ADX) == null ? new DataLineProperty(DMIDataConverter.DMIDataID_ADX)
									: getDataLineProperty(DMIDataConverter.DMIDataID_ADX);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_DMI_ADX);
		setDataLineProperty(DMIDataConverter.DMIDataID_ADX,lineProp);
		
		lineProp = 
			getDataLineProperty(DMIDataConverter.DMIDataID_ADXR) == null ? new DataLineProperty(DMIDataConverter.DMIDataID_ADXR)
									: getDataLineProperty(DMIDataConverter.DMIDataID_ADXR);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_DMI_ADXR);
		setDataLineProperty(DMIDataConverter.DMIDataID_ADXR,lineProp);
		
		lineProp = 
			getDataLineProperty(DMIDataConverter.DMIDataID_DM0) == null ? new DataLineProperty(DMIDataConverter.DMIDataID_DM0)
									: getDataLineProperty(DMIDataConverter.DMIDataID_DM0);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_DMI_DM0);
		setDataLineProperty(DMIDataConverter.DMIDataID_DM0,lineProp);
		
		lineProp = 
			getDataLineProperty(DMIDataConverter.DMIDataID_DM1) == null ? new DataLineProperty(DMIDataConverter.DMIDataID_DM1)
									: getDataLineProperty(DMIDataConverter.DMIDataID_DM1);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_DMI_DM1);
		setDataLineProperty(DMIDataConverter.DMIDataID_DM1,lineProp);
		
	}

	@Override
	public String getGuideID() {
		return DMIDataConverter.ID;
	}

	
}
