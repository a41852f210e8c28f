/*
 * Draws the right-hand vertical axis of a chart canvas and adds bid and ask price labels to the
 * base axis drawing. The two labels get their visibility from configuration, share one property
 * object and follow the axis through both calculation passes and drawing. A vertical mouse drag on
 * a common right axis changes the parent canvas's vertical zoom by one step per drag event. For
 * the time-share axis on a time-share cycle, tick marks are labeled as the percentage distance
 * from the previous close price instead of plain values.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.config.WrtcConfig;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * 右侧纵坐标类<br>
 * 
 */
public class BasicChartOrdinateArea extends OrdinateArea {

	/** 记录鼠标拖动的开始位置 */
	protected Point dragStartP;

	/** 记录鼠标拖动的结束位置 */
	protected Point dragEndP;

	/** 买价 */
	protected QuoteLabel bidQuoteLabel;

	/** 卖价 */
	protected QuoteLabel askQuoteLabel;

	/**
	 * 纵坐标构造函数
	 * 
	 * @param ordinateType
	 *            纵坐标类型
	 */
	public BasicChartOrdinateArea(OrdinateType ordinateType) {
		super(ordinateType);
		this.bidQuoteLabel = new QuoteLabel(this, QuoteLineType.BID);
		this.askQuoteLabel = new QuoteLabel(this, QuoteLineType.ASK);
		// The configured quote line type decides which of the two labels are shown. For any other
		// value, both labels keep the visibility they were constructed with.
		QuoteLineType lineType = WrtcConfig.getQuoteLineType();
		switch (lineType) {
			case BID: {
				this.askQuoteLabel.setVisible(false);
				this.bidQuoteLabel.setVisible(true);
			}
				break;
			case ASK: {
				this.askQuoteLabel.setVisible(true);
				this.bidQuoteLabel.setVisible(false);
			}
				break;
			case BID_ASK: {
				this.askQuoteLabel.setVisible(true);
				this.bidQuoteLabel.setVisible(true);
			}
				break;
			default:
				break;
		}
	}

	/**
	 * 获取标签的设定信息
	 * 
	 * @return 报价信息属性<br>
	 */
	public QuoteLabelProperty getQuoteLabelProperty() {
		// MESSAGE:因为买卖价使用同一个实例，所以只要获取一个即可
		return this.bidQuoteLabel.getQuoteLabelProperty();
	}

	/**
	 * 设置K线值标签设置信息
	 * 
	 * @param quoteLabelProperty
	 *            报价信息属性
	 */
	public void setQuoteLabelProperty(QuoteLabelProperty quoteLabelProperty) {
		// A null property is ignored, so both labels keep the one they already hold.
		if (quoteLabelProperty == null) {
			return;
		}
		// Both labels get the same instance, which is why the getter can read it from either
		// label.
		this.askQuoteLabel.setQuoteLabelProperty(quoteLabelProperty);
		this.bidQuoteLabel.setQuoteLabelProperty(quoteLabelProperty);
	}

	/**
	 * 设置K线画布<br>
	 * 
	 * @param chartCanvas
	 *            K线画布
	 */
	public void setChartCanvas(ChartCanvas chartCanvas) {
		this.setWrtcCanvas(chartCanvas);
	}

	/**
	 * 更新报价信息
	 * 
	 * @param quoteData
	 *            报价信息
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		this.bidQuoteLabel.updateQuoteInfo(quoteData);
		this.askQuoteLabel.updateQuoteInfo(quoteData);
	}

	/**
	 * 异步计算，计算物理坐标<br>
	 */
	@Override
	public void asynchronizedCalculate() {
		// The base axis is calculated first, then the labels, which are computed after the axis
		// state they sit on.
		super.asynchronizedCalculate();
		this.bidQuoteLabel.asynchronizedCalculate();
		this.askQuoteLabel.asynchronizedCalculate();
	}

	/**
	 * 同步计算全部等待静态信息<br>
	 */
	@Override
	public void synchronizedCalculate() {
		super.synchronizedCalculate();
		this.bidQuoteLabel.synchronizedCalculate();
		this.askQuoteLabel.synchronizedCalculate();
	}

	/**
	 * 绘制右侧纵坐标<br>
	 * 
	 * @param g
	 *            画布
	 */
	@Override
	public void drawShape(Graphics g) {
		super.drawShape(g);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// Clipping the copy to the axis size keeps the labels and cross-line text from
			// spilling into neighboring areas.
			Shape currentClipe = new Rectangle(this.size);
			g2.setClip(currentClipe);
			// 绘制报价信息和交叉线信息
			this.drawQuoteInfo(g2);
			// Cross-line info is drawn after the quotes, so it paints over them where they
			// overlap.
			this.drawCrossLineInfo(g2);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * 绘制报价信息<br>
	 * 
	 * @param g
	 *            画布
	 */
	protected void drawQuoteInfo(Graphics g) {
		// MESSAGE:需要根据纵坐标确认是否需要绘制报价
		switch (this.ordinateType) {
			// The time-share axis shows percentage scales, so no bid or ask labels are drawn on
			// it.
			case Right_TimeShare:
				break;
			default:
				this.bidQuoteLabel.drawComponentShape(g);
				this.askQuoteLabel.drawComponentShape(g);
				break;
		}
	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		this.dragEndP = null;
		this.dragStartP = null;
		// Resetting flag means a later drag is ignored until flag is set again.
		this.flag = false;
	}

	/**
	 * Invoked when a mouse button is pressed on a component and then dragged. Mouse drag events will continue to be
	 * delivered to the component where the drag originated until the mouse button is released (regardless of whether
	 * the mouse position is within the bounds of the component).
	 * 
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		boolean canDrag = false;
		switch (this.ordinateType) {
			case Right_Common:
				canDrag = true;
				break;
			default:
				break;
		}
		if (!canDrag) {
			return;
		}
		// flag must already be true; in this class it is only cleared, on release.
		if (!this.flag) {// 不是拖动右侧K线则不进行放大或缩小
			return;
		}
		if (!(this.parentCanvas instanceof ChartCanvas)) {// 仅对K线进行放大或缩小
			return;
		}
		Point p = e.getPoint();
		// The first event of a drag only records the start point and does not zoom.
		if (this.dragStartP == null) {// 没有开始点的时候，开始点和结束点之前都是当前的鼠标点
			this.dragEndP = p;
			this.dragStartP = p;
			return;
		} else {// 有了开始点，则把当前的点作为结束点进行纵坐标的放大或缩小
			this.dragEndP = p;
			// Screen y grows downward, so dragging down lowers zoomY by one and dragging up raises
			// it by one.
			if (this.dragEndP.y > this.dragStartP.y) {// 如果向下移动了
				zoomInY();
			} else if (this.dragEndP.y < this.dragStartP.y) {// 如果向上移动了
				zoomOutY();
			}
			// 重新算一遍
			this.dragStartP = p;
		}
	}

	/**
	 * 对纵坐标进行缩放---缩小<br>
	 * 
	 */
	private void zoomOutY() {
		int zoomY = this.parentCanvas.getCanvasArea().getZoomY();
		// The new zoom is based on the canvas area's current zoomY, so repeated events keep adding
		// up.
		this.parentCanvas.adjustZoomY(zoomY + 1);
	}

	/**
	 * 对纵坐标进行缩放---放大<br>
	 * 
	 */
	private void zoomInY() {
		int zoomY = this.parentCanvas.getCanvasArea().getZoomY();
		this.parentCanvas.adjustZoomY(zoomY - 1);
	}

	@Override
	public String getScaleFormatPattern() {
		int fraction = 2;
		try {
			Instrument instru = this.parentCanvas.getFaceDataInfo().getInstrument();
			if (instru != null) {
				instru = OrigDataCaptain.getInstance().getInstrument(instru.getInstrument());
				// Decimal places are the instrument's digit plus extra digit, so 4 and 1 give a
				// five-place pattern. Without a known instrument the default of 2 is used.
				fraction = instru == null ? 2 : instru.getDigit() + instru.getExtraDigit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return MathUtil.getDecimalFormatPatten(fraction);
	}

	/**
	 * 计算纵坐标标尺<br>
	 * 
	 * @return 返回纵坐标信息列表<br>
	 */
	@Override
	public List<OrdinateScaleData> calcOrdinateScale() {
		WrtcCanvas pCanvas = this.parentCanvas;
		// Without a parent canvas there is nothing to scale, and an empty list is returned.
		if (pCanvas != null) {
			int cycle = pCanvas.getFaceDataInfo().getCycle();
			// 实时图是分时图专用图形属性
			if (cycle == QuoteInterface.TIMESHARE && this.ordinateType.equals(OrdinateType.Right_TimeShare)) {
				return calcPercentOrdinateScale();
			}
			return super.calcOrdinateScale();
		}
		return new ArrayList<OrdinateScaleData>(0);
	}

	/**
	 * 计算分时坐标标尺<br>
	 * 
	 * @return 分时坐标刻度信息<br>
	 */
	protected List<OrdinateScaleData> calcPercentOrdinateScale() {
		Instrument instru = this.parentCanvas.getFaceDataInfo().getInstrument();
		// The previous close price is the zero point that every percentage label here is measured
		// from.
		double closePrice = OrigDataCaptain.getInstance().getYclosePrice(instru.getInstrument());
		ArrayList<OrdinateScaleData> scaleList = new ArrayList<OrdinateScaleData>();
		// 开始计算坐标，首先要算出平均大约多少个像素内有1个刻度线
		ValueRange vRange = this.getFaceVertRange();
		if (vRange.isValid()) {
			float maxOrig = vRange.getMaxValue();
			float minOrig = vRange.getMinValue();
			// caculateCoordinate returns the first major tick value and the gap between major
			// ticks.
			float[] f = this.caculateCoordinate(minOrig);
			float finalMin = f[0];
			float finalGap = f[1];
			// The loop runs one gap past the maximum, so minor ticks just below an over-range
			// major tick can still land inside the area.
			for (float tempdata = finalMin; tempdata < maxOrig + finalGap; tempdata += finalGap) {
				// 算出左侧的该刻度线所在的位置，根据该位置进行画刻度线和刻度值
				int temp = FacesUtil.convertToFacesValue(tempdata, maxOrig, minOrig, 0, this.size.height);
				// Major ticks whose pixel position is 0 or beyond the area height are skipped.
				if (temp > this.size.height || temp <= 0) {// MESSAGE:如果超出范围了则不绘制
				} else {
					// 计算每个坐标点的百分比并转换为百分比格式
					double dvalue = tempdata - closePrice;
					// Labels show the unsigned ratio to the close. With close 10 and a tick at
					// 10.5, 0.05 is formatted with 2 decimals, and the direction is carried by the
					// compare flag instead.
					String tempStr = DecimalUtil.formatNumberToPercent(Math.abs(dvalue / closePrice), 2);
					OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale, true);
					// Compare flag: 0 when the tick is within 1E-6 of the close, 2 when above it,
					// 1 when below it.
					if (Math.abs(dvalue) < 1E-6) {// MESSAGE:如果当前值=昨日收盘价，则设置颜色等于当前值
						scaleData.setyClosePriceCompare(0);
					} else {
						scaleData.setyClosePriceCompare(dvalue > 1E-6 ? 2 : 1);
					}
					scaleData.coordinateLabel = tempStr;// 标签显示
					scaleData.scaleLinePos = temp;
					scaleList.add(scaleData);
				}
				// MESSAGE:每次都需要重新赋值
				float subdata = tempdata;
				// Four minor ticks are placed below each major tick at fifths of the gap. A major
				// tick at 10.0 with gap 0.5 gives 9.9, 9.8, 9.7 and 9.6.
				for (int i = 0; i < 4; i++) {
					subdata -= finalGap / 5;
					int sub = FacesUtil.convertToFacesValue(subdata, maxOrig, minOrig, 0, this.size.height);
					if (sub > this.size.height || sub < 0) {// MESSAGE:如果超出范围了则不绘制
					} else {
						OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale, true);
						scaleData.scaleLinePos = sub;
						double dvalue = subdata - closePrice;
						if (Math.abs(dvalue) < 1E-6) {// MESSAGE:如果当前值=昨日收盘价，则设置颜色等于当前值
							scaleData.setyClosePriceCompare(0);
						} else {
							scaleData.setyClosePriceCompare(dvalue > 1E-6 ? 2 : 1);
						}
						// 计算每个坐标点的百分比并转换为百分比样式
						String tempStr = DecimalUtil.formatNumberToPercent(Math.abs(dvalue / closePrice), 2);
						scaleData.coordinateLabel = tempStr;
						scaleList.add(scaleData);
					}
				}
			}
			// MESSAGE:处理y=0的时候的线和标签
			switch (this.ordinateType) {
				case Right_TimeShare: {
					OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale, true);
					// The value 0.0 is converted with the same range but without the range check
					// used for the other ticks.
					int temp = FacesUtil.convertToFacesValue(0.0F, maxOrig, minOrig, 0, this.size.height);
					String tempStr = DecimalUtil.formatNumberToPercent(0.0, 2);
					scaleData.coordinateLabel = tempStr;
					scaleData.scaleLinePos = temp;
					scaleList.add(scaleData);
				}
					break;
				default:
					break;
			}
		}
		return scaleList;
	}
}
