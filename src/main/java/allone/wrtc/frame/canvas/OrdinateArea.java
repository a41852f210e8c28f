/*
 * Builds and paints the vertical price axis strip beside a chart canvas. Tick data comes from the
 * canvas's global vertical range and is cached in scaleList. synchronizedCalculate raises
 * calcScaleData when the canvas reports a changed range or child components must be revalidated.
 * The next asynchronizedCalculate then rebuilds the list through calcOrdinateScale and
 * caculateCoordinate and passes the long ticks to the canvas area for its horizontal gridding.
 * drawShape reads the same list under its lock to draw the axis, the long ticks with labels, the
 * short ticks and finally the crosshair label; mouse presses and moves are forwarded to that
 * label.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.component.CrossLineLabel;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MathUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Stroke;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 纵坐标区域
 * 
 */
public class OrdinateArea extends BasicArea
{
	/** 坐标轴笔形 */
	protected Stroke axisStroke;

	/** 例线标签字体 */
	protected Font scaleLineLabelFont = new Font("", Font.PLAIN, 10);

	/** 当前区域左右坐标系统中的数值范围 */
	private allone.wrtc.frame.comm.ValueRange range;

	/** 是否需要重新计算纵坐标坐标起启值 */
	private boolean calcScaleData = true;

	/** 十字线信息标签 */
	protected CrossLineLabel crossLabel;

	/** 刻度列表数据 */
	protected List<OrdinateScaleData> scaleList = new ArrayList<OrdinateScaleData>();

	/** 纵坐标区域属性配置 */
	protected OrdinateAreaProperty ordinateProperty;

	/** 是否显示十字线 */
	protected boolean flag = false;

	/** 纵坐标类型 */
	protected OrdinateType ordinateType;

	/** 纵坐标刻度值显示格式 */
	private String scaleFormatPattern = "0.0000";

	/**
	 * 构造函数
	 * 
	 * @param ordinateType
	 */
	public OrdinateArea(OrdinateType ordinateType)
	{
		// The new property starts with every colour unset, so its getters return the WrtcColor
		// defaults until updateClientColor or setOrdinateProperty changes them.
		ordinateProperty = new OrdinateAreaProperty();
		this.ordinateType = ordinateType;
		this.crossLabel = new CrossLineLabel(this);
	}

	/**
	 * 获取纵坐标价格显示格式
	 * 
	 * @return
	 */
	public String getScaleFormatPattern()
	{
		return scaleFormatPattern;
	}

	/**
	 * 设置纵坐标价格显示格式
	 * 
	 * @param pattern
	 */
	public void setScaleFormatPattern(String pattern)
	{
		this.scaleFormatPattern = pattern;
	}

	/**
	 * 获取纵坐标配置参数
	 * 
	 * @return
	 */
	public OrdinateAreaProperty getOrdinateProperty()
	{
		// Returns a clone, so colour changes on the result do not reach this area until the object
		// is passed back through setOrdinateProperty.
		return (OrdinateAreaProperty) ordinateProperty.clone();
	}

	/**
	 * 设置纵坐标配置参数
	 * 
	 * @param ordinateProperty
	 */
	public void setOrdinateProperty(OrdinateAreaProperty ordinateProperty)
	{
		// A null argument or the instance already held is ignored; any other object is stored by
		// reference, so later changes to it show up on the next paint.
		if (ordinateProperty == null || ordinateProperty == this.ordinateProperty)
			return;
		this.ordinateProperty = ordinateProperty;
	}

	/**
	 * 获取十字线信息标签
	 * 
	 * @return
	 */
	public CrossLineLabel getCrossLineLabel()
	{
		return crossLabel;
	}

	/**
	 * 设置纵坐标显示类型（左侧、右侧）
	 * 
	 * @param ordinateType
	 */
	public void setOrdinateType(OrdinateType ordinateType)
	{
		this.ordinateType = ordinateType;
	}

	/**
	 * 获取纵坐标区域显示类型（左侧、右侧）
	 * 
	 * @return
	 */
	public OrdinateType getOrdinateType()
	{
		return ordinateType;
	}

	@Override
	public void setSize(Dimension size)
	{
		super.setSize(size);
		// A resize moves every tick's pixel position, so the flag makes the next
		// synchronizedCalculate mark the scale for recalculation.
		forceValidChildComp = true;
	}

	@Override
	public void destroy()
	{
		// With the flag raised and the list emptied, nothing is drawn until the next
		// asynchronizedCalculate rebuilds the ticks.
		calcScaleData = true;
		scaleList = new ArrayList<OrdinateScaleData>();
	}

	/**
	 * 获取长刻度数据
	 * 
	 * @return
	 */
	public OrdinateScaleData[] getLongScaleDatas()
	{
		// Matching ticks are copied into a new array while the list lock is held, so callers such
		// as the canvas gridding can iterate the result without locking.
		ArrayList<OrdinateScaleData> longScaleList = new ArrayList<OrdinateScaleData>(20);
		synchronized (scaleList)
		{
			for (int i = 0; i < scaleList.size(); i++)
			{
				OrdinateScaleData scale = scaleList.get(i);
				if (scale.scaleType == OrdinateScaleData.scaleType_longScale)
					longScaleList.add(scale);
			}
		}

		return longScaleList.toArray(new OrdinateScaleData[0]);
	}

	/**
	 * 获取短刻度数据
	 * 
	 * @return
	 */
	public OrdinateScaleData[] getShortScaleDatas()
	{
		ArrayList<OrdinateScaleData> shortScaleList = new ArrayList<OrdinateScaleData>();

		synchronized (scaleList)
		{
			for (int i = 0; i < scaleList.size(); i++)
			{
				OrdinateScaleData scale = scaleList.get(i);
				if (scale.scaleType == OrdinateScaleData.scaleType_shortScale)
					shortScaleList.add(scale);
			}
		}

		return shortScaleList.toArray(new OrdinateScaleData[0]);
	}

	/**
	 * Later steps paint over earlier ones, so the crosshair label and common components end up on
	 * top of the ticks.
	 */
	@Override
	public void drawShape(Graphics g)
	{
		super.drawShape(g);
		if (isVisible() == false)
			return;
		// 绘制区域坐标
		drawAxis(g);

		// 绘制刻度线
		drawLongScaleLine(g);// 长
		drawShortScaleLine(g);// 短

		// 绘制十字线数据视图
		drawCrossLineInfo(g);

		drawCommonComponent(g);
	}

	@Override
	protected void drawBackgroundRight(Graphics g)
	{
		super.drawBackgroundRight(g);

		// Repaints the axisPos-wide strip (7 px) in the canvas background colour, at the right
		// edge for left-side types and at the left edge otherwise.
		g.setColor(getParentCanvas().getCanvasArea().getBackground());
		switch (ordinateType)
		{
		case Left_Common:
		case Left_TimeShare:
			g.fillRect(size.width - StaticIntParam.axisPos, 0, StaticIntParam.axisPos, size.height);
			break;
		default:
			g.fillRect(0, 0, StaticIntParam.axisPos, size.height);
			break;
		}
	}

	/**
	 * 绘制十线信息视图
	 * 
	 * @param g
	 */
	protected void drawCrossLineInfo(Graphics g)
	{
		if (isFocusOwner())
			crossLabel.drawComponentShape(g);
	}

	/**
	 * 绘制短刻度线 (左右分别绘制)
	 * 
	 * @param g
	 */
	private void drawShortScaleLine(Graphics g)
	{
		// Right-side types draw from x 2 to 7, ending on the axis at axisPos; left-side types draw
		// from width − 7 to width − 2, starting on the axis at width − 7. Either way short ticks
		// are 2 px shorter than long ones.
		int lineStartX, lineEndX;
		switch (ordinateType)
		{
		case Right_Common:
		case Right_TimeShare:
			lineStartX = StaticIntParam.axisPos - StaticIntParam.shortScaleLineLength;
			lineEndX = lineStartX + StaticIntParam.shortScaleLineLength;
			break;
		default:
			lineStartX = size.width - StaticIntParam.longScaleLineLength;
			lineEndX = lineStartX + StaticIntParam.shortScaleLineLength;
			break;
		}

		synchronized (scaleList)
		{
			final int size = scaleList.size();
			for (int i = 0; i < size; i++)
			{
				OrdinateScaleData scaleData = scaleList.get(i);
				if (scaleData.scaleType == OrdinateScaleData.scaleType_shortScale)
				{
					// 例线坐标
					int pos = scaleData.scaleLinePos;
					g.setColor(ordinateProperty.getScaleLineColor());

					int lineX = lineStartX;
					g.drawLine(lineX, pos, lineX + StaticIntParam.shortScaleLineLength, pos);
				}
			}
		}
	}

	/**
	 * 绘制长刻度线 (左右分别绘制)
	 * 
	 * @param g
	 */
	private void drawLongScaleLine(Graphics g)
	{
		// Right-side types draw the long tick from x 0 to 7 with the label left-aligned at x 11.
		// Left-side types draw from width − 7 to width, with the label right-aligned so that it
		// ends 11 px from the right edge.
		int lineStartX, lineEndX, labelStartX = StaticIntParam.longScaleLineLength + StaticIntParam.axisToLabelGap;
		// A baseline of pos + height/4 lowers the text so it sits roughly centred on the tick;
		// with a 12 px font height the baseline lies 3 px below the tick.
		int strH = g.getFontMetrics(g.getFont()).getHeight();
		boolean isRight = false;

		switch (ordinateType)
		{
		case Right_Common:
		case Right_TimeShare:
			lineStartX = StaticIntParam.axisPos - StaticIntParam.longScaleLineLength;
			lineEndX = lineStartX + StaticIntParam.longScaleLineLength;
			isRight = true;
			break;
		default:
			isRight = false;
			lineStartX = size.width - StaticIntParam.longScaleLineLength;
			lineEndX = size.width;
			break;
		}

		Color labelColor;
		synchronized (scaleList)
		{
			int scaleLength = scaleList.size();
			for (int i = 0; i < scaleLength; i++)
			{
				OrdinateScaleData scaleData = scaleList.get(i);
				if (scaleData.scaleType == OrdinateScaleData.scaleType_longScale)
				{
					int pos = scaleData.scaleLinePos;

					g.setColor(ordinateProperty.getScaleLineColor());
					// 例线
					g.drawLine(lineStartX, pos, lineEndX, pos);

					// 值标签
					if (scaleData.isTimeShare())
					{
						// 若分时且为收盘线附近
						CanvasArea area = getParentCanvas().getCanvasArea();
						// This returns from the whole method rather than skipping one tick, so
						// when the canvas area is not a BasicChartArea no later long tick in the
						// list is drawn either.
						if (area instanceof BasicChartArea == false)
							return;

						// The codes are set in calcOrdinateScale: 0 means the tick equals the
						// previous close, 2 above it and 1 below it; any other value uses the
						// below colour.
						switch (scaleData.getyClosePriceCompare())
						{
						case 0:
							labelColor = ordinateProperty.getTimeShareColor_YClose_Label();
							break;
						case 1:
							labelColor = ordinateProperty.getTimeShareColor_Below_YClose();
							break;
						case 2:
							labelColor = ordinateProperty.getTimeShareColor_Upper_YClose();
							break;
						default:
							labelColor = ordinateProperty.getTimeShareColor_Below_YClose();
							break;
						}
					}
					else
						labelColor = ordinateProperty.getLabelColor();
					g.setColor(labelColor);

					if (isRight)
					{
						labelStartX = StaticIntParam.longScaleLineLength + StaticIntParam.axisToLabelGap;
						g.drawString(scaleData.coordinateLabel, labelStartX, pos + (strH / 4));
					}
					else
					{
						// The label is right-aligned by subtracting its pixel width; for example,
						// width 60 and a 30 px label give x = 60 − 7 − 4 − 30 = 19.
						labelStartX = size.width - StaticIntParam.longScaleLineLength - StaticIntParam.axisToLabelGap
								- g.getFontMetrics().stringWidth(scaleData.coordinateLabel);
						g.drawString(scaleData.coordinateLabel, labelStartX, pos + (strH / 4));
					}
				}
			}
		}
	}

	/**
	 * 绘制坐标轴 (左右分别绘制)
	 * 
	 * @param g
	 */
	private void drawAxis(Graphics g)
	{
		// The axis line sits axisPos (7 px) in from the left edge for right-side types and in from
		// the right edge for left-side types.
		switch (ordinateType)
		{
		case Right_Common:
		case Right_TimeShare:
			g.setColor(ordinateProperty.getAxisColor());
			g.drawLine(StaticIntParam.axisPos, 0, StaticIntParam.axisPos, size.height);
			break;
		case Left_Common:
		case Left_TimeShare:
			g.setColor(ordinateProperty.getAxisColor());
			g.drawLine(size.width - StaticIntParam.axisPos, 0, size.width - StaticIntParam.axisPos, size.height);
			break;
		default:
			break;
		}
	}

	/**
	 * The tick list is rebuilt first so that the long ticks passed to the canvas at the end
	 * reflect the current range.
	 */
	@Override
	public void asynchronizedCalculate()
	{
		// 刻度数据
		refreshOridianteScale();// 强制刷新刻度数据及刷新频率

		// 呼叫十字线数据刷新
		calcASynCrossLineData();// 十字线数据更新请求

		// 呼叫组件数据刷新
		calcASynCommonCompData();// 组件数据更新请求

		parentCanvas.getCanvasArea().updateGriddingCoorHParam(getLongScaleDatas());
	}

	/**
	 * 执行十字线数据刷新（异步）
	 */
	private void calcASynCrossLineData()
	{
		// Crosshair work runs only while this area has focus, both here and in the synchronous
		// variant below.
		if (isFocusOwner())
			crossLabel.invokeAsynCalc();
	}

	/**
	 * 执行十字线数据刷新（同步）
	 */
	private void calcSynCrossLineData()
	{
		if (isFocusOwner())
			crossLabel.synchronizedCalculate();
	}

	/**
	 * 刷新纵坐标刻度及誉线
	 */
	public final void refreshOridianteScale()
	{
		// The list is rebuilt only after calcScaleData has been raised by synchronizedCalculate or
		// destroy; otherwise the cached ticks are reused.
		if (calcScaleData)
		{
			synchronized (scaleList)
			{
				// The list is replaced rather than cleared, so arrays already copied from the old
				// list are unaffected, and later locks are taken on the new list object.
				scaleList = calcOrdinateScale();
			}

			calcScaleData = false;
		}
	}

	/**
	 * 计算坐标刻度信息
	 * 
	 * @return
	 */
	public List<OrdinateScaleData> calcOrdinateScale()
	{
		// 获取当前指标周期判断是否即日
		Instrument instru = parentCanvas.getFaceDataInfo().getInstrument();
		int cycle = parentCanvas.getFaceDataInfo().getCycle();
		// The instrument's previous close is used both to colour time-share labels and, for
		// Left_TimeShare, as an extra long tick.
		double closePrice = OrigDataCaptain.getInstance().getYclosePrice(instru.getInstrument());
		final boolean timeShare = cycle == QuoteInterface.TIMESHARE;

		// 获取当前显示周期判断是否即日
		List<OrdinateScaleData> scaleList = new ArrayList<OrdinateScaleData>();

		// 获取区域原始价格最大、最小值
		allone.wrtc.frame.comm.ValueRange vRange = getFaceVertRange();
		// When the range is not valid, the returned list is empty and no ticks are drawn.
		if (vRange.isValid())
		{
			float maxOrig = vRange.getMaxValue();
			float minOrig = vRange.getMinValue();
			// Returns a start value snapped down from the minimum and a rounded step.
			float[] f = caculateCoordinate(minOrig);
			float finalMin = f[0];
			float finalGap = f[1];

			// 刻度值:长刻度只做5等分，临时计算
			int temp = 0;
			String tempStr;
			String pattern = getScaleFormatPattern();

			// 长刻度
			for (float tempdata = finalMin; tempdata < maxOrig + finalGap; tempdata += finalGap)
			{
				// 长刻度 当前最大坐标
				temp = FacesUtil.convertToFacesValue(tempdata, maxOrig, minOrig, 0, size.height);
				// Long ticks run from finalMin in steps of finalGap until one step past the
				// maximum, and any whose pixel falls outside (0, height] is dropped. With start
				// 99.94, step 0.095 and maximum 101.0, the values are about 99.94, 100.035, and so
				// on up to 101.08.
				if (temp <= size.height && temp > 0)
				{
					tempStr = MathUtil.formatParam(tempdata, pattern);
					OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale, timeShare);
					scaleData.coordinateLabel = tempStr;
					scaleData.scaleLinePos = temp;
					double dvalue = tempdata - closePrice;
					// Differences within 1E-6 count as equal to the close (code 0), larger ones as
					// above (2) and smaller ones as below (1), matching the colour switch in
					// drawLongScaleLine.
					if (Math.abs(dvalue) < 1E-6)
						scaleData.setyClosePriceCompare(0);
					else
						scaleData.setyClosePriceCompare(dvalue > 1E-6 ? 2 : 1);
					scaleList.add(scaleData);
				}

				// 短刻度 当前最大坐标
				float subdata = tempdata;
				// Each long tick gets four short ticks below it, one fifth of a step apart (0.019
				// for a step of 0.095), so short ticks also fill the gap under the first long
				// tick. They are kept for pixels in [0, height], which includes 0, unlike the long
				// ticks.
				for (int i = 0; i < 4; i++)
				{
					subdata -= finalGap / 5.0f;
					int sub = FacesUtil.convertToFacesValue(subdata, maxOrig, minOrig, 0, size.height);

					if (sub <= size.height && sub >= 0)
					{
						OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale, timeShare);
						scaleData.scaleLinePos = sub;
						scaleData.coordinateLabel = MathUtil.formatParam(subdata, pattern);
						scaleList.add(scaleData);
					}
				}
			}

			// 处理即日收盘价刻度
			switch (ordinateType)
			{
			// Only Left_TimeShare gets this extra close-price tick; it is added without a
			// pixel-range check and without a close comparison code.
			case Left_TimeShare:
				OrdinateScaleData scaleData = new OrdinateScaleData(OrdinateScaleData.scaleType_longScale, timeShare);

				temp = FacesUtil.convertToFacesValue((float) closePrice, maxOrig, minOrig, 0, size.height);
				tempStr = MathUtil.formatParam(closePrice, pattern);
				scaleData.coordinateLabel = tempStr;
				scaleData.scaleLinePos = temp;
				scaleList.add(scaleData);
				break;
			default:
				break;
			}
		}

		return scaleList;
	}

	/**
	 * 计算纵坐标例线坐标和刻度
	 * 
	 * @param min
	 * @return
	 */
	protected float[] caculateCoordinate(float min)
	{
		// There is one long-tick interval per 30 px of height; a height of 300 gives 10.
		int num = (size.height / 30);// 纵坐标例线数目

		allone.wrtc.frame.comm.ValueRange vRange = getFaceVertRange();
		double maxOrig = vRange.getMaxValue();
		double minOrig = vRange.getMinValue();
		// This is the raw step per interval; a range of 100.0 to 101.0 over 10 intervals gives
		// 0.1.
		float perData = (float) (maxOrig - minOrig) / num;
		long frasub = 1; // 小数放大倍数
		String splitArray[] = scaleFormatPattern.split("\\.");
		// The number of decimals comes from the format pattern. "0.0000" gives 4, so frasub is
		// 10000 and the step is handled in integer units of the last shown digit.
		int fraction = splitArray.length > 1 ? splitArray[1].length() : 0;
		for (int i = 0; i < fraction; i++)
		{
			frasub *= 10;
		}
		// The step in those units is snapped to a value from the table below; for example, 0.1 ×
		// 10000 = 1000 falls in the 901–1000 band and becomes 950. A value of 10 or less becomes
		// at least 5, and 6000 or more is rounded down to whole thousands.
		long a = (long) (perData * frasub);
		long gap;

		// 坐标
		if (a <= 10)// 5 - 10
			gap = Math.max(a, 5);
		else if (a <= 12)// 11 - 12
			gap = 10;
		else if (a <= 17)// 13 - 17
			gap = 15;
		else if (a <= 22)// 18 - 22
			gap = 20;
		else if (a <= 27)// 23 - 27
			gap = 25;
		else if (a <= 35)// 28 - 35
			gap = 30;
		else if (a <= 45)// 36 - 45
			gap = 40;
		else if (a <= 50)// 46 - 50
			gap = 50;
		else if (a <= 65)// 51 - 65
			gap = 60;
		else if (a <= 90)// 66 - 90
			gap = 90;
		else if (a <= 110)// 91 - 110
			gap = 100;
		else if (a <= 130)// 111 - 130
			gap = 120;
		else if (a <= 150)// 131 - 150
			gap = 140;
		else if (a <= 170)// 151 - 170
			gap = 160;
		else if (a <= 200)
			gap = 190;
		else if (a <= 250)
			gap = 220;
		else if (a <= 300)
			gap = 260;
		else if (a <= 350)
			gap = 330;
		else if (a <= 400)
			gap = 380;
		else if (a <= 500)
			gap = 450;
		else if (a <= 600)
			gap = 550;
		else if (a <= 700)
			gap = 650;
		else if (a <= 800)
			gap = 750;
		else if (a <= 900)
			gap = 850;
		else if (a <= 1000)
			gap = 950;
		else if (a <= 1200)
			gap = 1100;
		else if (a <= 1500)
			gap = 1300;
		else if (a <= 2000)
			gap = 1700;
		else if (a <= 3000)
			gap = 2500;
		else if (a <= 4000)
			gap = 3500;
		else if (a < 6000)
			gap = 5000;
		else
			gap = a / 1000 * 1000;

		// The start is the minimum truncated to a multiple of the step. 100.0 becomes 1000000
		// units, 1000000 / 950 = 1052, and 1052 × 950 = 999400, so finalMin is 99.94.
		long temp = (long) (min * frasub);
		int t = (int) (temp / gap);
		float finalMin = (float) (t * gap) / frasub;
		float finalGap = (float) gap / frasub;
		Instrument instru = parentCanvas.getFaceDataInfo().getInstrument();
		// The step is never smaller than one unit of the instrument's price precision; with 2
		// digits the floor is 0.01, so a step of 0.095 is kept.
		finalGap = (float) Math.max(finalGap, Math.pow(0.1, instru.getDigit()));
		return new float[] { finalMin, finalGap };
	}

	@Override
	public void updateFaceVertRange(allone.wrtc.frame.comm.ValueRange range)
	{
		this.range = range;
	}

	/**
	 * 获取当前区域左右坐标系统中的数值范围
	 */
	@Override
	public allone.wrtc.frame.comm.ValueRange getFaceVertRange()
	{
		// Ticks always use the parent canvas's global vertical range, not a per-area one.
		return parentCanvas.getCanvasGlobeVerticalRange();
	}

	public void updataCrossLineLabel(float closePrice)
	{
		crossLabel.updataCrossLineLabel(closePrice);
	}

	//
	// 鼠标事件
	//
	@Override
	public void mousePressed(MouseEvent e)
	{
		// flag tracks mouse activity in this area: it is set on press and move and cleared on
		// release.
		crossLabel.mousePressed(e);
		flag = true;
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		flag = false;
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		crossLabel.mouseMoved(e);
		flag = true;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
	}

	/**
	 * 键盘单击
	 */
	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void synchronizedCalculate()
	{
		// -------- 更新区域有效性 --------
		if (parentCanvas.getCanvasArea().isFaceVertRangeChanged())
			forceValidChildComp = true;

		// The flag raised here is consumed by refreshOridianteScale during the next
		// asynchronizedCalculate, so this call must come first for a resize or range change to
		// take effect.
		if (isForceValidChildComp())
			calcScaleData = true;

		// 首先更新数据模型
		calcSynCommonCompData();

		// 十字线视图数据刷新
		calcSynCrossLineData();
	}

	@Override
	public void changeLookAndFeel(String hue)
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see allone.wrtc.frame.canvas.BasicArea#updateClientColor()
	 */
	@Override
	public void updateClientColor()
	{
		// Only the axis, label and scale-line colours are reset here. The time-share colours are
		// left as they are, and any that are unset still fall back to their defaults in the
		// getters.
		if (ordinateProperty == null)
			ordinateProperty = new OrdinateAreaProperty();
		ordinateProperty.setAxisColor(WrtcColor.Color_Ordinate_Axis);
		ordinateProperty.setLabelColor(WrtcColor.Color_Ordinate_Label);
		ordinateProperty.setScaleLineColor(WrtcColor.Color_Ordinate_ScaleLine);
	}

	public void updateUIText()
	{
	}

	public void changeLanguage(Locale locale)
	{
		updateUIText();
	}

	/**
	 * 设置十线绘制状态
	 * 
	 * @param bol
	 *            true - 绘制；false - 不绘制
	 */
	public void setCrossDrawState(boolean bol)
	{
		crossLabel.setDrawState(bol);
	}

	public HistoryDataUnitChangeListener getHistoryDataUnitChangeListener()
	{
		return crossLabel.getHistoryDataUnitChangeListener();
	}

	@Override
	public boolean isVisible()
	{
		// Only Left_Common is hidden, and for it drawShape paints nothing beyond the superclass.
		switch (ordinateType)
		{
		case Left_Common:
			return false;
		default:
			return true;
		}
	}
}
