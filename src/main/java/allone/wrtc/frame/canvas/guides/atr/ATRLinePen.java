/*
 * Draws the ATR line on a guides canvas area from the data in guidesDataContainer. The pen counts
 * as visible only when its data line is visible and ATR data exists. resetShownDataList and
 * calcDataRange both check this first. They then turn the container's data into screen points for
 * each guide ID, and into a value range for the area. The line color sits in a DataLineProperty
 * under the ATR key; it is set on construction and reapplied by updateClientColor.
 */
package allone.wrtc.frame.canvas.guides.atr;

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

public class ATRLinePen extends GuidesDataLinePen {


    public ATRLinePen() {
        initDataLineProperty();
    }

    /**
     * This runs from the constructor, so a line property exists before any drawing or settings
     * dialog reads it.
     */
    private void initDataLineProperty() {
        DataLineProperty lineProp = new DataLineProperty(ATRDataConverter.ATRDataID);
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_ATR);
        setDataLineProperty(ATRDataConverter.ATRDataID, lineProp);
    }


    @Override
    public boolean isVisible() {
        // This is checked first because the lookup below needs a container.
        if (guidesDataContainer == null)
            return false;
        GuidesData[] guidesData = guidesDataContainer.getGuidesDataByGuidesID(ATRDataConverter.ATRDataID);
        // 前提：父面板可视、指标配置容器非空、指标数据非空
        if (dataLine.isVisible() &&
                guidesData != null && guidesData.length > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public GuidesDataType getGuidesDataType() {
        return guidesDataType;
    }

    @Override
    public DataLineCfgPanel createDataLineCfgPanel() {
        return new ATRDataLineCfgPanel(getGuidesDataLine());
    }

    /**
     * Description: 画指标名称
     *
     * @param g
     */
    @Override
    public int[] drawGuidesParam(Graphics2D g) {
        String s = null;
        int width = 5;
        int hight = g.getFontMetrics().getHeight();
        // 绘制指标参数和名称
        s = getGuidesName() + ":";
        g.setColor(WrtcColor.Color_ChartTitle);
        g.drawString(s, width, hight);
        // Moves x past the label plus a 5-pixel gap. A label 30 pixels wide gives 5 + 30 + 5 = 40,
        // and the cast drops any fraction.
        width = (int) (width + (g.getFontMetrics().getStringBounds(s, g).getWidth() + 5));

        // When no property is stored under the ATR key, a new one is built so the color call still
        // has an object.
        DataLineProperty lineProp = getDataLineProperty(ATRDataConverter.ATRDataID) == null ? new DataLineProperty(ATRDataConverter.ATRDataID) : getDataLineProperty(ATRDataConverter.ATRDataID);
        g.setColor(lineProp.getLineColor());
        if (guidesDataType != null && guidesDataType.getGuidesParam() != null) {
            String guidesPeriodValue = guidesDataType.getGuidesParam().getParam(ATRDataConverter.ParamKey_period) + "";
            g.drawString(guidesPeriodValue, width, hight);
        }

        // The returned x is where the period text starts, not where it ends.
        return new int[]{width, hight};
    }

    @Override
    protected void drawOthers(Graphics g) {

    }

    @Override
    public GuidesParam getDefaultGuidesType() {
        GuidesParam guidesType = new GuidesParam(getGuideID());
        guidesType.setParam(ATRDataConverter.ParamKey_period, 14d);
        return guidesType;
    }

    @Override
    public String getGuideID() {
        return ATRDataConverter.ID;
    }

    @Override
    protected void resetShownDataList() {
        if (!isVisible()) {
            return;
        }
        // 重置显示的数据指标在数据数组中的位置
        dataLinePosMap = new ConcurrentHashMap();

        // Every guide ID in the container is converted, not only ATR. isVisible has already
        // ensured the container is not null.
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        // 创建偏移位置数组
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        if(!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()) {
            return;
        }
        for (int k = 0; k < guidesIDArray.length; k++) {
            GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesIDArray[k]);
            Point[] posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas, vertRange, dataUnitRange, guidesArea);
            // IDs whose conversion returns null are left out of the map.
            if (posArray != null)
                dataLinePosMap.put(guidesIDArray[k], posArray);
        }
    }

    /**
     * 计算数据区间
     *
     * @return
     */
    @Override
    public ValueRange calcDataRange() {
        // A hidden pen gives null rather than an empty range.
        if (!isVisible())
            return null;
        ValueRange range = new ValueRange();
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(ATRDataConverter.ATRDataID);
        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea, guidesDatas));
        return range;
    }

    @Override
    public void changeLookAndFeel(String lafName) {

    }

    @Override
    public void updateClientColor() {
        // Reapplies the ATR color constant, creating and storing the property if none exists yet.
        DataLineProperty lineProp = getDataLineProperty(ATRDataConverter.ATRDataID) == null ? new DataLineProperty(ATRDataConverter.ATRDataID) : getDataLineProperty(ATRDataConverter.ATRDataID);
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_ATR);
        setDataLineProperty(ATRDataConverter.ATRDataID, lineProp);
    }
}
