/*
 * Right-side ordinate for the trend canvas whose scale labels use MathUtil's pattern for two
 * decimal places.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.tools.MathUtil;

public class BasicTrendOrdinateArea extends OrdinateArea {
	
	
	public BasicTrendOrdinateArea(OrdinateType ordinateType) {
		super(ordinateType);
	}

	public String getScaleFormatPattern() {
		return MathUtil.getDecimalFormatPatten(2);
	}

	public void setTrendCanvas(TrendCanvas trendCanvas) {
		super.setWrtcCanvas(trendCanvas);
	}
}
