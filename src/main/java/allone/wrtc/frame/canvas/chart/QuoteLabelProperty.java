/*
 * Holds a quote label's colors: background, text, and a line color kept separately for bid and
 * ask. getQuoteLineColor and getQuoteLabelbgColor return the stored value, possibly null, while
 * the text, _Ask and _Bid getters substitute theme defaults for null.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

/**
 * 商品标签属性结构
 * 
 */
public class QuoteLabelProperty implements Serializable, Cloneable {
	private static final long serialVersionUID = -1424431657452373904L;

	protected Color quoteLabelbgColor;
	protected Color quoteTextColor;
	protected Color quoteLineColor_Bid;// 此颜色适用于 买卖行情标签分别指定颜色的情况
	protected Color quoteLineColor_Ask;// 此颜色适用于 买卖行情标签分别指定颜色的情况

	/**
	 * <li>如果是买价线或买卖线,返回买线颜色
	 * <li>如果是卖价线,返回卖线颜色
	 */
	public Color getQuoteLineColor(QuoteLineType quoteLineType) {
		// BID and BID_ASK both read the bid slot, matching where setQuoteLineColor stores them; a
		// null type throws when switched on.
		switch (quoteLineType) {
		case ASK:
			return quoteLineColor_Ask;
		default:
			return quoteLineColor_Bid;
		}
	}

	/**
	 * <li>如果是买价线,设置买线颜色
	 * <li>如果是卖价线,设置卖线颜色
	 * <li>如果是买卖线,设置买线颜色
	 */
	public void setQuoteLineColor(QuoteLineType quoteLineType, Color color) {
		switch (quoteLineType) {
		case ASK:
			quoteLineColor_Ask = color;
			break;
		case BID:
		case BID_ASK:
		default:
			quoteLineColor_Bid = color;
			break;
		}
	}

	public Color getQuoteLabelbgColor() {
		return quoteLabelbgColor;
	}

	public void setQuoteLabelbgColor(Color quoteLabelbgColor) {
		this.quoteLabelbgColor = quoteLabelbgColor;
	}

	public Color getQuoteTextColor() {
		return quoteTextColor == null ? WrtcColor.Color_Ordinate_QuoteLabel_text
				: quoteTextColor;
	}

	public void setQuoteTextColor(Color quoteTextColor) {
		this.quoteTextColor = quoteTextColor;
	}

	public Color getQuoteLineColor_Ask() {
		if (quoteLineColor_Ask == null)
			return WrtcColor.Color_Chart_QuoteAskLine;
		else
			return quoteLineColor_Ask;
	}

	public void setQuoteLineColor_Ask(Color quoteLineColor) {
		this.quoteLineColor_Ask = quoteLineColor;
	}

	public Color getQuoteLineColor_Bid() {
		if (quoteLineColor_Bid == null)
			return WrtcColor.Color_Chart_QuoteBidLine;
		else
			return quoteLineColor_Bid;
	}

	public void setQuoteLineColor_Bid(Color quoteLineColor) {
		this.quoteLineColor_Bid = quoteLineColor;
	}

	@Override
	public Object clone() {
		try {
			// Shallow copy sharing the Color objects; if cloning fails, the same instance is
			// returned instead.
			return super.clone();
		} catch (Exception e) {
			return this;
		}
	}
}
