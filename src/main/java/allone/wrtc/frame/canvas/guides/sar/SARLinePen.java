/*
 * Draws the SAR series as dots on the guides area, coloring each node by its rise flag with the
 * two colors stored in the SAR DataLineProperty. resetShownDataList converts each guide series in
 * the container to screen points and caches them in dataLinePosMap. drawGuides then reads the SAR
 * entry from that map, so it draws nothing until a reset has filled it. The pen also reports the
 * value range for scaling, draws the title with both parameter values, supplies defaults of 0.02
 * and 0.2, builds the settings dialog and resets colors to the WrtcColor values.
 */
package allone.wrtc.frame.canvas.guides.sar;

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

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class SARLinePen extends GuidesDataLinePen {

    public static final String SARLine_Fall_Color = "SARLine_Fall_Color";
    public static final String SARLine_Rise_Color = "SARLine_Rise_Color";

    /**
     * Stores the WrtcColor fall and rise colors up front, so drawGuides finds both color keys
     * before any settings are applied.
     */
    public SARLinePen() {
        initDataLineProperty();
    }

    private void initDataLineProperty() {
        DataLineProperty lineProp = new DataLineProperty(SARDataConverter.SARDataID);
        lineProp.setColorParam(SARLine_Fall_Color, WrtcColor.Color_GuidesPen_SAR_Fall);
        lineProp.setColorParam(SARLine_Rise_Color, WrtcColor.Color_GuidesPen_SAR_Rise);
        setDataLineProperty(SARDataConverter.SARDataID, lineProp);
    }

    /**
     * Visible only when a container is attached, the data line is shown and the container holds a
     * non-empty SAR series. The reset, range and drawing methods below return early otherwise.
     */
    @Override
    public boolean isVisible() {
        if (guidesDataContainer == null) {
            return false;
        }
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(SARDataConverter.SARDataID);
        if (dataLine.isVisible() && guidesDatas != null && guidesDatas.length > 0) {
            return true;
        }
        return false;
    }

    public GuidesData[] getSarData() {
        if ((guidesDataContainer != null) && isVisible()) {
            return guidesDataContainer.getGuidesDataByGuidesID(SARDataConverter.SARDataID);
        } else {
            return null;
        }
    }

    @Override
    public GuidesDataType getGuidesDataType() {
        return guidesDataType;
    }

    @Override
    protected void resetShownDataList() {
        if (!isVisible()) {
            return;
        }
        // A new map replaces the old one before the checks below. An invalid vertical range or
        // unit range therefore leaves it empty, and drawGuides then draws nothing.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        // Every series ID in the container is converted, not only SAR; a null point array leaves
        // that ID out of the map.
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        if (!vertRange.isGuidesDataValid()) {
            return;
        }
        if (!dataUnitRange.isValid()) {
            return;
        }

        for (int k = 0; k < guidesIDArray.length; k++) {
            GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesIDArray[k]);
            Point[] posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas, vertRange, dataUnitRange, guidesArea);
            if (posArray != null) {
                dataLinePosMap.put(guidesIDArray[k], posArray);
            }
        }
    }

    @Override
    public String toString() {
        return "SAR";
    }

    @Override
    public ValueRange calcDataRange() {
        if (!isVisible()) {
            return null;
        }
        ValueRange range = new ValueRange();
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(SARDataConverter.SARDataID);
        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
        return range;
    }

    @Override
    protected void drawOthers(Graphics g) {
    }

    @Override
    protected void drawGuides(Graphics2D g) {
        if (!isVisible()) {
            return;
        }

        g.setStroke(new BasicStroke(2f));

        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(SARDataConverter.SARDataID);
        Point[] guidesLinePosArray = dataLinePosMap.get(SARDataConverter.SARDataID);

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        if (guidesDatas == null || guidesLinePosArray == null) {
            return;
        }
        // Points cover the visible units only, so point i takes its node at i plus the first
        // visible unit. With first unit 100, point 0 is colored from node 100, and points past the
        // end of the series are skipped.
        for (int i = 0; i < guidesLinePosArray.length; i++) {
            DataLineProperty lineProp = getDataLineProperty(SARDataConverter.SARDataID);
            if (i + dataUnitRange.getFirstDataUnit() < guidesDatas.length) {
                Color pColor = guidesDatas[i + dataUnitRange.getFirstDataUnit()].isRiseNotFall() ? lineProp.getColorParam(SARLine_Rise_Color) : lineProp
                        .getColorParam(SARLine_Fall_Color);
                // A missing color keeps the previous Graphics color.
                if (pColor != null) {
                    g.setColor(pColor);
                }
                // A zero-length line with the 2-pixel stroke set above renders one dot per node.
                g.drawLine(guidesLinePosArray[i].x, guidesLinePosArray[i].y, guidesLinePosArray[i].x, guidesLinePosArray[i].y);
            }
        }
    }

    @Override
    public void changeLookAndFeel(String hue) {
    }

    public void changeLanaguage(Locale locale) {
    }

    @Override
    public GuidesParam getDefaultGuidesType() {
        // These keys equal SARDataConverter.ParamKey_Acceleratory and ParamKey_Maximum, which the
        // converter reads.
        GuidesParam guidesType = new GuidesParam(getGuideID());
        guidesType.setParam("Acceleratory", 0.02d);
        guidesType.setParam("Maximum", 0.2d);
        return guidesType;
    }

    @Override
    public int[] drawGuidesParam(Graphics2D g) {
        String s = null;

        int width = 5;
        int hight = g.getFontMetrics().getHeight();

        s = getGuidesName() + ":";
        g.setColor(WrtcColor.Color_ChartTitle);
        g.drawString(s, width, hight);

        // Adding the double string width to the int with compound assignment truncates the
        // fraction.
        width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;

        g.setColor(WrtcColor.Color_GuidesPen_SAR_Fall);
        if ((guidesDataType != null) && (guidesDataType.getGuidesParam() != null)) {
            String guidesPeriodValue = guidesDataType.getGuidesParam().getParam("Acceleratory") + "";
            g.drawString(guidesPeriodValue, width, hight);
            String guidesWidthValue = guidesDataType.getGuidesParam().getParam("Maximum") + "";
            width += g.getFontMetrics().getStringBounds(guidesPeriodValue, g).getWidth() + 5;
            g.setColor(WrtcColor.Color_GuidesPen_SAR_Rise);
            // The returned width is not advanced past this last string, so it marks the start of
            // the Maximum value; with no parameters it points just after the title.
            g.drawString(guidesWidthValue, width, hight);
        }
        return new int[] { width, hight };
    }

    @Override
    public DataLineCfgPanel createDataLineCfgPanel() {
        return new SARDataLineCfgPanel(getGuidesDataLine());
    }

    @Override
    public void updateClientColor() {
        // Reuses the stored property when there is one and overwrites both colors with the current
        // WrtcColor values, so colors picked in the dialog are replaced.
        DataLineProperty lineProp = getDataLineProperty(SARDataConverter.SARDataID) == null ? new DataLineProperty(SARDataConverter.SARDataID)
                : getDataLineProperty(SARDataConverter.SARDataID);
        lineProp.setColorParam(SARLine_Fall_Color, WrtcColor.Color_GuidesPen_SAR_Fall);
        lineProp.setColorParam(SARLine_Rise_Color, WrtcColor.Color_GuidesPen_SAR_Rise);
        setDataLineProperty(SARDataConverter.SARDataID, lineProp);
    }

    @Override
    public String getGuideID() {
        return SARDataConverter.ID;
    }

}
