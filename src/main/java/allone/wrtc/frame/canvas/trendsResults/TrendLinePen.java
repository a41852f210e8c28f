/*
 * Draws trend-forecast values as a green polyline on a fixed -120 to 120 vertical scale. Data
 * arrives through two listeners that are created on first request: forecast arrays go to
 * updataTrendData and trend results go to updataTrendResult. Each of those stores its array, asks
 * the guides area to recalculate its data range and sets reCalculate. resetShownDataList turns the
 * stored forecast data into screen points under this pen's guides ID, and drawGuides connects
 * those points. The data line must be a TrendDataLine, set through setGuidesDataLine, before any
 * update or reset, because those methods cast it.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.concurrent.ConcurrentHashMap;

public class TrendLinePen
    extends GuidesDataLinePen {
	/**
	 * Fixed identifier that getTrendAllGuidesID returns unchanged; no method here assigns it.
	 */
	private String trendAllGuidesID = "trendAllGuidesID";
	/**
     * 在多窗口中的ID
     */
    private String guidesId;
    private TrendForecastData[] trendForecastData;
    private GuidesParam guidesParam;
    private TrendForecastListener trendForecastListener;
    private TrendResultChangeListener trendResultChangeListener;

    /**
     * Collects the parameters passed to addGuideTrendParam; the result listener hands this same
     * instance out through its getTrendJudgeSet.
     */
    private TrendJudgeSet trendJudgeSet = new TrendJudgeSet();
    /**
     * Protected so subclasses can read the latest array stored by updataTrendResult.
     */
    protected TrendResult[] trendResult;

    public TrendLinePen() {
    }

    /**
     * getTrendAllGuidesID.
     *
     * @return String
     */
    public String getTrendAllGuidesID(){
    	return this.trendAllGuidesID;
    }

    /**
     * setGuidesID.
     *
     * @param guidesID String
     */
    public void setGuidesID(String guidesID) {
        guidesId = guidesID;
    }
    
    public TrendJudgeSet getTrendJudgeSet() {
		return trendJudgeSet;
	}
    
    public void addGuideTrendParam(GuideTrendParam param) {
    	trendJudgeSet.addGuideTrendParam(param);
    }

    /**
     * drawGuidesParam.
     *
     * @param g Graphics2D
     * @return int[]
     */
    public int[]  drawGuidesParam(Graphics2D g) {
        // Trend lines draw no parameter legend here, so callers get null rather than an array.
        return null;
    }

    protected void drawOthers(Graphics gTemp) {

    }

    public void synchronizedCalculate() {

    }

    /**
     * setGuidesDataLine
     * @param dataLine TrendDataLine
     */
    public void setGuidesDataLine(TrendDataLine dataLine){
        // Stored through the inherited setter; resetShownDataList and both update methods later
        // cast it back to TrendDataLine.
        setDataLine(dataLine);
    }

    /**
     * Draws the trend line as connected segments.
     * @param g Graphics2D
     */
    public void drawGuides(Graphics2D g) {
    	g.setColor(Color.GREEN);
    	// Points are looked up under this pen's guides ID, the same key resetShownDataList stores
    	// them under.
    	Point[] guidesLinePosArray = this.dataLinePosMap.get(getGuideID());
    	// A missing entry means the last conversion gave no points, and a single point cannot form
    	// a segment, so nothing is drawn in either case.
    	if (guidesLinePosArray == null || guidesLinePosArray.length <= 1) return;
        // Each pair of neighbours gives one segment, so n points give n - 1 lines; with 5 points i
        // runs from 0 to 3.
        for (int i = 0; i < guidesLinePosArray.length - 1; i++) {
            Point p1 = guidesLinePosArray[i];
            Point p2 = guidesLinePosArray[i + 1];
                g.drawLine(p1.x, p1.y, p2.x, p2.y);
        }
    }

    public void setDefaultGuidesType(GuidesParam defaultGuidesType) {
        this.guidesParam = defaultGuidesType;
    }

    public GuidesParam getDefaultGuidesType() {
        return this.guidesParam;
    }

    public String getGuideID() {
        return guidesId;
    }
    
    
    protected void resetShownDataList() {
        // A fresh map drops the previous positions, so if the conversion below returns null the
        // map stays empty and drawGuides draws nothing.
        dataLinePosMap = new ConcurrentHashMap();
        String guidesID = getGuideID();
        CanvasArea guidesArea = ( (TrendDataLine) dataLine).getGuidesArea();

        // the trend values are always shown on a fixed -120..120 scale
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        vertRange.setMaxValue(120);
        vertRange.setMinValue(-120);

            
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        // Converts the forecast values to points, using the canvas's data-unit window for x and
        // the -120..120 range for y.
        Point[] posArray = FacesUtil.convertTrendForecastDataToPosArray(
            trendForecastData,
            vertRange, dataUnitRange, guidesArea);
        if (posArray != null) {
            dataLinePosMap.put(guidesID, posArray);
        }
    }


    

    /**
     * getTrendDataListener.
     *
     * @return TrendForecastListener
     */
    public TrendForecastListener getTrendDataListener(){
        // Created on the first call and reused afterwards, so every caller gets the same listener
        // instance.
        if(trendForecastListener == null){
            trendForecastListener = new TrendDataChangeListener();
        }
        return trendForecastListener;
    }
    
    public TrendResultChangeListener getTrendResultChangeListener() {
    	if (trendResultChangeListener== null) {
    		trendResultChangeListener = new TrendResultChangeList();
    	}
    	return trendResultChangeListener;
    }

    class TrendResultChangeList implements TrendResultChangeListener {
    	
		/**
		 * Exposes the pen's own judge set, so the parameters added through addGuideTrendParam are
		 * what the result source sees.
		 */
		public TrendJudgeSet getTrendJudgeSet() {
			return TrendLinePen.this.trendJudgeSet;
		}

		public void trendResultChanged(TrendResult[] trendResult) {
			updataTrendResult(trendResult);
		}
    	
    }
    
    class TrendDataChangeListener
        implements TrendForecastListener {
        public TrendDataChangeListener() {
        }

        /**
         * getGuidesDataType.
         *
         * @return GuidesDataType
         */
        public GuidesDataType getGuidesDataType() {
            // Reports the enclosing pen's inherited guidesDataType.
            return guidesDataType;
        }

        /**
         * @param trendForecastData TrendForecastData[]
         */
        public void trendChanged(TrendForecastData[] trendForecastData) {
            updataTrendData(trendForecastData);
        }



    }

    public ValueRange calcDataRange() {
    	// A hidden pen contributes no range. A visible one always claims -120..120, whatever the
    	// data holds, which matches the scale forced in resetShownDataList.
    	if (!isVisible()) return null;
    	
    	ValueRange range = new ValueRange();
    	range.setMinValue(-120);
    	range.setMaxValue(120);

        return range;
    }

    public void changeLookAndFeel(String str) {

    }

    public void updateClientColor() {

    }

    /**
     * @param trendForecastDatas TrendForecastData[]
     */
    public void updataTrendData(TrendForecastData[] trendForecastDatas) {
        // Stores the new forecast, then marks both the area's data range and this pen as needing
        // recalculation; nothing is redrawn in this method.
        this.trendForecastData = trendForecastDatas;
        ( (TrendDataLine) dataLine).getGuidesArea().needReCalcDataRange(true);
        reCalculate = true;
    }
    
    public void updataTrendResult(TrendResult[] trendResult) {
    	// Follows the same steps as updataTrendData, but for the result array.
    	this.trendResult = trendResult;
        ( (TrendDataLine) dataLine).getGuidesArea().needReCalcDataRange(true);
        reCalculate = true;
    }

}
