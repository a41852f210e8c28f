/*
 * Draws the KDJ indicator from the K, D and J series in the inherited guidesDataContainer.
 * isVisible gates the work: resetShownDataList turns every stored series into screen points in
 * dataLinePosMap, and calcDataRange merges the three series into one value range. Both do nothing
 * when the pen is hidden. The pen also draws its title with the N, M1 and M2 values, supplies
 * default parameters and line colors, and creates the KDJ configuration panel for its data line.
 */
package allone.wrtc.frame.canvas.guides.kdj;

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
 * KDJ指标的绘制类. 继承了{@link GuidesDataLinePen}.而
 * 所有技术指标的绘制如果不需特别的扩充可以直接继承{@link GuidesDataLinePen},
 * 否则建议继承{@link KDJLinePen}.
 * 
 * @see GuidesDataLinePen
 */
public class KDJLinePen extends GuidesDataLinePen {

	@Override
	public boolean isVisible() {
		if (guidesDataContainer == null) {
			return false;
		}
		boolean bol = false;

		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_DLine);
		// The pen counts as visible when the data line is visible and any one of the D, K and J
		// series exists; a null container means hidden.
		bol = bol || guidesDatas != null;
		guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_KLine);
		bol = bol || guidesDatas != null;
		guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_JLine);
		bol = bol || guidesDatas != null;

		if (dataLine.isVisible() && bol) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public GuidesDataType getGuidesDataType() {
		return this.guidesDataType;
	}

	@Override
	protected void resetShownDataList() {
		if (!isVisible()) {
			return;
		}
		// A fresh map is made before the validity check, so an invalid range or data span leaves
		// it empty instead of holding points from an earlier pass.
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()) { // 数据无效
			return;
		}

		// Every ID in the container is converted, not only K, D and J; a series whose conversion
		// returns null is left out of the map.
		for (int k = 0; k < guidesIDArray.length; k++) { // KDJ的数据依次画出各自类型的线
			GuidesData[] guidesDatas = guidesDataContainer
					.getGuidesDataByGuidesID(guidesIDArray[k]);
			Point[] posArray = FacesUtil.convertGuidesDataToPosArray(
					guidesDatas, vertRange, dataUnitRange, guidesArea);
			if (posArray != null) {
				dataLinePosMap.put(guidesIDArray[k], posArray);
			}
		}
	}

	@Override
	public String toString() {
		return getGuidesName();
	}

	@Override
	public ValueRange calcDataRange() {
		if (!isVisible()) {
			return null;
		}

		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		// Combining the D, J and K ranges gives the three lines one vertical scale that is wide
		// enough for all of them, since J = 3K - 2D can fall outside the span of K and D.
		ValueRange range = new ValueRange();

		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_DLine);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea,
				guidesDatas));

		guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_JLine);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea,
				guidesDatas));

		guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(KDJDataConverter.KDJDataID_KLine);
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea,
				guidesDatas));

		return range;
	}

	/**
	 * 此方法为默认的实现,什么也不做.如果具体的图形指标需要绘制其它 图形则需要此类来进行绘制.
	 */
	@Override
	protected void drawOthers(Graphics g) {
	}

	/**
	 * 此方法为默认的实现,什么也不做.当前系统观感改变时调用此方法
	 * 
	 * @param hue
	 *            色调
	 */
	@Override
	public void changeLookAndFeel(String hue) {
	}

	/**
	 * 此方法为默认的实现,什么也不做.当前系统语言改变时调用此方法
	 * 
	 * @param locale
	 *            语言
	 */
	public void changeLanaguage(Locale locale) {
	}

	@Override
	public GuidesParam getDefaultGuidesType() {
		GuidesParam guidesType = new GuidesParam(getGuideID());
		// With the defaults of N 9, M1 3 and M2 3, the title reads as the guide name followed by
		// [9,3,3].
		guidesType.setParam(KDJDataConverter.ParamKey_Period_N, 9.0);
		guidesType.setParam(KDJDataConverter.ParamKey_Period_M1, 3.0);
		guidesType.setParam(KDJDataConverter.ParamKey_Period_M2, 3.0);
		return guidesType;
	}

	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		StringBuilder titleBuffer = new StringBuilder();
		titleBuffer.append(getGuidesName());

		// The parameters are appended only when both the data type and its GuidesParam are set;
		// otherwise the title is the name alone.
		if ((guidesDataType != null)
				&& (guidesDataType.getGuidesParam() != null)) {
			String guidesPeriodValue = "["
					+ guidesDataType.getGuidesParam()
							.getParam(KDJDataConverter.ParamKey_Period_N)
							.intValue()
					+ ","
					+ guidesDataType.getGuidesParam()
							.getParam(KDJDataConverter.ParamKey_Period_M1)
							.intValue()
					+ ","
					+ guidesDataType.getGuidesParam()
							.getParam(KDJDataConverter.ParamKey_Period_M2)
							.intValue() + "]";
			titleBuffer.append(guidesPeriodValue);
		}

		String title = titleBuffer.toString();

		int width = 5;
		int hight = g.getFontMetrics().getHeight();
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(title, width, hight);
		// Returns the x just past the title plus a gap of 5, together with the text height: a
		// title 60 wide gives 5 + 5 + 60 = 70.
		width += 5 + g.getFontMetrics().getStringBounds(title, g).getWidth();
		return new int[] { width, hight };
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		return new KDJDataLineCfgPanel(getGuidesDataLine());
	}

	@Override
	public void updateClientColor() {
		// An existing property is reused so that only its color changes; a missing one is created
		// first and then stored.
		DataLineProperty lineProp = this
				.getDataLineProperty(KDJDataConverter.KDJDataID_DLine) == null ? new DataLineProperty(
				KDJDataConverter.KDJDataID_DLine)
				: this.getDataLineProperty(KDJDataConverter.KDJDataID_DLine);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_KDJ_D);
		this.setDataLineProperty(KDJDataConverter.KDJDataID_DLine, lineProp);

		lineProp = this
				.getDataLineProperty(KDJDataConverter.KDJDataID_JLine) == null ? new DataLineProperty(
				KDJDataConverter.KDJDataID_JLine)
				: this.getDataLineProperty(KDJDataConverter.KDJDataID_JLine);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_KDJ_J);
		this.setDataLineProperty(KDJDataConverter.KDJDataID_JLine, lineProp);

		lineProp = this
				.getDataLineProperty(KDJDataConverter.KDJDataID_KLine) == null ? new DataLineProperty(
				KDJDataConverter.KDJDataID_KLine)
				: this.getDataLineProperty(KDJDataConverter.KDJDataID_KLine);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_KDJ_K);
		this.setDataLineProperty(KDJDataConverter.KDJDataID_KLine, lineProp);
	}

	@Override
	public String getGuideID() {
		return KDJDataConverter.ID;
	}

}
