/*
 * Draws the OSMA histogram through two stages that share state. resetShownDataList caches the
 * zero-axis pixel row in zeroPos and rebuilds dataLinePosMap with screen points. drawGuides then
 * reads both fields to draw the dashed axis and one bar per point, so a reset has to happen before
 * drawing shows current data. calcDataRange supplies the value range used for vertical scaling.
 * updateClientColor fills the two bar colours that drawGuides and drawGuidesParam read from the
 * line property.
 */
package allone.wrtc.frame.canvas.guides.osma;

import allone.wrtc.datastore.guides.GuidesData;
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
 * OSMA异平滑移动平均线的画笔；以0为基准绘制零轴，将OSMA技术指标数据转换为Y轴上的显示位置，
 * 并按涨跌颜色绘制出柱线图形；
 * 
 * 
 */
public class OSMALinePen extends GuidesDataLinePen {
    /**
     * These keys name the two colour parameters in DataLineProperty. The configuration panel also
     * shows them as labels.
     */
    public static String Color_Key_OSMALine_OSMA_Fall = "OSMA-";
    public static String Color_Key_OSMALine_OSMA_Rise = "OSMA+";

    /**
     * zeroPos is 0 until the first resetShownDataList call. After that it keeps its last computed
     * value.
     */
    private int zeroPos;

    @Override
    public boolean isVisible() {
        // The pen is visible only when a container exists, the container holds an OSMA series, and
        // the data line itself is visible.
        if (guidesDataContainer == null) {
            return false;
        }

        boolean bol = false;
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(OSMADataConverter.ID);
        bol = bol || (guidesDatas != null);
        if (dataLine.isVisible() && bol) {
            return true;
        }
        return false;
    }

    @Override
    protected void resetShownDataList() {
        if (!isVisible()) {
            return;
        }

        // A fresh map is created on each call, so points from earlier data do not linger. If the
        // range check below fails, the map stays empty and no bars are drawn.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        Dimension canvasSize = ((GuidesDataLine) dataLine).getGuidesArea().getSize();
        // zeroPos is updated before the range check, so the zero axis still moves when no points
        // are produced.
        zeroPos = FacesUtil
                .convertToFacesValue(0f, vertRange.getMaxValue(), vertRange.getMinValue(), 0, canvasSize.height);

        // 判断当前数据是否合法
        if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()) {
            return;
        }

        // Every series ID in the container is converted, not only OSMA. A series whose conversion
        // returns null is left out of the map.
        for (int k = 0; k < guidesIDArray.length; k++) {
            GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesIDArray[k]);
            Point[] posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas, vertRange, dataUnitRange, guidesArea);
            if (posArray != null) {
                dataLinePosMap.put(guidesIDArray[k], posArray);
            }
        }
    }

    @Override
    public ValueRange calcDataRange() {
        if (!isVisible()) {
            return null;
        }

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        // An empty range is combined with the computed one, so the returned object is always a
        // fresh ValueRange.
        ValueRange range = new ValueRange();
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(OSMADataConverter.ID);
        ValueRange vr = FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas);
        range.combineValueRange(vr);
        return range;
    }

    @Override
    protected void drawOthers(final Graphics g) {
    }

    @Override
    public void drawGuides(final Graphics2D g) {
        if (!isVisible()) {
            return;
        }

        g.setColor(Color.BLACK);
        drawGuidesParam(g);

        // 绘制零轴虚线
        float[] dash = { 2, 2 };
        // The dash pattern is 2 pixels on and 2 pixels off. The solid 1-pixel stroke is restored
        // right after the axis is drawn so the bars are not dashed.
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 1f));
        Dimension canvasSize = ((GuidesDataLine) dataLine).getGuidesArea().getSize();
        g.drawLine(0, zeroPos, canvasSize.width, zeroPos);
        g.setStroke(new BasicStroke(1f));

        Point[] pointArray = dataLinePosMap.get(OSMADataConverter.ID);
        DataLineProperty dataLineProperty = dataLineProperyMap.get(OSMADataConverter.ID);
        if (pointArray != null) {
            for (int i = 0; i < pointArray.length; i++) {
                // Screen y grows downward, so a point below the axis is a negative value and gets
                // the fall colour. A point exactly on the axis gets the rise colour.
                if (pointArray[i].y > zeroPos) {
                    g.setColor(dataLineProperty.getColorParam(Color_Key_OSMALine_OSMA_Fall));
                } else {
                    g.setColor(dataLineProperty.getColorParam(Color_Key_OSMALine_OSMA_Rise));
                }
                
                // Each bar is a vertical line at the point's x, drawn from the value to the zero
                // axis.
                g.drawLine(pointArray[i].x, pointArray[i].y, pointArray[i].x, zeroPos);
            }
        }
    }

    @Override
    public GuidesParam getDefaultGuidesType() {
        // The defaults are 12, 26 and 9, stored as Double. The converter reads them back with
        // intValue.
        GuidesParam guidesType = new GuidesParam(getGuideID());
        guidesType.setParam(OSMADataConverter.ParamKey_LowerPeriod, Double.valueOf(12));
        guidesType.setParam(OSMADataConverter.ParamKey_UpperPeriod, Double.valueOf(26));
        guidesType.setParam(OSMADataConverter.ParamKey_SignalPeriod, Double.valueOf(9));
        return guidesType;
    }

    @Override
    public int[] drawGuidesParam(Graphics2D g) {
        // The title line is drawn with its baseline at one font height from the top. Each string
        // starts 5 pixels after the previous one.
        String s = null;
        int width = 5;
        int hight = g.getFontMetrics().getHeight();
        s = getGuidesName() + ":";
        g.setColor(WrtcColor.Color_ChartTitle);
        g.drawString(s, width, hight);
        width += (g.getFontMetrics().getStringBounds(s, g).getWidth() + 5);

        // When no property is set, a new DataLineProperty is used only for reading colours; it is
        // not stored.
        DataLineProperty lineProp = getDataLineProperty(OSMADataConverter.ID) == null ? new DataLineProperty(
                OSMADataConverter.ID) : getDataLineProperty(OSMADataConverter.ID);

        g.setColor(lineProp.getColorParam(Color_Key_OSMALine_OSMA_Fall));
        // If no parameters are set, only the title is drawn and the returned width is the position
        // just after it.
        if (guidesDataType != null && guidesDataType.getGuidesParam() != null) {
            String guidesLowerPeriodValue = guidesDataType.getGuidesParam().getParam(OSMADataConverter.ParamKey_LowerPeriod) + "";
            g.drawString(guidesLowerPeriodValue, width, hight);

            String guidesUpperPeriodValue = guidesDataType.getGuidesParam().getParam(OSMADataConverter.ParamKey_UpperPeriod) + "";
            width += (g.getFontMetrics().getStringBounds(guidesLowerPeriodValue, g).getWidth() + 5);
            g.drawString(guidesUpperPeriodValue, width, hight);

            g.setColor(lineProp.getColorParam(Color_Key_OSMALine_OSMA_Rise));
            String guidesSignalPeriodValue = guidesDataType.getGuidesParam().getParam(OSMADataConverter.ParamKey_SignalPeriod) + "";
            // width is advanced to the start of the signal value but not past it. The returned
            // array therefore holds the x where the last value begins, plus the line height.
            width += (g.getFontMetrics().getStringBounds(guidesUpperPeriodValue, g).getWidth() + 5);
            g.drawString(guidesSignalPeriodValue, width, hight);
        }
        return new int[] { width, hight };
    }

    @Override
    public DataLineCfgPanel createDataLineCfgPanel() {
        return new OSMADataLineCfgPanel(getGuidesDataLine());
    }

    @Override
    public void updateClientColor() {
        // updateClientColor overwrites both colours with the theme constants and stores the
        // property. Because changeLookAndFeel calls it, each look-and-feel change resets any
        // colours chosen in the configuration panel.
        DataLineProperty lineProp = getDataLineProperty(OSMADataConverter.ID) == null ? new DataLineProperty(
                OSMADataConverter.ID) : getDataLineProperty(OSMADataConverter.ID);

        lineProp.setColorParam(Color_Key_OSMALine_OSMA_Rise, WrtcColor.Color_GuidesPen_OSMA_PO);
        lineProp.setColorParam(Color_Key_OSMALine_OSMA_Fall, WrtcColor.Color_GuidesPen_OSMA_NE);

        setDataLineProperty(OSMADataConverter.ID, lineProp);
    }

    @Override
    public void changeLookAndFeel(final String lafName) {
        updateClientColor();
    }

    @Override
    public String getGuideID() {
        return OSMADataConverter.ID;
    }
}
