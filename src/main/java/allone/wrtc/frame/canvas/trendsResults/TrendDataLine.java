/*
 * Holds one TrendLinePen in the inherited dataLinePen and passes the name, id, data type,
 * listeners and data updates on to it. Most accessors and updates do nothing or return null while
 * no pen is set. A click inside the line forwards the event to the pen and marks the line
 * selected; a click outside clears the selection.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;
import allone.wrtc.frame.canvas.component.CanvasAreaDataLine;
import allone.wrtc.frame.canvas.guides.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TrendDataLine extends CanvasAreaDataLine implements MouseListener{

	public void setTrendArea(BasicTrendArea trendArea){
		this.setCanvasArea(trendArea);
	}
	
	
	public String getGuidesName() {
		if(dataLinePen == null) return null;
		return  ((TrendLinePen)dataLinePen).getGuidesName();
	}

	 
	public String getGuidesID() {
		if (dataLinePen == null) {
			return null;
		}
		return ((TrendLinePen) dataLinePen).getGuideID();
	}
	
	public void setTrendLinePen(TrendLinePen pen){
		// Links both ways, so the pen can reach this line and through it the area.
		this.setDataLinePen(pen);
		pen.setGuidesDataLine(this);
	}
	
	public void setGuidesDataType(GuidesDataType guidesDataType){
		// A type change is dropped when no pen is set.
		if (dataLinePen != null) { 
			((TrendLinePen) dataLinePen).setGuidesDataType(guidesDataType);
		}
	}
	
	public GuidesDataType getGuidesDataType(){
		if (dataLinePen != null) {
			return ((TrendLinePen) dataLinePen).getGuidesDataType();
		}
		return null;
	}
	
	public TrendLinePen getGuidesDataLinePen() {
		return (TrendLinePen) dataLinePen;
	}
	
	public CanvasArea getGuidesArea() {
		return super.getGuidesArea();
	}

	public void updateTrendData(TrendForecastData[] trendForecastData){
		if (dataLinePen != null) {
			((TrendLinePen) dataLinePen).updataTrendData(trendForecastData);
		}
	}

	public void updateTrendData(TrendResult[] trendResult) {
		if (dataLinePen != null) {
			((TrendLinePen) dataLinePen).updataTrendResult(trendResult);
		}
	}
	public TrendForecastListener getGuidesDataListener() {
		if (dataLinePen != null) {
			return ((TrendLinePen) dataLinePen).getTrendDataListener();
		}
		return null;
	}

	public ChartDataTypeChangeListener getChartDataTypeListener() {
		if (dataLinePen != null) {
			return ((TrendLinePen) dataLinePen).getChartDataTypeListener();
		}
		return null;
	}


	/**
	 * Unlike the other accessors, this one does not check for a pen, so a pen must already be set.
	 */
	public GuidesDataTypeChangeListener getGuidesDataTypeListener() {
		return ((TrendLinePen) dataLinePen).getGuidesDataTypeListener();

	}
	
	
	public void mouseClicked(MouseEvent e) {
		Point p = e.getPoint();
		// The hit test decides selection: each click either selects the line and lets the pen
		// handle the click, or deselects it.
		if(containsPoint(p)){
			((GuidesDataLinePen)dataLinePen).mouseClicked(e);
			selected = true;
		}else{
			selected = false;
		}
		e.getClickCount();
	}
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
	}

	public void changeLookAndFeel(String lafName) {
	}
}
