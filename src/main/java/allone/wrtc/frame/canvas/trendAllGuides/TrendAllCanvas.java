/*
 * Canvas for the trend-all guide view. It keeps trend results in a TrendAllDataModel and shows
 * them through a BasicTrendAllArea, with a right-hand ordinate and no left one. New results update
 * the model and then the area, and the active line pen listens to the model for result changes.
 * initTrendCanvas attaches the display panel, sets its background and takes its current size.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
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

public class TrendAllCanvas extends WrtcCanvas implements GuidesCommonOperation {
	protected TrendAllDataModel model;
	private ChartCanvas chartCanvas;

	public TrendAllCanvas(TemplateCaptain templateCaptain, ChartCanvas chartCanvas) {
		super(templateCaptain);
		// chartCanvas and model are assigned before init() so they are in place for whatever
		// init() builds.
		this.chartCanvas = chartCanvas;
		model = new TrendAllDataModel();
		init();
	}

	public TrendAllDataLine getTrendDataLine() {
		// The cast relies on createCanvasArea always returning a BasicTrendAllArea.
		return ((BasicTrendAllArea) canvasArea).getGuidesDataLine();
	}

	@Override
	public void changeGuidesLineType(GuidesParam guidesType) {

	}

	public void initTrendCanvas(JComponent displayPanel) {
		displayComponent = displayPanel;
		displayComponent.setBackground(WrtcColor.Color_Canvas_bg);
		((BasicTrendAllOrdinateArea) rightOrdinateArea).setTrendCanvas(this);
		Dimension size = displayPanel.getSize();
		setSize(size);
	}

	@Override
	public void destroy() {
		super.destroy();
		model.destroy();
	}

	public void updataTrendResult(TrendResult[] atrendresult) {
		// The model receives the results first; the area then passes them to its data line and
		// marks its ranges for recalculation.
		model.updataTrendResult(atrendresult);
		((BasicTrendAllArea) canvasArea).updateTrendResult(atrendresult);
	}

	@Override
	public int getDataNum() {
		TrendResult[] trendResult = model.getTrendResult();
		// With no results yet, the data count is zero.
		if (trendResult == null) {
			return 0;
		}
		return trendResult.length;
	}

	public GuidesDataType getGuidesDataType() {
		return model.getGuidesDataType();
	}

	public Instrument getInstrument() {
		return model.getInstrument();
	}

	@Override
	public void switchGuidesDataStyle(GuidesDataType guidesTypeParam, Instrument instru) {

	}

	public void switchGuidesDataStyle() {
		((BasicTrendAllArea) canvasArea).switchGuidesDataType();
	}

	@Override
	public void changeLookAndFeel(String lafName) {

	}

	@Override
	protected OrdinateArea createLeftOrdinateArea() {
		// Returning null leaves this canvas without a left ordinate area.
		return null;
	}

	@Override
	protected OrdinateArea createRightOrdianteArea() {
		return new BasicTrendAllOrdinateArea(OrdinateType.Right_Common);
	}

	@Override
	protected CanvasArea createCanvasArea() {
		BasicTrendAllArea area = new BasicTrendAllArea(chartCanvas);
		area.setGuidesCanvas(this);
		return area;
	}

	public void setTrendAllLinePen(TrendAllLinePen pen) {
		// Swaps pens: the old pen's listener is removed before the new one is added, so the model
		// notifies only the current pen.
		TrendAllLinePen currentPen = ((BasicTrendAllArea) canvasArea).getTrendLinePen();
		if (currentPen != null) {
			model.removeTrendResultChangeListener(currentPen.getTrendResultChangeListener());
		}
		((BasicTrendAllArea) canvasArea).setTrendLinePen(pen);
		TrendResultChangeListener dataListener = pen.getTrendResultChangeListener();
		model.addTrendResultChangeListener(dataListener);
	}

}
