/*
 * Draws a horizontal line at the latest bid or ask price across its chart area. updateQuoteInfo
 * stores a changed quote and sets a dirty flag, and synchronizedCalculate sets the flag when the
 * area forces its children to revalidate. asynchronizedCalculate then turns the price into the y
 * of awtLocate and clears the flag. drawShape paints only when isVisible holds and draws at local
 * y 0, so the component's location carries the price position.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.util.Locale;

/**
 * ChartQuoteLine<br>
 * 该类负责绘制行情价格线<br>
 * 
 */
public class ChartQuoteLine extends WrtcComponent {
	
	/**
	 * 最新报价信息
	 */
	protected QuoteData quoteData;
	
	/**
	 * 是否需要重新计算面板数据
	 */
	protected boolean calcQuoteFaceData = true;
	
	/**
	 * 所属图表区
	 */
	private BasicChartArea chartArea;
	
	/**
	 * 画线笔画
	 */
	protected Stroke quoteLineStroke;
	
	/**
	 * 报价线属性
	 */
	protected QuoteLineProperty quoteLineProperty = new QuoteLineProperty();
	
	/**
	 * 该线所属的类型
	 */
	private QuoteLineType quoteLineType = QuoteLineType.BID;
	
	/**
	 * Create QuoteChartLine
	 */
	public ChartQuoteLine(BasicChartArea chartArea,QuoteLineType quoteLineType) {
		
		this.chartArea = chartArea;
		this.quoteLineType = quoteLineType;
		this.updateClientColor();
	}
	
	/**
	 * 获取行情线属性
	 * @return QuoteLineProperty for Clone
	 */
	public QuoteLineProperty getQuoteLineProperty() {
		// The getter returns a clone, while the setter below stores the given object as is.
		return (QuoteLineProperty) this.quoteLineProperty.clone();
	}
	
	/**
	 * 设置行情线属性
	 * @param quoteLineProperty
	 */
	public void setQuoteLineProperty(QuoteLineProperty quoteLineProperty) {
		this.quoteLineProperty = quoteLineProperty;
	}
	
	public void drawShape(Graphics g) {
		
		if(this.isVisible() == false)
			return;
		
		// Drawing on a copy of the Graphics, disposed in finally, keeps the colour change out of
		// the caller's context.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			
			//得到要绘制的颜色值
			Color lineColor = null;
			
			// Any type other than ASK is drawn as bid; a null colour in the property falls back to
			// the WrtcColor default for that side.
			switch (quoteLineType) {
				case ASK:
					lineColor = this.quoteLineProperty.getAskLineColor()==null 
								? WrtcColor.Color_Chart_QuoteAskLine
								:this.quoteLineProperty.getAskLineColor();
				break;
	
				default:
					lineColor = this.quoteLineProperty.getBidLineColor()==null
								? WrtcColor.Color_Chart_QuoteBidLine
								:this.quoteLineProperty.getBidLineColor();
				break;
			}
			
			g2.setColor(lineColor);
			// Coordinates are local, so the line runs from -awtLocate.x to the area width minus
			// awtLocate.x; with x = 20 and width 500 it goes from -20 to 480 and spans the whole
			// area.
			g2.drawLine(0 - this.awtLocate.x, 0, this.chartArea.getSize().width - this.awtLocate.x, 0);
			
		} finally {
			g2.dispose();
		}
	}
	
	public void asynchronizedCalculate() {
		
		//异步计算面板数据
		this.calcQuoteFaceData();
	}
	
	/**
	 * 更新报价信息
	 * @param quoteData
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		
		// Unlike the model, this compares with equals; when no quote is stored yet, any new value,
		// even null, is stored and sets the flag.
		if(this.quoteData==null || this.quoteData.equals(quoteData)==false){	//判断是否改变
			this.quoteData = quoteData;
			this.calcQuoteFaceData = true;	//是否重新计算面板数据
		}
	}
	
	/**
	 * 计算报价线对应的面板数据
	 */
	protected void calcQuoteFaceData() {
		
		if(this.calcQuoteFaceData){
			
			// If the global range or the quote is null, the y position is left unchanged, yet the
			// flag is still cleared below.
			ValueRange faceVertRange = this.chartArea.getGlobeFaceVertRange();
			if(faceVertRange!=null && this.quoteData!=null){
				
				int yFaceValue = 0;
				
				//设置y面板值
				this.awtLocate.y = FacesUtil.convertToFacesValue(quoteLineType==QuoteLineType.BID?this.quoteData.getBid():this.quoteData.getAsk(), 
						faceVertRange.getMaxValue(), faceVertRange.getMinValue(), 
						yFaceValue, this.chartArea.getSize().height);
			}
			
			this.calcQuoteFaceData = false;
		}
	}

	/**
	 * 在指定范围内,并且最新报价不为null 以及可见属性为true,返回true
	 */
	public boolean isVisible() {
		
		if(this.quoteData == null)
			return false;
		
		// Visibility is judged against getFaceVertRange with inclusive bounds; with a range of
		// 1.10 to 1.20, a bid of exactly 1.20 is still shown.
		ValueRange range = this.chartArea.getFaceVertRange();
		
		double quotePrice = this.quoteLineType==QuoteLineType.BID ? this.quoteData.getBid() : this.quoteData.getAsk();
		boolean bol = quotePrice <= range.getMaxValue() && quotePrice >= range.getMinValue();
		
		if(this.chartArea.isVisible() && bol && this.visible)
			return true;
		else
			return false;
	}
	
	public void synchronizedCalculate() {
		
		// This only requests recalculation; the new y is computed later by asynchronizedCalculate.
		if(this.chartArea.isForceValidChildComp()){
			this.calcQuoteFaceData = true;
		}
	}

	public void changeLookAndFeel(String lafName) {}
	
	/**
	 * 更新用户自定义的颜色值
	 */
	public void updateClientColor() {
		
		if (this.quoteLineProperty == null)
			this.quoteLineProperty = new QuoteLineProperty();
		if (this.quoteLineType != null) {
			Color color = null;
			switch (quoteLineType) {
			case ASK:
				color = WrtcColor.Color_Chart_QuoteAskLine;
				break;

			default:
				color = WrtcColor.Color_Chart_QuoteBidLine;
				break;
			}
			// Only this line's side colour in the property is overwritten with the theme default;
			// the other side's colour is left unchanged.
			if (quoteLineType == QuoteLineType.ASK)
				this.quoteLineProperty.setAskLineColor(color);
			else
				this.quoteLineProperty.setBidLineColor(color);
		}
	}

	public void changeLanguage(Locale locale) {

		//当前语言以及改变,更新界面文字
		this.updateUIText();
	}
	
	public void updateUIText() {}
}
