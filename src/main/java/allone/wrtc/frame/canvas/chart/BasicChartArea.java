/*
 * Draws one price chart area and routes mouse input to the pieces it holds: a history data line,
 * bid and ask quote lines, guide lines keyed by guide ID, line pictures and analysis shapes. The
 * owning canvas calls asynchronizedCalculate and synchronizedCalculate to compute each piece's
 * geometry, and drawShape then paints them in a fixed order on a clipped copy of the graphics.
 * Clicks and moves are hit-tested in a fixed order, and the first hit becomes the shared
 * selectedComponent, which later events go to first. When the instrument or cycle changes,
 * switchOrigFaceDataType clears history and quotes, rebinds every guide line and fires change
 * events through the parent ChartCanvas, which must be a ChartCanvas for these casts to work.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.ChartPanel;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.config.WrtcConfig;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.ma.MADataConverter;
import allone.wrtc.frame.canvas.guides.ma.MALinePen;
import allone.wrtc.frame.canvas.news.LinePicture;
import allone.wrtc.frame.canvas.news.TextInformation;
import allone.wrtc.frame.canvas.news.TextPicture;
import allone.wrtc.frame.comm.CanvasStyleParam;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Action;

/**
 * 实现了以下功能：
 * 	1.实现十字线的描绘功能
 *  2.实现时段指引的描绘功能
 *  3.实现历史行情的描绘功能
 *  4.实现报价的描绘功能
 */
public class BasicChartArea extends CanvasArea {
	/**
	 * Shared by all instances: drawShape starts its clip rectangle at this x offset and narrows
	 * the clip width by the same amount.
	 */
	public static int left_BorderGap = 0;

	protected PropertyChangeSupport support = new PropertyChangeSupport(this);
	// 时段指引列表
	protected Map<String, GuidesDataLine> guidesDataLineMap = new ConcurrentHashMap<String, GuidesDataLine>();

	// 历史数据描绘线

	protected ChartHisDataLine hisDataLine;

	// 报价线
	protected ChartQuoteLine bidQuoteLine = new ChartQuoteLine(this,
			QuoteLineType.BID);

	/**
	 * Ask and bid lines always get the same QuoteLineProperty from setQuoteLineProperty. The
	 * constructor sets which of the two is visible from the configured quote line type.
	 */
	protected ChartQuoteLine askQuoteLine = new ChartQuoteLine(this,
			QuoteLineType.ASK);

	// 文字信息
	protected TextPicture textPicture = new TextPicture(this);

	// 线图
	private ArrayList<LinePicture> lineList = new ArrayList<LinePicture>();

	// 关联的图表画布,为了获取历史行情数据
	private ChartCanvas chartCanvas;

	/**
	 * Created on first call to getChartDataTypeListener and reused after that, so the same
	 * instance can be both registered and removed.
	 */
	private ChartDataTypeChangeListener dataTypeListener;

	protected boolean uiDataRangeChanged = true;

	public static final String propertyName_DataRangeState = "dataRangeState"; // 历史数据状态名称

	/**
	 * Reads only the bid line's property, which is enough because setQuoteLineProperty gives both
	 * lines the same object.
	 */
	public QuoteLineProperty getQuoteLineProperty() {
		return bidQuoteLine.getQuoteLineProperty();
	}

	public void setQuoteLineProperty(QuoteLineProperty quoteLineProperty) {
		bidQuoteLine.setQuoteLineProperty(quoteLineProperty);
		askQuoteLine.setQuoteLineProperty(quoteLineProperty);
	}

	/**
	 * Called when a new data unit is appended. Each analysis shape is moved left by one data cycle
	 * width so it stays on the same bar, for example x 120 becomes 114 when the cycle width is 6,
	 * and calcOrigData then recomputes its data position from the new pixel location. The list
	 * lock keeps the shift from overlapping other locked changes to the list.
	 */
	public void addANewDataUnit() {

		synchronized (analyzeLineList) {
			for (AnalyzeShape analyzeShape : analyzeLineList) {
				Point origin = analyzeShape.getAwtLocation();

				origin.x -= getDataCycleWidth();
				analyzeShape.setAwtLocation(origin);
				analyzeShape.calcOrigData();

			}
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param chartCanvas
	 */
	public BasicChartArea(ChartCanvas chartCanvas) {
		super();
		this.chartCanvas = chartCanvas;
		// The history line needs this area as a back reference before it can calculate or draw.
		this.hisDataLine = new ChartHisDataLine();
		this.hisDataLine.setChartArea(this);

		QuoteLineType quoteLineType = WrtcConfig.getQuoteLineType();
		// The switch has no default, so any other quote line type leaves both lines at their
		// initial visibility.
		switch (quoteLineType) {
		case BID:
			askQuoteLine.setVisible(false);
			bidQuoteLine.setVisible(true);
			break;
		case ASK:
			askQuoteLine.setVisible(true);
			bidQuoteLine.setVisible(false);
			break;
		case BID_ASK:
			askQuoteLine.setVisible(true);
			bidQuoteLine.setVisible(true);
			break;
		}

	}

	public TextPicture getTextPicture() {
		return textPicture;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// On deselection the selected child is cleared too, unless it is an analysis shape that is
		// still being drawn.
		if (!isSelected()) {
			if (selectedComponent != null) {
				if (selectedComponent instanceof AnalyzeShape) {
					int status = ((AnalyzeShape) selectedComponent)
							.getDrawStatus();
					// 图形仍在绘制中时保持选中
					if (status == 1) {
						return;
					}
				}
				selectedComponent.setSelected(false);
				selectedComponent = null;
			}
		}
	}

	/**
	 * 设置指引的属性
	 * 
	 * @param guidesName
	 *            指引的类型
	 * @param dataLineName
	 *            指引的别名
	 * @param dataLineProperty
	 *            指引参数
	 */
	public void setDataLineProperty(String guidesName, String dataLineName,
			DataLineProperty dataLineProperty) {
		// Guide lines are stored under their guide ID (see addGuidesLine), so guidesName must be
		// that ID. An unknown name does nothing.
		GuidesDataLine guidesDataLine = getGuidesDataLine(guidesName);
		if (guidesDataLine != null) {
			guidesDataLine.setDataLineProperty(dataLineName, dataLineProperty);
		}
	}

	/**
	 * 获取指引的属性
	 * 
	 * @param guidesName
	 *            指引的类型
	 * @param dataLineName
	 *            指引别名
	 * @return 指引参数
	 */
	public DataLineProperty getDataLineProperty(String guidesName,
			String dataLineName) {
		// Returns null both when the guide is missing and when the guide has no property under
		// dataLineName.
		GuidesDataLine guidesDataLine = getGuidesDataLine(guidesName);
		if (guidesDataLine != null) {
			return guidesDataLine.getDataLineProperty(dataLineName);
		}
		return null;
	}

	/**
	 * 设置关联的图表画图
	 * 
	 * @param chartCanvas
	 */
	public void setChartCanvas(ChartCanvas chartCanvas) {
		this.chartCanvas = chartCanvas;
		this.setWrtcCanvas(chartCanvas);
	}

	/**
	 * 设置历史数据线的类型
	 * 
	 * @param hisDataLineType
	 *            历史数据线的类型。
	 */
	public void setHisDataLineType(String hisDataLineType) {
		this.hisDataLine.setHisDataLineType(hisDataLineType);
	}

	/**
	 * 设置历史数据线的属性参数。
	 * 
	 * @param hisDataLineProperty
	 *            历史数据线的属性参数
	 */
	public void setHisDataLineProperty(HisDataLineProperty hisDataLineProperty) {
		this.hisDataLine.setHisDataLineProperty(hisDataLineProperty);
	}

	/**
	 * 获取历史数据线的属性参数。
	 * 
	 * @return 历史数据线的属性参数。
	 */
	public HisDataLineProperty getHisDataLineProperty() {
		return this.hisDataLine.getHisDataLineProperty();
	}

	/**
	 * 获得历史数据线。
	 * 
	 * @return 历史数据线。
	 */
	public WrtcHisDataLinePen getHisDataLinePen() {
		return this.hisDataLine.getDataLinePen();
	}

	/**
	 * 设置历史数据线。
	 * 
	 * @param hisDataLinePen
	 *            历史数据线。
	 */
	public void setHistoryLinePen(WrtcHisDataLinePen hisDataLinePen) {
		// Links both ways: the pen gets the history line before the line starts using the pen.
		hisDataLinePen.setHisDataLine(this.hisDataLine);
		this.hisDataLine.setHistoryLinePen(hisDataLinePen);
	}

	/**
	 * 更新报价信息
	 * 
	 * @param quoteData
	 *            报价信息
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		this.bidQuoteLine.updateQuoteInfo(quoteData);

		this.askQuoteLine.updateQuoteInfo(quoteData);
	}

	/**
	 * 设置文字信息
	 * 
	 * @param textInformation
	 *            文字信息
	 */
	public void setTextInformation(TextInformation textInformation) {
		textPicture.setTextInformataion(textInformation);
	}

	/**
	 * 添加时段指引线。
	 * 
	 * @param guidesDataLine
	 *            指引
	 * @return 是否添加成功
	 */
	public boolean addGuidesLine(GuidesDataLine guidesDataLine) {
		// A guide with the same ID is removed through delGuidesLine first, so the old line goes
		// through that path's zoom reset and listener notification before it is replaced. After
		// the put, the data range is flagged for recalculation and listeners receive the full
		// current list of guide types, skipping lines whose type is null. The method always
		// returns true.
		GuidesDataType guidesDataType = guidesDataLine.getGuidesDataType();
		if (this.guidesDataLineMap
				.containsKey(guidesDataType.getGuidesParam().getGuideID())) {
			this.delGuidesLine(guidesDataType.getGuidesParam().getGuideID());
		}
		this.guidesDataLineMap.put(guidesDataType.getGuidesParam()
				.getGuideID(), guidesDataLine);
		guidesDataLine.setCanvasArea(this);
		calcDataRange = true;

		ArrayList<GuidesDataType> guidesDataTypeList = new ArrayList<GuidesDataType>();
		Collection<GuidesDataLine> allGuidesDataLine = this.guidesDataLineMap
				.values();
		for (GuidesDataLine gl : allGuidesDataLine) {
			if (gl.getGuidesDataType() != null)
				guidesDataTypeList.add(gl.getGuidesDataType());
		}
		((ChartCanvas) this.parentCanvas)._chartEventSpeaker
				.fireChartGuidesListListener(guidesDataTypeList
						.toArray(new GuidesDataType[0]));
		return true;
	}

	/**
	 * 获取存储的时段指引线
	 * 
	 * @return 时段指引线
	 */
	public GuidesDataLine[] getAllGuidesDataLine() {
		// Takes a snapshot array, so callers can loop over it while the map changes. The order
		// follows ConcurrentHashMap iteration, not insertion order.
		Collection<GuidesDataLine> allGuidesDataLine = this.guidesDataLineMap
				.values();
		return allGuidesDataLine.toArray(new GuidesDataLine[0]);
	}

	/**
	 * 根据指引类型获取时间指引线
	 * 
	 * @param guidesName
	 *            指引类型
	 * @return 指引线
	 */
	public GuidesDataLine getGuidesDataLine(String guidesName) {
		return this.guidesDataLineMap.get(guidesName);
	}

	/**
	 * 判断是否存在该时间指引
	 * 
	 * @param guidesName
	 *            指引类型
	 * @return 是否存在
	 */
	public boolean containsGuides(String guidesName) {
		return this.guidesDataLineMap.containsKey(guidesName);
	}

	/**
	 * 删除选中的指引线
	 * 
	 * @return
	 */
	public GuidesDataLine delSelectedGuidesLine() {
		// Works only when the current selection is a guide line, and returns the removed line or
		// null. selectedComponent is not cleared here.
		GuidesDataLine guidesDataLine = null;
		if (this.selectedComponent != null
				&& this.selectedComponent instanceof GuidesDataLine) {

			GuidesParam guidesParam = ((GuidesDataLine) this.selectedComponent)
					.getGuidesDataType().getGuidesParam();
			guidesDataLine = this
					.delGuidesLine(guidesParam.getGuideID());
			calcDataRange = true;
		}
		return guidesDataLine;
	}

	/*
	 * 获取选中的指引类型
	 */
	public GuidesParam getSelectedGuidesLineTypeParam() {
		if (this.selectedComponent != null
				&& this.selectedComponent instanceof GuidesDataLine) {
			GuidesParam guidesParam = ((GuidesDataLine) this.selectedComponent)
					.getGuidesDataType().getGuidesParam();
			return guidesParam;
		}
		return null;
	}

	/*
	 * 删除指引线，根据指引别名
	 */
	public GuidesDataLine delGuidesLine(String guidesName) {
		// The vertical zoom reset and range recalculation run only if something was removed. The
		// guide list event fires either way, even when guidesName was not present.
		GuidesDataLine guidesDataLine = this.guidesDataLineMap
				.remove(guidesName);
		if (guidesDataLine != null) {
			adjustZoomY(0);
			calcDataRange = true;
		}

		ArrayList<GuidesDataType> guidesDataTypeList = new ArrayList<GuidesDataType>();
		Collection<GuidesDataLine> allGuidesDataLine = this.guidesDataLineMap.values();
		for(GuidesDataLine gl:allGuidesDataLine){
			if(gl.getGuidesDataType()!=null)
				guidesDataTypeList.add(gl.getGuidesDataType());
		}
		((ChartCanvas)this.parentCanvas)._chartEventSpeaker.fireChartGuidesListListener(guidesDataTypeList.toArray(new GuidesDataType[0]));
		return guidesDataLine;
	}

	/**
	 * 销毁该图表分析区域
	 */
	public void destroy() {
		// The base area is destroyed first, then each guide line through a snapshot array. The map
		// itself keeps its entries.
		super.destroy();
		GuidesDataLine[] guidesDataLines = this.guidesDataLineMap.values()
				.toArray(new GuidesDataLine[0]);
		for (int i = 0; i < guidesDataLines.length; i++) {
			guidesDataLines[i].destroy();
		}
	}

	public void switchCanvasStyle(CanvasStyleParam canvasStyleParam) {
	}

	/**
	 * 更新历史行情数据。
	 * 
	 * @param datas
	 *            历史行情数据
	 */

	public void updateHisData(HistoryData[] datas) {
		// A null array counts as zero units. The first and last visible units are recomputed only
		// when the current range is missing or invalid, or when the unit count changes. For
		// example, going from 300 to 301 bars triggers it, while a same-length refresh keeps the
		// current scroll position.
		int dataLength = 0;
		if (datas != null)
			dataLength = datas.length;
		if ((canvasDataUnitsRange == null || !canvasDataUnitsRange.isValid())
				|| canvasDataUnitsRange.getAllDataNum() != dataLength)
			calcFirstLastUnit = true;
		this.hisDataLine.updateHisData(datas);

	}

	/*
	 * 指定点是否选中时段指引
	 */
	private boolean isSelectedGuidesLine(Point p) {
		// Converts p into this area's local coordinates by subtracting the parent canvas location
		// and this area's location. For example, p (200,150) with the canvas at (10,20) and the
		// area at (0,30) becomes (190,100). The first enabled guide that contains the point wins.
		// A miss, or an unselected area, sets selectedComponent to null.
		if (this.isSelected()) {
			Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
					.values();
			for (WrtcComponent comp : guidesDataLineList) {
				if (comp.isEnabled()) {
					Point tempP = new Point(p);
					Point locate = this.getParentCanvas().getAwtLocation();
					Point locate1 = this.getAwtLocation();
					tempP.x -= (locate1.x + locate.x);
					tempP.y -= (locate1.y + locate.y);
					if (comp.containsPoint(tempP)) {
						comp.setSelected(true);
						selectedComponent = comp;
						return true;
					}
				}
			}
		}
		selectedComponent = null;
		return false;
	}

	/**
	 * Uses the same coordinate conversion as the guide hit test, checks shapes in list order and
	 * skips disabled ones. A miss clears selectedComponent.
	 */
	private boolean isSelectedAnalyzeShape(Point p) {
		if (this.isSelected()) {
			for (int i = 0; i < analyzeLineList.size(); i++) {
				WrtcComponent comp = analyzeLineList.get(i);
				if (comp.isEnabled()) {
					Point tempP = new Point(p);
					Point locate = this.getParentCanvas().getAwtLocation();
					Point locate1 = this.getAwtLocation();
					tempP.x -= (locate1.x + locate.x);
					tempP.y -= (locate1.y + locate.y);
					if (comp.containsPoint(tempP)) {
						comp.setSelected(true);
						selectedComponent = comp;
						return true;
					}
				}
			}
		}
		selectedComponent = null;
		return false;
	}

	/**
	 * True only when the parent canvas exists and is selected, this area's own flag is set and the
	 * area is visible.
	 */
	public boolean isSelected() {
		if (this.parentCanvas == null) {
			return false;
		} else {
			if (this.parentCanvas.isSelected() && this.selected
					&& this.isVisible()) {
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean isVisible() {
		return super.isVisible();
	}

	/**
	 * 判断点位置是否有其它组件。
	 * 
	 * @param p
	 *            点
	 * @return true表示已经选中组件否则返回false。
	 */
	protected boolean isSelectedComp(Point p) {
		// 如果选中锚点返回true
		if (this.selectedComponent != null && this.selectedComponent.isSelected())
			return true;
		// Hit tests run in the order analysis shapes, guide lines, line pictures. Each test that
		// misses resets selectedComponent to null, so after a full miss nothing is selected.
		if (this.isSelectedAnalyzeShape(p))
			return true;
		if (this.isSelectedGuidesLine(p))
			return true;
		if (this.isSelectedLinePicture(p))
			return true;
		return false;
	}

	/**
	 * Unlike the other hit tests, this one does not check isEnabled and uses LinePicture.contains
	 * with the converted local point.
	 */
	private boolean isSelectedLinePicture(Point p) {
		if (this.isSelected()) {
			for (int i = 0; i < lineList.size(); i++) {
				LinePicture comp = lineList.get(i);
				Point tempP = new Point(p);
				Point locate = this.getParentCanvas().getAwtLocation();
				Point locate1 = this.getAwtLocation();
				tempP.x -= (locate1.x + locate.x);
				tempP.y -= (locate1.y + locate.y);
				if (comp.contains(tempP)) {
					comp.setSelected(true);
					selectedComponent = comp;
					return true;
				}
			}
		}
		selectedComponent = null;
		return false;
	}

	/**
	 * Nothing is drawn until a chart data type is known. Later steps paint over earlier ones, so
	 * the quote lines sit under the guides and history line, and the cross line, pictures, shapes
	 * and titles are painted over those. Drawing on a created copy keeps the clip and the title
	 * translations from affecting the caller's Graphics, and finally disposes of the copy even if
	 * a step throws.
	 */
	public void drawShape(Graphics g) {
		super.drawShape(g);
		ChartDataTypeParam chartDataTypeParam = this.getChartDataInfo();

		if (chartDataTypeParam == null)
			return;

		Graphics2D g2 = (Graphics2D) g.create();

		try {
			// For an area of 800x400 with a gap of 0, the clip is the rectangle at (0,0) sized
			// 801x401. The +1 keeps the last pixel column and row inside the clip.
			Shape currentClipe = new Rectangle(new Point(
					BasicChartArea.left_BorderGap, 0), new Dimension(this.size.width
					- BasicChartArea.left_BorderGap + 1, this.size.height + 1));
			g2.clip(currentClipe); // 画布剪切区域

			this.drawOutline(g2); // 描绘边框

			this.drawGriddingLine(g2);

			this.drawQuoteLine(g2); // 描绘报价线

			// Time-share charts skip the guide lines here, and they are also left out of
			// calcDataRange and drawTitle.
			if (chartDataTypeParam.getCycle() != QuoteInterface.TIMESHARE) {
				this.drawGuidesLine(g2); // 描绘时间指引
			}

			this.drawCommonComponent(g2);

			this.drawHistroyLine(g2); // 描绘历史数据线

			this.drawCrossLine(g2); // 游标线

			this.drawLinePicture(g2);
			// 画图形线
			this.drawAnalyzeShapes(g2);

			if (chartDataTypeParam.getCycle() != QuoteInterface.TIMESHARE)
				this.drawTitle(g2);
		} finally {
			g2.dispose();
		}

	}

	/**
	 * 描绘边框。
	 * 
	 * @param g
	 *            画笔
	 */

	private void drawOutline(Graphics g) {
		if (isSelected()) {

		} else {

		}
	}

	/**
	 * 描绘标题
	 * 
	 * @param g
	 */
	private void drawTitle(Graphics2D g) {

		// Tick charts get no titles. Guides are visited in reverse array order. Each pen draws its
		// parameter text and returns an array whose second element is the height used, and the
		// graphics is moved down by that height so the next title sits below. For example, heights
		// 12 and 14 give a total of 26, which is then shifted back up so the shift does not carry
		// over.
		GuidesDataLine[] guidesDataLine = this.getAllGuidesDataLine();
		if (this.getChartDataInfo().getCycle() == QuoteInterface.TIK) {
			return;
		}
		int totalShowHight = 0;

		if (guidesDataLine != null) {
			for (int i = guidesDataLine.length - 1; i >= 0; i--) {
				int[] j = guidesDataLine[i].getGuidesDataLinePen()
						.drawGuidesParam(g);
				totalShowHight += j[1];
				g.translate(0, j[1]);
			}
			// 恢复原来的坐标偏移
			g.translate(0, -totalShowHight);
		}
	}

	/**
	 * 画图形线
	 * 
	 * @param g
	 */
	private void drawAnalyzeShapes(Graphics g) {
		// Reads the list by index without the lock that addANewDataUnit takes.
		for (int i = 0; i < analyzeLineList.size(); i++) {
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			analyzeShape.drawComponentShape(g);
		}
	}

	/**
	 * 描绘历史数据线。
	 * 
	 * @param g
	 *            画笔
	 */

	private void drawHistroyLine(Graphics g) {
		this.hisDataLine.drawComponentShape(g);
	}

	/**
	 * 描绘时间指引。
	 * 
	 * @param g
	 *            画笔
	 */
	private void drawGuidesLine(Graphics g) {

		Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
				.values();
		for (GuidesDataLine guidesDataLine : guidesDataLineList) {
			guidesDataLine.drawComponentShape(g);
		}

	}

	/**
	 * 描绘报价线。
	 * 
	 * @param g
	 *            画笔
	 */
	private void drawQuoteLine(Graphics g) {

		// The ask line is drawn after the bid line, so it covers it where they overlap. Hidden
		// lines are passed in as well, and each line handles its own visibility.
		this.bidQuoteLine.drawComponentShape(g);
		this.askQuoteLine.drawComponentShape(g);

	}

	/**
	 * 绘图
	 * 
	 * @param g
	 */
	private void drawLinePicture(Graphics g) {

		// Copies the list under the lock, then draws outside it, so the lock is not held while
		// drawing and addLinePicture is not blocked for that time.
		LinePicture[] linePicture = null;
		synchronized (lineList) {
			linePicture = lineList.toArray(new LinePicture[0]);
		}

		for (int i = 0; i < linePicture.length; i++) {
			linePicture[i].drawComponentShape(g);
		}

	}

	/**
	 * 异步计算。
	 */
	public void asynchronizedCalculate() {
		// After the base area's own step, each part runs its asynchronous calculation in a fixed
		// order: history line, guide lines, analysis shapes, then the bid and ask lines.
		super.asynchronizedCalculate();

		this.hisDataLine.invokeAsynCalc();

		this.calcGuidesLineAsynGUIData(); // 时段指引

		this.calcAnalyzeLineAsynGUIData();

		this.bidQuoteLine.invokeAsynCalc();

		this.askQuoteLine.invokeAsynCalc();
	}

	/**
	 * 同步计算。
	 */
	public void synchronizedCalculate() {
		// The parts are calculated first, then the data units range is rebuilt from the parent's
		// data count, the indent setting and how many whole cycles fit across the width.
		super.synchronizedCalculate();
		this.hisDataLine.invokeSynCalc();
		this.calcGuidesLineSynGUIData();// 时段指引
		this.calcAnalyzeLineSynGUIData();
		this.bidQuoteLine.invokeSynCalc();
		this.askQuoteLine.invokeSynCalc();
		// Works on a clone, so the stored range changes only when the new values differ from it.
		DataUnitsRange newDataUnitsRange = (DataUnitsRange) this.canvasDataUnitsRange
				.clone();
		int allDataNum = this.parentCanvas.getDataNum();
		int indentNum = 0; // 偏移量

		if (this.isSetIndent()) {
			indentNum = WrtcCanvas.indentUnits;
		} else {
			indentNum = WrtcCanvas.noindentUnits;
		}
		// Integer division: a width of 800 and a cycle width of 6 give 133 displayable units. The
		// cycle width must be positive.
		int maxDisplayNum = this.size.width / this.getDataCycleWidth();
		newDataUnitsRange.setAllDataNum(allDataNum);
		newDataUnitsRange.setIndentNum(indentNum);
		newDataUnitsRange.setMaxDisplayNum(maxDisplayNum);
		if (!this.canvasDataUnitsRange.equals(newDataUnitsRange)) {
			canvasDataUnitsRange = newDataUnitsRange;
		}
	}

	/**
	 * 计算异步时段指引数据。
	 */
	private void calcGuidesLineAsynGUIData() {
		// Each guide line computes its own asynchronous GUI data, in map iteration order.
		Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
				.values();
		for (GuidesDataLine guidesDataLine : guidesDataLineList) {
			guidesDataLine.invokeAsynCalc();
		}
	}

	/**
	 * 计算同步时段指引数据。
	 */
	private void calcGuidesLineSynGUIData() {
		// The synchronous counterpart, called from synchronizedCalculate right after the history
		// line.
		Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
				.values();
		for (GuidesDataLine guidesDataLine : guidesDataLineList) {
			guidesDataLine.invokeSynCalc();
		}
	}

	/*
	 * 计算异步画线
	 */
	private void calcAnalyzeLineAsynGUIData() {
		// Iterates by index, with no lock on the shape list.
		for (int i = 0; i < analyzeLineList.size(); i++) {
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			analyzeShape.invokeAsynCalc();
		}
	}

	/*
	 * 计算同步画线
	 */
	private void calcAnalyzeLineSynGUIData() {
		// Runs each shape's synchronous calculation after the guides have run theirs.
		for (int i = 0; i < analyzeLineList.size(); i++) {
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			analyzeShape.invokeSynCalc();
		}
	}

	/**
	 * 计算描绘出数据的最大/最小值。
	 * 
	 * @return 数据最大/最小值。
	 */

	protected ValueRange calcDataRange() {

		// Merges the value ranges of the guide lines (skipped for time-share) and of the history
		// line. Only non-null ranges that report isGuidesDataValid take part. Without a chart data
		// type the result is a zero range.
		ArrayList<ValueRange> vRangeList = new ArrayList<ValueRange>();
		ChartDataTypeParam chartDataTypeParam = this.getChartDataInfo();
		if (chartDataTypeParam == null) {
			return new ValueRange(0.0F, 0.0F);
		} else {
			if (chartDataTypeParam.getCycle() != QuoteInterface.TIMESHARE) {
				Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
						.values(); // 时段指引数据
				for (GuidesDataLine guidesDataLine : guidesDataLineList) {
					vRangeList.add(guidesDataLine.calcDataRange());
				}
			}
			vRangeList.add(this.hisDataLine.calcDataRange()); // 获取历史数据
			// The sentinels are only replaced by valid ranges. If none is valid, the result keeps
			// max -1E06 and min 1E06, which is an inverted range.
			float minValue = 1E06F;
			float maxValue = -1E06F;

			for (int i = 0; i < vRangeList.size(); i++) {
				ValueRange vr = vRangeList.get(i);
				if (vr != null && vr.isGuidesDataValid()) {
					minValue = minValue < vr.getMinValue() ? minValue : vr
							.getMinValue();
					maxValue = maxValue > vr.getMaxValue() ? maxValue : vr
							.getMaxValue();
				}
			}
			// Time-share ranges narrower than ten price steps are widened to exactly that width
			// around their center. With 4 digits the step is 0.0001, so a gap below 0.001 gets
			// 0.0005 added above and subtracted below.
			if (chartDataTypeParam.getCycle() == QuoteInterface.TIMESHARE) {
				double gap = Math.abs(maxValue - minValue);
				int bidDigit = chartDataTypeParam.getInstrument().getDigit();
				double tempGap = Math.pow(0.1D, bidDigit) * 10d;
				if (gap < tempGap) {
					maxValue += tempGap / 2.0d;
					minValue -= tempGap / 2.0d;
				}
			}
			// The constructor takes the maximum first, then the minimum.
			return new ValueRange(maxValue, minValue);
		}

	}

	// implements KeyListener Start ---------------------------------
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	// implements KeyListener END -----------------------------------

	/**
	 * 切换画布原始品种数据
	 * 
	 * @param origFaceDataType
	 *            品种参数
	 */
	public void switchOrigFaceDataType(ChartDataTypeParam origFaceDataType) {
		// Runs only for a new or different data type. It flags a range recalculation, drops the
		// selection, resets the history units for the current indent, clears history and quote
		// data, and points the history line at the new type. Each guide line is then rebound to
		// the same instrument, cycle and bid side, its listeners are registered again and a guide
		// change event is fired. Last, the parent chart canvas announces the new history type.
		if (origDataTypeParam == null
				|| !origDataTypeParam.equals(origFaceDataType)) {
			this.calcDataRange = true;
			this.calcFaceVertRange = true;
			this.selectedComponent = null;
			this.origDataTypeParam = origFaceDataType;

			// The indent state chooses between the canvas's indented and non-indented unit counts.
			// synchronizedCalculate makes the same choice through isSetIndent.
			int indentNut = this.indentState == true ? WrtcCanvas.indentUnits : WrtcCanvas.noindentUnits;

			this.adjustHisDataUnits(indentNut);
			this.updateHisData(null);

			this.updateQuoteInfo(null);

			this.hisDataLine.updateChartDataType(origFaceDataType);

			ChartCanvasModel model = ((ChartCanvas) this.parentCanvas)
					.getChartModel();
			Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
					.values();
			for (GuidesDataLine guidesLine : guidesDataLineList) {
				GuidesDataType oldType = guidesLine.getGuidesDataType();
				// newType is the same object as oldType, changed in place. The event below
				// therefore receives that object as both the old and the new value.
				GuidesDataType newType = oldType;
				if (newType != null) {
					// The new history type is built from the instrument, cycle and bid flag of the
					// incoming data type.
					HistoryDataType newHisDataType = new HistoryDataType(
							origFaceDataType.getInstrument().getInstrument(),
							origFaceDataType.getCycle(), origFaceDataType
									.isBid());
					newType.setHisDataType(newHisDataType);
					guidesLine.setGuidesDataType(newType);
				} else {
					// A guide line without a data type is destroyed, and its type is set to null.
					guidesLine.destroy();
					guidesLine.setGuidesDataType(null);
				}

				GuidesDataCaptain
						.getInstance()
						.addGuidesDataChangeListener(guidesLine
								.getGuidesDataListener());
				model.addChartDataTypeListener(guidesLine
						.getChartDataTypeListener());
				this.parentCanvas._basicEventSpeaker
						.fireGuidesDataTypeChanged(newType, newType);
			}

			((ChartCanvas) this.parentCanvas)._chartEventSpeaker
					.fireHisDataTypeChanged(origDataTypeParam);
		}
	}

	/**
	 * Lazy creation keeps one listener per area. The listener forwards every data type change to
	 * switchOrigFaceDataType.
	 */
	public ChartDataTypeChangeListener getChartDataTypeListener() {
		if (this.dataTypeListener == null) {
			this.dataTypeListener = new ChartDataTypeListenerForChartArea();
		}
		return this.dataTypeListener;
	}

	/**
	 * Inner class, so it reaches the enclosing area's switchOrigFaceDataType directly.
	 */
	class ChartDataTypeListenerForChartArea implements
			ChartDataTypeChangeListener {
		public void changeChartDataType(ChartDataTypeParam newOrigDataTypeParam) {

			switchOrigFaceDataType(newOrigDataTypeParam);
		}
	}

	/**
	 * 更新客户端颜色
	 */
	public void updateClientColor() {
		// Refreshes colors on the base area, then the history line, both quote lines, every
		// analysis shape and every guide line, skipping any part that is null.
		super.updateClientColor();
		if (this.hisDataLine != null) {
			this.hisDataLine.updateClientColor();
		}

		if (this.bidQuoteLine != null) {
			this.bidQuoteLine.updateClientColor();
		}

		if (this.askQuoteLine != null) {
			this.askQuoteLine.updateClientColor();
		}
		if (this.analyzeLineList != null) {
			for (int i = 0; i < analyzeLineList.size(); i++) {
				AnalyzeShape analyzeShape = analyzeLineList.get(i);
				analyzeShape.updateClientColor();
			}
		}

		if (this.guidesDataLineMap != null) {
			Collection<GuidesDataLine> guidesDataLineList = this.guidesDataLineMap
					.values();
			for (GuidesDataLine guidesDataLine : guidesDataLineList) {
				guidesDataLine.updateClientColor();
			}
		}
	}

	/**
	 * 切换界面风格
	 * 
	 * @param lafName
	 *            界面风格名称
	 */
	public void changeLookAndFeel(String lafName) {
		// A look-and-feel change only triggers a color refresh, with no other layout step.
		this.updateClientColor();
	}

	/**
	 * 更新界面文字
	 */
	public void updateUIText() {

	}

	/**
	 * 切换语言。
	 * 
	 * @param locale
	 *            地区
	 */
	public void changeLanguage(Locale locale) {
		// Delegates to updateUIText, whose body is empty here.
		this.updateUIText();
	}

	/**
	 * p is passed on as given, without the local coordinate conversion the hit tests use.
	 */
	public boolean containsTextPicture(Point p) {
		return textPicture.containsPoint(p);
	}

	/**
	 * Fails if no text information has been set on the text picture.
	 */
	public Action getTextPictureACtion() {
		return textPicture.getTextInformation().getAction();
	}

	/**
	 * If something is selected, the move goes only to that component, and only if it listens for
	 * mouse motion. Otherwise the cross line follows the mouse, and text and line pictures are
	 * updated only for events from a ChartPanel. After that, any selected analysis region stored
	 * under the region key plus this area's key is moved.
	 */
	public void mouseMoved(MouseEvent e) {
		if (this.selectedComponent != null) {
			if (this.selectedComponent instanceof MouseMotionListener)
				((MouseMotionListener) this.selectedComponent).mouseMoved(e);
		} else {
			this.crossLine.mouseMoved(e);
			if (e.getSource() instanceof ChartPanel) {
				this.textPicture.mouseMoved(e);

				LinePicture[] linePictures = null;
				synchronized (lineList) {
					linePictures = lineList.toArray(new LinePicture[0]);
				}

				for (int i = 0; i < linePictures.length; i++) {
					linePictures[i].mouseMoved(e);
				}

			}
			// 对选择的画图区域进行移动
			AnalyzeRegionDataDoc regionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain
					.getInstance().getDataDoc(
							AnalyzeRegionDataDoc.analyzeRegionDataKey
									+ this.getKey());
			if (regionDataDoc != null) {
				AnalyzeRegionData analyzeRegionData = regionDataDoc
						.getSelectAnalyzeRegionData();
				if (analyzeRegionData != null) {
					movedAnalyze(e, analyzeRegionData);
				}
			}

		}
	}

	/**
	 * Entering and leaving the area only affect the cross line.
	 */
	public void mouseEntered(MouseEvent e) {
		this.crossLine.mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		this.crossLine.mouseExited(e);
	}

	/**
	 * The base selection is reset first, then the click is hit-tested. A hit goes to the selected
	 * component if it is a MouseListener. On a miss, the cross line handles the click, and a click
	 * on the text picture from a ChartPanel ends there.
	 */
	public void mouseClicked(MouseEvent e) {
		super.resetSelecteComp();
		Point currentPoint = e.getPoint();

		if (this.isSelectedComp(currentPoint)) {
			if (this.selectedComponent != null
					&& this.selectedComponent instanceof MouseListener) {
				((MouseListener) this.selectedComponent).mouseClicked(e);
			}
		} else {
			this.crossLine.mouseClicked(e);
			if (e.getSource() instanceof ChartPanel
					&& this.containsTextPicture(currentPoint)) {
				return;
			}
			// 对选中的每个区域进行双击处理
			if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
				if (this instanceof BasicChartArea) {
					AnalyzeRegionDataDoc regionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain
							.getInstance().getDataDoc(
									AnalyzeRegionDataDoc.analyzeRegionDataKey
											+ this.getKey());
					if (regionDataDoc != null) {
						AnalyzeRegionData analyzeRegionData = regionDataDoc
								.getSelectAnalyzeRegionData();
						if (analyzeRegionData != null) {
							if (analyzeRegionData.isSelect()) {
								if (this.contains(currentPoint,
										analyzeRegionData)) {
									analyzeRegionData.getRegionConfigurPanel()
											.doWork(analyzeRegionData, this);
								}

							}
						}
					}
					// 对选中每个钓子线进行双击处理
					OrdinateDataDoc yDataDoc = (OrdinateDataDoc) ChartDataDocCaptain
							.getInstance().getDataDoc(
									OrdinateDataDoc.ordinateDataKey
											+ this.getKey());
					if (yDataDoc != null) {
						OrdinateData ordinateData = yDataDoc
								.getSelectOrdinateData();
						if (ordinateData != null) {
							if (ordinateData.isSelect()) {
								// 修改钓子线的参数
								if (this.containsOrdinateLine(currentPoint,
										ordinateData)) {
									ordinateData.getOrdinateConfigurPanel()
											.doWork(ordinateData, this);
								}

							}
						}
					}
				}
			}
		}

	}
	/**
	 * Requires a chart data type, since it is read without a null check. Tick charts are skipped.
	 * For each guide whose pen ID equals the MA converter ID, the pen is cast to MALinePen and
	 * given the type and the instrument's digit count. Nothing changes when the instrument is
	 * null.
	 */
	public void changeMaValue(int type){
		GuidesDataLine[] guidesDataLine = this.getAllGuidesDataLine();

		if (this.getChartDataInfo().getCycle() == QuoteInterface.TIK) {
			return;
		}
		Instrument inst = this.getChartDataInfo().getInstrument();

		if (guidesDataLine != null) {
			for (int i = guidesDataLine.length - 1; i >= 0; i--) {
				if (guidesDataLine[i].getGuidesDataLinePen().getGuideID()
						.equals(MADataConverter.ID)) {
					MALinePen malinepen=(MALinePen)guidesDataLine[i].getGuidesDataLinePen();
					if(inst != null)
						malinepen.changeMaValue(type,inst.getDigit());

				}
			}

		}
	}

	/**
	 * A picture already in the list, compared with equals, is ignored. A new one is linked to this
	 * area, marked selected and made the current selection, all under the list lock.
	 */
	public void addLinePicture(LinePicture linePicture) {
		synchronized (lineList) {
			if (!lineList.contains(linePicture)) {
				linePicture.setChartArea(this);
				linePicture.setSelected(true);
				lineList.add(linePicture);
				selectedComponent = linePicture;
			}
		}
	}

	/**
	 * Reads the history data from the chart canvas given to the constructor or to setChartCanvas,
	 * which must not be null.
	 */
	public HistoryData[] getHistoryDatas() {
		return chartCanvas.getHistoryDatas();
	}

}
