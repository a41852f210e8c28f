/*
 * Draws the trend-all chart area and passes calculation, mouse and data-update events on to the
 * TrendAllDataLine it creates and holds. History data comes from the chart canvas it was built
 * with, and the value range comes from the data line. New trend results go to the data line and
 * set CanvasArea flags so the next calculation pass recomputes them.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class BasicTrendAllArea extends CanvasArea {
	private TrendAllDataLine trendDataLine;
	private ChartCanvas chartCanvas;

	public BasicTrendAllArea(ChartCanvas chartCanvas) {
		this.chartCanvas = chartCanvas;
		trendDataLine = new TrendAllDataLine();
		trendDataLine.setTrendArea(this);
	}

	@Override
	public void drawShape(Graphics g) {
		// Draws on a copy of the Graphics so the clip set below does not leak to the caller; the
		// finally block disposes of the copy even if a draw step throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// Clipping to the area size keeps lines and labels from painting outside this area.
			Shape currentClipe = new Rectangle(size);
			g2.clip(currentClipe);
			// The call order sets the layering: grid first, then guide parameters, cross line,
			// common parts and name, with the data line painted last, on top.
			drawGriddingLine(g2);
			if (getGuidesDataLine() != null
					&& getGuidesDataLine().getGuidesDataLinePen() != null)
				getGuidesDataLine().getGuidesDataLinePen().drawGuidesParam(g2);
			drawCrossLine(g2);
			drawCommonComponent(g2);
			drawGuidesName(g2);
			drawGuidesDataLine(g2);
		} finally {
			g2.dispose();
		}
	}

	@Override
	public HistoryData[] getHistoryDatas() {
		return chartCanvas.getHistoryDatas();
	}

	public TrendAllDataLine getGuidesDataLine() {
		return trendDataLine;
	}

	public TrendAllLinePen getTrendLinePen() {
		if (trendDataLine == null) {
			return null;
		}
		return trendDataLine.getGuidesDataLinePen();
	}

	public void setTrendLinePen(TrendAllLinePen pen) {
		trendDataLine.setTrendLinePen(pen);
	}

	protected void drawGuidesName(Graphics g) {
	}

	protected void drawGuidesDataLine(Graphics g) {
		if (trendDataLine != null) {
			trendDataLine.drawComponentShape(g);
		}
	}

	public void setGuidesCanvas(TrendAllCanvas trendCanvas) {
		setWrtcCanvas(trendCanvas);
	}

	@Override
	protected ValueRange calcDataRange() {
		return trendDataLine.calcDataRange();
	}

	@Override
	public void synchronizedCalculate() {
		// The base calculation runs first and then the data line recalculates; the asynchronous
		// variant below follows the same order with invokeAsynCalc.
		super.synchronizedCalculate();
		trendDataLine.invokeSynCalc();
	}

	@Override
	public void asynchronizedCalculate() {
		super.asynchronizedCalculate();
		trendDataLine.invokeAsynCalc();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Mouse presses and clicks reach the base area first and then the data line.
		super.mousePressed(e);
		trendDataLine.mousePressed(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		trendDataLine.mouseClicked(e);
	}

	public String getTrendLineID() {
		return trendDataLine.getGuidesID();
	}

	@Override
	protected boolean isSelectedComp(Point e) {
		// Always false, so this area never reports a point as selecting a component.
		return false;
	}

	@Override
	public void keyPressed(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void changeLookAndFeel(String lafName) {

	}

	public void switchGuidesDataType() {
		// Marks the data range, vertical face range and first/last unit as stale so the next
		// calculation recomputes them for the new data type.
		calcDataRange = true;
		calcFaceVertRange = true;
		calcFirstLastUnit = true;
	}

	public void updateTrendResult(TrendResult[] atrendresult) {
		// Acts only when there is a data line; unlike switchGuidesDataType it also sets
		// forceValidChildComp and leaves calcFaceVertRange alone.
		if (trendDataLine != null) {
			trendDataLine.updateTrendData(atrendresult);
			forceValidChildComp = true;
			calcFirstLastUnit = true;
			calcDataRange = true;
		}
	}

}
