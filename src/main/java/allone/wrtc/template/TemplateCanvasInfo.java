/*
 * Holds the canvas look that a chart template saves and restores. It holds seven property objects
 * for the bar line, ordinate area, time axis, quote label, quote line, cross line and canvas,
 * three show flags, a zoom value and a bar line type. The class is Serializable, so a saved
 * template is read back into these same fields. notNull tells whether every property object is
 * present before the template is used.
 */
package allone.wrtc.template;

import allone.wrtc.frame.canvas.OrdinateAreaProperty;
import allone.wrtc.frame.canvas.WrtcCanvasProperty;
import allone.wrtc.frame.canvas.chart.QuoteLabelProperty;
import allone.wrtc.frame.canvas.chart.QuoteLineProperty;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.HCoordinateProperty;

import java.io.Serializable;

/**
 * The look of the chart canvas kept in a template.
 */
public class TemplateCanvasInfo implements Serializable {
	/**
	 * Changing this value makes templates serialised earlier fail to deserialise into this class.
	 */
	private static final long serialVersionUID = -1838523553932513646L;

	private HisDataLineProperty hisDataLineProperty;
	private OrdinateAreaProperty ordinateAreaProperty;
	private HCoordinateProperty hCoordinateProperty;
	private QuoteLabelProperty quoteLabelProperty;
	private QuoteLineProperty quoteLineProperty;
	private CrossLineProperty crossLineProperty;
	private WrtcCanvasProperty wrtcCanvasProperty;
	private boolean showCrossLine;
	private boolean showGridLine;
	private boolean showIndent;
	/**
	 * A primitive field, so it reads 0 until it is set.
	 */
	private int zoomX;
	/** the bar line type (candle or bar) */
	private String param;

	/** @return true when every property is set, as a template needs */
	public boolean notNull() {
		// Only the seven property objects are checked. The booleans and zoomX cannot be null, and
		// param is not tested, so a template with a null param still passes.
		return hisDataLineProperty != null && ordinateAreaProperty != null
				&& hCoordinateProperty != null && quoteLabelProperty != null
				&& quoteLineProperty != null && crossLineProperty != null
				&& wrtcCanvasProperty != null;
	}

	public HisDataLineProperty getHisDataLineProperty() {
		return hisDataLineProperty;
	}

	/**
	 * Setters store the given reference and make no copy, so later changes to a passed property
	 * object show up in this template.
	 */
	public void setHisDataLineProperty(HisDataLineProperty hisDataLineProperty) {
		this.hisDataLineProperty = hisDataLineProperty;
	}

	public OrdinateAreaProperty getOrdinateAreaProperty() {
		return ordinateAreaProperty;
	}

	public void setOrdinateAreaProperty(OrdinateAreaProperty ordinateAreaProperty) {
		this.ordinateAreaProperty = ordinateAreaProperty;
	}

	public HCoordinateProperty getHCoordinateProperty() {
		return hCoordinateProperty;
	}

	public void setHCoordinateProperty(HCoordinateProperty hCoordinateProperty) {
		this.hCoordinateProperty = hCoordinateProperty;
	}

	public QuoteLabelProperty getQuoteLabelProperty() {
		return quoteLabelProperty;
	}

	public void setQuoteLabelProperty(QuoteLabelProperty quoteLabelProperty) {
		this.quoteLabelProperty = quoteLabelProperty;
	}

	public QuoteLineProperty getQuoteLineProperty() {
		return quoteLineProperty;
	}

	public void setQuoteLineProperty(QuoteLineProperty quoteLineProperty) {
		this.quoteLineProperty = quoteLineProperty;
	}

	public CrossLineProperty getCrossLineProperty() {
		return crossLineProperty;
	}

	public void setCrossLineProperty(CrossLineProperty crossLineProperty) {
		this.crossLineProperty = crossLineProperty;
	}

	public WrtcCanvasProperty getWrtcCanvasProperty() {
		return wrtcCanvasProperty;
	}

	public void setWrtcCanvasProperty(WrtcCanvasProperty wrtcCanvasProperty) {
		this.wrtcCanvasProperty = wrtcCanvasProperty;
	}

	public boolean isShowCrossLine() {
		return showCrossLine;
	}

	public void setShowCrossLine(boolean showCrossLine) {
		this.showCrossLine = showCrossLine;
	}

	public boolean isShowGridLine() {
		return showGridLine;
	}

	public void setShowGridLine(boolean showGridLine) {
		this.showGridLine = showGridLine;
	}

	public boolean isShowIndent() {
		return showIndent;
	}

	public void setShowIndent(boolean showIndent) {
		this.showIndent = showIndent;
	}

	public int getZoomX() {
		return zoomX;
	}

	public void setZoomX(int zoomX) {
		this.zoomX = zoomX;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}
}
