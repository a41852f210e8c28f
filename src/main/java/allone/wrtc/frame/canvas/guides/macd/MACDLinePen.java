/*
 * Draws the MACD indicator panel: DIF and DEA polylines, a dashed zero axis and a histogram of
 * MACD_MACD bars, with a title strip that shows the period parameters. resetShownDataList must run
 * before drawGuides, because it rebuilds dataLinePosMap and zeroPos, the state that drawGuides
 * reads. The series getters, calcDataRange, resetShownDataList and drawGuides all return early
 * when isVisible is false. Colors live in per-series DataLineProperty entries, which
 * updateClientColor fills from WrtcColor. The histogram uses two color params, one for bars above
 * zero and one for bars below it.
 */
package allone.wrtc.frame.canvas.guides.macd;

import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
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
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类MACDLinePen.java的实现描述：[类型] 平滑移动平均线笔。
 * 绘制DIF线、DEA线、0刻度线以及MACD柱状线。
 */
public class MACDLinePen extends GuidesDataLinePen {
    /**
     * Key into the color params of the MACD_MACD property for bars that lie below the zero axis;
     * drawGuides reads it and updateClientColor sets it.
     */
    public static String  Color_Key_MACDLine_MACD_Fall = "MACD-";  //$NON-NLS-1$
    /**
     * Key for bars on or above the zero axis.
     */
    public static String  Color_Key_MACDLine_MACD_Rise = "MACD+";  //$NON-NLS-1$

    /**
     * Pixel y of the value 0.0, computed from the current vertical range and canvas height;
     * drawGuides uses it for the dashed axis and as the base of every bar, so it keeps its old
     * value until resetShownDataList runs again.
     */
    private int zeroPos; // y position of the zero axis, used when repainting

    /**
     * Visible only when a container is set, the data line is visible, and at least one of the DEA,
     * DIF or MACD_MACD series is present; an empty but non-null array counts as present.
     */
    @Override
    public boolean isVisible() {
        if (guidesDataContainer == null) {
            return false;
        }

        boolean bol = false;

        GuidesData[] guidesDatas = guidesDataContainer
                .getGuidesDataByGuidesID("DEA");
        bol = bol || guidesDatas != null;

        guidesDatas = guidesDataContainer
                .getGuidesDataByGuidesID("DIF");
        bol = bol || guidesDatas != null;

        guidesDatas = guidesDataContainer.getGuidesDataByGuidesID("MACD_MACD");
        bol = bol || guidesDatas != null;

        if (dataLine.isVisible() && bol) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the DEA series, or null when the pen has no container or is hidden; the DIF and
     * MACD_MACD getters below follow the same rule.
     */
    public GuidesData[] getMacdDeaData() {
        if (guidesDataContainer != null && isVisible()) {
            GuidesData[] guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("DEA");

            return guidesDatas;
        } else {
            return null;
        }
    }

    public GuidesData[] getMacdDifData() {
        if (guidesDataContainer != null && isVisible()) {
            GuidesData[] guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("DIF");

            return guidesDatas;
        } else {
            return null;
        }
    }

    public GuidesData[] getMacdMacdData() {
        if (guidesDataContainer != null && isVisible()) {
            GuidesData[] guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("MACD_MACD");

            return guidesDatas;
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the pixel positions of each series and the zero-axis position from the current
     * vertical value range, the visible data units and the canvas size.
     */
    @Override
    protected void resetShownDataList() {
        if (!isVisible()) {
            return;
        }
        // The new map is installed before the range check, so when either range is invalid the map
        // stays empty and drawGuides paints only the title and the zero axis.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        GuidesDataContainer dataContainer;
        dataContainer = guidesDataContainer;

        if (dataContainer == null) {
            return;
        }

        // Every series in the container is converted, not only the three that drawGuides reads.
        String[] guidesIDArray = dataContainer.getAllGuidesDataID();

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        Dimension canvasSize = ((GuidesDataLine) dataLine).getGuidesArea()
                .getSize();

        zeroPos = FacesUtil.convertToFacesValue(0.0F, vertRange.getMaxValue(),
                vertRange.getMinValue(), 0, canvasSize.height);

        if (vertRange.isGuidesDataValid() && dataUnitRange.isValid()) {
            for (int k = 0; k < guidesIDArray.length; k++) {

                GuidesData[] guidesDatas = dataContainer
                        .getGuidesDataByGuidesID(guidesIDArray[k]);

                Point[] posArray = FacesUtil.convertGuidesDataToPosArray(
                        guidesDatas, vertRange, dataUnitRange, guidesArea);
                // A series that cannot be converted is left out of the map, and drawGuides skips
                // any missing key.
                if (posArray != null) {
                    dataLinePosMap.put(guidesIDArray[k], posArray);
                }
            }
        }

    }

    @Override
    public String getGuideID() {
        return "MACD";
    }

    /**
     * Combines the ranges of the histogram and both lines so the vertical scale fits all three;
     * returns null when hidden.
     */
    @Override
    public ValueRange calcDataRange() {

        if (!isVisible()) {
            return null;
        }

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        ValueRange range = new ValueRange();
        ValueRange vr;
        GuidesDataContainer guidesDataContainer = this.guidesDataContainer;

        if (guidesDataContainer != null) {
            GuidesData[] guidesDatas;

            guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("MACD_MACD");
            vr = FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas);
            range.combineValueRange(vr);

            guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("DIF");
            vr = FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas);
            range.combineValueRange(vr);

            guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID("DEA");
            vr = FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas);
            range.combineValueRange(vr);
        }

        return range;
    }

    /**
     * The MACD pen does all of its painting in drawGuides, so this hook is left empty.
     */
    @Override
    protected void drawOthers(Graphics g) {
    }

    /**
     * Paints in order: title, DIF, DEA, dashed zero axis, and then the bars, which sit on top of
     * the lines.
     */
    @Override
    public void drawGuides(Graphics2D g) {
        if (!isVisible()) {
            return;
        }

        g.setColor(Color.BLACK);
        drawGuidesParam(g);

        // draw DIF
        Point[] pointArray = dataLinePosMap.get("DIF");
        // dataLineProperyMap must already hold entries for DIF, DEA and MACD_MACD before painting;
        // updateClientColor creates all three.
        DataLineProperty dataLineProperty = dataLineProperyMap
                .get("DIF");
        g.setColor(dataLineProperty.getLineColor());
        if (pointArray != null) {
            // Consecutive points are joined by segments, so an array with a single point draws
            // nothing.
            for (int i = 0; i < pointArray.length - 1; i++) {
                g.drawLine(pointArray[i].x, pointArray[i].y,
                        pointArray[i + 1].x, pointArray[i + 1].y);
            }
        }

        // draw DEA
        pointArray = dataLinePosMap.get("DEA");
        dataLineProperty = dataLineProperyMap.get("DEA");
        g.setColor(dataLineProperty.getLineColor());
        if (pointArray != null) {
            for (int i = 0; i < pointArray.length - 1; i++) {
                g.drawLine(pointArray[i].x, pointArray[i].y,
                        pointArray[i + 1].x, pointArray[i + 1].y);
            }
        }

        // draw 0-zero line
        float[] dash = { 2f, 2f };
        // The dash pattern is 2 px on and 2 px off, started 1 px into the pattern.
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10, dash, 1));
        Dimension canvasSize = ((GuidesDataLine) dataLine).getGuidesArea()
                .getSize();
        g.drawLine(0, zeroPos, canvasSize.width, zeroPos);
        // Restores a solid 1 px stroke so that the bars are not dashed.
        g.setStroke(new BasicStroke(1));

        // draw MACD_MACD - histogram
        pointArray = dataLinePosMap.get("MACD_MACD");
        dataLineProperty = dataLineProperyMap.get("MACD_MACD");
        if (pointArray != null) {
            // Each point becomes a vertical bar from its own y to the zero axis.
            for (int i = 0; i < pointArray.length; i++) {
                // Java2D y grows downward, so a y greater than zeroPos is a bar under the axis and
                // takes the fall color; a bar exactly on the axis takes the rise color.
                if (pointArray[i].y > zeroPos) {
                    g.setColor(dataLineProperty
                            .getColorParam(Color_Key_MACDLine_MACD_Fall));
                } else {
                    g.setColor(dataLineProperty
                            .getColorParam(Color_Key_MACDLine_MACD_Rise));
                }
                g.drawLine(pointArray[i].x, pointArray[i].y, pointArray[i].x,
                        zeroPos);

            }
        }
    }

    @Override
    public GuidesParam getDefaultGuidesType() {
        // The default periods 12, 26 and 9 are stored under the same keys that drawGuidesParam
        // prints.
        GuidesParam guidesType = new GuidesParam(getGuideID());
        guidesType.setParam("LowerPeriod", 12.0D); //$NON-NLS-1$
        guidesType.setParam("UpperPeriod", 26.0D); //$NON-NLS-1$
        guidesType.setParam("SignalPeriod", 9.0D); //$NON-NLS-1$

        return guidesType;
    }

    @Override
    public int[] drawGuidesParam(Graphics2D g) {
        String s = null;
        int width = 5;
        int hight = g.getFontMetrics().getHeight();
        s = getGuidesName() + ":"; //$NON-NLS-1$
        g.setColor(WrtcColor.Color_ChartTitle);
        g.drawString(s, width, hight);
        width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5.0D;

        DataLineProperty lineProp;
        // Falls back to a default property when none is set, so the title can render before
        // updateClientColor has run.
        lineProp = (getDataLineProperty("DIF") == null) ? new DataLineProperty(
                "DIF") : getDataLineProperty("DIF");
        g.setColor(lineProp.getLineColor());
        // Without a guide type or its params, only the name is drawn.
        if ((guidesDataType != null)
                && (guidesDataType.getGuidesParam() != null)) {
            String lowerPeriodValue = String.valueOf(guidesDataType
                    .getGuidesParam().getParam("LowerPeriod")); //$NON-NLS-1$
            g.drawString(lowerPeriodValue, width, hight);
            lineProp = (getDataLineProperty("DEA") == null) ? new DataLineProperty(
                    "DEA") : getDataLineProperty("DEA");
            g.setColor(lineProp.getLineColor());
            String upperPeriodValue = String.valueOf(guidesDataType
                    .getGuidesParam().getParam("UpperPeriod")); //$NON-NLS-1$
            width += g.getFontMetrics().getStringBounds(lowerPeriodValue, g)
                    .getWidth() + 5D;
            g.drawString(upperPeriodValue, width, hight);

            lineProp = (getDataLineProperty("MACD_MACD") == null) ? new DataLineProperty(
                    "MACD_MACD") : getDataLineProperty("MACD_MACD");
            // The signal period uses the line color of MACD_MACD, while the bars themselves use
            // its rise and fall color params.
            g.setColor(lineProp.getLineColor());
            String guidesSignalPeriodValue = String.valueOf(guidesDataType
                    .getGuidesParam().getParam("SignalPeriod")); //$NON-NLS-1$
            width += g.getFontMetrics().getStringBounds(upperPeriodValue, g)
                    .getWidth() + 5D;
            g.drawString(guidesSignalPeriodValue, width, hight);

        }
        return new int[] { width, hight };
    }

    @Override
    public DataLineCfgPanel createDataLineCfgPanel() {
        DataLineCfgPanel cfgPanel = new MACDDataLineCfgPanel(
                getGuidesDataLine());
        return cfgPanel;
    }

    @Override
    public void updateClientColor() {
        DataLineProperty lineProp;
        lineProp = (getDataLineProperty("DEA") == null) ? new DataLineProperty(
                "DEA")
                : getDataLineProperty("DEA");
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_MACD_DEA);
        setDataLineProperty("DEA", lineProp);

        lineProp = (getDataLineProperty("DIF") == null) ? new DataLineProperty(
                "DIF")
                : getDataLineProperty("DIF");
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_MACD_DIF);
        setDataLineProperty("DIF", lineProp);

        lineProp = (getDataLineProperty("MACD_MACD") == null) ? new DataLineProperty(
                "MACD_MACD")
                : getDataLineProperty("MACD_MACD");
        lineProp.setColorParam(Color_Key_MACDLine_MACD_Rise,
                WrtcColor.Color_GuidesPen_MACD_PO);
        lineProp.setColorParam(Color_Key_MACDLine_MACD_Fall,
                WrtcColor.Color_GuidesPen_MACD_NE);
        setDataLineProperty("MACD_MACD", lineProp);
    }

    @Override
    public void changeLookAndFeel(String lafName) {
        updateClientColor();
    }
}
