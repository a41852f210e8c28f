/*
 * Connects a ChartCanvasModel, which holds history data, quotes and the chart data type, to a
 * BasicChartArea for drawing and to left and right ordinate areas for axes. Most operations cast
 * the areas to their concrete types and forward to them. Data updates go to the model first and
 * then to the areas. Guide lines are built here from the model's current data type and registered
 * as listeners on the model and on GuidesDataCaptain. Their index labels and lines are attached to
 * the ordinate and canvas areas under "guidesID_index" keys. Replacing the model must re-register
 * these listeners.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.event.ChartEventSpeaker;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.GuidesIndex;
import allone.wrtc.frame.canvas.component.GuidesIndexLabel;
import allone.wrtc.frame.canvas.component.GuidesIndexLine;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLineProperty;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.component.WrtcComponentCalcThread;
import allone.wrtc.frame.tools.RegetHisDataUtil;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JComponent;

/**
 * <p>
 * Title: WRTC
 * </p>
 * <p>
 * Description: 图表画布 负责绘制报价图表，K线图表
 * </p>
 * 
 */
public class ChartCanvas extends WrtcCanvas implements ChartOperation {
	/**
	 * Holds property-change listeners; destroy removes every listener registered here.
	 */
	protected PropertyChangeSupport support = new PropertyChangeSupport(this);

	/**
	 * 画布的模型类
	 */
	protected ChartCanvasModel model;

	/**
	 * 标志根据用户操作来获知是否手动调整过垂直坐标范围
	 */
	protected boolean manualAdjustVRangeID = false;

	protected boolean uiDataRangeChanged = true;
	/**
	 * 操作事件负责者
	 */
	public ChartEventSpeaker _chartEventSpeaker = new ChartEventSpeaker();

	/**
	 * 构造函数
	 * 
	 * @param tempCaptain
	 *            TemplateCaptain
	 */
	public ChartCanvas(TemplateCaptain tempCaptain) {
		super(tempCaptain);
		init();
		// The model is created only after super and init have run, so anything invoked during
		// those calls sees a null model; getHisDataType tolerates that by returning null.
		model = new ChartCanvasModel();

		((BasicChartArea) canvasArea).setChartCanvas(this);

		// This registration is made on the model created here. setChartCanvasModel registers the
		// chart area on a replacement model.
		model.addChartDataTypeListener(((BasicChartArea) canvasArea)
				.getChartDataTypeListener());
	}

	/**
	 * Chooses the left axis from the model's data cycle. A null data type (no model yet, or no
	 * data type set) and any non-timeshare cycle both give Left_Common. Timeshare gets a subclass
	 * that sets forceValidChildComp on every resize and starts at 200x30.
	 */
	protected OrdinateArea createLeftOrdinateArea() {
		OrdinateArea leftOrdinateArea;
		HistoryDataType dataType = getHisDataType();
		if (dataType == null) {
			leftOrdinateArea = new BasicChartOrdinateArea(
					OrdinateType.Left_Common);
		} else {
			switch (dataType.getDataCycle()) {
			case QuoteInterface.TIMESHARE:
				leftOrdinateArea = new BasicChartOrdinateArea(
						OrdinateType.Left_TimeShare) {
					public void setSize(Dimension size) {
						super.setSize(size);
						forceValidChildComp = true;
					}
				};
				leftOrdinateArea.setSize(new Dimension(200, 30));
				break;
			default:
				leftOrdinateArea = new BasicChartOrdinateArea(
						OrdinateType.Left_Common);
			}
		}
		leftOrdinateArea.setWrtcCanvas(this);
		return leftOrdinateArea;
	}

	/**
	 * Always starts as Right_Common; switchChartDataType changes the ordinate type later when the
	 * cycle becomes timeshare.
	 */
	protected OrdinateArea createRightOrdianteArea() {
		BasicChartOrdinateArea rightOrdinateArea = new BasicChartOrdinateArea(
				OrdinateType.Right_Common);
		rightOrdinateArea.setChartCanvas(this);
		return rightOrdinateArea;
	}

	/**
	 * Maps a mouse point to a record. A negative index falls back to record 0, and an index beyond
	 * the data is clamped to the last record by getHistoryDataByIndex.
	 */
	public HistoryData getHistoryDataByMouse(Point p) {
		HistoryData his = null;
		int i = getHistoryDataFormMouse(p);
		if (i >= 0) {
			his = getHistoryDataByIndex(i);
		}
		else if (i < 0) {
			his = getHistoryDataByIndex(0);
		}
		return his;
	}

	public int getHistoryDataFormMouse(Point p) {
		Point canvasAreaLocate = canvasArea.getAwtLocation();
		Point canvasLocate = canvasArea.getParentCanvas().getAwtLocation();
		DataUnitsRange dataUnitsRange = canvasArea.getCanvasDataUnitsRange();
		int firstHisUnitPos = dataUnitsRange.getFirstDataPos();
		int cycleWidth = getDataCycleWidth();
		// Units are counted leftward from the first data position, offset by the area's and
		// canvas's AWT locations, and integer division truncates toward zero. Example:
		// firstDataPos 500, p.x 330, area x 20, canvas x 10, cycle width 8 gives (500-330+30)/8 =
		// 25, plus first unit 100 = 125. The cycle width must be non-zero, or an
		// ArithmeticException is thrown.
		int hisUnit = (firstHisUnitPos - p.x + canvasAreaLocate.x
				+ canvasLocate.x)
				/ cycleWidth + dataUnitsRange.getFirstDataUnit();
		// Points right of the first data position give a lower unit and are clamped. Example: p.x
		// 560 gives (500-560+30)/8 = -3, so 97 becomes 100.
		return hisUnit < dataUnitsRange.getFirstDataUnit() ? dataUnitsRange
				.getFirstDataUnit() : hisUnit;
	}

	/**
	 * 得到报价线的属性
	 * 
	 * @return QuoteLineProperty
	 */
	public QuoteLineProperty getQuoteLineProperty() {
		return ((BasicChartArea) canvasArea).getQuoteLineProperty();
	}

	/**
	 * 改变均线的数值
	 * 
	 * @param unit
	 *            int
	 */
	public void changeMaValue(int unit) {
		((BasicChartArea) canvasArea).changeMaValue(unit);
	}

	/**
	 * 设置报价线的属性
	 * 
	 * @param quoteLineProperty
	 *            QuoteLineProperty
	 */
	public void setQuoteLineProperty(QuoteLineProperty quoteLineProperty) {
		((BasicChartArea) canvasArea).setQuoteLineProperty(quoteLineProperty);
	}

	/**
	 * 得到报价数字标签的属性
	 * 
	 * @return QuoteLabelProperty
	 */
	public QuoteLabelProperty getQuoteLabelProperty() {
		// The quote label is held by the right ordinate area, not the chart area.
		return ((BasicChartOrdinateArea) rightOrdinateArea)
				.getQuoteLabelProperty();
	}

	/**
	 * 设置报价数字标签的属性
	 * 
	 * @param quoteLabelProperty
	 *            QuoteLabelProperty
	 */
	public void setQuoteLabelProperty(QuoteLabelProperty quoteLabelProperty) {
		((BasicChartOrdinateArea) rightOrdinateArea)
				.setQuoteLabelProperty(quoteLabelProperty);
	}

	/**
	 * 得到画布区域的数据范围
	 * 
	 * @return DataUnitsRange
	 */
	public DataUnitsRange getCanvasDataUnitsRange() {
		return canvasArea.getCanvasDataUnitsRange();
	}

	/**
	 * 通过将JComponent来进行画布的初始化
	 * 
	 * @param displayPanel
	 *            JComponent
	 */
	public void init(JComponent displayPanel) {
		// Until this runs, displayComponent is null, so isVisible returns false. The canvas takes
		// the panel's size at the time of the call.
		displayComponent = displayPanel;
		displayComponent.setBackground(WrtcColor.Color_Canvas_bg);
		Dimension size = displayPanel.getSize();
		setSize(size);
	}

	/**
	 * 检查画布是否可见
	 * 
	 * @return boolean 如果主界面属性窗口没有显示在屏幕上，那么画布就是不可见的；
	 *         否则，判断画布的数据是否为null，如果数据是null，那么画布也不可见；
	 *         否则，查看visible。
	 */
	public boolean isVisible() {
		ChartDataTypeParam dataTypeParam = null;
		if (canvasArea != null) {
			dataTypeParam = canvasArea.getChartDataInfo();
		}
		// All three conditions must hold: the display is on screen, the chart area has data info,
		// and the visible flag is set. A null canvasArea also gives false.
		boolean flag = displayComponent != null && displayComponent.isShowing()
				&& dataTypeParam != null && visible;

		return flag;
	}

	/**
	 * 设置历史数据线的属性
	 * 
	 * @param hisDataLineProperty
	 *            HisDataLineProperty
	 */
	public void setHisDataLineProperty(
			HisDataLineProperty hisDataLineProperty) {
		((BasicChartArea) canvasArea)
				.setHisDataLineProperty(hisDataLineProperty);
		// Repaint so the new line style is drawn at once.
		repaint();
	}

	/**
	 * 得到历史数据图线的属性
	 * 
	 * @return HisDataLineProperty
	 */
	public HisDataLineProperty getHisDataLineProperty() {
		return ((BasicChartArea) canvasArea).getHisDataLineProperty();
	}

	/**
	 * 设置公式线的颜色
	 * 
	 * @param guidesID
	 * @param guidesLineID
	 * @param dataLineProperty
	 */
	public void setDataLineProperty(String guidesID, String guidesLineID,
			DataLineProperty dataLineProperty) {
		// Does nothing when no guide line has this ID.
		GuidesDataLine dataLine = getGuidesDataLine(guidesID);
		if (dataLine != null) {
			dataLine.setDataLineProperty(guidesLineID, dataLineProperty);
		}
	}

	/**
	 * 得到公式线的颜色
	 * 
	 * @param guidesID
	 * @param guidesLineID
	 * @return
	 */
	public DataLineProperty getDataLineProperty(String guidesID,
			String guidesLineID) {
		GuidesDataLine dataLine = getGuidesDataLine(guidesID);
		if (dataLine != null) {
			return dataLine.getDataLineProperty(guidesLineID);
		}
		return null;
	}

	/**
	 * 得到公式线和指标线的颜色
	 * 
	 * @param guidesID
	 * @return
	 */
	public GuidesDataLineProperty getDataLineProperty(String guidesID) {
		GuidesDataLine dataLine = getGuidesDataLine(guidesID);

		if (dataLine != null) {
			GuidesDataLineProperty dataLineProperty = new GuidesDataLineProperty();
			// There are exactly three index-line slots; the switch maps slot 0, 1 and 2 onto the
			// matching setter of the snapshot.
			for (int i = 0; i < 3; i++) {
				switch (i) {
				case 0:
					dataLineProperty.setIndexLine1Property(dataLine
							.getIndexLineProperty(i));
					break;
				case 1:
					dataLineProperty.setIndexLine2Property(dataLine
							.getIndexLineProperty(i));
					break;
				case 2:
					dataLineProperty.setIndexLine3Property(dataLine
							.getIndexLineProperty(i));
					break;
				default:
					break;
				}
			}

			String[] guidesLineIDs = dataLine.getAllGuidesLineID();
			for (int i = 0; i < guidesLineIDs.length; i++) {
				DataLineProperty lineProp = dataLine
						.getDataLineProperty(guidesLineIDs[i]);
				dataLineProperty.setDataLineProperty(guidesLineIDs[i],
						lineProp);
			}

			GuidesDataType dataTypeParam = dataLine.getGuidesDataType();
			if (dataTypeParam != null) {
				dataLineProperty.setGuidesType(dataTypeParam.getGuidesParam());
			}

			return dataLineProperty;
		}
		return null;
	}

	/**
	 * 设置公式线和指标线的颜色
	 * 
	 * @param guidesID
	 * @param dataLineProperty
	 */
	public void setDataLineProperty(String guidesID,
			GuidesDataLineProperty dataLineProperty) {
		GuidesDataLine dataLine = getGuidesDataLine(guidesID);
		if (dataLine != null) {
			String[] guidesLineIDs = dataLine.getAllGuidesLineID();
			for (int i = 0; i < guidesLineIDs.length; i++) {
				DataLineProperty lineProp = dataLineProperty
						.getDataLineProperty(guidesLineIDs[i]);
				dataLine.setDataLineProperty(guidesLineIDs[i], lineProp);
			}

			GuidesIndexProperty prop = dataLineProperty
					.getIndexLine1Property();
			dataLine.setIndexLineProperty(0, prop);
			prop = dataLineProperty.getIndexLine2Property();
			dataLine.setIndexLineProperty(1, prop);
			prop = dataLineProperty.getIndexLine3Property();
			dataLine.setIndexLineProperty(2, prop);

			repaint();
		}
	}

	/**
	 * 得到画布中的历史数据信息
	 * 
	 * @return HistoryData[]
	 */
	public HistoryData[] getHistoryDatas() {
		return model.getHistoryDatas();
	}

	/**
	 * 通过Index位置得到该位置处的历史数据信息
	 * 
	 * @param index
	 *            int
	 * @return HistoryData
	 */
	public HistoryData getHistoryDataByIndex(int index) {
		// An index at or past the end is clamped to the last record; for example, 50 records and
		// index 70 gives record 49. Negative indices are passed through unchanged. An empty array
		// passes -1 to the model.
		HistoryData[] hisData = getHistoryDatas();
		if (hisData != null) {
			int dataNum = hisData.length;
			if (index < dataNum) {
				return model.getHistoryDataByIndex(index);
			} else {
				return model.getHistoryDataByIndex(dataNum - 1);
			}
		}
		return null;
	}

	public int getCrossLineHisDataUnit() {
		return canvasArea.getCrossLineHisDataUnit();
	}

	/**
	 * 得到ChartCanvas 的ChartModel
	 * 
	 * @return ChartCanvasModel
	 */
	public ChartCanvasModel getChartModel() {
		return model;
	}

	/**
	 * 取得画布的历史数据类型
	 * 
	 * @return HistoryDataType
	 */
	public HistoryDataType getHisDataType() {
		return model == null ? null : model.getHisDataType();
	}

	/**
	 * 得到图表中画的线中公式类型信息
	 * 
	 * @return GuidesDataType[]
	 */
	public GuidesDataType[] getAllGuidesDataTypeParam() {
		// The result follows the order of getAllGuidesDataLine, with one entry per line.
		GuidesDataLine[] lines = ((BasicChartArea) canvasArea)
				.getAllGuidesDataLine();
		ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
		for (GuidesDataLine line : lines) {
			list.add(line.getGuidesDataType());
		}
		return list.toArray(new GuidesDataType[] {});
	}

	/**
	 * 设置ChartCanvasModel
	 * 
	 * @param model
	 *            ChartCanvasModel
	 */
	public void setChartCanvasModel(ChartCanvasModel model) {
		// The old model is destroyed before the swap. The chart area and every existing guide line
		// are then registered on the new model, since the constructor registered them only on the
		// first model. Passing null leaves the canvas without a model, and several methods here
		// dereference the model without checking.
		if (this.model != null) {
			this.model.destroy();
		}
		this.model = model;
		if (model != null) {
			model.addChartDataTypeListener(((BasicChartArea) canvasArea)
					.getChartDataTypeListener());
			for (GuidesDataLine line : getAllGuidesDataLine()) {
				model.addChartDataTypeListener(line.getChartDataTypeListener());
			}
		}
	}

	/**
	 * 销毁这个画布
	 */
	public void destroy() {
		// The parent is torn down first, then the model, and then every property-change listener
		// is removed.
		super.destroy();
		if (model != null) {
			model.destroy();
		}
		PropertyChangeListener[] listeners = support
				.getPropertyChangeListeners();
		for (int i = 0; i < listeners.length; i++) {
			support.removePropertyChangeListener(listeners[i]);
		}
	}

	/**
	 * 按键事件
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * 鼠标事件
	 * 
	 * @param e
	 *            MouseEvent
	 */
	public void mousePressed(MouseEvent e) { // 同样传递鼠标事件
		// The order is chart area, then selection state, then right ordinate area, so the
		// selection flag reflects what the chart area did with the press.
		canvasArea.mousePressed(e);
		isSelectedChartComponent = isSelectedChartComponent(e);
		rightOrdinateArea.mousePressed(e);
		if (((BasicChartArea) canvasArea).isSelectComponent()) {
			return;
		}
	}

	/**
	 * 公式线 IndexLine , QuoteLabel 处于被选中状态
	 * 
	 * @return boolean
	 */
	public boolean isSelectedComponent() {
		// Returns false before the chart area exists.
		if (canvasArea == null)
			return false;
		return ((BasicChartArea) canvasArea).isSelectComponent();
	}

	/**
	 * 更新报价显示
	 * 
	 * @param quoteData
	 *            QuoteData
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		// A null model drops the quote entirely. Otherwise the model is updated before the areas
		// read it, and the left axis is updated only when it is a BasicChartOrdinateArea.
		if (model != null) {
			model.updateQuoteInfo(quoteData);
			((BasicChartArea) canvasArea).updateQuoteInfo(quoteData);
			((BasicChartOrdinateArea) rightOrdinateArea)
					.updateQuoteInfo(quoteData);
			if (leftOrdinateArea instanceof BasicChartOrdinateArea) {
				((BasicChartOrdinateArea) leftOrdinateArea)
						.updateQuoteInfo(quoteData);
			}
		}
	}

	/**
	 * 更新历史数据的显示
	 * 
	 * @param hisDatas
	 *            HistoryData[]
	 */
	public void updateHisData(HistoryData[] hisDatas) {
		// Requires a model. The model is updated before the chart area redraws from it.
		model.updateHistoryData(hisDatas);
		((BasicChartArea) canvasArea).updateHisData(hisDatas);
	}

	/**
	 * 通过线的属性来插线
	 * 
	 * @param analyzeLine
	 *            AnalyzeShape
	 */
	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		canvasArea.addAnalyzeShape(analyzeLine);
	}

	/**
	 * 让所有的分析线左移
	 */
	public void analyzeShapeLeftMove() {
		canvasArea.analyzeShapeLeftMove();
	}

	/**
	 * 更新分析图形的数据
	 * 
	 * @param trendResults
	 *            TrendResult[]
	 * @param type
	 *            String
	 */
	public void analyzeShapeDataChange(TrendResult[] trendResults,
			String type) {
		canvasArea.analyzeShapeDataChange(trendResults, type);
	}

	/**
	 * 删除选中的分析图形
	 */
	public void delSelectedAnalyzeShape() {
		((BasicChartArea) canvasArea).delSelectedAnalyzeShape();
	}

	/**
	 * 删除分析线的种类
	 * 
	 * @param analyzeClass
	 *            Class
	 */
	public void delDifferentTypeAnalyzeShape(Class<?> analyzeClass ) {
		((BasicChartArea) canvasArea).delDifferentTypeAnalyzeShape(analyzeClass);
	}

	/**
	 * 获取符合类型的数量
	 * 
	 * @param analyzeClass
	 *            Class
	 * @return int
	 */
	public int analyzeShapeCategory(Class<?> analyzeClass) {
		return ((BasicChartArea) canvasArea).analyzeShapeCategory(analyzeClass);
	}

	/**
	 * 删除相同类型的分析图形
	 * 
	 * @param name
	 *            String
	 */
	public void delAnalyzePicture(String name) {
		((BasicChartArea) canvasArea).delAnalyzePicture(name);
	}

	/**
	 * 删除所有分析线
	 */
	public void delAllAnalyzeShape() {
		((BasicChartArea) canvasArea).delAllAnalyzeShape();
	}

	/**
	 * 是否存在相同的TDL，主要用于TDL是否重复插线
	 * 
	 * @param name
	 *            String
	 * @return boolean
	 */
	public boolean containsAnalyzes(String name) {
		return ((BasicChartArea) canvasArea).containsAnalyzes(name);
	}

	/**
	 * 修改历史图.
	 * 
	 * @param hisDataLineType
	 *            String
	 */
	public void changeHisDataLineType(String hisDataLineType) {
		((BasicChartArea) canvasArea).setHisDataLineType(hisDataLineType);
	}

	/**
	 * 得到历史数据的画笔
	 * 
	 * @return WrtcHisDataLinePen
	 */
	public WrtcHisDataLinePen getHisDataLinePen() {
		return ((BasicChartArea) canvasArea).getHisDataLinePen();
	}

	/**
	 * 设置历史数据的画笔
	 * 
	 * @param pen
	 *            WrtcHisDataLinePen
	 */
	public void setHisLinePen(WrtcHisDataLinePen pen) {
		((BasicChartArea) canvasArea).setHistoryLinePen(pen);
		// The new pen is given the current chart data type so that it matches the active
		// instrument and cycle; this requires a non-null model.
		pen.updateChartDataType(model.getChartDataType());
	}

	/**
	 * 通过Guides 名称得到该图表上画的公式信息
	 * 
	 * @param guidesName
	 *            String
	 * @return GuidesDataLine
	 */
	public GuidesDataLine getGuidesDataLine(String guidesName) {
		// Returns null when no guide with that name is drawn; callers here check for that.
		return ((BasicChartArea) canvasArea).getGuidesDataLine(guidesName);
	}

	/**
	 * 得到该图表上画的所有公式信息
	 * 
	 * @return GuidesDataLine[]
	 */
	public GuidesDataLine[] getAllGuidesDataLine() {
		return ((BasicChartArea) canvasArea).getAllGuidesDataLine();
	}

	/**
	 * 通过公式名称来检查该公式是否在该图表上画了
	 * 
	 * @param guidesName
	 *            String
	 * @return boolean 如果已经画了，那么就返回true，否则，返回false
	 */
	public boolean containsGuides(String guidesName) {
		return ((BasicChartArea) canvasArea).containsGuides(guidesName);
	}

	/**
	 * 在该ChartCanvas 上画上新的公式线
	 * 
	 * @param pen
	 *            GuidesDataLinePen
	 */
	public void addGuidesDataLine(GuidesDataLinePen pen) {
		// The line's history type is taken from the model's current chart type: instrument, cycle
		// and bid flag. The model must be non-null with an instrument set.
		GuidesDataLine line = new GuidesDataLine();
		line.setGuidesDataLinePen(pen);

		GuidesDataType dataParam = line.getGuidesDataType();
		ChartDataTypeParam faceDataType = model.getChartDataType();
		String instrument = faceDataType.getInstrument().getInstrument();
		int cycle = faceDataType.getCycle();
		HistoryDataType hisType = new HistoryDataType(instrument, cycle,
				faceDataType.isBid());
		dataParam.setHisDataType(hisType);
		line.setGuidesDataType(dataParam);

		// The result says whether the chart area accepted the line. The index components below are
		// attached either way, but listeners and calculation are set up only when it is true.
		boolean bol = ((BasicChartArea) canvasArea).addGuidesLine(line);

		// Components are keyed by guide ID and index; for example, guide "G1" with two indexes
		// uses "G1_0" and "G1_1", the same keys that delGuidesLine removes.
		int num = line.getGuidesIndexNum();
		for (int i = 0; i < num; i++) {
			GuidesIndex guidesIndex = line.getGuidesIndex(i);
			guidesIndex.initGuidesIndex(this);
			GuidesIndexLabel indexLabel = guidesIndex.getGuidesIndexLabel();
			GuidesIndexLine indexLine = guidesIndex.getGuidesIndexLine();
			rightOrdinateArea
					.addCommonComponent(line.getGuidesID() + "_" + i,
							indexLabel);
			canvasArea.addCommonComponent(line.getGuidesID() + "_" + i,
					indexLine);
		}
		if (bol) {
			// Registration, calculation scheduling and repaint happen under the line's monitor.
			synchronized (line) {
				GuidesDataCaptain.getInstance()
						.addGuidesDataChangeListener(
								line.getGuidesDataListener());
				model.addChartDataTypeListener(line
						.getChartDataTypeListener());
				WrtcComponentCalcThread.getInstance().addCalcComponent(this);
				repaint();
			}
		}
	}

	/**
	 * 删除选中的Guides 和其对应的OrdinateComponent
	 */
	public void delSelectedGuidesLine() {
		WrtcComponent comp = ((BasicChartArea) canvasArea)
				.getSelectedComponent();
		// The instanceof test also rejects null, so nothing happens when no guide line is
		// selected.
		if (comp != null && comp instanceof GuidesDataLine) {
			GuidesDataLine line = (GuidesDataLine) comp;
			delGuidesLine(line.getGuidesID());
		}
	}

	/**
	 * 得到被选中的公式线的公式类型
	 * 
	 * @return GuidesParam
	 */
	public GuidesParam getSelectedGuidesLineTypeParam() {
		return ((BasicChartArea) canvasArea).getSelectedGuidesLineTypeParam();
	}

	/**
	 * 通过公式名称来删除相对应的GuidesDataLine
	 * 
	 * @param guidesName
	 *            String
	 */
	public void delGuidesLine(String guidesName) {
		// Does nothing for an unknown name. Otherwise it detaches the model listener, then the
		// line, then each index label and line by the same keys used when adding.
		GuidesDataLine line = ((BasicChartArea) canvasArea)
				.getGuidesDataLine(guidesName);
		if (line != null) {
			model.removeChartDataTypeListener(line.getChartDataTypeListener());
			((BasicChartArea) canvasArea).delGuidesLine(guidesName);
			int num = line.getGuidesIndexNum();
			for (int i = 0; i < num; i++) {
				rightOrdinateArea.removeCommonComponent(line.getGuidesID()
						+ "_" + i);
				canvasArea.removeCommonComponent(line.getGuidesID() + "_" + i);
			}
		}
	}

	/**
	 * 通过名称来改变被选中的公式线的公式类型
	 * 
	 * @param guidesType
	 *            GuidesParam
	 */
	public void changeGuidesLineType(GuidesParam guidesType) {
		// Does nothing when no line has the parameter's guide ID. A change event is fired only
		// when the parameter differs by equals. Data is re-fetched, the vertical range is marked
		// for recalculation, and calculation is rescheduled in either case.
		String guidesName = guidesType.getGuideID();
		GuidesDataLine guidesDataLine = ((BasicChartArea) canvasArea)
				.getGuidesDataLine(guidesName);
		if (guidesDataLine != null) {
			GuidesDataType origGuideTypeParam = guidesDataLine.getGuidesDataType();
			GuidesDataType guidesTypeParam = guidesDataLine.getGuidesDataType();

			if (!origGuideTypeParam.getGuidesParam().equals(guidesType)){
				guidesTypeParam.setGuidesParam(guidesType);
	
				this._basicEventSpeaker.fireGuidesDataTypeChanged(origGuideTypeParam,
						guidesTypeParam);

			}

			guidesDataLine.setGuidesDataType(guidesTypeParam);
			GuidesDataContainer dataContainer = GuidesDataCaptain
					.getInstance().getGuidesData(guidesTypeParam);
			
			guidesDataLine.updateGuidesData(dataContainer);
			// New guide values can change the vertical range, so it is flagged for recalculation.
			this.getCanvasArea().setFaceVertRangeChanged();

			GuidesDataCaptain.getInstance().addGuidesDataChangeListener(
					guidesDataLine.getGuidesDataListener());
			WrtcComponentCalcThread.getInstance().addCalcComponent(this);
			repaint();
		}
	}

	public void asynchronizedCalculate() {
		// Runs the parent's calculation first and then requests history data again for the chart
		// area.
		super.asynchronizedCalculate();
		// 重新获得历史数据
		RegetHisDataUtil.regetHistoryData(canvasArea);
	}

	/**
	 * Returns 0 when there is no model or no history data.
	 */
	public int getDataNum() {
		if (model != null && model.getHistoryDatas() != null) {
			return model.getHistoryDatas().length;
		}
		return 0;
	}

	public void switchChartDataType(ChartDataTypeParam faceDataType) {
		// The model still holds the old type here, so the cycle is compared before the switch.
		// Axes are retyped and the canvas relaid out only on a cycle change or when no type was
		// set.
		HistoryDataType hisDataType = getHisDataType();
		if (hisDataType == null
				|| hisDataType.getDataCycle() != faceDataType.getCycle()) {
			switch (faceDataType.getCycle()) {
			case QuoteInterface.TIMESHARE:
				leftOrdinateArea.setOrdinateType(OrdinateType.Left_TimeShare);
				rightOrdinateArea.setOrdinateType(OrdinateType.Right_TimeShare);
				// Visibility is set only in this branch, where the condition is always true.
				leftOrdinateArea.setVisible(faceDataType.getCycle() == QuoteInterface.TIMESHARE);
				break;
			default:
				leftOrdinateArea.setOrdinateType(OrdinateType.Left_Common);
				rightOrdinateArea.setOrdinateType(OrdinateType.Right_Common);
			}
			relayoutCanvas();
		}
		// Analysis shapes are cleared on every switch, even when the cycle is unchanged. Then the
		// model switches before the chart area.
		canvasArea.delAllAnalyzeShape();
		model.switchChartDataType(faceDataType);
		((BasicChartArea) canvasArea).switchOrigFaceDataType(faceDataType);
	}

	public void adjustHisDataUnits(int hisUnits) {
		super.adjustHisDataUnits(hisUnits);
	}

	public void changeLookAndFeel(String lafName) {
	}

	/**
	 * 使画布语言和应用程序语言一致
	 * 
	 * @param locale
	 *            Locale
	 */
	public void changeLanguage(Locale locale) {
		// The text update has no effect unless a subclass overrides updateUIText.
		updateUIText();
	}

	/**
	 * 更新当前金融工具画布界面文本信息
	 */
	public void updateUIText() {
	}

	/**
	 * Every cast to BasicChartArea in this class relies on this factory's return type.
	 */
	protected CanvasArea createCanvasArea() {
		return new BasicChartArea(this);
	}
}
