/*
 * Draws a price tag for the bid or ask price on a chart's ordinate area: a short line, a filled
 * box and the formatted price, placed at that price's height. updateQuoteInfo stores a changed
 * quote and marks the position dirty. synchronizedCalculate formats the text and picks the x
 * offset for the axis side. asynchronizedCalculate then turns the price into a y coordinate and
 * clears the flag. drawShape paints only when that point lies inside the area, using colors from a
 * QuoteLabelProperty that is reset to theme defaults on construction and on look-and-feel change.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Locale;

/**
 * 商品标签组件
 * 
 */

public class QuoteLabel extends WrtcComponent {
	/**
	 * Pixels between the end of the left-side box and the start of its quote line.
	 */
	public static final int axisToLabelGap = 2;
	/**
	 * Pixel y of the price in the ordinate area, or -1 when no quote is held; -1 lies outside the
	 * area rectangle, so nothing is drawn.
	 */
	protected int quoteLabelPos = -1;
	protected QuoteData currentQuoteInfo;
	protected BasicChartOrdinateArea ordinateArea;
	protected String quoteInfoText = "";
	/**
	 * Dirty flag set by a changed quote or a forced revalidation, cleared once y has been
	 * recomputed.
	 */
	protected boolean calcQuoteFaceData = true;

	private QuoteLabelProperty quoteLabelProperty;
	private QuoteLineType quoteLineType = QuoteLineType.BID;

	public QuoteLabel(BasicChartOrdinateArea ordinateArea,
			QuoteLineType quoteLineType) {
		this.ordinateArea = ordinateArea;
		this.quoteLineType = quoteLineType;
		quoteLabelProperty = new QuoteLabelProperty();
		updateClientColor();
	}

	public QuoteLabelProperty getQuoteLabelProperty() {
		// Returns a copy, so edits to it don't reach this label; the setter below keeps the
		// caller's own object instead.
		return (QuoteLabelProperty) quoteLabelProperty.clone();
	}

	public void setQuoteLabelProperty(QuoteLabelProperty quoteLabelProperty) {
		this.quoteLabelProperty = quoteLabelProperty;
	}

	@Override
	public void drawShape(Graphics g) {
		if (quoteInfoText != null) {
			drawQuoteLabel(g);
		}
	}

	@Override
	public void asynchronizedCalculate() {
		if (calcQuoteFaceData) {
			calcQuoteLabelLocation();
		}
	}

	private void initCalculate() {
		if (currentQuoteInfo != null) {
			// Only BID reads the bid price; ASK and BID_ASK both show the ask price, formatted
			// with the area's scale pattern.
			quoteInfoText = MathUtil.formatParam((quoteLineType == QuoteLineType.BID ? currentQuoteInfo
					.getBid() : currentQuoteInfo.getAsk()), ordinateArea
					.getScaleFormatPattern());

			OrdinateType type = ordinateArea.getOrdinateType();
			// 7 pixels for a right axis, 4 for either left type; any other type keeps the current
			// x.
			switch (type) {
			case Right_Common:
				awtLocate.x = 7;
				break;
			case Left_Common:
			case Left_TimeShare:
				awtLocate.x = 4;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 更新商品行情集合 用于计算商品标记浮动逻辑组件和商品浮动逻辑组件在绘图区上的相对Y轴坐标
	 * 
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		// Equal quotes are ignored, so an unchanged price costs no recomputation; while nothing is
		// held, any value, null included, is stored and marks the position dirty.
		if (currentQuoteInfo == null || !currentQuoteInfo.equals(quoteData)) {
			currentQuoteInfo = quoteData;
			calcQuoteFaceData = true;
		}
	}

	protected void calcQuoteLabelLocation() {
		if (calcQuoteFaceData) {
			if (currentQuoteInfo != null) {
				float quotePrice = (quoteLineType == QuoteLineType.BID ? currentQuoteInfo
						.getBid() : currentQuoteInfo.getAsk());
				ValueRange vRange = ordinateArea.getFaceVertRange();
				float maxOrig = vRange.getMaxValue();
				float minOrig = vRange.getMinValue();
				// Maps the price into a pixel y between 0 and the area height, using the area's
				// current maximum and minimum values.
				quoteLabelPos = FacesUtil.convertToFacesValue(quotePrice,
						maxOrig, minOrig, 0,
						ordinateArea.getSize().height);

			} else {
				quoteLabelPos = -1;
			}
			awtLocate.y = quoteLabelPos;
			calcQuoteFaceData = false;
		}
	}

	protected void drawQuoteLabel(Graphics g) {
		OrdinateType type = ordinateArea.getOrdinateType();
		switch (type) {
		case Right_Common:
			drawRightQuoteLabel(g);
			break;
		case Left_Common:
		case Left_TimeShare:
			drawLeftQuoteLabel(g);
			break;
		default:
			break;
		}
	}

	protected void drawLeftQuoteLabel(Graphics g) {
		Rectangle rect = new Rectangle(ordinateArea.getSize());
		// The rectangle starts at 0,0, so a y of -1 or beyond the area height skips all drawing.
		// The box is painted after the line and the text last, so each covers the one before.
		if (rect.contains(awtLocate)) {
			drawQuoteLineLeft(g);
			drawBackgroundLeft(g);
			drawRectBorderLeft(g);
			drawQuoteTextLeft(g);
		}
	}

	protected void drawRightQuoteLabel(Graphics g) {
		Rectangle rect = new Rectangle(ordinateArea.getSize());
		if (rect.contains(awtLocate)) {
			drawQuoteLineRight(g);
			drawBackgroundRight(g);
			drawRectBorderRight(g);
			drawQuoteTextRight(g);
		}
	}

	private void drawQuoteLineRight(Graphics g) {
		Color c = quoteLabelProperty.getQuoteLineColor(quoteLineType);
		g.setColor(c);
		int labelStartX = 5;
		// A stub from x -7 to 5 at y 0, ending where the box starts.
		g.drawLine(-7, 0, labelStartX, 0);
	}

	private void drawQuoteLineLeft(Graphics g) {
		int width = (int) Math.round(ordinateArea.getSize().getWidth());
		Color c = quoteLabelProperty.getQuoteLineColor(quoteLineType);
		g.setColor(c);
		int strWidth = g.getFontMetrics().stringWidth(quoteInfoText);
		// With x 4, text width 40 and the 2-pixel gap, the line runs from 46 to the area's right
		// edge, exactly where the 42-wide box ends.
		g.drawLine(awtLocate.x + strWidth + axisToLabelGap, 0, width, 0);
	}

	@Override
	protected void drawBackgroundRight(Graphics g) {
		// A null background in the property falls back to the theme default here, since its getter
		// supplies none.
		Color bg = quoteLabelProperty.getQuoteLabelbgColor() == null ? WrtcColor.Color_Ordinate_QuoteLabel_bg
				: quoteLabelProperty.getQuoteLabelbgColor();
		g.setColor(bg);
		int labelStartX = 2;
		int strWidth = g.getFontMetrics().stringWidth(quoteInfoText);
		int strHeight = g.getFontMetrics().getHeight();
		// Centred on y 0: with font height 16 the box spans -8 to 8, starting at x 5 and as wide
		// as the text.
		g.fillRect(labelStartX + 3, 0 - strHeight / 2, strWidth, strHeight);
	}

	protected void drawBackgroundLeft(Graphics g) {
		Color bg = quoteLabelProperty.getQuoteLabelbgColor() == null ? WrtcColor.Color_Ordinate_QuoteLabel_bg
				: quoteLabelProperty.getQuoteLabelbgColor();
		g.setColor(bg);
		int strWidth = g.getFontMetrics().stringWidth(quoteInfoText);
		int strHeight = g.getFontMetrics().getHeight();
		int startX = awtLocate.x;
		g.fillRect(startX, 0 - strHeight / 2, strWidth + 2, strHeight);
	}

	private void drawRectBorderLeft(Graphics g) {
		Color c = quoteLabelProperty.getQuoteLineColor(quoteLineType);
		g.setColor(c);
		int strWidth = g.getFontMetrics().stringWidth(quoteInfoText);
		int strHeight = g.getFontMetrics().getHeight();
		int startX = awtLocate.x;
		g.drawRect(startX, 0 - strHeight / 2, strWidth + 2, strHeight);
	}

	private void drawRectBorderRight(Graphics g) {
		Color c = quoteLabelProperty.getQuoteLineColor(quoteLineType);
		g.setColor(c);
		int labelStartX = 2;
		int strWidth = g.getFontMetrics().stringWidth(quoteInfoText);
		int strHeight = g.getFontMetrics().getHeight();
		g.drawRect(labelStartX + 3, 0 - strHeight / 2, strWidth, strHeight);
	}

	private void drawQuoteTextRight(Graphics g) {
		Color c = quoteLabelProperty.getQuoteTextColor();
		g.setColor(c);
		int strH = g.getFontMetrics().getHeight();
		int labelStartX = 2;
		// Text starts at x 4 with its baseline a quarter font height below the line, y 4 for
		// height 16.
		g.drawString(quoteInfoText, labelStartX + 2, strH / 4);
	}

	private void drawQuoteTextLeft(Graphics g) {
		Color c = quoteLabelProperty.getQuoteTextColor();
		g.setColor(c);
		int strH = g.getFontMetrics().getHeight();
		int startX = awtLocate.x;
		g.drawString(quoteInfoText, startX + 1, strH / 4);
	}

	@Override
	public boolean isVisible() {
		if (ordinateArea.isVisible() && visible)
			return true;
		else
			return false;
	}

	@Override
	public void synchronizedCalculate() {
		// A forced revalidation makes the next asynchronous pass recompute y; text and x are
		// refreshed on every call.
		if (ordinateArea.isForceValidChildComp())
			calcQuoteFaceData = true;

		initCalculate();
	}

	@Override
	public void updateClientColor() {
		// Restores theme defaults, overwriting any background, text or own-type line color set
		// through the property; BID_ASK stores into the bid slot.
		if (quoteLabelProperty != null) {
			quoteLabelProperty
					.setQuoteLabelbgColor(WrtcColor.Color_Ordinate_QuoteLabel_bg);
		}
		if (quoteLineType != null) {
			Color lineColor = null;
			switch (quoteLineType) {
			case ASK:
				lineColor = WrtcColor.Color_Chart_QuoteAskLine;
				break;
			default:
				lineColor = WrtcColor.Color_Chart_QuoteBidLine;
				break;
			}
			quoteLabelProperty
					.setQuoteLineColor(quoteLineType, lineColor);
			quoteLabelProperty
					.setQuoteTextColor(WrtcColor.Color_Ordinate_QuoteLabel_text);
		}
	}
	
	@Override
	public void changeLookAndFeel(String lafName) {
		updateClientColor();
	}
	
	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	public void updateUIText() {

	}
}
