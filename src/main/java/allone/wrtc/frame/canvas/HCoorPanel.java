/*
 * Draws the horizontal time axis under the main chart using an HCoordinate that this panel owns
 * and returns as its canvas. On each paint it copies size, location and axis length from the main
 * ChartCanvas reached through the container, so the container must be set first. It also reacts to
 * cross-line moves by setting the axis time label at the cross-line x position, and to cross-line
 * on/off changes, repainting after each.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.HCoordinate;
import allone.wrtc.frame.canvas.component.HCoordinateProperty;
import allone.wrtc.frame.canvas.event.CrossLineLocateChangeListener;
import allone.wrtc.frame.canvas.event.DrawCrossStateChangeListener;
import allone.wrtc.frame.comm.CrossLineLocateProperty;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.tools.WrtcTimeUtil;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;

/**
 * 水平坐标Panel类.
 * 
 * 
 */
public class HCoorPanel extends CanvasPanel implements CrossLineLocateChangeListener, DrawCrossStateChangeListener {
	private static final long serialVersionUID = 8540337054362938737L;

	/**
	 * Returned by getCanvas in place of the inherited canvas field.
	 */
	protected HCoordinate hCoordinate;
	
	/**
	 * 构造方法.
	 * 
	 * @param templateCaptain TemplateCaptain.
	 */
	public HCoorPanel(TemplateCaptain templateCaptain) {
		this.hCoordinate = new HCoordinate(templateCaptain);
		this.hCoordinate.setDisplayComponent(this);	
	}
	
	@Override
	public WrtcCanvas getCanvas() {
		return this.hCoordinate;
	}
	
	/**
	 * 指定主ChartCanvas.
	 * 
	 * @param chartCanvas ChartCanvas.
	 */
	public void setChartCanvas(ChartCanvas chartCanvas) {
		this.hCoordinate.setChartCanvas(chartCanvas);
	}
	
	/**
	 * 设定HCoordinate特性属性.
	 * 
	 * @param hcoordinateProperty HCoordinateProperty.
	 */
	public void setHCoordinateProperty(HCoordinateProperty hcoordinateProperty) {
		this.hCoordinate.setHCoordinateProperty(hcoordinateProperty);
	}
	
	/**
	 * 获取HCoordinate特性属性对象.
	 * 
	 * @return HCoordinateProperty.
	 */
	public HCoordinateProperty getHCoordinateProperty() {
		return this.hCoordinate.getHCoordinateProperty();
	}
	
	/**
	 * 指定画面Container.
	 * 
	 * @param canvasContainer CanvasAreaContainer.
	 */
	public void setCanvasContainer(CanvasAreaContainer canvasContainer) {
		// Needed before painting or cross-line events: drawComp draws nothing without it, and
		// crossLineLocateChanged reads it directly.
		this.canvasContainer = canvasContainer;
	}
	
	@Override
	public void updateGriddingCoorVParam(OrdinateScaleData[] coorVParam) {
		// The grid scale data passed in is stored on the axis and shown on the following repaint.
		this.hCoordinate.setCoorHParams(coorVParam);
		repaint();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Only repaints, since drawComp takes the axis size from the chart canvas on every paint.
		repaint();
	}
	
	@Override
	public void paintComponent(Graphics g) {
		if (this.hCoordinate != null) {
			// The background is copied from the axis before super paints, so the cleared area
			// matches the axis colour.
			this.setBackground(this.hCoordinate.getBackground());
		}
		super.paintComponent(g);
		drawComp(g);
	}
	
	/**
	 * 绘制水平坐标.
	 * 
	 * @param g
	 */
	private void drawComp(Graphics g) {
		// Fields are copied to locals so the null checks and the uses below see the same objects.
		HCoordinate hCoordinate = this.hCoordinate;
		CanvasAreaContainer canvasContainer = this.canvasContainer;
		// Any exception while drawing is swallowed, leaving the axis blank for that paint instead
		// of breaking the panel's painting.
		try {
			if (hCoordinate != null && canvasContainer != null) {
				ChartCanvas chartCanvas = canvasContainer.chartPanel.getChartCanvas();
				// 特定属性指定.
				chartCanvas.setBackground(hCoordinate.getBackground());
				hCoordinate.setSize(chartCanvas.getSize());
				hCoordinate.setAwtLocation(canvasContainer.chartPanel.getChartCanvas().getCanvasArea().getAwtLocation());
				// The axis length is the width of the chart's drawing area rather than the whole
				// canvas, so axis positions match the plotted data.
				hCoordinate.setAxisLength(chartCanvas.getCanvasArea().getSize().width);
				
				// 绘制水平坐标.
				hCoordinate.drawComponentShape(g);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void crossLineLocateChanged(CrossLineLocateProperty crossLocateProperty) {
		Point crossLineLocate = this.canvasContainer.getCrossLineLocation();
		ChartDataTypeParam dataTypeParam = this.canvasContainer.getChartDataType();
		
		// 绘制水平坐标用时间文字.
		hCoordinate.setDrawVLine(crossLocateProperty.isDrawVLine());
		try {
			String timeLabel = null;
			// An explicit label from the event wins; otherwise the label is formatted from the
			// history data at the event's data unit, using the chart's data type.
			if (crossLocateProperty.getTimeLabel() != null) {
				timeLabel = crossLocateProperty.getTimeLabel();
			} else {
				int hisDataUnit = crossLocateProperty.getHisDataUnit();
				HistoryData hisData = this.canvasContainer.getHistoryDataByIndex(hisDataUnit);
				timeLabel = WrtcTimeUtil.getQuoteTimeLabel(hisData, dataTypeParam);
			}
			// The label is placed at the container's cross-line x coordinate.
			hCoordinate.setCrossLineTime(timeLabel, crossLineLocate.x);
		} catch (Exception e) {
			// Failures are printed, and the repaint below still runs.
			e.printStackTrace();
		}
		repaint();
	}

	@Override
	public void drawCrossStateChanged(boolean isDraw) {
		this.hCoordinate.setDrawCrossLine(isDraw);
		repaint();
	}
}
