/*
 * Holds the bid and ask line colors of a quote data line, starting from the theme defaults set in
 * the constructor. The getters return whatever was last set, null included, and clone gives a
 * shallow copy or, on failure, this same instance.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

/**
 * 商品数据线属性结构
 * 
 */
public class QuoteLineProperty implements Serializable, Cloneable {
	private static final long serialVersionUID = 7942382365551842495L;

	protected Color bidLineColor;
	protected Color askLineColor;

	public QuoteLineProperty() {
		// 缺省颜色
		setBidLineColor(WrtcColor.Color_Chart_QuoteBidLine);
		setAskLineColor(WrtcColor.Color_Chart_QuoteAskLine);
	}

	public Color getAskLineColor() {
		return askLineColor;
	}

	public void setAskLineColor(Color askLineColor) {
		this.askLineColor = askLineColor;
	}

	public Color getBidLineColor() {
		return bidLineColor;
	}

	/**
	 * 设置买价线颜色
	 * 
	 * @param quoteLineColor
	 *            买价线颜色
	 */
	public void setBidLineColor(Color quoteLineColor) {
		this.bidLineColor = quoteLineColor;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			return this;
		}
	}
}
