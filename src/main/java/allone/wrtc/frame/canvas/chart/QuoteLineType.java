package allone.wrtc.frame.canvas.chart;

/**
 * 商品行情线类型 <p>
 * 可用于行情标签的类型、商品行情线类型描述
 * 
 */
public enum QuoteLineType {
	BID, //买入线类型
	ASK, //卖出线类型
	/**
	 * Labels of this type show the ask price but use the bid line color.
	 */
	BID_ASK //买入/卖出线类型
}
