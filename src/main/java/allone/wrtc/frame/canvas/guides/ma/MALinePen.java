/*
 * Renders up to five MA series from guidesDataContainer. isVisible checks for any non-empty
 * series, calcDataRange merges their value ranges, resetShownDataList maps each series to screen
 * points under its series ID, and drawGuidesParam writes the title. changeMaValue replaces
 * maValues as a whole array, and drawGuidesParam reads it once into a local, so a single draw sees
 * one consistent set. Line colours are reset to the theme defaults on construction and on every
 * look-and-feel change.
 */
package allone.wrtc.frame.canvas.guides.ma;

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
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Draws the five MA lines on the main chart. Its title shows each line's period and, once the
 * crosshair has moved (changeMaValue), each line's value at the crosshair bar.
 */
public class MALinePen extends GuidesDataLinePen {
	/** the values shown in the title, one per MA line; null until changeMaValue */
	private volatile String[] maValues;

	public MALinePen() {
		super();
		updateClientColor();
	}

	/**
	 * Indexes 0 to 3 map to MA1 to MA4, and any other index, including 4, gets the MA5 colour.
	 */
	private static Color getDefaultColor(int k) {
		switch (k) {
		case 0:
			return WrtcColor.Color_GuidesPen_MA1;
		case 1:
			return WrtcColor.Color_GuidesPen_MA2;
		case 2:
			return WrtcColor.Color_GuidesPen_MA3;
		case 3:
			return WrtcColor.Color_GuidesPen_MA4;
		default:
			return WrtcColor.Color_GuidesPen_MA5;
		}
	}

	private GuidesData[] getData(int k) {
		return guidesDataContainer == null ? null : guidesDataContainer
				.getGuidesDataByGuidesID(MADataConverter.MADataIDs[k]);
	}

	@Override
	public boolean isVisible() {
		// If every line has period 0, every series is empty and the pen is hidden even when the
		// data line is visible.
		if (guidesDataContainer == null || !dataLine.isVisible()) {
			return false;
		}
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			GuidesData[] datas = getData(k);
			if (datas != null && datas.length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the MA values at the bar unit (0 = newest) for the title, with digit decimals.
	 */
	public void changeMaValue(int unit, int digit) {
		String[] values = new String[MADataConverter.MADataIDs.length];
		for (int k = 0; k < values.length; k++) {
			GuidesData[] datas = getData(k);
			// A unit outside a series leaves that entry null, so its title shows no value. For
			// example, period 60 over 100 bars gives 41 values, so unit 50 shows only "MA60".
			if (datas != null && unit >= 0 && unit < datas.length) {
				values[k] = MathUtil.formatParam(datas[unit].getData(), digit);
			}
		}
		maValues = values;
	}

	@Override
	public GuidesDataType getGuidesDataType() {
		return guidesDataType;
	}

	@Override
	protected void resetShownDataList() {
		// When hidden, the previous dataLinePosMap is kept.
		if (!isVisible()) {
			return;
		}
		// The map is replaced before the range check, so an invalid range leaves no points at all.
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()) {
			return;
		}
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			GuidesData[] datas = getData(k);
			// Empty series, such as lines with period 0, add no points.
			if (datas == null || datas.length == 0) {
				continue;
			}
			Point[] posArray = FacesUtil.convertGuidesDataToPosArray(datas, vertRange,
					dataUnitRange, guidesArea);
			if (posArray != null) {
				dataLinePosMap.put(MADataConverter.MADataIDs[k], posArray);
			}
		}
	}

	@Override
	public ValueRange calcDataRange() {
		if (!isVisible()) {
			return null;
		}
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		// Only non-empty series feed the range, so a hidden line with period 0 does not stretch
		// the vertical scale.
		ValueRange range = new ValueRange();
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			GuidesData[] datas = getData(k);
			if (datas != null && datas.length > 0) {
				range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, datas));
			}
		}
		return range;
	}

	@Override
	protected void drawOthers(Graphics g) {
	}

	@Override
	public GuidesParam getDefaultGuidesType() {
		GuidesParam guidesType = new GuidesParam(getGuideID());
		// These defaults are applied in order to period1 through period5.
		double[] periods = { 5, 10, 20, 30, 60 };
		for (int k = 0; k < periods.length; k++) {
			guidesType.setParam(MADataConverter.ParamKey_periods[k], periods[k]);
		}
		guidesType.setParam(MADataConverter.ParamKey_maType, (double) MADataConverter.MAType_SMA);
		return guidesType;
	}

	@Override
	public String getGuideID() {
		return MADataConverter.ID;
	}

	@Override
	public String toString() {
		return getGuidesName();
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		return new MADataLineCfgPanel(getGuidesDataLine());
	}

	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		int width = 5;
		int hight = g.getFontMetrics().getHeight();
		String s = getGuidesName() + ":";
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		// Moves x past the text plus a 5px gap. The returned pair is the x after the last text and
		// the line height.
		width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;
		if (guidesDataType == null || guidesDataType.getGuidesParam() == null) {
			return new int[] { width, hight };
		}
		String[] values = maValues;
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			Double period = guidesDataType.getGuidesParam().getParam(MADataConverter.ParamKey_periods[k]);
			// A missing or below-1 period leaves that line out of the title, matching the empty
			// series the converter builds for it.
			if (period == null || period.intValue() < 1) {
				continue;
			}
			DataLineProperty lineProp = getDataLineProperty(MADataConverter.MADataIDs[k]);
			g.setColor(lineProp == null ? getDefaultColor(k) : lineProp.getLineColor());
			// intValue truncates, so a period of 20.7 is labelled MA20, the same period the
			// converter uses.
			s = "MA" + period.intValue();
			if (values != null && values[k] != null) {
				s += "=" + values[k];
			}
			g.drawString(s, width, hight);
			width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;
		}
		return new int[] { width, hight };
	}

	@Override
	public void updateClientColor() {
		for (int k = 0; k < MADataConverter.MADataIDs.length; k++) {
			String id = MADataConverter.MADataIDs[k];
			DataLineProperty lineProp = getDataLineProperty(id) == null ? new DataLineProperty(id)
					: getDataLineProperty(id);
			// Each call sets the default theme colour, replacing whatever colour the property held
			// before.
			lineProp.setLineColor(getDefaultColor(k));
			setDataLineProperty(id, lineProp);
		}
	}

	@Override
	public void changeLookAndFeel(String lafName) {
		updateClientColor();
	}
}
