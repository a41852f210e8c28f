/*
 * Builds a trend display with only a right ordinate area and one BasicTrendArea, and keeps a
 * TrendDataModel that holds the data. Incoming forecasts or results go first to the model, which
 * notifies the pen listeners registered on it, then to the area, which marks ranges for
 * recalculation. A pen is installed either by setTrendLinePen, which registers its forecast
 * listener, or by setTrendAllLinePen, which registers its result listener; both first remove the
 * matching listener of the pen being replaced. Casts of canvasArea and rightOrdinateArea rely on
 * the types the create methods return.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.GuidesCommonOperation;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Dimension;

import javax.swing.JComponent;

public class TrendCanvas extends WrtcCanvas implements GuidesCommonOperation{

	protected TrendDataModel model;
	
	private ChartCanvas chartCanvas;
	
	public TrendCanvas(TemplateCaptain templateCaptain, ChartCanvas chartCanvas) {
		super(templateCaptain);
		// chartCanvas is assigned before init(), since createCanvasArea reads it.
		this.chartCanvas = chartCanvas;
		model = new TrendDataModel();
		init();
	}
	
	public TrendDataLine getTrendDataLine(){
		return ((BasicTrendArea)canvasArea).getGuidesDataLine();
	}
	
	public void changeGuidesLineType(GuidesParam guidesType) {
	}
	

	/**
	 * Call after construction: it binds the display panel and copies the panel's size at that
	 * moment.
	 */
	public void initTrendCanvas(JComponent displayPanel){
		
		this.displayComponent = displayPanel;
		displayComponent.setBackground(WrtcColor.Color_Canvas_bg);
		((BasicTrendOrdinateArea)rightOrdinateArea).setTrendCanvas(this);
		Dimension size = displayPanel.getSize();
		super.setSize(size);
	}

	public void destroy(){
		super.destroy();
		// The model drops all its listeners and data after the base canvas is destroyed.
		model.destroy();
	}
	
	public void updateTrendData(TrendForecastData[] trendForecastData){
		// The model is updated first so the pen listeners receive the data, then the area flags
		// its ranges for recalculation.
		model.updataTrendDatas(trendForecastData);
		((BasicTrendArea)canvasArea).updateTrendData(trendForecastData);
	}
	
	public void updataTrendResult(TrendResult[] trendResult) {
		model.updataTrendResult(trendResult);
		((BasicTrendArea)canvasArea).updateTrendResult(trendResult);
	}
	
	public int getDataNum() {
		TrendForecastData[] trendForecastData = model.getTrendForecastDatas();
		// Gives 0 when no forecast data is held.
		if(trendForecastData==null)return 0;
		return trendForecastData.length;
	}

	public GuidesDataType getGuidesDataType(){
		return model.getGuidesDataType();
	}
	
	public Instrument getInstrument(){
		return model.getInstrument();
	}
	
	public void switchGuidesDataStyle(GuidesDataType guidesTypeParam, Instrument instru){
		((BasicTrendArea)canvasArea).switchGuidesDataType(guidesTypeParam, instru);
		model.switchGuidesDataType(guidesTypeParam, instru);
	}
	
	public void switchGuidesDataStyle(){
		((BasicTrendArea)canvasArea).switchGuidesDataType();
	}
	

	public void changeLookAndFeel(String lafName) {
	}
	
	
	/**
	 * pen must not be null, since its listener is read; the old pen's result listener is removed
	 * first so it stops receiving results.
	 */
	public void setTrendAllLinePen(TrendLinePen pen){
		TrendLinePen currentPen = ((BasicTrendArea)canvasArea).getTrendLinePen();
		if(currentPen!=null){
			model.removeTrendResultChangeListener(currentPen.getTrendResultChangeListener());
		}
		
		((BasicTrendArea)canvasArea).setTrendLinePen(pen);
		
		TrendResultChangeListener dataListener = pen.getTrendResultChangeListener();
		model.addTrendResultChangeListener(dataListener);
	}
	
	/**
	 * 设置或者替换走势线
	 * @param pen
	 */
	public void setTrendLinePen(TrendLinePen pen){
		TrendLinePen currentPen = ((BasicTrendArea)canvasArea).getTrendLinePen();
		if(currentPen!=null){
			model.removeTrendDataChangeListener(currentPen.getTrendDataListener());
		}
		
		((BasicTrendArea)canvasArea).setTrendLinePen(pen);
		
		// The pen gets the model's type before registering, because the model registers a forecast
		// listener only when the listener's type equals its own.
		pen.setGuidesDataType(model.getGuidesDataType());
		
		TrendForecastListener dataListener = pen.getTrendDataListener();
		model.addTrendDataChangeListener(dataListener);
	}
	
	protected  OrdinateArea createLeftOrdinateArea(){
		// This canvas has no left ordinate area.
		return null;
	}
	
	protected  OrdinateArea createRightOrdianteArea() {
		return new BasicTrendOrdinateArea(OrdinateType.Right_Common);
	}

	protected  CanvasArea createCanvasArea() {
		// The area gets the chart canvas for history data and is attached to this canvas.
		BasicTrendArea canvasArea = new BasicTrendArea(this.chartCanvas);
		canvasArea.setGuidesCanvas(this);
		return canvasArea;
	}
}
