/*
 * Pen that draws trend judgement results as a green polyline on a vertical scale fixed at -120 to
 * 120, and writes the guide IDs of its TrendJudgeSet across the top as text. New results arrive
 * through updataTrendResult, either directly or through the listener from
 * getTrendResultChangeListener. That call stores them, asks the canvas area to recalculate its
 * data range and sets reCalculate. resetShownDataList turns the stored results into screen points
 * in dataLinePosMap under the pen's guide ID, and drawGuides reads them back with that same key.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

public class TrendAllLinePen extends GuidesDataLinePen {
    private String trendAllGuidesID = "trendAllGuidesID";
    private String guidesId;
    private GuidesParam guidesParam;
    private TrendResultChangeListener trendResultChangeListener;
    private TrendJudgeSet trendJudgeSet = new TrendJudgeSet();
    protected TrendResult[] trendResult;

    private HistoryDataType historyData;

    /**
     * Needs the data line to be set, because the panel reads the line's guide param IDs while
     * building its checkboxes.
     */
    public TrendAllCfg createTrendDataLineCfgPanel() {
        return new TrendAllDataCfgPanel(getTrendDataLine());
    }

    public TrendAllDataLine getTrendDataLine() {
        return (TrendAllDataLine) dataLine;
    }

    public String getTrendAllGuidesID() {
        return (trendAllGuidesID);
    }

    public void setGuidesID(String guidesId) {
        this.guidesId = guidesId;
    }

    public void setHistoryData(HistoryDataType historyData) {
        this.historyData = historyData;
    }

    public HistoryDataType getHistoryDataType() {
        return historyData;
    }

    public void removAllGuidesParam() {
        trendJudgeSet.removeAllGuideTrendParam();
    }

    public TrendJudgeSet getTrendJudgeSet() {
        return trendJudgeSet;
    }

    public void addGuideTrendParam(GuideTrendParam guideTrendParam) {
        trendJudgeSet.addGuideTrendParam(guideTrendParam);
    }

    public String[] getAllGuidesParamID() {
        return trendJudgeSet.getAllGuidesID();
    }

    @Override
    public int[] drawGuidesParam(Graphics2D g) {
        String[] allGuidesID = trendJudgeSet.getAllGuidesID();
        int width = 5; //设置左边缘距离
        int hight = g.getFontMetrics().getHeight();//获取字体所占高度
        g.setColor(WrtcColor.Color_ChartTitle);
        // IDs are laid out left to right from x = 5, with the baseline one font height down. Each
        // step adds the text width plus 5, and the compound assignment truncates to int, so after
        // an ID 14.6 pixels wide the next starts at 5 + 14.6 + 5 truncated to 24.
        for (int i = 0; i < allGuidesID.length; i++) {
            g.drawString(allGuidesID[i], width, hight);
            width += g.getFontMetrics().getStringBounds(allGuidesID[i], g).getWidth() + 5;//加上文字的宽度+间隔的距离为一个字符串的长度
        }
        return null;
    }

    @Override
    protected void drawOthers(Graphics g) {}

    @Override
    public void synchronizedCalculate() {}

    public void setGuidesDataLine(TrendAllDataLine dataLine) {
        setDataLine(dataLine);
    }

    @Override
    public void drawGuides(Graphics2D g) {
        g.setColor(Color.GREEN);
        Point[] guidesLinePosArray = dataLinePosMap.get(getGuideID());
        // A line needs at least two points; n points are joined by n - 1 segments.
        if ((guidesLinePosArray == null) || (guidesLinePosArray.length <= 1)) {
            return;
        }
        for (int i = 0; i < guidesLinePosArray.length - 1; i++) {
            Point p1 = guidesLinePosArray[i];
            Point p2 = guidesLinePosArray[i + 1];
            g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }
    }

    public void setDefaultGuidesType(GuidesParam guidesParam) {
        this.guidesParam = guidesParam;
    }

    @Override
    public GuidesParam getDefaultGuidesType() {
        return guidesParam;
    }

    @Override
    public String getGuideID() {
        return guidesId;
    }

    @Override
    protected void resetShownDataList() {
        // A fresh map is built on every call, so positions from earlier results are discarded, and
        // with no results drawGuides finds nothing to draw.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        if (trendResult == null) {
            return;
        }
        String guidesID = this.getGuideID();
        CanvasArea guidesArea = ((TrendAllDataLine) dataLine).getGuidesArea();
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        //纵轴范围先固定为定值
        vertRange.setMaxValue(120);
        vertRange.setMinValue(-120);

        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();//绘制坐标转换


        Point[] posArray = FacesUtil.convertTrendResultToPosArray(trendResult, vertRange, dataUnitRange, guidesArea);

        // When the conversion yields no points, the map stays empty for this guide.
        if (posArray != null)
            dataLinePosMap.put(guidesID, posArray);
    }

    public TrendResultChangeListener getTrendResultChangeListener() {
        // Created lazily and then reused, so every caller gets the same instance and it can later
        // be passed to a remove call.
        if (null == trendResultChangeListener)
            trendResultChangeListener = new TrendResultChangeList();
        return trendResultChangeListener;
    }

    @Override
    public ValueRange calcDataRange() {
        // A hidden pen contributes no range; a visible one reports -120 to 120 whatever the
        // results hold.
        if (!isVisible()) {
            return null;
        }
        ValueRange range = new ValueRange();
        range.setMinValue(-120);
        range.setMaxValue(120);
        return (range);
    }

    @Override
    public void changeLookAndFeel(String lafName) {}

    @Override
    public void updateClientColor() {}

    /**
     * Listener adapter that exposes this pen's judge set and routes each result change into
     * updataTrendResult.
     */
    class TrendResultChangeList implements TrendResultChangeListener {
        @Override
        public TrendJudgeSet getTrendJudgeSet() {
            return trendJudgeSet;
        }

        @Override
        public void trendResultChanged(TrendResult[] trendResult) {
            updataTrendResult(trendResult);
        }
    }

    public void updataTrendResult(TrendResult[] trendResult) {
        this.trendResult = trendResult;
        ((TrendAllDataLine) dataLine).getGuidesArea().needReCalcDataRange(true);
        reCalculate = true;
    }
}
