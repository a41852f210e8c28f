/*
 * Right-hand value axis for the trend-all canvas; it formats its scale with two decimal places and
 * is linked to its canvas through setTrendCanvas.
 */
package allone.wrtc.frame.canvas.trendAllGuides;

import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.tools.MathUtil;

public class BasicTrendAllOrdinateArea extends OrdinateArea {

	public BasicTrendAllOrdinateArea(OrdinateType ordinateType) {
		super(ordinateType);
	}

	@Override
	public String getScaleFormatPattern() {
		return MathUtil.getDecimalFormatPatten(2);
	}

	public void setTrendCanvas(TrendAllCanvas trendCanvas) {
		setWrtcCanvas(trendCanvas);
	}

}
