/*
 * Draws a crosshair over a chart area and keeps its position, bound history data unit and price
 * value in step with mouse input and with unit changes from other components. Mouse presses and
 * moves map the pointer to a data unit and a vertical value, and notify registered
 * HistoryDataUnitChangeListeners. Later, asynchronizedCalculate recomputes line visibility and
 * position and publishes a CrossLineLocateProperty through the parent canvas. The reCalculate flag
 * links the two stages: input handlers set it, and the calculation clears it after publishing.
 * Each stage has one branch for the time-share cycle (QuoteInterface.TIMESHARE) and another for
 * all other cycles.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.comm.CrossLineLocateProperty;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.PixFitLocationUnit;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.WrtcTimeUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Locale;

import javax.swing.event.EventListenerList;

/**
 * <p>Description: 十字线</p>
 * 周期值 317 表示分时图
 */
public class CrossLine extends OperableComponent {

	/**
	 * 父窗口区域
	 */
	protected CanvasArea parentCanvasArea;

	/**
	 * 绑定的历史数据单位
	 */
	protected int hisUnit;

	/**
	 * 水平线的值
	 */
	protected float horizontalLinePos;

	/**
	 * 是否画水平线
	 */
	private boolean drawHLine = true;

	/**
	 * 是否画垂直线
	 */
	private boolean drawVLine = true;

	/**
	 * 是否需要重新计算
	 */
	protected boolean reCalculate = true;

	/**
	 * 十字线属性
	 */
	protected CrossLineProperty crossLineProperty = new CrossLineProperty();

	/** 自己的监听器_历史数据单位改变时的处理 */
	private HistoryDataUnitChangeListener crossLineHisUnitChangeListener = null;

	/**
	 * 画线状态,为true时updateAwtLocation_Common更新水平线的值
	 */
	boolean drawState = false;

	/**
	 * 监听者
	 */
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * 构造函数
	 *
	 * @param parentCanvasArea CanvasArea
	 */
	public CrossLine(CanvasArea parentCanvasArea) {
		// The crosshair starts hidden; changeDrawCrossState switches it on and off.
		this.parentCanvasArea = parentCanvasArea;
		visible = false;
	}

	/**
	 * 绘图
	 *
	 * @param g Graphics
	 */
	public void drawShape(Graphics g) {
		// isVisible also hides the crosshair while the parent canvas has a chart component
		// selected, so nothing is drawn then.
		if (isVisible()) {
			Color c = crossLineProperty.getCrossLineColor();
			g.setColor(c);
			drawHLine(g);
			drawVLine(g);
		}
	}

	/**
	 * 注册一个HistoryDataUnitChange监听,忽略已注册的对象
	 *
	 * @param listener HistoryDataUnitChangeListener
	 */
	public void addHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		// Registering the same listener twice has no effect, so a listener is not notified twice
		// per event.
		EventUtil.addListenerIfNoRegister(listener,
				HistoryDataUnitChangeListener.class, listenerList);
	}

	/**
	 * 移除一个HistoryDataUnitChange监听
	 *
	 * @param listener HistoryDataUnitChangeListener
	 */
	public void removeHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		EventUtil.removeListener(listener, HistoryDataUnitChangeListener.class,
				listenerList);
	}

	/**
	 * 给所有HistoryDataUnitChange监听派出一个数据点更改事件
	 *
	 * @param newUnit int
	 */
	public void fireHistoryDataUnitChanged(final int newUnit) {
		// Each listener runs inside its own try block, so an exception from one is printed and the
		// others are still notified.
		HistoryDataUnitChangeListener[] listeners = listenerList
				.getListeners(HistoryDataUnitChangeListener.class);
		for (HistoryDataUnitChangeListener listener : listeners) {
			try {
				listener.historyDataUnitChanged(newUnit);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 给所有HistoryDataUnitChange监听派出一个当前单位的历史数据
	 *
	 * @param hisData HistoryData:当前热点数据的历史数据
	 */
	public void fireCurrentUnitHisDataChanged(final HistoryData hisData) {
		HistoryDataUnitChangeListener[] listeners = listenerList
				.getListeners(HistoryDataUnitChangeListener.class);
		for (HistoryDataUnitChangeListener listener : listeners) {
			try {
				listener.currentUnitHisDataChanged(hisData);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 是否可视
	 *
	 * @return boolean
	 */
	public boolean isVisible() {
		// The own visible flag is not enough: the crosshair is also reported invisible whenever
		// the parent canvas has a chart component selected.
		boolean visible = super.isVisible()
				&& !parentCanvasArea.getParentCanvas()
						.isSelectedChartComponent();
		return visible;
	}

	/**
	 * 更新十字线的位置及连接隐现
	 * 
	 * @param newUnit
	 *            int
	 * @param closePrice
	 *            float
	 */
	public void updateAwtLocate(final int newUnit, final float closePrice) {
		// The cycle of the area's chart data picks the update path. The time-share path is empty,
		// so calls from the time-share chart do not move the crosshair here.
		if (parentCanvasArea.getChartDataInfo().getCycle() == QuoteInterface.TIMESHARE) {
			updateAwtLocation_TimeShare(newUnit, closePrice);
		} else {
			updateAwtLocation_Common(newUnit, closePrice);
		}
	}

	/**
	 * 位置更新非分时图
	 * 
	 * @param newUnit
	 *            int
	 * @param closePrice
	 *            float
	 */
	protected void updateAwtLocation_Common(final int newUnit,
			final float closePrice) {
		DataUnitsRange dataUnitsRange = parentCanvasArea
				.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();
		int firstHisUnit = dataUnitsRange.getFirstDataUnit();

		// X puts unit centres to the left of firstDataPos as the unit rises: with firstDataPos
		// 500, firstDataUnit 0, unit 3 and cycle width 10, x = 500 - 30 - 5 - 1 = 464.
		int cycleWidth = parentCanvasArea.getParentCanvas().getDataCycleWidth();

		// Setting the unit first marks a recalculation when the unit changes. For non-time-share
		// charts fixHisUnitLocation returns at once, so awtLocate.x is computed just below.
		setHisDataUnit(newUnit);

		this.awtLocate.x = firstHisUnitPos - (hisUnit - firstHisUnit)
				* cycleWidth - cycleWidth
				/ 2 - 1;

		drawVLine = true;

		// The horizontal value follows the close price only in draw state; otherwise it keeps the
		// value derived from the last mouse position.
		if (this.drawState) {
			this.horizontalLinePos = closePrice;
		}

		drawHLine = true;
		reCalculate = true;
	}

	/**
	 * 位置更新分时图
	 * 
	 * @param newUnit
	 *            int
	 * @param closePrice
	 *            float
	 */
	protected void updateAwtLocation_TimeShare(final int newUnit,
			final float closePrice) {

	}

	/**
	 * Controls whether updateAwtLocation_Common overwrites horizontalLinePos with the supplied
	 * close price.
	 */
	public void setDrawState(boolean bol) {
		drawState = bol;
	}

	/**
	 * 绘水平线
	 *
	 * @param g Graphics
	 */
	private void drawHLine(Graphics g) {
		if (isDrawHLine()) {
			Dimension size = parentCanvasArea.getSize();
			// The line is drawn at y 0 and offset by -awtLocate.x, so it spans the area's full
			// width when the graphics origin sits at awtLocate.
			g.drawLine(0 - this.awtLocate.x, 0, size.width - this.awtLocate.x,
					0);
		}
	}

	/**
	 * The horizontal line needs both the flag and keyboard focus on the parent area, so an
	 * unfocused area shows only the vertical line.
	 */
	public boolean isDrawHLine() {
		if (drawHLine && parentCanvasArea != null
				&& parentCanvasArea.isFocusOwner()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 绘垂直线
	 *
	 * @param g Graphics
	 */
	private void drawVLine(Graphics g) {
		if (drawVLine) {
			Dimension size = parentCanvasArea.getSize();
			// Mirrors drawHLine: offsetting by -awtLocate.y spans the area's height through the
			// crosshair point.
			g.drawLine(0, 0 - this.awtLocate.y, 0, size.height
					- this.awtLocate.y);
		}
	}

	/**********************************************************
	 //  OperableComponent Methods(部分)   begin
	 **********************************************************/
	/**
	 * 非同步处理鼠标移动等事件(耗时的)
	 */
	public void asynchronizedCalculate() {
		calcCrossLinePos();
	}

	/**
	 * 仅计算位置
	 */
	protected void calcCrossLinePos() {
		// Work is skipped unless an input handler, a unit change or synchronizedCalculate set
		// reCalculate, so unchanged positions are not republished.
		if (this.reCalculate) {
			calcVLinePos();
			calcHLinePos();

			CrossLineLocateProperty prop = new CrossLineLocateProperty();
			//设置信息
			ChartDataTypeParam dataTypeParam = parentCanvasArea
					.getChartDataInfo();
			// Only the time-share chart gets a time label. It is resolved from the bound data unit
			// if there is one, else from the cycle data nearest to x, else by interpolating x
			// between the market open and close times.
			if (dataTypeParam.getCycle() == QuoteInterface.TIMESHARE) {
				HistoryData hisData = getBindHistoryData();
				String timeLabel = "";
				if (hisData != null) {
					try {
						timeLabel = WrtcTimeUtil.getQuoteTimeLabel(hisData,
								dataTypeParam);
					} catch (Exception e) {
						// A failed lookup leaves the label empty rather than stopping the event.
						e.printStackTrace();
					}
				} else {
					PixFitLocationUnit locationUnit = FacesUtil
							.fitToCycleData(awtLocate.x,
									(BasicChartArea) parentCanvasArea);
					if (locationUnit != null) {
						try {
							timeLabel = WrtcTimeUtil.getQuoteTimeLabel(
									locationUnit.getDataAwtPos().getOrigData(),
									dataTypeParam);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Dimension size = parentCanvasArea.getSize();
							String instrument = dataTypeParam.getInstrument()
									.getInstrument();
							Date openTime = OrigDataCaptain.getInstance()
									.getMktOpenTime(instrument);
							Date closeTime = OrigDataCaptain.getInstance()
									.getMktCloseTime(instrument);

							// X is mapped from the range 0 to the area width onto the market's
							// open-to-close time span in milliseconds.
							long timeValue = FacesUtil.convertToOrigValue(
									awtLocate.x, openTime.getTime(), closeTime
											.getTime(), 0, size.width);
							Date timeDate = new Date(timeValue);
							timeLabel = WrtcTimeUtil.getWholeTime(timeDate,
									timeDate, dataTypeParam.getCycle());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				prop.setTimeLabel(timeLabel);
				prop.setHisDataUnit(hisUnit);
			} else {
				prop.setHisDataUnit(hisUnit);
			}
			// The same Point instance is handed over, so later changes to awtLocate's fields are
			// also visible through prop.
			prop.setLocate(awtLocate);
			prop.setDrawVLine(drawVLine);
			parentCanvasArea.getParentCanvas()._basicEventSpeaker
					.fireCrossLineLocateChanged(prop);
			// Cleared only after the event is fired, so an exception thrown before this point
			// leaves the flag set and the next call retries.
			reCalculate = false;
		}
	}

	/**
	 * 获得数据
	 *
	 * @return HistoryData
	 */
	public HistoryData getBindHistoryData() {
		HistoryData[] hisDatas = parentCanvasArea.getHistoryDatas();
		// Returns null for a negative unit such as the -1 used for no data, for a unit past the
		// array end, and when the area has no data.
		if (hisUnit >= 0 && hisDatas != null && hisDatas.length > hisUnit) {
			return hisDatas[hisUnit];
		}
		return null;
	}

	/**
	 * 显示或隐藏十字线
	 *
	 * @param state boolean
	 */
	public void changeDrawCrossState(boolean state) {
		// Only the own flag changes; isVisible still hides the crosshair while a chart component
		// is selected.
		visible = state;
	}

	/**
	 * 计算垂直线位置
	 */
	private void calcVLinePos() {
		if (parentCanvasArea.getChartDataInfo().getCycle() == QuoteInterface.TIMESHARE) {
			calcVLinePos_TimeShare();
		} else {
			calcVLinePos_Common();
		}
	}

	/**
	 * 计算垂直线位置非分时图
	 */
	private void calcVLinePos_Common() {
		DataUnitsRange dataUnitsRange = parentCanvasArea
				.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();
		int firstHisUnit = dataUnitsRange.getFirstDataUnit();
		int lastHisUnit = dataUnitsRange.getLastDataUnit();
		int currentHisUnit = dataUnitsRange.getCanvasUnit();

		int cycleWidth = parentCanvasArea.getParentCanvas().getDataCycleWidth();
		// The vertical line is shown only when the unit lies between the canvas unit and the last
		// data unit inclusive; outside that range awtLocate.x keeps its old value but is not
		// drawn.
		if (hisUnit >= currentHisUnit && hisUnit <= lastHisUnit) {
			awtLocate.x = firstHisUnitPos - (hisUnit - firstHisUnit)
					* cycleWidth - cycleWidth / 2 - 1;
			drawVLine = true;
		} else {
			drawVLine = false;
		}
	}

	/**
	 * 计算垂直线位置分时图
	 */
	private void calcVLinePos_TimeShare() {
		// In time-share mode the x position is set by the mouse handlers or fixHisUnitLocation, so
		// the line is always shown.
		drawVLine = true;
	}

	/**
	 * 计算水平线位置
	 */
	private void calcHLinePos() {
		if (this.parentCanvasArea.isFocusOwner()) {
			this.drawHLine = true;
		} else {
			this.drawHLine = false;
		}
	}

	/**
	 * 鼠标点击
	 *
	 * @param e MouseEvent
	 */
	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * 鼠标拖拽
	 *
	 * @param e MouseEvent
	 */
	public void mouseDragged(MouseEvent e) {
		if (this.isVisible()) {
			Point p = e.getPoint();
			Point canvasLocate = parentCanvasArea.getAwtLocation();

			// Drag uses only the area's offset for x, and getFaceVertRange rather than the global
			// range used by fitToLocation.
			hisUnit = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x,
					parentCanvasArea, false);

			ValueRange vRange = parentCanvasArea.getFaceVertRange();
			Dimension size = parentCanvasArea.getSize();
			horizontalLinePos = (float) FacesUtil.convertToOrigValue(p.y,
					vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
		}
	}

	/**
	 * 鼠标按下
	 *
	 * @param e MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
		Point p = e.getPoint();

		fitToLocation(p);
	}

	/**
	 * 鼠标移动
	 *
	 * @param e MouseEvent
	 */
	public void mouseMoved(MouseEvent e) {
		try {
			Point p = e.getPoint();
			fitToLocation(p);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 调整到合适的位置
	 *
	 * @param p Point
	 */
	private void fitToLocation(Point p) {
		// A missing area or missing chart info takes the common path; only a confirmed time-share
		// cycle uses the snapping path.
		if (parentCanvasArea == null == true
				|| parentCanvasArea.getChartDataInfo() == null == true
				|| parentCanvasArea.getChartDataInfo().getCycle() != QuoteInterface.TIMESHARE) {
			fitToLocation_Common(p);
		} else {
			fitToLocation_TimeShare(p);
		}
	}

	/**
	 * 调整到合适的位置非分时图
	 *
	 * @param p Point
	 */
	private void fitToLocation_Common(Point p) {
		Point canvasAreaLocate = parentCanvasArea.getAwtLocation();

		Point canvasLocate = parentCanvasArea.getParentCanvas()
				.getAwtLocation();

		// Pointer coordinates are converted to area-local pixels by subtracting both the canvas
		// and the area offsets.
		awtLocate.y = p.y - canvasLocate.y - canvasAreaLocate.y;

		hisUnit = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x
				- canvasAreaLocate.x, parentCanvasArea, false);

		// Listeners hear about the new unit at once, before the next asynchronous calculation.
		fireHistoryDataUnitChanged(hisUnit);

		ValueRange vRange = parentCanvasArea.getGlobeFaceVertRange();
		Dimension size = parentCanvasArea.getSize();
		// The vertical value is computed from the local y over the area height, with the global
		// range's maximum passed before its minimum.
		horizontalLinePos = (float) FacesUtil.convertToOrigValue(awtLocate.y,
				vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);

		reCalculate = true;
	}

	/**
	 * 调整到合适的位置分时图
	 *
	 * @param p Point
	 */
	private void fitToLocation_TimeShare(Point p) {
		// Snapping needs BasicChartArea for fitToCycleData, so other area types ignore pointer
		// input here.
		if (!(parentCanvasArea instanceof BasicChartArea)) {
			return;
		}

		Point canvasAreaLocate = parentCanvasArea.getAwtLocation();

		Point canvasLocate = parentCanvasArea.getParentCanvas()
				.getAwtLocation();

		awtLocate.y = p.y - canvasLocate.y - canvasAreaLocate.y;

		PixFitLocationUnit locationUnit = FacesUtil.fitToCycleData(p.x
				- canvasLocate.x - canvasAreaLocate.x,
				(BasicChartArea) parentCanvasArea);

		if (locationUnit != null) {
			// The nearest data item is published first, then x snaps to that item's pixel
			// location.
			fireCurrentUnitHisDataChanged(locationUnit.getDataAwtPos()
					.getOrigData());
			awtLocate.x = locationUnit.getDataAwtPos().location;

			HistoryData[] hisDatas = parentCanvasArea.getHistoryDatas();
			if (hisDatas != null && hisDatas.length != 0) {
				// The unit index is found by identity with the snapped item. If it is not in the
				// array, hisUnit stays unchanged and no unit event fires.
				for (int i = 0; i < hisDatas.length; i++) {
					if (hisDatas[i] == locationUnit.getDataAwtPos()
							.getOrigData()) {
						hisUnit = i; // 保存点击的数据索引
						fireHistoryDataUnitChanged(i);
						break;
					}
				}
			} else {
				fireHistoryDataUnitChanged(-1);
			}

		} else {
			// With no nearby data, x follows the pointer and listeners get -1 for no unit.
			awtLocate.x = p.x - canvasLocate.x - canvasAreaLocate.x;
			fireHistoryDataUnitChanged(-1);
		}

		// 计算value
		ValueRange vRange = parentCanvasArea.getGlobeFaceVertRange();
		Dimension size = parentCanvasArea.getSize();
		horizontalLinePos = (float) FacesUtil.convertToOrigValue(awtLocate.y,
				vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);

		reCalculate = true;
	}

	/**
	 * 获得选中的历史数据的单位值
	 * 
	 * @return int
	 */
	public int getHisDataUnit() {
		return hisUnit;
	}

	/**
	 * 设置选中的历史数据的单位值
	 * 
	 * @param hisUnit int
	 */
	public void setHisDataUnit(int hisUnit) {
		// Only a real change triggers repositioning and recalculation, so repeating the same unit
		// has no effect.
		if (this.hisUnit != hisUnit) {
			this.hisUnit = hisUnit;

			fixHisUnitLocation();
			reCalculate = true;
		}
	}

	/**
	 * 根据选中的单位值,修正awtLocation
	 */
	private void fixHisUnitLocation() {
		ChartDataTypeParam hisDataType = this.parentCanvasArea
				.getChartDataInfo();
		// Only the time-share chart derives the position from the data; other cycles compute x in
		// updateAwtLocation_Common.
		if (hisDataType.getCycle() != QuoteInterface.TIMESHARE) {
			return;
		}
		// Assumes the bound unit holds CycleData; a null or out-of-range unit leaves the position
		// unchanged.
		CycleData data = (CycleData) getBindHistoryData();
		if (data == null) {
			return;
		}
		fireCurrentUnitHisDataChanged(data);
		try {
			String instrument = hisDataType.getInstrument().getInstrument();
			Date openTime = OrigDataCaptain.getInstance().getMktOpenTime(
					instrument);
			Date closeTime = OrigDataCaptain.getInstance().getMktCloseTime(
					instrument);
			Dimension size = parentCanvasArea.getSize();
			long beginTime = openTime.getTime();
			long endTime = closeTime.getTime();
			ValueRange vRange = parentCanvasArea.getGlobeFaceVertRange();
			// A new Point replaces awtLocate. Its x maps the data time over the market
			// open-to-close span, and its y maps the close price over the global vertical range.
			Point p = new Point();
			p.x = FacesUtil.convertToFacesValue(data.getDataTime(), beginTime,
					endTime, 0, size.width);
			p.y = FacesUtil.convertToFacesValue(data.getClosePrice(),
					vRange.getMaxValue(), vRange.getMinValue(), 0, size.height);
			this.awtLocate = p;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, for example when no market times are found, the previous awtLocate is
			// kept.
			return;
		}
	}

	/**
	 * 鼠标放开
	 *
	 * @param e MouseEvent
	 */
	public void mouseReleased(MouseEvent e) {
		if (isVisible()) {
		}
	}

	/**
	 * 按键按下
	 *
	 * @param e KeyEvent
	 */
	public void keyPressed(KeyEvent e) {

	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * 同步计算:父区域要求子组件强制重算时标记重新计算
	 */
	public void synchronizedCalculate() {
		// Used when the parent area asks children to revalidate, so the next asynchronous pass
		// republishes the position.
		if (parentCanvasArea.isForceValidChildComp()) {
			this.reCalculate = true;
		}
	}

	/**********************************************************
	 //  OperableComponent Methods   end
	 **********************************************************/

	/**
	 * 取得 十字线属性配置集
	 *
	 * @return CrossLineProperty
	 */
	public CrossLineProperty getCrossLineProperty() {
		return crossLineProperty;
	}

	/**
	 * 设置 十字线属性配置集
	 *
	 * @param crossLineProperty CrossLineProperty
	 */
	public void setCrossLineProperty(CrossLineProperty crossLineProperty) {
		// A null argument is ignored, so drawShape can always read the crosshair color.
		if (crossLineProperty == null)
			return;
		this.crossLineProperty = crossLineProperty;
	}

	/** 就客户端而言的用户体验层
	 *  更新元素的颜色为客户端的默认值
	 */
	public void updateClientColor() {
		// Recreates the property set if it is missing before applying the default crosshair color.
		if (crossLineProperty == null) {
			crossLineProperty = new CrossLineProperty();
		}
		// 十字线颜色
		this.crossLineProperty.setCrossLineColor(WrtcColor.Color_CrossLine);
	}

	/** 更新元素的UI Text为客户端的默认值 */
	public void updateUIText() {
	}

	/**
	 * 改变PlAF
	 * @param lafName String
	 */
	public void changeLookAndFeel(String lafName) {
		updateClientColor();
	}

	/**
	 * 改变语言到新的国际化
	 * @param locale Locale
	 */
	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	/** 取得 自己的监听器_历史数据单位改变时的处理 */
	public HistoryDataUnitChangeListener getHistoryDataUnitChangeListener() {
		// Created lazily once; the same instance is returned each time, so it can later be passed
		// to removeHistoryDataUnitChangeListener.
		if (crossLineHisUnitChangeListener == null) {
			crossLineHisUnitChangeListener = new CrossLineHisUnitChangeListener();
		}
		return crossLineHisUnitChangeListener;
	}

	/**
	 * 十字线的自己的监听者
	 */
	class CrossLineHisUnitChangeListener implements
			HistoryDataUnitChangeListener {

		/**历史数据单位改变了 */
		public void historyDataUnitChanged(final int newUnit) {
			// 无有效数据 or 分时图 则退
			if (parentCanvasArea == null) {
				// Exits when there is no area, no chart info or a time-share cycle, because the
				// close-price sync below applies only to other cycles.
				return;
			}
			if (parentCanvasArea.getChartDataInfo() == null) {
				return;
			}
			if (parentCanvasArea.getChartDataInfo().getCycle() == QuoteInterface.TIMESHARE) {
				return;
			}
			// Assumes the parent is a BasicChartArea inside a ChartCanvas so the new unit can be
			// looked up by index.
			ChartCanvas canvas = (ChartCanvas) ((BasicChartArea) parentCanvasArea)
					.getParentCanvas();
			HistoryData hisData = canvas.getHistoryDataByIndex(newUnit);
			// Only CycleData carries a close price. Any other result, null included, leaves the
			// crosshair unchanged.
			if (hisData instanceof CycleData) {
				CycleData cycleData = (CycleData) hisData;
				// 同步十字线
				updateAwtLocate(newUnit, cycleData.getClosePrice());
			}
		}

		/** 当前单位点附上的历史数据改变了
		 * @param hisData HistoryData:当前热点数据的历史数据
		 */
		public void currentUnitHisDataChanged(final HistoryData hisData) {
		}
	}

}
