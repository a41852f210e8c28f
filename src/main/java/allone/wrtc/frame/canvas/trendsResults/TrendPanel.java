/*
 * Hosts a trend canvas and relays incoming forecast data and trend results to it. Two listeners,
 * each created on first request, forward trendChanged to updateGuidesData and trendResultChanged
 * to updataTrendResult. Each of those casts the current canvas to the type it needs and then
 * refreshes the panel. Forecast updates need a TrendCanvas, and so does the style switch that
 * takes parameters. Result updates and the style switch without parameters need a TrendAllCanvas.
 * The destroy methods and the style switch with parameters clear a cached listener, so the next
 * getter builds a new one.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.CanvasPanel;
import allone.wrtc.frame.canvas.trendAllGuides.TrendAllCanvas;

public class TrendPanel
    extends CanvasPanel {
	
	private static final long serialVersionUID = -2221452777566743590L;
	
    protected TrendForecastListener trendForecastListener = null;
    protected TrendResultChangeListener trendResultChangeListener = null;

    public TrendPanel() {
    }

    /**
     * Built on the first call and cached; once the field is cleared, as the destroy methods do,
     * the next call returns a new instance.
     */
    public TrendForecastListener getTrendDataChangeListener() {
        if(trendForecastListener == null){
        	trendForecastListener = new TrendForecastChangeListener();
        }
        return trendForecastListener;
    }
    
    public TrendResultChangeListener getTrendResultChangeListener() {
    	if (trendResultChangeListener == null) {
    		trendResultChangeListener = new TrendResultChangeList();
    	}
    	return trendResultChangeListener;
    }

    /**
     * setTrendCanvas.
     *
     * @param ctv TrendCanvas
     */
    public void setTrendCanvas(TrendCanvas ctv){
    	// Both canvas setters write the same inherited field, so the last one called decides which
    	// of the casts below succeed.
    	super.setCanvas(ctv);
    }

    public void setTrendAllCanvas(TrendAllCanvas ctv){
    	super.setCanvas(ctv);
    }

    /**
     * destroyTrendForecastListener
     */
    public void destroyTrendForecastListener(){
    	trendForecastListener = null;
    }
    
    public void destroyTrendResultChangeListener() {
    	trendResultChangeListener = null;
    }

    /**
     * updateGuidesData.
     *
     * @param trendForecastData TrendForecastData[]
     */
    public void updateGuidesData(TrendForecastData[] trendForecastData) {
        ( (TrendCanvas) canvas).updateTrendData(trendForecastData);
        // The canvas must be a TrendCanvas or the cast throws ClassCastException; the refresh runs
        // only after the canvas holds the new data.
        this.canvasGUIDataRefresh();
    }

    /**
     * Requires a TrendAllCanvas; any other canvas type throws ClassCastException before the
     * refresh.
     */
    public void updataTrendResult(TrendResult[] trendResult) {
        ( (TrendAllCanvas) canvas).updataTrendResult(trendResult);
        this.canvasGUIDataRefresh();
    }
    
    
    /**
     * getGuidesDataType.
     *
     * @return GuidesDataType
     */
    public GuidesDataType getGuidesDataType(){
        return ((TrendCanvas) canvas).getGuidesDataType();
    }

     /**
     * switchGuidesDataStyle
     *
     * @param guidesTypeParam GuidesDataType
     * @param instrument Instrument
     */
    public void switchGuidesDataStyle(
        GuidesDataType guidesTypeParam, Instrument instrument) {
        // Does nothing, the refresh included, while no canvas is set.
        if (this.canvas != null) {
            ( (TrendCanvas) canvas).switchGuidesDataStyle(guidesTypeParam,instrument);
            // Drops the cached forecast listener after the switch, so the next
            // getTrendDataChangeListener call returns a new instance.
            this.trendForecastListener = null;
            this.canvasGUIDataRefresh();

        }
    }

    public void switchGuidesDataStyle() {
        if (this.canvas != null) {
            ( (TrendAllCanvas) canvas).switchGuidesDataStyle();
            this.canvasGUIDataRefresh();
        }
    }

    /**
     * setTrendDataLinePen
     * @param trendLinePen TrendLinePen
     */
    public void setTrendDataLinePen(TrendLinePen trendLinePen){
        ((TrendCanvas) canvas).setTrendLinePen(trendLinePen);
    }

    /**
     * Also casts to TrendCanvas, and hands the pen to that canvas's all-lines setter.
     */
    public void setTrendAllDataLinePen(TrendLinePen trendLinePen){
        ((TrendCanvas) canvas).setTrendAllLinePen(trendLinePen);
    }


    class TrendForecastChangeListener
        implements TrendForecastListener {
        public TrendForecastChangeListener() {
        }

        /**
         * getGuidesDataType.
         *
         * @return GuidesDataType
         */
        public GuidesDataType getGuidesDataType() {
            return ((TrendCanvas) canvas).getGuidesDataType();
        }

        /**
         * @param trendForecastData TrendForecastData[]
         */
        public void trendChanged(TrendForecastData[] trendForecastData) {
            updateGuidesData(trendForecastData);
        }



    }

    class TrendResultChangeList implements TrendResultChangeListener {
    	
		public TrendJudgeSet getTrendJudgeSet() {
			// Reaches the judge set through the canvas's data line and that line's pen, so the
			// canvas must be a TrendCanvas with a data line already attached.
			return ((TrendCanvas) canvas).getTrendDataLine().getGuidesDataLinePen().getTrendJudgeSet();
		}
		
		public void trendResultChanged(TrendResult[] trendResult) {
			updataTrendResult(trendResult);
		}
    	
    }
    
}
