/*
 * Hosts the main chart canvas in a focusable panel and connects it to pushed data. The constructor
 * builds a ChartCanvas from the template manager, initialises it against this panel and installs
 * it; most public methods then cast the inherited canvas to ChartCanvas and delegate to it. Three
 * listeners (full history, history growth and quotes) are created lazily from the canvas's history
 * data type and cached in fields until their destroy method clears them. Each listener routes data
 * back into the chart, through the container or through receiveQuote. The delegating methods rely
 * on the canvas the constructor installs.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.exception.CycleDataTransferException;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.template.TemplateCaptain;

import java.awt.event.ComponentEvent;

/**
 * 类图表画板JPanel实现.
 * 
 * 
 */
public class ChartPanel extends CanvasPanel {
	private static final long serialVersionUID = -8630185119181336431L;
	
	// 历史数据监听器.
	protected HistoryDataListener hisDataListener;
	
	// 历史数据增加监听器.
	protected HistoryDataCumulateListener hisDataCumulateListener;
	
	// 速报数据监听器.
	protected QuoteReceiver quoteDataListener;

	// 模板管理器引用.
	private TemplateCaptain templateCaptain;
	
	/**
	 * Fixed by the constructor and read only by receiveQuote, which in this mode hands the canvas
	 * the result of clone() rather than the instance passed in.
	 */
	private boolean midPriceMode = false;
	
	/**
	 * ChartPanel构造方法.
	 * 
	 * @param tempCaptain TemplateCaptain.
	 * @param isMid 是否使用quote中间价.
	 */
	public ChartPanel(TemplateCaptain tempCaptain,boolean isMid) {
		super();
		this.midPriceMode = isMid;
		// Made focusable before the focus mouse listener is attached, since a focus request on a
		// non-focusable Swing component has no effect.
		this.setFocusable(true);
		this.templateCaptain = tempCaptain;
		
		// 添加鼠标事件监听器.
		addFocusMouseListener();
		
		// Each panel owns its own ChartCanvas; init(this) runs before setChartCanvas so the canvas
		// is bound to this panel before the base class installs it.
		ChartCanvas chartCanvas = new ChartCanvas(tempCaptain);
		chartCanvas.init(this);
		// 添加画布.
		setChartCanvas(chartCanvas);
	}
	
	/**
	 * 获取模板管理器.
	 * 
	 * @return TemplateCaptain.
	 */
	public TemplateCaptain getTemplateCaptain() {
		return this.templateCaptain;
	}
	
	/**
	 * 增加背景线事件监听器.
	 * 
	 * @param listener GuidesListListener.
	 */
	public void addChartGuidesListListener(GuidesListListener listener) {
		((ChartCanvas)canvas)._chartEventSpeaker.addChartGuidesListListener(listener);
	}
	
	/**
	 * 删除背景线事件监听器.
	 * 
	 * @param listener GuidesListListener.
	 */
	public void removeChartGuidesListListener(GuidesListListener listener) {
		((ChartCanvas)canvas)._chartEventSpeaker.removeChartGuidesListListener(listener);
	}

	/**
	 * 获取当前画板的选中状态.
	 * 
	 * @return 当前画板的选中状态(boolean).
	 */
	public boolean isSelectedComponent() {
		// Returns false while no canvas is installed instead of failing on the cast.
		if (canvas != null) {
			return ((ChartCanvas)canvas).isSelectedComponent();
		}
		return false;
	}
	
	/**
	 * 获取十字线绘制状态.
	 * 
	 * @return 是/否.
	 */
	public boolean isDrawCross() {
		return ((ChartCanvas)canvas).isDrawCross();
	}
	
	@Override
	public void componentResized(ComponentEvent e) {
		super.componentResized(e);
	}

	/**
	 * 获取历史数据监听器.
	 * 
	 * @return 历史数据监听器HistoryDataListener.
	 */
	public HistoryDataListener getHisDataListener() {
		// Created once and cached; while the canvas has no history data type this returns null and
		// tries again on the next call. Example: a first call with a null type returns null, and a
		// later call after a type is set creates the listener and keeps it.
		if (this.hisDataListener == null) {
			HistoryDataType dataType = getHisDataType();
			if (dataType != null) {
				this.hisDataListener = new HisDataListenerForChartPanel(dataType);
			}
		}
		return this.hisDataListener;
	}

	/**
	 * 返回历史数据类型.
	 * 
	 * @return 历史数据类型HistoryDataType.
	 */
	public HistoryDataType getHisDataType() {
		return ((ChartCanvas)canvas).getHisDataType();
	}
	
	/**
	 * 返回历史数据增加监听器.
	 * 
	 * @return 历史数据增加监听器HistoryDataCumulateListener.
	 */
	public HistoryDataCumulateListener getHisDataCumulateListener() {
		// Same lazy rule as getHisDataListener: null until the canvas has a history data type. The
		// created listener asks the panel for the type on every call, so it is not tied to the
		// type present at creation.
		if (this.hisDataCumulateListener == null) {
			HistoryDataType dataType = this.getHisDataType();
			if (dataType != null) {
				this.hisDataCumulateListener = new HistoryDataCumulateForChart();
			}
		}
		return this.hisDataCumulateListener;
	}
	
	/**
	 * 销毁历史数据增加监听器.
	 */
	public void destroyHisDataCumulateListener() {
		// Clears only the cached reference and unregisters nothing, so the next getter call builds
		// a fresh instance; the same holds for the other two destroy methods.
		this.hisDataCumulateListener = null;
	}
	
	/**
	 * 销毁历史数据监听器.
	 */
	public void destroyHisDataListener() {
		this.hisDataListener = null;
	}

	/**
	 * 返回速报数据监听器.
	 * 
	 * @return 速报数据监听器QuoteReceiver.
	 */
	public QuoteReceiver getQuoteDataListener() {
		// Only created once a history data type exists, which the listener's constructor needs
		// because it reads the instrument from that type.
		if (this.quoteDataListener == null) {
			HistoryDataType dataType = this.getHisDataType();
			if (dataType != null) {
				this.quoteDataListener = new QuoteChangeListenerForChartPanel();
			}
		}
		return this.quoteDataListener;
	}
	
	/**
	 * 销毁原有的速报数据监听器.
	 */
	public void destroyQuoteDataListener() {
		// Clearing is what lets a new listener pick up a changed instrument, because an existing
		// one keeps the instrument it read when it was built.
		this.quoteDataListener = null;
	}
	
	/**
	 * 将画布对象添加到画板中.
	 * 
	 * @param canvas 图表画布对象ChartCanvas.
	 */
	public void setChartCanvas(ChartCanvas canvas) {
		// The argument must not be null, as equals is called on it; installing the canvas already
		// held is skipped, so the base class setup runs once per canvas.
		if (!canvas.equals(this.canvas)) {
			super.setCanvas(canvas);
		}
	}

	/**
	 * 获取画布对象.
	 * 
	 * @return ChartCanvas对象
	 */
	public ChartCanvas getChartCanvas() {
		return (ChartCanvas) this.canvas;
	}
	
	/**
	 * 向画板的canvas添加新创建的AnalyzeShape，如趋势线对象等.
	 * 
	 * @param analyzeLine AnalyzeShape.
	 */
	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		((ChartCanvas)canvas).addAnalyzeShape(analyzeLine);
	}
	
	/**
	 * 删除当前选中的趋势线对象.
	 */
	public void delSelectedAnalyzeShape() {
		((ChartCanvas)canvas).delSelectedAnalyzeShape();
	}
	
	/**
	 * 删除画板中指定的趋势图对象.
	 * 
	 * @param analyzePictureName String.
	 */
	public void delAnalyzePicture(String analyzePictureName) {
		((ChartCanvas)canvas).delAnalyzePicture(analyzePictureName);
	}
	
	/**
	 * 删除全部的趋势线对象.
	 */
	public void delAllAnalyzeShape() {
		((ChartCanvas)canvas).delAllAnalyzeShape();
	}
	
	/**
	 * 判断是否包含指定类型的分析线.
	 * 
	 * @param analyzesTypeFlag 分析线对象类型标志位
	 * @return 是/否(boolean)
	 */
	public boolean containsAnalyzes(String analyzesTypeFlag) {
		return ((ChartCanvas)canvas).containsAnalyzes(analyzesTypeFlag);
	}
	
	/**
	 * 设置指定显示主K线画笔的属性.
	 * 
	 * @param pen WrtcHisDataLinePen.
	 */
	public void setHisLinePen(WrtcHisDataLinePen pen) {
		((ChartCanvas)canvas).setHisLinePen(pen);
	}
	
	/**
	 * 将画布对象的历史数据模型改为指定类型.
	 * 
	 * @param hisDataLineType 指定类型.
	 */
	public void changeHisDataLineType(String hisDataLineType) {
		((ChartCanvas)canvas).changeHisDataLineType(hisDataLineType);
	}
	
	/**
	 * 向画板的canvas添加新创建的GuidesDataLine对象.
	 * 
	 * @param dataLinePen GuidesDataLinePen.
	 */
	public void addGuidesLine(GuidesDataLinePen dataLinePen) {
		((ChartCanvas)canvas).addGuidesDataLine(dataLinePen);
	}
	
	/**
	 * 移除指定背景线对象.
	 * 
	 * @param guidesID 背景线名称
	 */
	public void delGuidesLine(String guidesID) {
		((ChartCanvas)canvas).delGuidesLine(guidesID);
	}
	
	/**
	 * 移除选中的背景线对象.
	 */
	public void delSelectedGuidesLine() {
		// Does nothing when no guides line is selected; otherwise removes the line by the selected
		// line's ID through delGuidesLine.
		GuidesParam guidesType = ((ChartCanvas)canvas).getSelectedGuidesLineTypeParam();
		if (guidesType != null) {
			delGuidesLine(guidesType.getGuideID());
		}
	}

	/**
	 * 返回选中的背景线type.
	 * 
	 * @return 选中的背景线type(GuidesParam).
	 */
	public GuidesParam getSelectedGuidesLineType() {
		return ((ChartCanvas)canvas).getSelectedGuidesLineTypeParam();
	}
	
	/**
	 * 返回当前画布上的全部背景线类型.
	 * 
	 * @return 类型数组(GuidesDataType[]).
	 */
	protected GuidesDataType[] getAllGuidesDataTypeParam() {
		return ((ChartCanvas)canvas).getAllGuidesDataTypeParam();
	}
	
	/**
	 * 返回当前画布上的全部背景线对象.
	 * 
	 * @return 背景线对象数组(GuidesDataLine[]).
	 */
	protected GuidesDataLine[] getAllGuidesDataLine() {
		return ((ChartCanvas)canvas).getAllGuidesDataLine();
	}
	
	/**
	 * 获取当前图表类型.
	 * 
	 * @return ChartDataTypeParam.
	 */
	protected ChartDataTypeParam getChartDataType() {
		// Reads the type from the canvas's chart model; it may be null before any type has been
		// switched in.
		return ((ChartCanvas)canvas).getChartModel().getChartDataType();
	}
	
	/**
	 * 更新画布对象中的历史数据.
	 * 
	 * @param hisDatas HistoryData[].
	 */
	public void updateHisData(HistoryData[] hisDatas) {
		((ChartCanvas)canvas).updateHisData(hisDatas);
	}
	
	/**
	 * 更新并刷新图表数据类型.
	 * 
	 * @param faceDataType ChartDataTypeParam.
	 */
	public void switchChartDataType(ChartDataTypeParam faceDataType) {
		// A null current type always takes the switch, and an equal type is ignored so no
		// redundant data refresh or repaint happens. Example: with type A current, a request for A
		// does nothing, while a request for B switches the canvas, refreshes its data, then
		// repaints.
		if (this.getChartDataType() == null || !this.getChartDataType().equals(faceDataType)) {
			((ChartCanvas)canvas).switchChartDataType(faceDataType);
			canvasGUIDataRefresh();
			repaint();
		}
	}

	/**
	 * 接收速报数据，更新到图表画布中.
	 * 
	 * @param quoteData QuoteData.
	 */
	public void receiveQuote(QuoteData quoteData) {
		// A null canvas or a null quote is ignored without any error.
		if (canvas != null && quoteData != null) {
			if (midPriceMode) {
				QuoteData newQuoteData = (QuoteData)quoteData.clone();
				quoteData = newQuoteData;
			}
			((ChartCanvas)canvas).updateQuoteInfo(quoteData);
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
	}

	/**
	 * 根据索引返回相应的历史数据.
	 * 
	 * @param index 指定位置索引.
	 * @return 历史数据HistoryData.
	 */
	public HistoryData getHistoryDataByIndex(int index) {
		return ((ChartCanvas)canvas).getHistoryDataByIndex(index);
	}
	
	/**
	 * 获取chart历史数据列表.
	 * 
	 * @return HistoryData[]
	 */
	public HistoryData[] getHistoryDatas() {
		return ((ChartCanvas)canvas).getHistoryDatas();
	}
	
	@Override
	public int getCrossLineHisDataUnit() {
		return ((ChartCanvas)canvas).getCrossLineHisDataUnit();
	}
	
	public DataUnitsRange getCanvasDataUnitsRange() {
		return ((ChartCanvas)canvas).getCanvasDataUnitsRange();
	}
	
	/**
	 * box计算.
	 * 
	 * @param needCalculates TrendResult[].
	 * @param analyzeShapeName String.
	 */
	public void analyzeShapeDataChange(TrendResult[] needCalculates, String analyzeShapeName) {
		((ChartCanvas)canvas).analyzeShapeDataChange(needCalculates, analyzeShapeName);
	}
	
	/**
	 * 主图表历史数据监听器.
	 */
	protected class HisDataListenerForChartPanel extends AbstractHistoryDataListener {
		private static final long serialVersionUID = -8727274923231790054L;
		
		public HisDataListenerForChartPanel(HistoryDataType hisDataType) {
			super(hisDataType);
		}
		
		@Override
		public void historyDataChanged(
				final HistoryData[] hisDataArray, boolean isFullUpdata) 
											throws CycleDataTransferException {
			// The type comes from the base listener, which was given the canvas's type when the
			// panel created this listener.
			HistoryDataType dataType = getHistoryDataType();
			HistoryData[] datas = hisDataArray;
			// 分时周期.
			if (dataType.getDataCycle() == QuoteInterface.TIMESHARE) {
				datas = fixTimeShareHisData(datas);
			}
			
			// 将获取的数据解析到画布中.
			try {
				// Parsing goes through the shared container rather than through this panel's
				// canvas directly.
				canvasContainer.recHisData(datas);
			} catch (Exception e) {
				// On any parse failure the stack trace is printed and the panel's history listener
				// is removed from the cycle data manager, so no further updates are pushed to this
				// chart; the exception is not rethrown.
				e.printStackTrace();
				CycleDataCaptain.getInstance().removeHistoryDataListener(getHisDataListener());
			}
		}
		
		private HistoryData[] fixTimeShareHisData(HistoryData[] hisDatas) {
			return hisDatas;
		}
	}
	
	/**
	 * 历史数据增加监听器实现类.
	 */
	protected class HistoryDataCumulateForChart implements HistoryDataCumulateListener {
		private static final long serialVersionUID = -1959158733624387153L;
		
		@Override
		public HistoryDataType getHistoryDataType() {
			// Delegates to the panel on every call, so it follows any later change of the canvas's
			// history data type.
			return getHisDataType();
		}
		
		/**
		 * Each newly created history item makes the canvas shift its analysis shapes left; the new
		 * item itself is not used here.
		 */
		@Override
		public void newHistoryDataCreated(HistoryData historydata) {
			((ChartCanvas)canvas).analyzeShapeLeftMove();
		}
	}
	
	/**
	 * 速报数据监听器.
	 */
	protected class QuoteChangeListenerForChartPanel 
											implements QuoteReceiver {
		private static final long serialVersionUID = 2201481392574748681L;

		private String instrument;
		
		public QuoteChangeListenerForChartPanel() {
			// The instrument is captured once here, so a later type change on the canvas is not
			// seen by this listener.
			this.instrument = getHisDataType().getInstrument();
		}
		
		@Override
		public String getInstrument() {
			return this.instrument;
		}

		@Override
		public boolean receiveQuote(QuoteData quoteData) {
			// Forwards to the outer receiveQuote, then refreshes the canvas data, and always
			// reports the quote as accepted by returning true.
			ChartPanel.this.receiveQuote(quoteData);
			ChartPanel.this.canvasGUIDataRefresh();
			return true;
		}
	}

	public void setCrossDrawState(boolean drawState) {
		((ChartCanvas)canvas).setCrossDrawState(drawState);
	}

	public void setCrossLabelDrawState(boolean drawState) {
		// The label state is set through the base canvas type, so no ChartCanvas cast is needed
		// here.
		canvas.setCrossLabelState(drawState);
	}
}
