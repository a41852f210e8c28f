/*
 * Draws the CCI guide line and gives the chart what it needs around that line. The data is read
 * from guidesDataContainer under the CCI key, and isVisible gates the data methods: they do
 * nothing or return null unless the data line is visible and a non-empty CCI series exists.
 * resetShownDataList turns the series into pixel points using the guides area's vertical range and
 * data-unit range. calcDataRange supplies the value range for the axis, and drawGuidesParam writes
 * the title and period. The line color comes from the property stored under the CCI key and is
 * reset to the CCI pen color when the look and feel changes.
 */
package allone.wrtc.frame.canvas.guides.cci;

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

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * CCI画笔.
 * 
 */
public class CCILinePen extends GuidesDataLinePen
{

    public CCILinePen()
    {
        super();
    }

    @Override
    public boolean isVisible()
    {
        if (guidesDataContainer == null)
        {
            return false;
        }

        // The pen is visible only when the line is switched on and a CCI series with at least one
        // value exists.
        GuidesData[] guidesDatas = guidesDataContainer
                .getGuidesDataByGuidesID(CCIDataConverter.CCIDataID);

        if (dataLine.isVisible() && (guidesDatas != null)
                && (guidesDatas.length > 0))
        {
            return true;
        }

        return false;
    }

    public GuidesData[] getCciData()
    {
        // Returns null whenever the pen is hidden, even if the container holds data.
        if ((guidesDataContainer == null) || !isVisible())
        {
            return null;
        }

        GuidesData[] guidesDatas = guidesDataContainer
                .getGuidesDataByGuidesID(CCIDataConverter.CCIDataID);

        return guidesDatas;
    }

    @Override
    protected void resetShownDataList()
    {
        if (!isVisible())
        {
            return;
        }

        // Each visible call replaces the map with a new one, and if the ranges are invalid the
        // early return below leaves this map empty. When the pen is hidden, the earlier return
        // keeps the previous map.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();

        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();

        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();

        if (!vertRange.isGuidesDataValid() || !dataUnitRange.isValid())
        {
            return;
        }

        // Every series in the container is converted, not only the CCI one, and a series whose
        // conversion returns null gets no entry.
        for (int k = 0; k < guidesIDArray.length; k++)
        {
            GuidesData[] guidesDatas = guidesDataContainer
                    .getGuidesDataByGuidesID(guidesIDArray[k]);

            Point[] posArray = FacesUtil.convertGuidesDataToPosArray(
                    guidesDatas, vertRange, dataUnitRange, guidesArea);
            if (posArray != null)
            {
                dataLinePosMap.put(guidesIDArray[k], posArray);
            }
        }
    }

    @Override
    public String toString()
    {
        return "CCI";
    }

    @Override
    public ValueRange calcDataRange()
    {
        if (!isVisible())
        {
            return null;
        }

        // Starts from a new range and merges in the range of the CCI series as computed for the
        // guides area.
        ValueRange range = new ValueRange();

        GuidesData[] guidesDatas = guidesDataContainer
                .getGuidesDataByGuidesID(CCIDataConverter.CCIDataID);
        CanvasArea guidesArea = ((GuidesDataLine) dataLine).getGuidesArea();
        range.combineValueRange(FacesUtil.calcGuidesDataRange(guidesArea,
                guidesDatas));

        return range;
    }

    @Override
    protected void drawOthers(Graphics g)
    {
    }

    @Override
    public GuidesParam getDefaultGuidesType()
    {
        GuidesParam guidesType = new GuidesParam(getGuideID());
        // The default period is 14, stored under the same key the converter reads.
        guidesType.setParam("period", 14.0);
        return guidesType;
    }

    @Override
    public int[] drawGuidesParam(Graphics2D g)
    {
        String s = null;

        int width = 5;
        // The text baseline sits one font height down, and x starts at 5.
        int hight = g.getFontMetrics().getHeight();

        s = new StringBuilder(String.valueOf(getGuidesName())).append(":").toString();

        g.setColor(WrtcColor.Color_ChartTitle);
        g.drawString(s, width, hight);
        // x moves past the title plus a 5-pixel gap, and the period is drawn at that x. The
        // returned pair is that x and the baseline, not the end of the period text.
        width += g.getFontMetrics().getStringBounds(s, g).getWidth() + 5;

        // When no property is stored, a new one for the CCI key is used only for its color and is
        // not saved.
        DataLineProperty lineProp = getDataLineProperty(CCIDataConverter.CCIDataID) == null ? new DataLineProperty(
                CCIDataConverter.CCIDataID) : getDataLineProperty(CCIDataConverter.CCIDataID);

        g.setColor(lineProp.getLineColor());

        // The period is written only when a type and a parameter set exist, but the title is drawn
        // either way.
        if ((guidesDataType != null)
                && (guidesDataType.getGuidesParam() != null))
        {
            String guidesPeriodValue = new StringBuilder().append(
                    guidesDataType.getGuidesParam().getParam(CCIDataConverter.ParamKey_period))
                    .toString();
            g.drawString(guidesPeriodValue, width, hight);
        }

        return new int[]
        { width, hight };
    }

    @Override
    public DataLineCfgPanel createDataLineCfgPanel()
    {
        DataLineCfgPanel cfgPanel = new CCIDataLineCfgPanel(
                this.getGuidesDataLine());
        return cfgPanel;
    }

    @Override
    public void updateClientColor()
    {
        DataLineProperty lineProp = getDataLineProperty(CCIDataConverter.CCIDataID) == null ? new DataLineProperty(
                CCIDataConverter.CCIDataID) : getDataLineProperty(CCIDataConverter.CCIDataID);
        // A new property created here is stored, unlike in drawGuidesParam, so later lookups find
        // it.
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_CCI);

        this.setDataLineProperty(CCIDataConverter.CCIDataID, lineProp);
    }

    @Override
    public void changeLookAndFeel(String lafName)
    {
        // The look-and-feel name is ignored, and only the CCI color is applied again.
        updateClientColor();
    }

    @Override
    public String getGuideID()
    {
        return CCIDataConverter.ID;
    }

}
