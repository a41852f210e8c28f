package allone.wrtc.frame.canvas.guides.bias;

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

/**
 * Draws the BIAS line and its title from the computed guides data container.
 */
public class BIASLinePen extends GuidesDataLinePen {

	public BIASLinePen() {
		super();
		// Registering the property here means the BIAS entry exists before the first draw or colour
		// update.
		initDataLineProperty();
	}

	private void initDataLineProperty() {
		DataLineProperty lineProp = new DataLineProperty(
				BIASDataConverter.BIASDataID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_BIAS);
		setDataLineProperty(BIASDataConverter.BIASDataID, lineProp);
	}

	@Override
	public boolean isVisible() {
		// Visible only when a container exists, the data line is visible, and at least one BIAS
		// value exists. An out-of-range period produces an empty container, so nothing is shown.
		if (guidesDataContainer == null) {
			return false;
		}
		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(BIASDataConverter.BIASDataID);
		if (dataLine.isVisible()
				&& (guidesDatas != null && guidesDatas.length > 0)) {
			return true;
		}
		return false;
	}

	@Override
	public GuidesDataType getGuidesDataType() {
		return guidesDataType;
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		DataLineCfgPanel cfgPanel = new BIASDataLineCfgPanel(
				getGuidesDataLine());
		return cfgPanel;
	}

	@Override
	public int[] drawGuidesParam(Graphics2D g) {
		String s = null;
		// draw guides name[BIAS]
		int width = 5;
		final int hight = g.getFontMetrics().getHeight();
		s = new StringBuilder().append(getGuidesName()).append(":").toString();
		g.setColor(WrtcColor.Color_ChartTitle);
		g.drawString(s, width, hight);
		// Moves past the name plus a 5px gap.
		width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;
		// draw period
		DataLineProperty lineProp = getDataLineProperty(BIASDataConverter.BIASDataID) == null ? new DataLineProperty(
				BIASDataConverter.BIASDataID)
				: getDataLineProperty(BIASDataConverter.BIASDataID);
		g.setColor(lineProp.getLineColor());
		if (this.guidesDataType != null
				&& this.guidesDataType.getGuidesParam() != null) {
			String guidesPeriodValue = new StringBuilder().append(
					guidesDataType.getGuidesParam().getParam(
							BIASDataConverter.ParamKey_period)).toString();
			g.drawString(guidesPeriodValue, width, hight);
		}

		return new int[] { width, hight };
	}

	@Override
	public GuidesParam getDefaultGuidesType() {
		GuidesParam guidesType = new GuidesParam(getGuideID());
		// The default period is 6 bars.
		guidesType.setParam(BIASDataConverter.ParamKey_period, 6.0);
		return guidesType;
	}

	@Override
	public String getGuideID() {
		return BIASDataConverter.ID;
	}

	@Override
	public void updateClientColor() {
		// Re-applies the theme BIAS colour and creates the property if it is missing.
		DataLineProperty lineProp = getDataLineProperty(BIASDataConverter.BIASDataID) == null ? new DataLineProperty(
				BIASDataConverter.BIASDataID)
				: getDataLineProperty(BIASDataConverter.BIASDataID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_BIAS);
		setDataLineProperty(BIASDataConverter.BIASDataID, lineProp);
	}

	@Override
	protected void drawOthers(Graphics g) {

	}

	@Override
	protected void resetShownDataList() {
		// When hidden, the previous dataLinePosMap is left untouched.
		if (!isVisible()) {// 指标不可见
			return;
		}
		// The map is replaced before the range check, so an invalid range leaves it empty.
		dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
		String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
		DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
		if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()) {
			return;
		}
		// Every guide ID in the container is converted, not only BIAS. Null position arrays are
		// skipped.
		for (int k = 0; k < guidesIDArray.length; k++) {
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
	public ValueRange calcDataRange() {
		// Returns null when hidden. Otherwise the range covers the BIAS values only.
		if (!isVisible())
			return null;
		ValueRange range = new ValueRange();
		GuidesData[] guidesDatas = guidesDataContainer
				.getGuidesDataByGuidesID(BIASDataConverter.BIASDataID);
		CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
		range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea,
				guidesDatas));
		return range;
	}

	@Override
	public void changeLookAndFeel(String lafName) {
	}
}
