/*
 * Draws the long and short RSI series that RSIDataConverter places in the guide container.
 * Construction gives each line a default color. The pen counts as visible only when its data line
 * is visible and both series are non-empty; calcDataRange, getRsiData and resetShownDataList all
 * depend on that check. resetShownDataList converts every series in the container to screen
 * points. drawGuidesParam paints a header with the guide name and both periods in their line
 * colors, and the default periods are 14 and 9.
 */
package allone.wrtc.frame.canvas.guides.rsi;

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
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class RSILinePen extends GuidesDataLinePen{

    public RSILinePen() {
        super();
        
        initDataLineProperty();
    }
    
    /**
     * Each series key needs its own DataLineProperty. The long and short lines take separate
     * WrtcColor entries so they can be told apart.
     */
    private void initDataLineProperty(){
        DataLineProperty lineProp = new DataLineProperty(RSIDataConverter.RSIDataID);
        lineProp.setLineColor(WrtcColor.Color_GuidesPen_RSI);
        this.setDataLineProperty(RSIDataConverter.RSIDataID, lineProp);
        
        DataLineProperty lineProp1 = new DataLineProperty(RSIDataConverter.RSIDataID_ShortID);
        lineProp1.setLineColor(WrtcColor.Color_GuidesPen_ShortRSI);
        this.setDataLineProperty(RSIDataConverter.RSIDataID_ShortID, lineProp1);
    }

    @Override
    public boolean isVisible() {
        // Both series are required, because the converter stores them together or not at all.
        if(guidesDataContainer == null){
            return false;
        }
        GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(RSIDataConverter.RSIDataID);
        GuidesData[] guidesDatas1 = guidesDataContainer.getGuidesDataByGuidesID(RSIDataConverter.RSIDataID_ShortID);
        if(dataLine.isVisible() && guidesDatas != null && guidesDatas.length > 0 
                && guidesDatas1 != null && guidesDatas1.length>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns only the long series, or null whenever the pen is not visible.
     */
    public GuidesData[] getRsiData() {
        if(guidesDataContainer != null && isVisible()){
            return guidesDataContainer.getGuidesDataByGuidesID(RSIDataConverter.RSIDataID);
        }else{
            return null;
        }        
    }
    
    

    @Override
    protected void drawOthers(Graphics pen) {
    }

    @Override
    protected void resetShownDataList() {
        if(!isVisible()){
            return ;
        }
        
        // The map is replaced on every call. Series whose conversion gives a null point array get
        // no entry.
        dataLinePosMap = new ConcurrentHashMap<String, Point[]>();
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
        CanvasArea guidesArea = ((GuidesDataLine)dataLine).getGuidesArea();
         
        ValueRange vertRange = guidesArea.getGlobeFaceVertRange();
        DataUnitsRange dataUnitRange = guidesArea.getCanvasDataUnitsRange();
        
        // If the range or units are invalid, the freshly created map is left empty, so no series
        // has positions.
        if(!vertRange.isGuidesDataValid() || !dataUnitRange.isValid()){
            return ;
        }
        // This loop iterates over every id in the container, not only the two RSI keys.
        for(int k=0; k<guidesIDArray.length; k++){
            GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesIDArray[k]);
            Point[] posArray = FacesUtil.convertGuidesDataToPosArray(guidesDatas, vertRange, 
                    dataUnitRange, guidesArea);
            if(posArray != null){
                dataLinePosMap.put(guidesIDArray[k], posArray);
            }
        }
    }

    @Override
    public String toString() {
        return getGuidesName();
    }

    /**
     * The RSI value range is fixed to 0..100.
     */
    @Override
    public ValueRange calcDataRange() {
        if(!isVisible()){
            return null;
        }
        // The range is fixed rather than taken from the data. Average gain can never exceed
        // average absolute change, so every converted value fits between 0 and 100.
        ValueRange range = new ValueRange();
        range.setMinValue(0);
        range.setMaxValue(100);
        return range;
    }

    @Override
    public void changeLookAndFeel(String lafName) {
    }

    public void changeLanaguage(Locale locale) {
    }

	@Override
	public GuidesParam getDefaultGuidesType() {
		// Stored as doubles (14.0 and 9.0); the converter reads them back with intValue.
		GuidesParam guidesType = new GuidesParam(getGuideID());
		guidesType.setParam(RSIDataConverter.ParamKey_period, 14.0);
		guidesType.setParam(RSIDataConverter.ParamKey_shortPeriod, 9.0);
		return guidesType;
	}
	
	@Override
	public  int[] drawGuidesParam(Graphics2D pen) {
	    // x starts at 5 and moves right by each drawn string's width plus 5. y is one font height,
	    // so the text sits on the first line. The method returns the final x and that height.
	    String s = null;
		int width = 5;
		int hight = pen.getFontMetrics().getHeight();

		s = getGuidesName() + ":";
		pen.setColor(WrtcColor.Color_ChartTitle);
		pen.drawString(s, width, hight);
		width = width + (int)(pen.getFontMetrics().getStringBounds(s, pen).getWidth() + 5);
		
		// If no property is stored for the long line, a fresh DataLineProperty supplies whatever
		// default color it carries.
		DataLineProperty lineProp = getDataLineProperty(RSIDataConverter.RSIDataID) == null
                ? new DataLineProperty(RSIDataConverter.RSIDataID) : getDataLineProperty(RSIDataConverter.RSIDataID);
		pen.setColor(lineProp.getLineColor());
		// Without guide parameters only the name is drawn, and the returned x is the point just
		// past the name.
		if(guidesDataType != null && guidesDataType.getGuidesParam() != null){
			String guidesPeriodValue = guidesDataType.getGuidesParam().getParam(RSIDataConverter.ParamKey_period) + "";
			pen.drawString(guidesPeriodValue, width, hight);
			width = width + (int)(pen.getFontMetrics().getStringBounds(guidesPeriodValue, pen).getWidth() + 5);

			lineProp = getDataLineProperty(RSIDataConverter.RSIDataID_ShortID) == null
	                ? new DataLineProperty(RSIDataConverter.RSIDataID_ShortID) : getDataLineProperty(RSIDataConverter.RSIDataID_ShortID);
			pen.setColor(lineProp.getLineColor());
			String shortPeriodValue=guidesDataType.getGuidesParam().getParam(RSIDataConverter.ParamKey_shortPeriod) + "";
			pen.drawString(shortPeriodValue, width, hight);
            
		}
		// width is not advanced after the short period is drawn, so the returned x is where that
		// string starts.
		int[] resultArray = {width, hight};
		return resultArray;
	}

	@Override
	public DataLineCfgPanel createDataLineCfgPanel() {
		return new RSIDataLineCfgPanel(getGuidesDataLine());
	}

	@Override
	public void updateClientColor() {
		// The long property is reused if present and only its color is reset. The short property
		// is always replaced with a new one, so nothing else stored on it carries over.
		DataLineProperty lineProp = getDataLineProperty(RSIDataConverter.RSIDataID) == null ? 
				new DataLineProperty(RSIDataConverter.RSIDataID) : getDataLineProperty(RSIDataConverter.RSIDataID);
		lineProp.setLineColor(WrtcColor.Color_GuidesPen_RSI);
		this.setDataLineProperty(RSIDataConverter.RSIDataID, lineProp);
		
		DataLineProperty lineProp1 = new DataLineProperty(RSIDataConverter.RSIDataID_ShortID);
        lineProp1.setLineColor(WrtcColor.Color_GuidesPen_ShortRSI);
        this.setDataLineProperty(RSIDataConverter.RSIDataID_ShortID, lineProp1);
	}

	@Override
	public String getGuideID() {
		return RSIDataConverter.ID;
	}
}
