/*
 * Draws and describes the ROC indicator on a guides canvas. isVisible gates getRocData,
 * resetShownDataList and calcDataRange, and all of them read the shared guidesDataContainer.
 * resetShownDataList turns the container's series into screen points in dataLinePosMap, using the
 * guides area's vertical range and data-unit range. drawGuidesParam paints the title and period,
 * and createDataLineCfgPanel opens the ROC editor.
 */
package allone.wrtc.frame.canvas.guides.roc;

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
 * <p>
 * Title: 变动率指标图形画笔类
 * </P>
 * <p>
 * Description: 变动率指标图形画笔类
 * </P>
 */
public class ROCLinePen extends GuidesDataLinePen
{
	public ROCLinePen()
	{
		// Registers a ROC line property with the palette color up front, so drawGuidesParam and
		// the config panel find one for the ROC series.
		initDataLineProperty();
	}

	private void initDataLineProperty()
	{
		DataLineProperty lineProp = new DataLineProperty(ROCDataConverter.ROCDataID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_ROC);
		
		this.setDataLineProperty(ROCDataConverter.ROCDataID, lineProp);
	}	
	
	@Override
	public boolean isVisible()
	{
		if(guidesDataContainer == null)
			return false;
		
		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(ROCDataConverter.ROCDataID);
		
		// The pen is visible only when the line is switched on and the container holds a non-empty
		// ROC series; the empty container from a too-large period therefore hides it.
		if(dataLine.isVisible() && guidesDatas != null && guidesDatas.length > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * 获取所有的变动率指标数据
	 * @return 变动率指标数据数组
	 */
	public GuidesData[] getRocData()
	{
		if (guidesDataContainer == null || !isVisible())
			return null;
		
		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(ROCDataConverter.ROCDataID);

		return guidesDatas;
	}

	@Override
	public GuidesDataType getGuidesDataType()
	{
		return guidesDataType;
	}

	@Override
	protected void resetShownDataList()
	{
		// Returning here leaves the previous dataLinePosMap untouched, while a visible pen always
		// starts from a fresh map.
		if (!isVisible())
			return;

		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
		CanvasArea guidesArea = ((GuidesDataLine)dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		// With an invalid vertical or data-unit range the new map stays empty, so nothing is
		// positioned.
		if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid())
			return;

		// Converts every series ID in the container, not only ROC, and skips any series whose
		// conversion returns null.
		for (int k = 0; k < guidesIDArray.length; k++)
		{
			GuidesData[] guidesDatas = guidesDataContainer
					.getGuidesDataByGuidesID(guidesIDArray[k]);
			Point[] posArray = FacesUtil.convertGuidesDataToPosArray(
					guidesDatas, vertRange, dataUnitRange, guidesArea);
			
			if (posArray != null)
				dataLinePosMap.put(guidesIDArray[k], posArray);
		}
	}

	@Override
	public String toString()
	{
		return this.getGuidesName();
	}
	
	@Override
	public ValueRange calcDataRange()
	{
		if(!isVisible())
			return null;
		
		ValueRange range = new ValueRange();
		
		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(ROCDataConverter.ROCDataID);
		
		CanvasArea guidesArea = ((GuidesDataLine)dataLine).getGuidesArea();
		// The range starts empty and takes only the extent of the ROC series within the guides
		// area.
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
		
		return range;
	}
	
	@Override
	protected void drawOthers(Graphics g)
	{
	}
	
	@Override
	public void changeLookAndFeel(String hue)
	{
	}

	public void changeLanaguage(Locale locale)
	{
	}

	/**
	 * 功能：取得产生ROC数据的默认参数
	 */
	@Override
	public GuidesParam getDefaultGuidesType()
	{
		// The default window is 5 bars, stored under the same period key the converter and the
		// config panel read.
		GuidesParam guidesType = new GuidesParam(getGuideID());

		// 产生ROC数据的默认参数
		guidesType.setParam(ROCDataConverter.ParamKey_period, 5.0);

		return guidesType;
	}
	
	@Override
	public int[] drawGuidesParam(Graphics2D g)
	{
		String s = null;
		int width = 5;
		int hight = g.getFontMetrics().getHeight();

		s = getGuidesName() + ":";
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		// Example: with a name 40 pixels wide, the period text starts at x = 5 + 40 + 5 = 50; that
		// x, not the end of the period text, is returned with the baseline y.
		width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;
		
		// Falls back to a fresh property when none is stored, so a color is still set before
		// drawing the period.
		DataLineProperty lineProp = this.getDataLineProperty(ROCDataConverter.ROCDataID) == null ? 
				new DataLineProperty(ROCDataConverter.ROCDataID)
				: this.getDataLineProperty(ROCDataConverter.ROCDataID);
		g.setColor(lineProp.getLineColor());
		
		if (this.guidesDataType != null
				&& this.guidesDataType.getGuidesParam() != null)
		{
			String guidesPeriodValue = "" + this.guidesDataType.getGuidesParam().getParam(ROCDataConverter.ParamKey_period);
			g.drawString(guidesPeriodValue, width, hight);
		}
		
		int[] xy = new int[2];
		xy[0] = width;
		xy[1] = hight;
		
		return xy;
	}
	
	/**
	 * 创建对应的图形参数设置面板
	 */
	@Override
	public DataLineCfgPanel createDataLineCfgPanel()
	{
		DataLineCfgPanel cfgPanel = new ROCDataLineCfgPanel(this.getGuidesDataLine());
		
		return cfgPanel;
	}

	@Override
	public void updateClientColor()
	{
		DataLineProperty lineProp = this.getDataLineProperty(ROCDataConverter.ROCDataID) == null ? 
				new DataLineProperty(ROCDataConverter.ROCDataID)
				: this.getDataLineProperty(ROCDataConverter.ROCDataID);
		// Re-applies the current ROC palette color, creating and storing a property if none exists
		// yet.
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_ROC);
		
		this.setDataLineProperty(ROCDataConverter.ROCDataID, lineProp);
	}

	@Override
	public String getGuideID()
	{
		return ROCDataConverter.ID;
	}
}
