/*
 * Draws one trend line inside a chart canvas area and forwards calculation, mouse and data-update
 * calls to the TrendDataLine it creates and owns. Painting clips to the area's size, then draws
 * grid, pen parameters, cross line and common parts, with the data line last so it sits on top.
 * Data or type changes raise the inherited recalculation flags (calcDataRange, calcFaceVertRange,
 * calcFirstLastUnit, forceValidChildComp) so the next calculation pass rebuilds ranges. History
 * data is read from the ChartCanvas given to the constructor.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class BasicTrendArea extends CanvasArea {

	
	
	private TrendDataLine trendDataLine;
	
	private ChartCanvas chartCanvas;
	
	public BasicTrendArea(ChartCanvas chartCanvas){
		this.chartCanvas = chartCanvas;
		// The line is linked back to this area at once, so the line can reach its area as soon as
		// the area exists.
		trendDataLine = new TrendDataLine();
		trendDataLine.setTrendArea(this);
	}
	
	@Override
	public void drawShape(Graphics g) {
		// Drawing uses a copy of the Graphics so the clip set below does not leak to the caller;
		// the copy is disposed in finally even if a draw step throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try{
			
			// The clip is built from the inherited size, so nothing this area paints can spill
			// outside its bounds.
			Shape currentClipe = new Rectangle(size);
			
			g2.clip(currentClipe);
	
			drawGriddingLine(g2);
			
			// No pen exists until setTrendLinePen is called, so pen parameters are drawn only once
			// one has been set.
			if (getGuidesDataLine() != null &&  getGuidesDataLine().getGuidesDataLinePen()!=null ) {
				getGuidesDataLine().getGuidesDataLinePen().drawGuidesParam(g2);
			}
			drawCrossLine(g2);
			drawCommonComponent(g2);
			
			drawGuidesName(g2);
			drawGuidesDataLine(g2);
			
		}finally{
			g2.dispose();
		}
	}
	
	public TrendDataLine getGuidesDataLine() {
		return trendDataLine;
	}
	
	/**
	 * 获取趋势线绘制参数
	 * @return
	 */
	public TrendLinePen getTrendLinePen(){
		if(trendDataLine==null)return null;
		return trendDataLine.getGuidesDataLinePen();
	}
	
	/**
	 * 设置趋势线参数
	 * @param pen
	 */
	public void setTrendLinePen(TrendLinePen pen){
		// Delegates to the line, which also links the pen back to the line.
		trendDataLine.setTrendLinePen(pen);
	}

	protected void drawGuidesName(Graphics g) {
	}

	protected void drawGuidesDataLine(Graphics g) {
		if(trendDataLine!=null)
			trendDataLine.drawComponentShape(g);
	}

	public void setGuidesCanvas(TrendCanvas trendCanvas) {
		super.setWrtcCanvas(trendCanvas);
	}
	
	protected ValueRange calcDataRange(){
		// The area's value range is the range of its single data line.
		return trendDataLine.calcDataRange();
	}
	
	public void synchronizedCalculate(){
		// The base class calculates first, then the line, so the line can work from the area state
		// the base has just refreshed.
		super.synchronizedCalculate();
		trendDataLine.invokeSynCalc();
	}
	
	public void asynchronizedCalculate(){
		super.asynchronizedCalculate();
		trendDataLine.invokeAsynCalc();
	}
	
	public void mousePressed(MouseEvent e){
		super.mousePressed(e);
		// Presses reach the line only after the base handling; the line's mousePressed does
		// nothing, while mouseClicked below does a hit test.
		trendDataLine.mousePressed(e);
	}
	
	public void mouseClicked(MouseEvent e){
		super.mouseClicked(e);
		trendDataLine.mouseClicked(e);
	}
	
	public String getTrendLineID(){
		return trendDataLine.getGuidesID();
	}
	
	protected boolean isSelectedComp(Point p) {
		return false;
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void changeLookAndFeel(String lafName) {
	}
	
	/**
	 * 切换走势数据类型
	 * @param guidesTypeParam
	 * @param instru
	 */
	public void switchGuidesDataType(GuidesDataType guidesTypeParam, Instrument instru){
		
		HistoryDataType hisDataType = guidesTypeParam.getHistoryDataType();
		int cycle = hisDataType.getDataCycle();
		hisDataType.getInstrument();
		
		ChartDataTypeParam faceDataType = new ChartDataTypeParam(hisDataType.isBid());
		faceDataType.setCycle(cycle);
		faceDataType.setInstrument(instru);
		trendDataLine.getGuidesDataType();
		
		// The new type goes to the pen through the line; the three flags make the next pass
		// recompute data range, vertical range and first/last unit for it.
		trendDataLine.setGuidesDataType(guidesTypeParam);
		calcDataRange = true;
		calcFaceVertRange = true;
		calcFirstLastUnit = true;
	}
	
	/**
	 * Raises the same three flags without changing the type, forcing a recompute with the current
	 * settings.
	 */
	public void switchGuidesDataType(){
		calcDataRange = true;
		calcFaceVertRange = true;
		calcFirstLastUnit = true;
	}
	
	/**
	 * 更新走势线数据
	 * @param trendForecastData
	 */
	public void updateTrendData(TrendForecastData[] trendForecastData){
		if(trendDataLine!=null){
			trendDataLine.updateTrendData(trendForecastData);
			// forceValidChildComp is set along with the range flags so child components are
			// revalidated against the new data.
			this.forceValidChildComp = true;
			calcFirstLastUnit = true;
			calcDataRange = true;
		}
	}

	/**
	 * Same steps as updateTrendData, but for trend results; calcFaceVertRange is not raised here.
	 */
	public void updateTrendResult(TrendResult[] trendResult) {
		if(trendDataLine!=null){
			trendDataLine.updateTrendData(trendResult);
			this.forceValidChildComp = true;
			calcFirstLastUnit = true;
			calcDataRange = true;
		}
	}

	public HistoryData[] getHistoryDatas() {
		return chartCanvas.getHistoryDatas();
	}
}
