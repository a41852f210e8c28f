/*
 * Draws the WR indicator line for a guide data line and supplies its defaults, header text and
 * configuration panel. Visibility gates most methods: the pen is shown only when a data container
 * is attached, the data line is visible and the container holds WR points. resetShownDataList
 * recomputes the drawing positions into dataLinePosMap, and calcDataRange supplies a fixed -100 to
 * 0 vertical range. The default period is 14.
 */
package allone.wrtc.frame.canvas.guides.wr;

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

public class WRLinePen extends GuidesDataLinePen {
	public WRLinePen() {
		this.initDataLineProperty();
	}

	/**
	 * Called from the constructor so the WR line property exists with its default color before any
	 * drawing or config panel reads it.
	 */
	private void initDataLineProperty() {
		DataLineProperty lineProp = new DataLineProperty(WRDataConverter.WRDataID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_WR);
		setDataLineProperty(WRDataConverter.WRDataID, lineProp);
	}

	@Override
	public boolean isVisible() {
		if (guidesDataContainer == null) {
			return false;
		}

		GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(WRDataConverter.WRDataID);
		// An empty WR array is treated as hidden, the same as a null one.
		if (dataLine.isVisible() && guidesDatas != null && guidesDatas.length > 0) {

			return true;
		} else {

			return false;
		}
	}

	/**
	 * 获得WR指标的数据
	 * @return WR指标数据，不可见时为null
	 */
	public GuidesData[] getWrData() {
		GuidesData[] guidesDatas = null;
		if (guidesDataContainer == null || isVisible() == false) {
			return null;
		} else {
			guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(WRDataConverter.WRDataID);
			return guidesDatas;
		}
	}

	@Override
	public GuidesDataType getGuidesDataType() {
		return guidesDataType;
	}

	@Override
	protected void resetShownDataList() {

		// 如果有不显示的，则不显示。
		if (!isVisible()) {

			return;
		}

		// A new map replaces the old one before the range check, so when either range is invalid
		// the pen is left with no positions rather than stale ones.
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
		Point[] posArray;
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();

		if (vertRange.isGuidesDataValid() == false || dataUnitRange.isValid() == false) {
			return;
		}

		// Converts every series in the container, not only WR; a series for which FacesUtil
		// returns null gets no map entry.
		for (int k = 0; k < guidesIDArray.length; k++) {

			GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesIDArray[k]);
			posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas, vertRange, dataUnitRange, guidesArea);

			if (posArray != null) {

				dataLinePosMap.put(guidesIDArray[k], posArray);
			}
		}
	}

	@Override
	public String toString() {

		return "WR";
	}

	@Override
	public ValueRange calcDataRange() {
		if (!isVisible()) {

			return null;
		}

		ValueRange range = new ValueRange();

		// WR values lie between -100 and 0 by their formula, so the range is fixed rather than
		// taken from the data.
		range.setMinValue(-100.00f);
		range.setMaxValue(0.00f);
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
		GuidesParam guidesType = new GuidesParam(getGuideID());

		// Default look-back period of 14 bars, stored as a double under ParamKey_period.
		guidesType.setParam(WRDataConverter.ParamKey_period, 14.0d);
		return guidesType;
	}

	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		String s = null;
		int width = 5;
		// Text is drawn from x = 5 on a baseline one font height down. width advances past the
		// name plus 5 so the period value follows it.
		int hight = g.getFontMetrics().getHeight();

		s = getGuidesName() + ":";
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		width = width + (int) (g.getFontMetrics().getStringBounds(s, g).getWidth() + 5);

		// A missing WR property falls back to a fresh DataLineProperty rather than failing on
		// null.
		DataLineProperty lineProp = getDataLineProperty(WRDataConverter.WRDataID) == null ? new DataLineProperty(
				WRDataConverter.WRDataID) : getDataLineProperty(WRDataConverter.WRDataID);
		g.setColor(lineProp.getLineColor());
		if (guidesDataType != null && guidesDataType.getGuidesParam() != null) {

			String guidesPeriodValue = guidesDataType.getGuidesParam()
					.getParam(WRDataConverter.ParamKey_period) + "";
			g.drawString(guidesPeriodValue, width, hight);
		}

		// Returns the x where the period text starts, and the line height.
		return new int[] { width, hight };
	}



	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		return new WRDataLineCfgPanel(getGuidesDataLine());
	}

	@Override
	public void updateClientColor() {
		DataLineProperty lineProp = getDataLineProperty(WRDataConverter.WRDataID) == null ? new DataLineProperty(
				WRDataConverter.WRDataID) : getDataLineProperty(WRDataConverter.WRDataID);

		// Reapplies the current WR color constant and stores the property back, creating it if
		// absent.
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_WR);
		setDataLineProperty(WRDataConverter.WRDataID, lineProp);
	}


	@Override
	public String getGuideID() {
		return WRDataConverter.ID;
	}

}
