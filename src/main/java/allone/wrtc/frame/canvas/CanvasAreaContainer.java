/*
 * Hosts one price chart with its stacked indicator and trend panels in a vertical split pane above
 * a shared time-axis strip, and keeps all of them in step. Calls follow a fixed order:
 * init(ChartPanel) builds the components on the Swing event thread and registers two per-instance
 * data documents; initListener wires unit-change listeners and key bindings; switchChartDataType
 * then attaches the chart to the cycle and quote data centers for the chosen instrument. Scroll,
 * zoom, crosshair, grid, indent and pin changes arrive here and are passed to the chart and to
 * each indicator panel. The maps and lists of indicator and trend panels have to agree by guide
 * ID. Template save and restore read and write the same chart and panel properties.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.AbstractHistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataLoadResult;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.trendanalyze.TrendAnalyzeCaptain;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendJudgeCaptain;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.actionListener.CrossLineActionListener;
import allone.wrtc.frame.canvas.actionListener.DeleteActionListener;
import allone.wrtc.frame.canvas.actionListener.GriddingLineActionListener;
import allone.wrtc.frame.canvas.actionListener.ZoomInActionListener;
import allone.wrtc.frame.canvas.actionListener.ZoomOutActionListener;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.ChartOperation;
import allone.wrtc.frame.canvas.chart.QuoteLabelProperty;
import allone.wrtc.frame.canvas.chart.QuoteLineProperty;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.chart.pen.HisDataLineProperty;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.HCoordinateProperty;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.event.CanvasContainerEventSpeaker;
import allone.wrtc.frame.canvas.event.CrossLineLocateChangeListener;
import allone.wrtc.frame.canvas.event.DrawCrossStateChangeListener;
import allone.wrtc.frame.canvas.event.DrawGriddingStateChangeListener;
import allone.wrtc.frame.canvas.event.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HisDataUnitsChangeListener;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.canvas.event.IndentStateChangeListener;
import allone.wrtc.frame.canvas.event.NailStateChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesCanvas;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.GuidesOperation;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.ma.MADataConverter;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLineProperty;
import allone.wrtc.frame.canvas.guides.trendJudge.TrendJudge;
import allone.wrtc.frame.canvas.news.LinePicture;
import allone.wrtc.frame.canvas.trendAllGuides.TrendAllCanvas;
import allone.wrtc.frame.canvas.trendAllGuides.TrendAllLinePen;
import allone.wrtc.frame.canvas.trendsResults.TrendCanvas;
import allone.wrtc.frame.canvas.trendsResults.TrendLinePen;
import allone.wrtc.frame.canvas.trendsResults.TrendPanel;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.component.WrtcSplitPane;
import allone.wrtc.frame.doc.event.KeyStrokeInterface;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.MenuFactory;
import allone.wrtc.frame.tools.RegChartComUtil;
import allone.wrtc.template.TemplateCanvasInfo;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateDefaultStudies;
import allone.wrtc.template.TemplateInfoNode;
import allone.wrtc.template.TemplateStudiesInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Implements the chart and guides operations by calling the chart panel and then repeating the
 * call on the indicator panels. It also listens to guide type changes from the chart canvas and
 * from each indicator canvas it adds, so a parameter change made inside a canvas updates the
 * panel's key here.
 */
public class CanvasAreaContainer extends JPanel implements ChartOperation,
		GuidesOperation, MouseListener, MouseMotionListener,
		GuidesDataTypeChangeListener {

	
	private static final long serialVersionUID = -7088978068166508117L;
	/**
	 * Outer holder whose center slot is switched between canvasAreaPanel and loadHisStatusLab by
	 * the history load progress listener. The listener removes one and adds the other, so the
	 * chart area is hidden while data loads or after a load fails.
	 */
	private JPanel container = new JPanel(new BorderLayout());
	protected WrtcSplitPane canvasPanel;
	/**
	 * Registered on the chart canvas in initListener. Each change of the visible data range
	 * recomputes the time-axis grid through synCanvasHCoor.
	 */
	private HisDataUnitsChangeListener dataUnitRangeListener = new DataUnitRangeListener();
	protected JPanel canvasAreaPanel;
	protected ChartPanel chartPanel;
	protected JPanel coorAreaPanel;
	protected HCoorPanel coorPanel;
	/**
	 * Indicator panels keyed by guide ID, used for lookups and duplicate checks. Every add, switch
	 * and delete path also updates guidesPanelList, which keeps the display order used for layout
	 * and broadcasting. switchChartDataType clears this map and rebuilds it from the list.
	 */
	protected ConcurrentHashMap<String, GuidesPanel> guidesPanelMap = new ConcurrentHashMap<String, GuidesPanel>();
	/**
	 * Display order of indicator panels. resetLayout stacks them below the chart in this order,
	 * and template saving lists their studies in this order.
	 */
	private ArrayList<GuidesPanel> guidesPanelList = new ArrayList<GuidesPanel>();
	private ArrayList<GuidesDataLine> guidesDataLineList = new ArrayList<GuidesDataLine>();
	/**
	 * Panel currently marked selected, or null. delSelectedGuidesPanel and isSelectComponentCanDel
	 * read it to decide what a delete applies to.
	 */
	private CanvasPanel selectedCanvasPanel = null;
	private boolean inited = false;
	/**
	 * Last history unit reported by any canvas through UnitChangeListenr. It is read only by
	 * getUnit.
	 */
	private int unit = 0;
	public CanvasContainerEventSpeaker _eventSpeaker = new CanvasContainerEventSpeaker();
	/**
	 * Replaced on every data type switch so that it follows the current instrument and cycle. The
	 * previous listener is unregistered from CycleDataCaptain before the new one is added, and
	 * destroy unregisters the current one.
	 */
	private HisDataOfferStatusListenerForCanvasContainer hisOfferStautsListener;
	private ActionListener leftKeyListener = new LeftMoveActionListener();
	private ActionListener rightKeyListener = new RightMoveActionListener();
	/**
	 * Large centered label that replaces the chart area while history is loading or after a load
	 * has failed.
	 */
	private JLabel loadHisStatusLab = new JLabel();
	private MenuFactory menuFactory = new MenuFactory(this);//右键菜单
	private TemplateCaptain templateCaptain;//模板

	private boolean isTemplateCanvas;//是不是模板画布
	
	private DelPanel delPanel;
	private boolean midPriceMode;//中间价模式
	
	/**
	 * Builds nothing visible. The components are created in init once a ChartPanel is supplied,
	 * and chartPanel stays null until then, so most methods here require init to have run.
	 */
	public CanvasAreaContainer(boolean isTemplateCanvas, boolean midPriceMode) {		
		super();
		
		this.midPriceMode = midPriceMode;
		
		this.isTemplateCanvas = isTemplateCanvas;
		this.setFocusable(true);
	}
	
	public MenuFactory getMenuFactory(){
		return menuFactory;
	}
	
	public boolean isMidPriceMode() {
		return midPriceMode;
	}

	/**
	 * Creates the DelPanel on first use and reuses the same instance on later calls.
	 */
	public void editDelPanel(){//删除维护
		if(delPanel == null){
			delPanel = new DelPanel(this);
		}
		delPanel.doWork();
	}
	
	/**
	 * Must run after init, because every line dereferences chartPanel and its canvas areas. The
	 * chart canvas and its canvas area report unit changes upward through getUnitChangeListener.
	 * This container passes those changes back through _eventSpeaker to the canvas, the canvas
	 * area and both ordinate areas, so they all land on the same unit.
	 */
	public void initListener() {
		
		// 数据区间变化时同步时间坐标
		this.addHisDataUnitsChangeListener(dataUnitRangeListener);

		// 时间参考x坐标同步Canvas宽度
		this.addHistoryDataUnitChangeListener(chartPanel.canvas
				.getHistoryDataUnitChangeListener());
		this.chartPanel.canvas.addHistoryDataUnitChangeListener(this
				.getUnitChangeListener());

		// 时间参考x坐标同步Canvas宽度
		this.addHistoryDataUnitChangeListener(chartPanel.canvas.canvasArea
				.getHistoryDataUnitChangeListener());
		this.chartPanel.canvas.canvasArea.addHistoryDataUnitChangeListener(this
				.getUnitChangeListener());
		//右纵坐标
		this.addHistoryDataUnitChangeListener(chartPanel.canvas.rightOrdinateArea
				.getHistoryDataUnitChangeListener());
		//左纵坐标
		this.addHistoryDataUnitChangeListener(chartPanel.canvas.leftOrdinateArea
				.getHistoryDataUnitChangeListener());
		

		// Key bindings go on the inner container, not on this panel, so they apply while focus is
		// inside the chart layout.
		registerKeyBoardAction(container);
		
		// Two separate CanvasContainerMouseListener instances are created here. Only the wheel
		// callback has a body, and it scrolls the data range.
		this.addMouseMotionListener(new CanvasContainerMouseListener());
		this.addMouseWheelListener(new CanvasContainerMouseListener());

	}

	
	/**
	 * A guide counts as present whether it has its own indicator panel or is drawn over the main
	 * chart.
	 */
	public boolean containsGuides(String guidesName) {
		if (guidesPanelMap.containsKey(guidesName)
				|| chartPanel.getChartCanvas().containsGuides(guidesName))
			return true;
		else
			return false;
	}
	
	public boolean containsAnalyzes(String name){
		return chartPanel.containsAnalyzes(name);
	}
	
	public void setUnit(int newUnit) {
		this.unit = newUnit;
	}

	public int getUnit() {
		return unit;
	}

	/**
	 * At most one panel is selected: the previous one is cleared before the new one is marked, and
	 * null clears the selection. The selected panel pressed again stays as it is, so a drawing the
	 * press has just selected in it stays selected for the drag.
	 */
	void setSelectedCanvasPanel(CanvasPanel panel) {
		if (panel == selectedCanvasPanel) {
			return;
		}
		if (selectedCanvasPanel != null) {
			selectedCanvasPanel.setSelected(false);
		}
		selectedCanvasPanel = panel;
		if (selectedCanvasPanel != null) {
			selectedCanvasPanel.setSelected(true);
		}

	}

	public ChartDataTypeParam getChartDataType() {
		return chartPanel.getChartDataType();
	}

	/**
	 * The refresh makes the chart recompute and repaint with the new line type straight away.
	 */
	public void changeHisDataLineType(String hisDataLineType) {
		chartPanel.changeHisDataLineType(hisDataLineType);
		chartPanel.canvasGUIDataRefresh();
	}

	public GuidesDataType[] getAllGuidesDataTypeParam() {
		return chartPanel.getAllGuidesDataTypeParam();
	} 
	
	public CanvasPanel getSelectedCanvasPanel() {
		return selectedCanvasPanel;
	}

	public TemplateCaptain getTempleteCaptain() {
		return templateCaptain;
	}

	public CanvasArea getCanvasArea() {
		return this.chartPanel.getChartCanvas().getCanvasArea();
	}

	/**
	 * Does nothing when the template store failed to initialise. Otherwise it takes a snapshot of
	 * the current studies, canvas properties and study list, and stores it as a new template under
	 * the given name.
	 */
	public void saveCanvasStatus(String templateName) {
		if (templateCaptain.isInitSucceed()) {
		
			
			TemplateStudiesInfo[] studies = createTemplateStudiesInfoArray();
			TemplateCanvasInfo canvasInfo = createTemplateCanvasInfo();
			TemplateDefaultStudies defaultStudies = createTemplateDefaultStudies();
			templateCaptain.createTemplate(templateName, studies, canvasInfo,
					defaultStudies);
		}
	}

	/**
	 * Overwrites whichever template the template store currently has selected, using the same
	 * snapshot as the other overloads.
	 */
	public void saveCanvasStatus() {
		if (templateCaptain.isInitSucceed()) {
			TemplateInfoNode infoNode = templateCaptain.getSelectedTemplate();
			saveCanvasStatus(infoNode);
		}
	}

	/**
	 * Takes the same snapshot as the named overload but modifies the existing template, found by
	 * the node's template name, instead of creating one.
	 */
	public void saveCanvasStatus(TemplateInfoNode templateNode) {
		if (templateCaptain.isInitSucceed()) {
			TemplateStudiesInfo[] studies = createTemplateStudiesInfoArray();
			TemplateCanvasInfo canvasInfo = createTemplateCanvasInfo();
			TemplateDefaultStudies defaultStudies = createTemplateDefaultStudies();
			templateCaptain.modifyTemplate(templateNode.getTemplateName(),
					studies, canvasInfo, defaultStudies);
		}
	}

	/**
	 * delGuidesPanel removes map entries while this loop walks the live key set. ConcurrentHashMap
	 * iterators are weakly consistent, so this does not throw ConcurrentModificationException.
	 */
	private void deleteAllGuidesPanel() {
		Set<String> keyset = guidesPanelMap.keySet();
		for (String key : keyset) {
			delGuidesPanel(key);
		}
	}

	public void setQuoteLineProperty(QuoteLineProperty quoteLineProperty) {
		chartPanel.getChartCanvas().setQuoteLineProperty(quoteLineProperty);
	}
	
	public int analyzeShapeCategory(Class analyzeClass) {
		return chartPanel.getChartCanvas().analyzeShapeCategory(analyzeClass);
	}
	
	public void delDiffAnalyzeShape(Class analyzeClass) {
		chartPanel.getChartCanvas().delDifferentTypeAnalyzeShape(analyzeClass);
	}

	public void setQuoteLabelProperty(QuoteLabelProperty property) {
		chartPanel.getChartCanvas().setQuoteLabelProperty(property);
	}

	/**
	 * Applies a stored template in this order: clear every indicator, apply the canvas-level
	 * properties, re-add each default study and overlay its saved line property, then restore line
	 * type, zoom, crosshair, grid and indent. When canvasInfo is null, clearing the guides is the
	 * only effect.
	 */
	public void resetTemplate(TemplateCanvasInfo canvasInfo,
			TemplateDefaultStudies defaultStudies,
			TemplateStudiesInfo[] studiesInfos) {
		// 获取studies信息

		HashMap<String, TemplateStudiesInfo> studiesInfoMap = new HashMap<String, TemplateStudiesInfo>();
		// Indexes the saved per-study settings by guide ID so each default study can find its own.
		// A null array leaves the map empty, and the studies keep their default settings.
		if (studiesInfos != null) {
			for (TemplateStudiesInfo info : studiesInfos) {
				studiesInfoMap.put(info.getID(), info);
			}
		}

		// 清除所有guides
		delAllGuidesLine();
		// Existing guides are removed first so that re-adding the template's studies is not
		// rejected by the duplicate-ID checks in addGuidesPanel.
		if (canvasInfo != null) {
			// 重置canvas与指标通道
			if (canvasInfo != null) {
				chartPanel.getChartCanvas().setQuoteLabelProperty(
						canvasInfo.getQuoteLabelProperty());
				chartPanel.getChartCanvas().setQuoteLineProperty(
						canvasInfo.getQuoteLineProperty());
				chartPanel.getChartCanvas().setCanvasProperty(
						canvasInfo.getWrtcCanvasProperty());
				chartPanel.getChartCanvas().setOrdinateProperty(
						canvasInfo.getOrdinateAreaProperty());
				chartPanel.getChartCanvas().setHisDataLineProperty(
						canvasInfo.getHisDataLineProperty());				
				this.chartPanel.getChartCanvas().getRightOridnateArea()
						.getCrossLineLabel().setCrossLineProperty(
								canvasInfo.getCrossLineProperty());
				this.coorPanel.setHCoordinateProperty(canvasInfo.getHCoordinateProperty());
				this.coorPanel.getCanvas().setCanvasProperty(canvasInfo.getWrtcCanvasProperty());
			}
			// 重置defaultStudies属性
			if (defaultStudies != null) {
				String[] studies = defaultStudies.getStudiesList();
				// Each ID in the study list that GuidesUI recognises gets a fresh pen. IDs that
				// GuidesUI does not know are skipped without notice.
				for (String guid : studies) {
					GuidesUI guidesUI = GuidesUI.getGuidesUI(guid);
					if (guidesUI != null) {
						GuidesDataLinePen pen = guidesUI
								.createGuidesDataLinePen();
						// addGuidesDataLine may already apply settings from the template store for
						// this ID. The block below then applies the settings carried by the
						// template being restored, which wins because it runs afterwards.
						this.addGuidesDataLine(pen);
						TemplateStudiesInfo studiesInfo = studiesInfoMap
								.get(guid);
						if (studiesInfo != null) {
							Object obj = studiesInfo
									.getProperty("GuidesDataLineProperty");
							if (obj instanceof GuidesDataLineProperty) {
								GuidesParam guidesType = ((GuidesDataLineProperty) obj)
										.getGuidesType();

								if (guidesType != null) {
									int type = GuidesUI.getGuidesUI(
											pen.getGuideID()).getType();

									// Chart-type studies are drawn over the main chart, so their
									// property goes to the chart canvas. Guides-type studies live
									// in their own panel, found by guide ID, and that panel also
									// receives the template's canvas and ordinate styling.
									if (type == GuidesUI.GuidesType_Chart)// 同大盘
									{
										// 重置属性
										this.chartPanel.getChartCanvas().setDataLineProperty(guidesType.getGuideID(),(GuidesDataLineProperty) obj);
									} else if (type == GuidesUI.GuidesType_Guides)// 分栏
									{
										GuidesPanel guidesPanel = this.guidesPanelMap
												.get(guidesType.getGuideID());
										if (guidesPanel != null) {
											// 重置属性
											guidesPanel
													.getGuidesCanvas()
													.setDataLineProperty(
															(GuidesDataLineProperty) obj);
											// 重置canvasproperty ordinateproperty
											if (canvasInfo != null) {
												guidesPanel
														.getGuidesCanvas()
														.setCanvasProperty(
																canvasInfo
																		.getWrtcCanvasProperty());
												guidesPanel
														.getGuidesCanvas()
														.setOrdinateProperty(
																canvasInfo
																		.getOrdinateAreaProperty());
											}
										}
									}
									// Moves the guide from the pen's current parameters to the
									// saved ones, so a study saved with non-default parameters is
									// recalculated with them.
									switchGuidesType(pen.getGuidesDataType()
											.getGuidesParam(), guidesType);
								}
							}
						}
					}

				}
			}
			// These run after the studies are re-added, so the zoom, crosshair, grid and indent
			// settings also reach the new indicator panels.
			if (canvasInfo != null) {
				changeHisDataLineType(canvasInfo.getParam());
				adjustZoomX(canvasInfo.getZoomX());
				this.changeDrawCrossState(canvasInfo.isShowCrossLine());
				this.changeDrawGriddingState(canvasInfo.isShowGridLine());
				this.changeIndentState(canvasInfo.isShowIndent());
			}
		}

	}

	/**
	 * Marks the node as selected in the template store, loads its canvas info, study list and
	 * study settings by name, and applies them. A null node or a store that failed to initialise
	 * leaves the canvas unchanged.
	 */
	public void resetTemplete(TemplateInfoNode tempnode) {
		if (templateCaptain.isInitSucceed() && tempnode != null) {			
			templateCaptain.setSelectedTemplate(tempnode.getTemplateName());
			TemplateCanvasInfo canvasInfo = templateCaptain
					.loadCanvasInfo(tempnode.getTemplateName());
			TemplateDefaultStudies defaultStudies = templateCaptain
					.loadStudiesList(tempnode.getTemplateName());

			templateCaptain.loadStudiesCfg(tempnode.getTemplateName());
			TemplateStudiesInfo[] studiesInfos = templateCaptain
					.loadStudiesCfg(tempnode.getTemplateName());
			resetTemplate(canvasInfo, defaultStudies, studiesInfos);
		}
	}

	/**
	 * Lists the guide ID of each indicator panel in display order, then the guides drawn over the
	 * main chart. resetTemplate re-adds studies in the order of this list.
	 */
	public TemplateDefaultStudies createTemplateDefaultStudies() {
		TemplateDefaultStudies defaultStudies = new TemplateDefaultStudies();

		for (int i = 0; i < guidesPanelList.size(); i++) {
			// 遍历所有的GuidesPanel
			GuidesPanel guidesPanel = guidesPanelList.get(i);
			GuidesParam guidesType = guidesPanel
					.getGuidesCanvas()
					.getGuidesDataType()
					.getGuidesParam();
			String id = guidesType.getGuideID();
			defaultStudies.addStudies(id);
		}
		GuidesDataType[] typeParams = chartPanel.getChartCanvas()
				.getAllGuidesDataTypeParam();
		if (typeParams != null) {
			for (int i = 0; i < typeParams.length; i++) {
				defaultStudies.addStudies(typeParams[i].getGuidesParam()
						.getGuideID());
			}
		} else {
			return defaultStudies;
		}
		return defaultStudies;
	}

	// 收集信息添加到模板
	public HisDataLineProperty getHisDataLineProperty() {
		return chartPanel.getChartCanvas().getHisDataLineProperty();
	}

	public QuoteLineProperty getQuoteLineProperty() {
		return chartPanel.getChartCanvas().getQuoteLineProperty();
	}

	public QuoteLabelProperty getQuoteLabelProperty() {
		return chartPanel.getChartCanvas().getQuoteLabelProperty();
	}
	
	/**
	 * Captures the values that resetTemplate reads back from canvasInfo. A property added here
	 * needs a matching setter call there, or it will not survive a save and restore.
	 */
	public TemplateCanvasInfo createTemplateCanvasInfo() {
		// 收集信息添加到模板
		TemplateCanvasInfo canvasInfo = new TemplateCanvasInfo();
		canvasInfo.setHisDataLineProperty(chartPanel.getChartCanvas()
				.getHisDataLineProperty());
		canvasInfo.setOrdinateAreaProperty(chartPanel.getChartCanvas()
				.getOrdinateProperty());
		canvasInfo.setHCoordinateProperty(getHCoordinateProperty());

		canvasInfo.setQuoteLabelProperty(chartPanel.getChartCanvas()
				.getQuoteLabelProperty());
		canvasInfo.setQuoteLineProperty(chartPanel.getChartCanvas()
				.getQuoteLineProperty());
		canvasInfo.setCrossLineProperty(this.chartPanel.getChartCanvas()
				.getRightOridnateArea().getCrossLineLabel()
				.getCrossLineProperty());

		canvasInfo.setShowCrossLine(this.isDrawCrossing());
		canvasInfo.setShowGridLine(this.isDrawGridding());
		canvasInfo.setShowIndent(this.isSetIndent());
		canvasInfo.setWrtcCanvasProperty(chartPanel.getChartCanvas()
				.getCanvasProperty());
		canvasInfo.setZoomX(this.getZoomX());
		canvasInfo.setParam(chartPanel.getChartCanvas().getHisDataLinePen()
				.getHisDataLineType());
		return canvasInfo;
	}

	/**
	 * Every indicator panel gets an entry, with an empty property map when its canvas has no line
	 * property. Main-chart guides get an entry only when they have a property. Each map uses the
	 * key GuidesDataLineProperty, which resetTemplate and addGuidesDataLine look up.
	 */
	public TemplateStudiesInfo[] createTemplateStudiesInfoArray() {
		ArrayList<TemplateStudiesInfo> list = new ArrayList<TemplateStudiesInfo>();

		for (GuidesPanel guidesPanel : guidesPanelList) {
			// 遍历所有的GuidesPanel
			GuidesParam guidesType = guidesPanel
					.getGuidesCanvas()
					.getGuidesDataType()
					.getGuidesParam();
			//保存GuidesDataLineProperty
			String id = guidesType.getGuideID();
			HashMap<String, GuidesDataLineProperty> hashMap = new HashMap<String, GuidesDataLineProperty>();
			GuidesDataLineProperty guidesDataProp = guidesPanel.getGuidesCanvas().getDataLineProperty();
			if(guidesDataProp!=null){
				hashMap.put("GuidesDataLineProperty", guidesDataProp);
			}			
			TemplateStudiesInfo infoNode = new TemplateStudiesInfo(id, hashMap);
			list.add(infoNode);
		}

		GuidesDataType[] typeParams = chartPanel.getChartCanvas()
				.getAllGuidesDataTypeParam();
		if (typeParams != null) {
			// 将主通道的Guides重新保存
			for (GuidesDataType type : typeParams) {
				String id = type.getGuidesParam().getGuideID();
				HashMap<String, GuidesDataLineProperty> hashMap = new HashMap<String, GuidesDataLineProperty>();
				GuidesDataLineProperty guidesDataProp = chartPanel.getChartCanvas().getDataLineProperty(id);
				if(guidesDataProp!=null){
					hashMap.put("GuidesDataLineProperty", guidesDataProp);
					TemplateStudiesInfo infoNode = new TemplateStudiesInfo(id,hashMap);
					list.add(infoNode);					
				}
				
			}
		}
		return list.toArray(new TemplateStudiesInfo[0]);
	}

	/**
	 * Common guides listeners receive the full list of panel guide types each time a panel is
	 * added, switched or removed.
	 */
	public void addCommonGuidesListListener(GuidesListListener listener) {
		_eventSpeaker.addCommonGuidesListListener(listener);
	}

	public void addChartGuidesListListener(GuidesListListener listener) {
		chartPanel.addChartGuidesListListener(listener);
	}

	public void removeChartGuidesListListener(GuidesListListener listener) {
		chartPanel.removeChartGuidesListListener(listener);
	}

	/**
	 * Builds the nesting: this panel holds container, container holds canvasAreaPanel, whose
	 * center is the vertical split pane for chart and panels and whose south strip holds the time
	 * axis. The time axis recomputes its grid whenever it is resized, and it listens for crosshair
	 * position and state on the chart canvas, so chartPanel must already be set when this runs.
	 */
	private void initComponent() {

		loadHisStatusLab.setHorizontalAlignment(SwingConstants.CENTER);
		loadHisStatusLab.setFont(new Font("Arial", Font.BOLD, 36));
		loadHisStatusLab.setForeground(Color.decode("#183483"));

		canvasAreaPanel = new JPanel();
		canvasAreaPanel.setLayout(new BorderLayout());

		canvasPanel = new WrtcSplitPane(JSplitPane.VERTICAL_SPLIT);
		canvasPanel.setFocusable(true);
		canvasPanel.setShowGripper(true);
		canvasPanel.setDividerSize(1);
		canvasPanel.setBackground(Color.WHITE);
		canvasAreaPanel.add(canvasPanel, BorderLayout.CENTER);

		coorAreaPanel = new JPanel();
		coorAreaPanel.setFocusable(true);
		coorAreaPanel.setLayout(new BorderLayout());

		canvasAreaPanel.add(coorAreaPanel, BorderLayout.SOUTH);

		coorPanel = new HCoorPanel(templateCaptain);
		coorPanel.addComponentListener(new ComponentAdapter() {

			@Override
			public void componentResized(ComponentEvent e) {
				synCanvasHCoor();
			}

		});
		this.addCrossLineLocateChangeListener(coorPanel);
		this.addCrossStateListener(coorPanel);
		
		// A width of 0 leaves the width to BorderLayout, which stretches a NORTH component across
		// the panel; only the 30-pixel height matters.
		coorPanel.setPreferredSize(new Dimension(0, 30));
		coorAreaPanel.add(coorPanel, BorderLayout.NORTH);

		this.setLayout(new BorderLayout());
		container.add(canvasAreaPanel, BorderLayout.CENTER);
		this.add(container);
		
	}

	/**
	 * Runs its work once; later calls are ignored while inited is true. On the event thread the
	 * work runs inline; from any other thread invokeAndWait blocks the caller until it finishes,
	 * and a failure there is only printed.
	 */
	public void init(final ChartPanel cp) {
		Runnable work = new Runnable() {

			@Override
			public void run() {
				if (!inited) {
					
					// Applies only if a chart panel is already attached: its history listeners and
					// guide type listener are detached before the new panel replaces it.
					if (chartPanel != null) {
						removeHisDataListenerFromCycleDataCaptain();
						chartPanel.canvas._basicEventSpeaker
								.removeGuidesDataTypeChangeListener(CanvasAreaContainer.this);
					}
					chartPanel = cp;
					templateCaptain = cp.getTemplateCaptain();

					if (chartPanel != null) {
						initComponent();
						chartPanel.canvas._basicEventSpeaker
								.addGuidesDataTypeChangeListener(CanvasAreaContainer.this);
					}
					// Before the first data type switch the chart has no cycle, so resetLayout
					// takes the general sizing path rather than the tick or time-share path.
					resetLayout();
					initWrtcCanvas();

					// The key is an underscore followed by this container's hash code, for example
					// "_12345". Both data documents are registered under it. The right-click
					// handler and isSelectComponentCanDel rebuild the same key by hand, so all
					// three places must build it the same way.
					String key = new StringBuilder("_").append(
							CanvasAreaContainer.this.hashCode()).toString();
					cp.setKey(key);
					// 初始化数据中心文档
					// 注册分析区域的文档
					ChartDataDocCaptain.getInstance().addDataDoc(
							AnalyzeRegionDataDoc.analyzeRegionDataKey + key,
							new AnalyzeRegionDataDoc(CanvasAreaContainer.this));
					// 注册坐标区域的文档
					ChartDataDocCaptain.getInstance().addDataDoc(
							OrdinateDataDoc.ordinateDataKey + key,
							new OrdinateDataDoc(CanvasAreaContainer.this));
					addMouseListenerToChartPanel();
					
					// Set only after every step above succeeds, so an exception thrown earlier
					// leaves the container uninitialised and a later init call runs the work
					// again.
					inited = true;
				}
			}

		};
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//获取当前选中的组件
	public WrtcComponent getSelectedComponent(){
		return chartPanel.canvas.getSelectedComponent();
	}

	
	/**
	 * On right-button release over the chart, a context menu is chosen by checking, in order: an
	 * ordinate line under the pointer, then an analysis region under the pointer, then the
	 * selected component alone. At each step the selected component's type decides the menu. Only
	 * when nothing matching is selected does the hit line or region become selected, with a
	 * repaint. A null menu from the factory shows nothing.
	 */
	private void addMouseListenerToChartPanel() {
		chartPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				final MouseEvent me = e;

				if (SwingUtilities.isRightMouseButton(e)) {
					//当前选中的哪种类型的元素
					WrtcComponent wrtcComp = chartPanel.canvas.getSelectedComponent();
					// 获得数据中心的文档
					AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain
							.getInstance().getDataDoc(
									AnalyzeRegionDataDoc.analyzeRegionDataKey
											+ "_" + CanvasAreaContainer.this.hashCode());
					OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain
							.getInstance().getDataDoc(
									OrdinateDataDoc.ordinateDataKey + "_"
											+ CanvasAreaContainer.this.hashCode());
					if (analyzeRegionDataDoc != null
							|| ordinateDataDoc != null) {
						AnalyzeRegionData[] allAnalyzeRegionData = analyzeRegionDataDoc
								.getAllAnalyzeRegionData();
						OrdinateData[] ordinateData = ordinateDataDoc
								.getAllOrdinateData();
						// Ordinate lines are tested before regions, so a line that lies inside a
						// region gets the ordinate handling.
						if (ordinateData.length > 0) {
							for (int ordinateIndex = 0; ordinateIndex < ordinateData.length; ordinateIndex++) {
								if (getCanvasArea().containsOrdinateLine(
										me.getPoint(),
										ordinateData[ordinateIndex])) {
									if (wrtcComp instanceof AnalyzeShape) {
										JMenu menu = menuFactory
												.customizeAnalyzeMenu(isTemplateCanvas);
										if (menu != null)		
											menu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
										
									}else if(wrtcComp instanceof GuidesDataLine){
										JMenu menu = menuFactory
										.customizeGuidesMenu(isTemplateCanvas);
										if (menu != null)		
											menu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
									}else if(wrtcComp instanceof LinePicture){
										JMenu menu = menuFactory
										.customizeLinePictureMenu(isTemplateCanvas);
										if (menu != null)		
											menu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
									}else{
										ordinateDataDoc
										.setSelectOrdinateData(ordinateData[ordinateIndex]);
										JMenu regionMenu = menuFactory
										.analyzeOrdinateMenu(isTemplateCanvas);
										if (regionMenu != null)		
											regionMenu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
										analyzeRegionDataDoc.rePaint();
									}

									// Returning here keeps the fallback menus at the end from
									// opening a second popup.
									return;
								}
							}
						}
						if (allAnalyzeRegionData.length > 0) {
							// Searched from the highest index down, so when regions overlap the
							// entry with the later index is the one acted on.
							for (int regionIndex = allAnalyzeRegionData.length - 1; regionIndex >= 0; regionIndex--) {
								if (getCanvasArea().contains(me.getPoint(),
										allAnalyzeRegionData[regionIndex])) {
									if (wrtcComp instanceof AnalyzeShape) {
										JMenu menu = menuFactory
												.customizeAnalyzeMenu(isTemplateCanvas);
										if (menu != null)		
											menu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
									}else if(wrtcComp instanceof GuidesDataLine){
										JMenu menu = menuFactory
										.customizeGuidesMenu(isTemplateCanvas);
										if (menu != null)		
											menu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
									}else{
										analyzeRegionDataDoc
										.setSelectAnalyzeRegionData(allAnalyzeRegionData[regionIndex]);
										JMenu regionMenu = menuFactory
										.analyzeRegionMenu(isTemplateCanvas);
										if (regionMenu != null)		
											regionMenu.getPopupMenu().show(chartPanel,
												me.getX(), me.getY());
										analyzeRegionDataDoc.rePaint();
									}
									return;
								}
							}
						}
					}
					// 分析指标按钮弹出菜单栏
					//当前选中的哪种类型的元素
					if (wrtcComp instanceof AnalyzeShape) {
						JMenu menu = menuFactory
								.customizeAnalyzeMenu(isTemplateCanvas);
						if (menu != null)		
							menu.getPopupMenu().show(chartPanel, me.getX(),
								me.getY());
					} else if (wrtcComp instanceof GuidesDataLine) {  
						JMenu menu = menuFactory
						.customizeGuidesMenu(isTemplateCanvas);
						if (menu != null)		
							menu.getPopupMenu().show(chartPanel, me.getX(),
								me.getY());
					}else if(wrtcComp instanceof LinePicture){
						JMenu menu = menuFactory
								.customizeLinePictureMenu(isTemplateCanvas);
						if(menu != null)
							menu.getPopupMenu().show(chartPanel, me.getX(), me.getY());
					}else{
						// With no selected drawing, guide line or picture, the main chart menu
						// opens.
						JMenu menu = menuFactory
								.customizeMainChartMenu(isTemplateCanvas);
						if (menu != null)		
							menu.getPopupMenu().show(chartPanel, me.getX(),
								me.getY());
					}
				}
			}
		});
	}

	public boolean isInited() {
		return inited;
	}

	/**
	 * Only indicator panels are searched; a guide drawn over the main chart gives null.
	 */
	public GuidesParam getGuidesType(String guidesName) {
		GuidesPanel guidesPanel = guidesPanelMap.get(guidesName);
		if (guidesPanel != null) {
			return guidesPanel
					.getGuidesCanvas()
					.getGuidesDataType()
					.getGuidesParam();
		}
		return null;
	}

	/**
	 * Changes a guide's parameters. A panel stored under the old ID is removed, restyled with the
	 * new parameters for the current instrument and cycle, and stored again under its new ID. If
	 * no panel has the old ID, the change goes to the main chart canvas instead. In both cases the
	 * common guides listeners receive the updated panel list. The work runs on the event thread
	 * and blocks a caller on any other thread.
	 */
	public void switchGuidesType(final GuidesParam origGuidesType,
			final GuidesParam newGuidesType) {
		
		Runnable work = new Runnable() {

			@Override
			public void run() {
				if (origGuidesType == null || newGuidesType == null) {
					return;
				}
				ChartDataTypeParam chartDataType = getChartDataType();

				if (chartDataType == null)
					return;

				// typeParam starts with the old parameters and is set to the new ones before it is
				// used; only the panel branch reads it.
				GuidesDataType typeParam = new GuidesDataType();
				HistoryDataType hisType = new HistoryDataType(
						chartDataType.getInstrument().getInstrument(),
						chartDataType.getCycle(), chartDataType.isBid());
				typeParam.setHisDataType(hisType);
				typeParam.setGuidesParam(origGuidesType);
				GuidesPanel guidesPanel = guidesPanelMap
						.remove(origGuidesType.getGuideID());
				if (guidesPanel != null) {
					typeParam.setGuidesParam(newGuidesType);
					guidesPanel
							.switchGuidesDataStyle(
									typeParam,
									chartDataType.getInstrument());
					// The key is read back from the panel after switching, so the map uses
					// whatever ID the panel now reports rather than the argument.
					guidesPanelMap.put(guidesPanel
							.getGuidesDataType()
							.getGuidesParam().getGuideID(), guidesPanel);
					guidesPanel.canvasGUIDataRefresh();
				} else {
					chartPanel.getChartCanvas().changeGuidesLineType(
							newGuidesType);
				}

				ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
				Collection<GuidesPanel> col = guidesPanelMap.values();
				for (GuidesPanel gl : col) {
					if(gl.getGuidesDataType() != null ){
						list.add(gl.getGuidesDataType());
					}
				}
				_eventSpeaker.fireCommonGuidesListListener(list
						.toArray(new GuidesDataType[] {}));
			}

		};
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Rebuilds the split pane from scratch. Tick and time-share charts show only the main chart.
	 * Otherwise each indicator and trend panel gets an equal share of the height minus one
	 * divider, and the chart asks for three shares. Example: height 800, two indicators, one
	 * trend, divider 1 gives 800 / 4 = 200, minus 1 is 199 for each panel, and 597 for the chart.
	 */
	public void resetLayout() {
		
		Runnable work = new Runnable() {
			
			@Override
			public void run() {
				try {
					canvasPanel.removeAll();
					canvasPanel.validate();
					canvasPanel.repaint();

					ChartDataTypeParam dataTypeParam = getChartDataType();


					if ((dataTypeParam != null)
							&& (dataTypeParam.getCycle() == QuoteInterface.TIK || dataTypeParam
									.getCycle() == QuoteInterface.TIMESHARE)) {
						// Indicator and trend panels stay in their maps and lists here; they are
						// only left out of the split pane until a non-tick cycle lays them out
						// again.
						canvasPanel.addPane(chartPanel); 

						canvasPanel.validate();
						canvasPanel.repaint();
						return;
					}

					// Integer division, so any remainder pixels are dropped; the preferred sizes
					// are only hints to the split pane.
					Dimension size = new Dimension(
							canvasPanel.getSize().width,
							canvasPanel.getSize().height// 所有指标及主图平分
									/ (guidesPanelList.size() + 1 + trendPanelList
											.size())
									- canvasPanel.getDividerSize());
					// 主图默认为副图三倍高
					Dimension chartSize = new Dimension(size.width,
							size.height * 3);
					chartPanel.setPreferredSize(chartSize);

					canvasPanel.addPane(chartPanel);

					for (int i = 0; i < guidesPanelList.size(); i++) {
						// Each pass points the panel back at this container before adding it as a
						// pane.
						guidesPanelList.get(i).setCanvasAreaContainer(
								CanvasAreaContainer.this);
						GuidesPanel gPanel = guidesPanelList.get(i);
						gPanel.setPreferredSize(size);
						canvasPanel.addPane(gPanel);
					}

					for (int i = 0; i < trendPanelList.size(); i++) {
						trendPanelList.get(i).setCanvasAreaContainer(
								CanvasAreaContainer.this);
						TrendPanel tPanel = trendPanelList.get(i);
						tPanel.setPreferredSize(size);
						canvasPanel.addPane(tPanel);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Links the chart and the time axis back to this container and gives the axis the chart
	 * canvas.
	 */
	protected void initWrtcCanvas() {
		this.chartPanel.setCanvasAreaContainer(this);
		this.coorPanel.setCanvasAreaContainer(this);
		this.coorPanel.setChartCanvas(chartPanel.getChartCanvas());
	}

	/**
	 * Scrolls the chart, indicator and trend panels to the same first data unit. Before init sets
	 * chartPanel it does nothing.
	 */
	@Override
	public void adjustHisDataUnits(int hisUnits) {
		if (chartPanel != null) {
			chartPanel.adjustHisDataUnits(hisUnits);
			for (int i = 0; i < guidesPanelList.size(); i++) {
				guidesPanelList.get(i).adjustHisDataUnits(hisUnits);
			}

			for (int i = 0; i < trendPanelList.size(); i++) {
				trendPanelList.get(i).adjustHisDataUnits(hisUnits);
			}
		}
	}

	/**
	 * Repaints the chart and indicator panels only; trend panels are not included.
	 */
	public void rePaintWrtc() {
		if (chartPanel != null) {
			chartPanel.rePaintWrtc();
			for (int i = 0; i < guidesPanelList.size(); i++) {
				guidesPanelList.get(i).rePaintWrtc();
			}
		}
	}

	/**
	 * Called after a successful history load so each canvas recomputes what it can display from
	 * the new data.
	 */
	public void calcAllCanvasPanelGUIData() {
		// 计算每个canvas panel的可显示数据
		chartPanel.canvasGUIDataRefresh();
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).canvasGUIDataRefresh();
		}
	}

	/**
	 * Trend panels are not zoomed here; synCanvasPanel gives a trend panel the current zoom when
	 * the panel is added.
	 */
	@Override
	public void adjustZoomX(int zoomX) {
		chartPanel.adjustZoomX(zoomX);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).adjustZoomX(zoomX);
		}
	}

	public int getZoomX() {
		return chartPanel.getZoomX();
	}

	@Override
	public void changeCanvasPinState(boolean pinState) {
		chartPanel.changeCanvasPinState(pinState);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).changeCanvasPinState(pinState);
		}

	}

	@Override
	public void changeDrawCrossState(boolean newState) {
		chartPanel.changeDrawCrossState(newState);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).changeDrawCrossState(newState);
		}

	}

	public boolean isDrawCrossing() {
		return chartPanel.isDrawCrossing();
	}

	public boolean isDrawGridding() {
		return chartPanel.isDrawGridding();
	}

	/**
	 * Turning the grid on also recomputes the time-axis verticals, so the chart, the axis and the
	 * indicator panels all receive the same positions.
	 */
	@Override
	public void changeDrawGriddingState(boolean newState) {
		chartPanel.changeDrawGriddingState(newState);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).changeDrawGriddingState(newState);
		}
		//如果是选择为true 就同步
		if (newState) {
			synCanvasHCoor();
		}
	}

	/**
	 * Unlike most state changes, this one also reaches trend panels; the container is then
	 * validated and repainted.
	 */
	@Override
	public void changeIndentState(boolean indentState) {
		this.chartPanel.changeIndentState(indentState);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).changeIndentState(indentState);
		}
		for (int i = 0; i < trendPanelList.size(); i++) {
			trendPanelList.get(i).changeIndentState(indentState);
		}

		this.validate();

		this.repaint();
	}

	public boolean isSetIndent() {
		return chartPanel.isSetIndent();
	}

	public boolean isNail() {
		return chartPanel.isNail();
	}

	public void resestAnalyzeStatus() {
		chartPanel.getChartCanvas().getCanvasArea().resestAnalyzeStatus();
	}
	
	public void resestAnalyzeRegionStatus() {
		chartPanel.getChartCanvas().getCanvasArea().resestAnalyzeRegionStatus();	}

	public void resestOrdinateStatus() {
		chartPanel.getChartCanvas().getCanvasArea().resestOrdinateStatus();
	}

	/**
	 * Reaches the chart, indicator and trend panels, then validates and repaints like the indent
	 * change.
	 */
	public void changeNailState(boolean isNail) {
		this.chartPanel.changeNailState(isNail);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).changeNailState(isNail);
		}

		for (int i = 0; i < trendPanelList.size(); i++) {

			trendPanelList.get(i).changeNailState(isNail);

		}

		this.validate();

		this.repaint();
	}

	public HCoordinateProperty getHCoordinateProperty() {
		return coorPanel.getHCoordinateProperty();
	}

	public void setHCoordinateProperty(HCoordinateProperty hcoordinateProperty) {
		coorPanel.setHCoordinateProperty(hcoordinateProperty);
		this.repaint();
	}

	/**
	 * Each teardown step is guarded on its own, so one failure does not stop the rest. The order
	 * is: MA listener, history listeners, quote receiver, load progress listener, then the chart
	 * and each indicator panel.
	 */
	@Override
	public void destroy() {

		this.removeHistoryDataUnitChangeListener(maValueChangerListener);
		
		try {
			removeHisDataListenerFromCycleDataCaptain();
		} catch (Exception ex) {

		}

		try {
			removeQuoteChangeListenerToOrigDataCaptain();
		} catch (Exception ex) {

		}
		CycleDataCaptain.getInstance().removeHistoryDataLoadProgressListener(
				this.hisOfferStautsListener);

		try {
			this.chartPanel.destroy();
		} catch (Exception ex) {
		}
		for (int i = 0; i < guidesPanelList.size(); i++) {
			try {
				guidesPanelList.get(i).destroy();
			} catch (Exception ex) {
			}
		}

	}

	/**
	 * On tick charts all drawings are cleared and the new shape is not added; otherwise the shape
	 * is added to the chart and the chart is refreshed.
	 */
	@Override
	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		if (this.getHistroyDataType().getDataCycle() == QuoteInterface.TIK) {
			this.chartPanel.getChartCanvas().delAllAnalyzeShape();
			this.chartPanel.canvasGUIDataRefresh();
			return;
		}
		chartPanel.addAnalyzeShape(analyzeLine);
		chartPanel.canvasGUIDataRefresh();
	}
	public boolean containsTrends(String trendName){
		return this.trendPanelMap.containsKey(trendName);
	}
	/**
	 * Ignored on tick charts. Fills in the pen's guide type, defaulting to the pen's guide ID, and
	 * binds it to the chart's instrument, cycle and bid side. GuidesUI then decides where it goes:
	 * chart-type guides are drawn over the main chart, guides-type ones get their own panel. The
	 * GuidesUI result is dereferenced without a check, so the pen's ID must be one it knows.
	 */
	@Override
	public void addGuidesDataLine(GuidesDataLinePen pen) {
		if (this.getHistroyDataType().getDataCycle() == QuoteInterface.TIK) {
			return;
		}

		GuidesDataType typeParam = pen.getGuidesDataType();
		if (typeParam == null)
			typeParam = new GuidesDataType();

		GuidesParam guidesType = typeParam.getGuidesParam() == null ? new GuidesParam(
				pen.getGuideID()) : typeParam.getGuidesParam();
		typeParam.setGuidesParam(guidesType);
		ChartDataTypeParam chartParam = chartPanel.getChartDataType();
		String instrument = chartParam.getInstrument().getInstrument();
		int cycle = chartParam.getCycle();
		HistoryDataType hisParam = new HistoryDataType(instrument, cycle,
				chartParam.isBid());
		typeParam.setHisDataType(hisParam);

		pen.setGuidesDataType(typeParam);

		int type = GuidesUI.getGuidesUI(pen.getGuideID()).getType();

		if (type == GuidesUI.GuidesType_Chart)// 同大盘
		{
			chartPanel.addGuidesLine(pen);
			// The moving-average overlay needs every unit change, so its listener is registered
			// only while an MA guide is added; delGuidesLine removes it again.
			if (pen.getGuideID().equals(MADataConverter.ID)) {
				this.addHistoryDataUnitChangeListener(maValueChangerListener);
			}
			// Settings saved for this guide in the template store override the defaults. The guide
			// is first switched to the saved parameters, then the saved line property is applied.
			TemplateStudiesInfo info = templateCaptain
							.loadStudies(pen.getGuideID());
			if (info != null) {
				try {
					Object obj = info
							.getProperty("GuidesDataLineProperty");
					if (obj instanceof GuidesDataLineProperty) {
						guidesType = ((GuidesDataLineProperty) obj)
								.getGuidesType();
						// Both arguments come from the same saved object, so the panel lookup uses
						// the saved ID. For a chart guide that ID normally has no panel, and the
						// change goes to the chart canvas.
						switchGuidesType(guidesType,
								((GuidesDataLineProperty) obj)
										.getGuidesType());
						// 重置属性
						this.chartPanel.getChartCanvas().setDataLineProperty(pen.getGuideID(),(GuidesDataLineProperty) obj);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
			chartPanel.canvasGUIDataRefresh();
		} else if (type == GuidesUI.GuidesType_Guides)// 分栏
		{
			this.addGuidesAsPanel(pen);
		}

	}

	private MaGuidesNameChangerListener maValueChangerListener = new MaGuidesNameChangerListener();

	/**
	 * Passes each history unit change on to changeMaValue, so the chart canvas can update its
	 * moving-average values for that unit.
	 */
	class MaGuidesNameChangerListener implements HistoryDataUnitChangeListener {

		@Override
		public void historyDataUnitChanged(int newUnit) {
			changeMaValue(newUnit);
		}

		@Override
		public void currentUnitHisDataChanged(HistoryData hisData) {

		}

	}

	public void changeMaValue(int unit) {
		chartPanel.getChartCanvas().changeMaValue(unit);
	}

	/**
	 * Removes the guide wherever it is shown: from its own panel if it has one, and from the main
	 * chart's overlays.
	 */
	@Override
	public void delGuidesLine(String guidesName) {
		this.delGuidesPanel(guidesName);
		chartPanel.delGuidesLine(guidesName);

		if (guidesName.equals(MADataConverter.ID)) {
			this.removeHistoryDataUnitChangeListener(maValueChangerListener);
		}

		chartPanel.canvasGUIDataRefresh();
	}

	/**
	 * Panels are removed first, then every guide drawn over the main chart. A null entry in the
	 * chart's guide array is skipped.
	 */
	public void delAllGuidesLine() {
		this.deleteAllGuidesPanel();
		GuidesDataType[] typeParams = chartPanel.getChartCanvas()
				.getAllGuidesDataTypeParam();
		if (typeParams != null) {
			for (int i = 0; i < typeParams.length; i++) {
				if (typeParams[i] != null) {
					chartPanel.delGuidesLine(typeParams[i].getGuidesParam()
							.getGuideID());
				}
			}
		} else {
			return;
		}
	}

	public void canvasGUIDataRefresh() {
		chartPanel.canvasGUIDataRefresh();
		for (int i = 0; i < guidesPanelList.size(); i++) {
			guidesPanelList.get(i).canvasGUIDataRefresh();
		}
	}

	@Override
	public void delSelectedAnalyzeShape() {
		chartPanel.delSelectedAnalyzeShape();
		chartPanel.canvasGUIDataRefresh();
	}
	
	@Override
	public void delAnalyzePicture(String name){
		chartPanel.delAnalyzePicture(name);
		chartPanel.canvasGUIDataRefresh();
	}

	/**
	 * Does nothing unless a guide line on the main chart is selected.
	 */
	public void delSelectedGuidesLine() {
		GuidesParam guidesType = chartPanel.getSelectedGuidesLineType();
		if (guidesType != null) {
			chartPanel.delSelectedGuidesLine();
			chartPanel.canvasGUIDataRefresh();
		}
	}

	/**
	 * Removes the trend panel stored under that guide ID or trend-all ID from the map, the list
	 * and the split pane, then validates and repaints.
	 */
	public void delTrendPanel(String name) {
		TrendPanel panel = this.trendPanelMap.get(name);
		if (panel != null) {
			this.trendPanelMap.remove(name);
			this.trendPanelList.remove(panel);
		}

		int index = canvasPanel.indexOfPane(panel);
		if (index >= 0) {
			canvasPanel.removePane(index);
		}

		canvasPanel.validate();
		canvasPanel.repaint();
	}

	@Override
	public void setHisLinePen(WrtcHisDataLinePen pen) {
		chartPanel.setHisLinePen(pen);
		chartPanel.canvasGUIDataRefresh();
	}

	/**
	 * Creates a new indicator panel for the pen unless one with the same guide ID already exists,
	 * in which case it returns false. It reads hisDataType, which is only set by
	 * switchChartDataType, so a data type switch must have happened first. addGuidesPanel then
	 * registers the panel and lays it out.
	 */
	public boolean addGuidesAsPanel(GuidesDataLinePen pen) {

		GuidesDataType typeParam = pen.getGuidesDataType();

		GuidesParam guidesType = typeParam.getGuidesParam();
		
		typeParam.setGuidesParam(guidesType);

		HistoryDataType hisParam = new HistoryDataType(hisDataType
				.getInstrument().getInstrument(), hisDataType.getCycle(),
				hisDataType.isBid());

		typeParam.setHisDataType(hisParam);

		pen.setGuidesDataType(typeParam);

		// The instrument object for the panel comes from OrigDataCaptain, looked up by the current
		// instrument's symbol.
		Instrument instrument = OrigDataCaptain.getInstance().getInstrument(
				hisDataType.getInstrument().getInstrument());
		if (!guidesPanelMap.containsKey(guidesType.getGuideID())) {

			GuidesPanel guidesPanel = new GuidesPanel();

			GuidesCanvas canvas = new GuidesCanvas(templateCaptain, chartPanel.getChartCanvas());

			canvas.initGuidesCanvas(guidesPanel);

			guidesPanel.setGuidesCanvas(canvas);
			guidesPanel.setCanvasAreaContainer(CanvasAreaContainer.this);
			// The same underscore-plus-hash-code key that init gives the chart panel.
			guidesPanel.setKey(new StringBuilder("_").append(
					CanvasAreaContainer.this.hashCode()).toString());
			guidesPanel.switchGuidesDataStyle(typeParam, instrument);

			canvas.setGuidesDataLinePen(pen);
			
			return addGuidesPanel(guidesPanel);
		} else
			return false;
	}

	/**
	 * Trend panels keyed by guide ID for single trends, or by the trend-all ID for combined ones.
	 * trendPanelList keeps their display order for layout.
	 */
	protected Map<String, TrendPanel> trendPanelMap = new ConcurrentHashMap<String, TrendPanel>();
	private ArrayList<TrendPanel> trendPanelList = new ArrayList<TrendPanel>();

	/**
	 * Fills in the pen's type the same way addGuidesDataLine does, but without the tick check,
	 * then hands the pen to addTrendAsPanel.
	 */
	public void addTrendataLine(TrendLinePen pen) {

		GuidesDataType typeParam = pen.getGuidesDataType();
		if (typeParam == null)
			typeParam = new GuidesDataType();

		GuidesParam guidesType = typeParam.getGuidesParam() == null ? new GuidesParam(
				pen.getGuideID()) : typeParam.getGuidesParam();
		typeParam.setGuidesParam(guidesType);
		ChartDataTypeParam chartParam = chartPanel.getChartDataType();
		String instrument = chartParam.getInstrument().getInstrument();
		int cycle = chartParam.getCycle();
		HistoryDataType hisParam = new HistoryDataType(instrument, cycle,
				chartParam.isBid());
		typeParam.setHisDataType(hisParam);

		pen.setGuidesDataType(typeParam);
		
		addTrendAsPanel(pen);

	}

	/**
	 * Like addGuidesAsPanel but builds a TrendPanel with a TrendCanvas. It also depends on
	 * hisDataType having been set by a data type switch.
	 */
	public boolean addTrendAsPanel(TrendLinePen pen) {

		GuidesDataType typeParam = pen.getGuidesDataType();

		GuidesParam guidesType = typeParam.getGuidesParam();

		typeParam.setGuidesParam(guidesType);

		HistoryDataType hisParam = new HistoryDataType(hisDataType
				.getInstrument().getInstrument(), hisDataType.getCycle(),
				hisDataType.isBid());

		typeParam.setHisDataType(hisParam);

		pen.setGuidesDataType(typeParam);

		Instrument instrument = OrigDataCaptain.getInstance().getInstrument(
				hisDataType.getInstrument().getInstrument());

		if (!trendPanelMap.containsKey(guidesType.getGuideID())) {

			TrendPanel trendPanel = new TrendPanel();

			TrendCanvas canvas = new TrendCanvas(templateCaptain, chartPanel.getChartCanvas());

			canvas.initTrendCanvas(trendPanel);

			trendPanel.setTrendCanvas(canvas);

			trendPanel.switchGuidesDataStyle(typeParam, instrument);

			canvas.setTrendLinePen(pen);

			return this.addTrendPanel(trendPanel);
		} else
			return false;
	}

	public boolean addTrendPanel(TrendPanel trendPanel) {

		TrendPanel temtTrendPanel = trendPanel;
		ChartDataTypeParam chartParam = chartPanel.getChartDataType();
		
		// Trend panels are refused on time-share charts, and a null panel is refused.
		if(temtTrendPanel == null || chartParam.getCycle() == QuoteInterface.TIMESHARE){
			return false;
		}

		temtTrendPanel.setCanvasAreaContainer(CanvasAreaContainer.this);
		GuidesDataType guidesType = temtTrendPanel.getGuidesDataType();
		HistoryDataType hisType = new HistoryDataType(chartParam
				.getInstrument().getInstrument(), chartParam.getCycle(),
				chartParam.isBid());
		guidesType.setHisDataType(hisType);

		// The panel is bound to the chart's instrument and cycle before the duplicate check, so
		// even a panel that is then rejected has already been restyled.
		temtTrendPanel.switchGuidesDataStyle(guidesType, chartParam
				.getInstrument());

		if (!trendPanelMap.containsKey(guidesType.getGuidesParam()
				.getGuideID())) {
			this.trendPanelMap.put(guidesType.getGuidesParam().getGuideID(),
					temtTrendPanel);
			this.trendPanelList.add(temtTrendPanel);

			resetLayout();
			
			// Subscribes the panel's forecast listener to TrendAnalyzeCaptain, then gives it the
			// chart's indent, scroll, zoom, crosshair and styling, and refreshes it.
			addTrendDataListenerToGuidesDataCaption(temtTrendPanel);
			temtTrendPanel.changeIndentState(this.isSetIndent());
			this.synCanvasPanel(temtTrendPanel);
			temtTrendPanel.canvasGUIDataRefresh();

			this.validate();
			this.repaint();
		} else
			return false;
		return true;
	}
	private void addTrendDataListenerToGuidesDataCaption(TrendPanel trendPanel){
		if(trendPanel != null) {
			TrendForecastListener listener = trendPanel.getTrendDataChangeListener();
			TrendAnalyzeCaptain.getInstance().addTrendForecastListener(listener);			
		}
	}
	
	/**
	 * Refuses time-share charts and IDs already used. Otherwise it builds a TrendPanel with a
	 * TrendAllCanvas for the pen and registers it through addTrendAllGuidesPanel.
	 */
	public boolean addTrendAllAsPanel(TrendAllLinePen pen) {

		ChartDataTypeParam chartParam = chartPanel.getChartDataType();

		if (chartParam.getCycle() == QuoteInterface.TIMESHARE) {
			return false;
		}

		if (!trendPanelMap.containsKey(pen.getGuideID())) {

			TrendPanel trendPanel = new TrendPanel();
			TrendAllCanvas canvas = new TrendAllCanvas(templateCaptain, chartPanel.getChartCanvas());
			canvas.initTrendCanvas(trendPanel);

			trendPanel.setTrendAllCanvas(canvas);

			trendPanel.switchGuidesDataStyle();

			canvas.setTrendAllLinePen(pen);

			return this.addTrendAllGuidesPanel(trendPanel);
		} else
			return false;
	}

	public boolean addTrendAllGuidesPanel(TrendPanel trendPanel) {
		
		ChartDataTypeParam chartParam = chartPanel.getChartDataType();
		TrendPanel temtTrendPanel = trendPanel;
		
		if(temtTrendPanel == null || chartParam.getCycle() == QuoteInterface.TIMESHARE){
			return false;
		}

		temtTrendPanel.setCanvasAreaContainer(CanvasAreaContainer.this);

		temtTrendPanel.switchGuidesDataStyle();
		
		// The key is the pen's trend-all ID, not a guide ID, and the cast assumes the panel holds
		// a TrendAllCanvas.
		String id = ((TrendAllCanvas) temtTrendPanel.getCanvas()).getTrendDataLine().getGuidesDataLinePen().getTrendAllGuidesID();
		
		if (!trendPanelMap.containsKey(id)) {
			this.trendPanelMap.put(id, temtTrendPanel);
			this.trendPanelList.add(temtTrendPanel);

			resetLayout();
			
			addTrendResultChangeListenerToGuides(temtTrendPanel);

			temtTrendPanel.changeIndentState(this.isSetIndent());
			this.synCanvasPanel(temtTrendPanel);
			temtTrendPanel.canvasGUIDataRefresh();

			this.validate();
			this.repaint();
		} else
			return false;

		return true;
	}
	
	/**
	 * Installs a new TrendJudge in TrendJudgeCaptain. It adds a MACD entry for the current history
	 * type to the pen's judge set, using periods 12, 26 and 9 and the value 1.0, registers the
	 * set, and subscribes the panel's listener. The results returned by that subscription are
	 * shown at once, so the panel has results before the first change arrives.
	 */
	private void addTrendResultChangeListenerToGuides(TrendPanel trendPanel){
		if(trendPanel != null){
			TrendResultChangeListener listener = trendPanel.getTrendResultChangeListener();
			TrendJudgeSet trendJudgeSet = ((TrendAllCanvas) trendPanel.getCanvas()).getTrendDataLine().getGuidesDataLinePen().getTrendJudgeSet();
			TrendJudge trendJudge = new TrendJudge();
			TrendJudgeCaptain.getInstance().setTrendJudgment(trendJudge);
			GuidesDataType dataType = new GuidesDataType();
			HistoryDataType hisDataType = this.getHistroyDataType();//历史数据类型
			GuidesParam guidesParam = new GuidesParam("MACD");//指标类型
			guidesParam.setParam("LowerPeriod", 12.0);
			guidesParam.setParam("UpperPeriod", 26.0);
			guidesParam.setParam("SignalPeriod", 9.0);
			dataType.setGuidesParam(guidesParam);
			dataType.setHisDataType(hisDataType);//历史数据类型
			GuideTrendParam guideTrendParam = new GuideTrendParam(dataType, 1.0);
			trendJudgeSet.addGuideTrendParam(guideTrendParam);		
			TrendJudgeCaptain.getInstance().addTrendJudgeSet(trendJudgeSet);
			trendJudgeSet.getAllGuideTrendParam();
			//第一次获取走势结果
			TrendResult[] trendResult = TrendJudgeCaptain.getInstance().addTrendResultChangeListener(trendJudgeSet.getID(), listener);
			trendPanel.updataTrendResult(trendResult);
		}		
	}

	/**
	 * Registers a panel. Returns false for null or for a guide ID already present. On success it
	 * stores the panel, lays out the pane, wires unit listeners both ways, copies the chart's view
	 * state, syncs the time axis, announces the new panel list, listens for type changes, adds a
	 * right-click menu, and finally applies the template's saved settings.
	 */
	public boolean addGuidesPanel(GuidesPanel guidesPanel) {
		final GuidesPanel tempGuidesPanel = guidesPanel;
		
		if(tempGuidesPanel == null){
			return false;
		}
		//需要有坐标系
		tempGuidesPanel.canvas.setCanvasProperty(getCanvasProperty());
		tempGuidesPanel.setCanvasAreaContainer(CanvasAreaContainer.this);
		GuidesDataType guidesParam = tempGuidesPanel.getGuidesDataType();
		ChartDataTypeParam chartType = chartPanel.getChartDataType();
		HistoryDataType hisParam = new HistoryDataType(chartType
				.getInstrument().getInstrument(), chartType.getCycle(),
				chartType.isBid());
		guidesParam.setHisDataType(hisParam);

		tempGuidesPanel.switchGuidesDataStyle(guidesParam, chartType
				.getInstrument());

		if (!guidesPanelMap.containsKey(guidesParam.getGuidesParam()
				.getGuideID())) {

			guidesPanelMap.put(guidesParam.getGuidesParam().getGuideID(),
					tempGuidesPanel);
			guidesPanelList.add(tempGuidesPanel);

			resetLayout();

			// The listeners run both ways: this container sends unit changes to the panel canvas,
			// and the canvas reports its own changes through getUnitChangeListener, which passes
			// them on to all listeners.
			this.addHistoryDataUnitChangeListener(tempGuidesPanel.canvas
					.getHistoryDataUnitChangeListener());

			tempGuidesPanel.canvas
					.addHistoryDataUnitChangeListener(this
							.getUnitChangeListener());
			
			tempGuidesPanel.changeIndentState(this.isSetIndent());
			
			this.synCanvasPanel(tempGuidesPanel);
			// 新增guides line后同步时间坐标
			synCanvasHCoor();
			tempGuidesPanel.canvasGUIDataRefresh();

			this.validate();
			this.repaint();

			ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
			Collection<GuidesPanel> col = guidesPanelMap.values();
			for (GuidesPanel gl : col) {
				if(gl.getGuidesDataType() != null ){
					list.add(gl.getGuidesDataType());
				}
			}

			tempGuidesPanel.canvas._basicEventSpeaker.addGuidesDataTypeChangeListener(this);

			_eventSpeaker.fireCommonGuidesListListener(list
					.toArray(new GuidesDataType[] {}));

			// Right-click on the indicator panel opens the guide menu. isPopupTrigger on release
			// covers platforms that raise the popup then, and the BUTTON3 test covers the others.
			tempGuidesPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					final MouseEvent me = e;
					if (me.isPopupTrigger() || me.getButton() == MouseEvent.BUTTON3) {
						JMenu menu = menuFactory
								.customizeGuideMenu();
						if (menu == null)
							return;
						menu.getPopupMenu().show(tempGuidesPanel, me.getX(),
							me.getY());
					}
				}
			});
			// 载入guides模板data
			TemplateStudiesInfo info = null;
			try {				
					info = templateCaptain
							.loadStudies(guidesParam.getGuidesParam()
									.getGuideID());
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			WrtcCanvasProperty canvasProperty = getCanvasProperty();
			if (info != null) {
				try {
					Object obj = info
							.getProperty("GuidesDataLineProperty");
					if (obj instanceof GuidesDataLineProperty) {
						GuidesParam guidesType = ((GuidesDataLineProperty) obj)
								.getGuidesType();
						if (guidesType != null && tempGuidesPanel != null) {
							tempGuidesPanel.getGuidesCanvas()
									.setDataLineProperty(
											(GuidesDataLineProperty) obj);
							// Both arguments are the saved parameters, so the panel is looked up
							// by the saved ID; when that matches this panel's key, the panel is
							// restyled with the saved parameters.
							switchGuidesType(guidesType,
									((GuidesDataLineProperty) obj)
											.getGuidesType());
							if (canvasProperty != null) {
								tempGuidesPanel
										.getGuidesCanvas()
										.setCanvasProperty(canvasProperty);
								tempGuidesPanel.getGuidesCanvas()
										.setOrdinateProperty(
												getOrdinateProperty());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		return false;
	}

	public HistoryDataType getHistroyDataType() {
		return chartPanel.getHisDataType();
	}

	public DataUnitsRange getCanvasDataUnitsRange() {
		return chartPanel.getChartCanvas().getCanvasDataUnitsRange();
	}

	/**
	 * Copies the chart's current view state onto a newly added panel. The scroll position is the
	 * first data unit when the canvas unit is positive; otherwise the canvas unit itself is used.
	 * Example: canvas unit 120 with first data unit 80 scrolls the panel to 80, while canvas unit
	 * 0 passes 0.
	 */
	private void synCanvasPanel(CanvasPanel panel) {
		DataUnitsRange unitsRange = getCanvasDataUnitsRange();
		int hisUnit = unitsRange.getCanvasUnit();
		if (hisUnit > 0)
			hisUnit = unitsRange.getFirstDataUnit();
		if(panel != null){
			panel.adjustHisDataUnits(hisUnit);
			panel.changeDrawCrossState(this.isDrawCrossing());
			panel.changeDrawGriddingState(this.isDrawGridding());
			panel.adjustZoomX(this.getZoomX());
			panel.changeIndentState(this.isSetIndent());
			panel.canvas.setCrossLineHisDataUnit(this.chartPanel.getCrossLineHisDataUnit());
			panel.canvas.setOrdinateProperty(this.getOrdinateProperty());
			panel.canvas.setCanvasProperty(this.getCanvasProperty());
			panel.canvas
					.setCrossLineLabelProperty(this.getCrossLineLabelProperty());
			panel.repaint();
		}
	}

	/**
	 * Works like the panel branch of switchGuidesType but keeps the panel's own instrument and
	 * does not refresh it. Returns without any change when no panel has the current ID.
	 */
	public void replaceGuidesPanel(GuidesDataType currDataType,
			GuidesDataType desDataType) {
		GuidesPanel guidesPanel = guidesPanelMap.remove(currDataType
				.getGuidesParam().getGuideID());
		if (guidesPanel == null) {
			return;
		}
		Instrument instru = guidesPanel.getInstrument();
		guidesPanel.switchGuidesDataStyle(desDataType, instru);
		guidesPanelMap.put(
				desDataType.getGuidesParam().getGuideID(), guidesPanel);
		
		ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
		Collection<GuidesPanel> col = guidesPanelMap.values();
		for (GuidesPanel gl : col) {
			if(gl.getGuidesDataType() != null ){
				list.add(gl.getGuidesDataType());
			}
		}

		_eventSpeaker.fireCommonGuidesListListener(list
				.toArray(new GuidesDataType[] {}));
	}

	/**
	 * Unsubscribes the chart's history listener and cumulative listener from CycleDataCaptain,
	 * then asks the chart to destroy both.
	 */
	private void removeHisDataListenerFromCycleDataCaptain() {
		final HistoryDataListener listener = chartPanel.getHisDataListener();
		HistoryDataCumulateListener listen = chartPanel.getHisDataCumulateListener();

		CycleDataCaptain.getInstance().removeHistoryDataListener(
				listener);
		
		CycleDataCaptain.getInstance().removeHistoryDataCumulateListener(listen);
		
		chartPanel.destroyHisDataListener();
		chartPanel.destroyHisDataCumulateListener();
	}

	/**
	 * Gets the chart's listeners after the chart has switched type and subscribes them to
	 * CycleDataCaptain; a failure is only printed.
	 */
	private void addHisDataListenerToCycleDataCaptain() {
		final HistoryDataListener listener = chartPanel.getHisDataListener();

		final HistoryDataCumulateListener listen = chartPanel.getHisDataCumulateListener();
		
		try {
			// 加入历史数据到数据中心
			CycleDataCaptain.getInstance().addHistoryDataListener(
					listener);					
			
			CycleDataCaptain.getInstance().addHistoryDataCumulateListener(listen);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 获取历史数据从某个index上
	public HistoryData getHistoryDataFormUnit(int unit) {
		
		return chartPanel.getChartCanvas().getHistoryDataByIndex(unit);
	}

	/**
	 * Subscribes the chart to live quotes, then at once passes it the latest stored quote for the
	 * receiver's instrument, so the chart has a quote before the next update arrives.
	 */
	private void addQuoteChangeListenerToOrigDataCaptain() {

		QuoteReceiver quoteListener = chartPanel.getQuoteDataListener();
		OrigDataCaptain.getInstance().addQuoteReceiver(quoteListener);


		String instrument = quoteListener.getInstrument();
		QuoteData quoteData = OrigDataCaptain.getInstance().getQuoteData(
				instrument);

		chartPanel.receiveQuote(quoteData);

	}

	private void removeQuoteChangeListenerToOrigDataCaptain() {
		QuoteReceiver quoteListener = chartPanel.getQuoteDataListener();
		OrigDataCaptain.getInstance().removeQuoteReceiver(quoteListener);
		chartPanel.destroyQuoteDataListener();
	}

	/**
	 * Shared by every container. A cached pool creates threads as needed and reuses idle ones.
	 */
	static ExecutorService execService = Executors.newCachedThreadPool();
	/**
	 * Data type of the last completed switch. It is used to skip repeated switches and to bind new
	 * panels; refreshCanvasChartDataType clears it to force a switch.
	 */
	private ChartDataTypeParam hisDataType;

	/**
	 * Copies the panel list on the calling thread, then sends the panel guide types to the common
	 * guides listeners from a pool thread, so those listeners are called off the event thread.
	 */
	private void addAllGuidesPanelDataListener() {
		final GuidesPanel[] guidesPanels = guidesPanelList
				.toArray(new GuidesPanel[] {});
		Runnable work = new Runnable() {

			@Override
			public void run() {
				ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
				for (int i = 0; i < guidesPanels.length; i++) {
					list
							.add(guidesPanels[i].getGuidesDataType());
				}

				_eventSpeaker.fireCommonGuidesListListener(list
						.toArray(new GuidesDataType[] {}));
			}
		};
		execService.execute(work);
	}

	/**
	 * Set once the selected template has first been applied, so only the first data type switch of
	 * a non-template canvas restores it.
	 */
	private boolean setDefault = false;

	/**
	 * Moves the chart to another instrument, cycle or bid side. It is ignored before init, for
	 * null, and when the type equals the current one. The old history, quote and progress
	 * listeners are detached, and a progress listener for the new type is attached before the
	 * chart switches. The panels are then re-keyed and the data listeners re-attached for the new
	 * type.
	 */
	@Override
	public void switchChartDataType(final ChartDataTypeParam hisDataType) {
		Runnable work = new Runnable() {
			@Override
			public void run() {
				if (!inited)
					return;
				if (hisDataType == null)
					return;

				// 是否进行切换
				if (hisDataType.equals(CanvasAreaContainer.this.hisDataType))
					return;

				removeHisDataListenerFromCycleDataCaptain();

				removeQuoteChangeListenerToOrigDataCaptain();
				if (hisOfferStautsListener != null)
					CycleDataCaptain.getInstance()
							.removeHistoryDataLoadProgressListener(
									hisOfferStautsListener);

				// Clears the axis grid parameters; synCanvasHCoor sets new ones at the end of the
				// switch.
				coorPanel.updateGriddingCoorVParam(null);
				hisOfferStautsListener = new HisDataOfferStatusListenerForCanvasContainer(
						new HistoryDataType(hisDataType.getInstrument()
								.getInstrument(), hisDataType.getCycle(),
								hisDataType.isBid()));
				CycleDataCaptain.getInstance()
						.addHistoryDataLoadProgressListener(
								hisOfferStautsListener);

				chartPanel.switchChartDataType(hisDataType);
	
				ChartDataTypeParam origDataType = CanvasAreaContainer.this.hisDataType;
				CanvasAreaContainer.this.hisDataType = hisDataType;
				// The layout is rebuilt only when the cycle changes, because tick and time-share
				// cycles hide the indicator panes. The first switch skips it because init has
				// already laid out the panes.
				if (origDataType != null) {
					int origCycle = origDataType.getCycle(); // 获取以前周期
					if (origCycle != hisDataType.getCycle()) {
						resetLayout(); // 重新布局
					}
				}

				Instrument instrument = chartPanel.getChartDataType().getInstrument();
				// The map is cleared and rebuilt from the list because each panel's guide ID is
				// read again after it is restyled for the new type.
				guidesPanelMap.clear();
				for (int i = 0; i < guidesPanelList.size(); i++) {
					GuidesDataType dataTypeParam = guidesPanelList.get(i)
							.getGuidesDataType();
					HistoryDataType hisType = new HistoryDataType(hisDataType
							.getInstrument().getInstrument(), hisDataType
							.getCycle(), hisDataType.isBid());
					dataTypeParam.setHisDataType(hisType);
					guidesPanelList.get(i)
							.switchGuidesDataStyle(
									dataTypeParam,
									instrument);
					guidesPanelMap.put(dataTypeParam
							.getGuidesParam().getGuideID(), guidesPanelList
							.get(i));
				}
				
				addHisDataListenerToCycleDataCaptain();

				addAllGuidesPanelDataListener();

				addQuoteChangeListenerToOrigDataCaptain();
				
				// Template canvases never load the selected template, so they keep whatever state
				// they are given.
				if(!setDefault && !isTemplateCanvas) {
					resetTemplete(templateCaptain.getSelectedTemplate());
					setDefault = true;
				}

				synCanvasHCoor();
				
			}

		};

		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		}else{
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Forces a full switch to the same type by clearing the stored type, so the equality check
	 * does not skip it. When no type has been set yet, the switch returns early on the null
	 * argument.
	 */
	public void refreshCanvasChartDataType() {
		ChartDataTypeParam dataType = hisDataType;
		hisDataType = null;
		switchChartDataType(dataType);
	}

	/**
	 * A null array is replaced with an empty one before the chart receives it.
	 */
	public void recHisData(HistoryData[] hisDatas) {
		chartPanel
				.updateHisData(hisDatas == null ? new HistoryData[0] : hisDatas);
		chartPanel.canvasGUIDataRefresh();
	}

	

	/**
	 * Computes the vertical grid and time-label positions from the full history of the current
	 * type, the chart canvas area and the axis font metrics. The same array goes to the chart, the
	 * time axis and each indicator panel. Skipped while the axis is hidden; exceptions are
	 * dropped.
	 */
	protected void synCanvasHCoor() {
		Runnable work = new Runnable() {

			@Override
			public void run() {
				try {
					if (coorPanel.isVisible()) {
						// 获取历史数据
						HistoryData[] hisDatas = CycleDataCaptain.getInstance()
						.getHistoryDataArray(getHistroyDataType());
						FontMetrics fm = coorPanel.getFontMetrics(coorPanel
								.getFont());
						//根据当前显示canvas的时间长短来确定要画多少竖线。
						OrdinateScaleData[] hParams = FacesUtil
								.calcCoorHParamsByHisData(chartPanel.canvas
										.getCanvasArea(), hisDatas, fm);
						// 更新主图画板
						chartPanel.updateGriddingCoorVParam(hParams);
						//更新时间坐标栏
						coorPanel.updateGriddingCoorVParam(hParams);
						for (GuidesPanel guidePanel : guidesPanelList) {
							guidePanel.updateGriddingCoorVParam(hParams);
						}
					}
				} catch (Exception ex) {
					
				}
			}
		};

		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Deletes the selected panel only when it is an indicator panel this container holds. It
	 * destroys the panel, drops it from the list and map, detaches its unit listener, removes its
	 * pane, and announces the remaining panel types.
	 */
	public void delSelectedGuidesPanel() {
		Runnable work = new Runnable() {
			@Override
			public void run() {
				CanvasPanel selectedCanvasPanel = CanvasAreaContainer.this.selectedCanvasPanel;
				if (selectedCanvasPanel != null
						&& selectedCanvasPanel instanceof GuidesPanel
						&& guidesPanelList.contains(selectedCanvasPanel)) {

					((GuidesPanel) selectedCanvasPanel).destroy();
					guidesPanelList.remove(selectedCanvasPanel);

					GuidesDataType guidesType = ((GuidesPanel) selectedCanvasPanel)
							.getGuidesDataType();
					guidesPanelMap.remove(guidesType.getGuidesParam()
							.getGuideID());

					GuidesPanel tempDelPanel = (GuidesPanel) selectedCanvasPanel;
					removeHistoryDataUnitChangeListener(tempDelPanel.canvas.getHistoryDataUnitChangeListener());

					int index = canvasPanel.indexOfPane(tempDelPanel);
					if (index >= 0) {
						canvasPanel.removePane(index);
					}

					canvasPanel.validate();
					canvasPanel.repaint();

					ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
					Collection<GuidesPanel> col = guidesPanelMap.values();
					for (GuidesPanel gl : col) {
						if(gl.getGuidesDataType() != null ){
							list.add(gl.getGuidesDataType());
						}
					}

					_eventSpeaker.fireCommonGuidesListListener(list
							.toArray(new GuidesDataType[] {}));
				}

			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Detaches the panel's listeners first. A selected panel is then deleted through
	 * delSelectedGuidesPanel; any other panel is removed from the map, the list and the split pane
	 * here. The remaining panel list is announced here in both cases.
	 */
	private void delGuidesPanel(final String guidesName) {
		Runnable work = new Runnable() {
			@Override
			public void run() {
				GuidesPanel panel = guidesPanelMap.get(guidesName);
				if (panel != null) {

					panel.canvas._basicEventSpeaker.removeGuidesDataTypeChangeListener(CanvasAreaContainer.this);
					panel.canvas.removeHistoryDataUnitChangeListener(getUnitChangeListener());
					removeHistoryDataUnitChangeListener(panel.canvas.getHistoryDataUnitChangeListener());
					
					if (selectedCanvasPanel == panel) {
						delSelectedGuidesPanel();
					} else {
						guidesPanelMap.remove(guidesName);
						guidesPanelList.remove(panel);
						int index = canvasPanel.indexOfPane(panel);
						if (index >= 0) {
							canvasPanel.removePane(index);
						}

						canvasPanel.validate();
						canvasPanel.repaint();
					}

					ArrayList<GuidesDataType> list = new ArrayList<GuidesDataType>();
					Collection<GuidesPanel> col = guidesPanelMap.values();
					for (GuidesPanel gl : col) {
						if(gl.getGuidesDataType() != null ){
							list.add(gl.getGuidesDataType());
						}
					}

					_eventSpeaker.fireCommonGuidesListListener(list
							.toArray(new GuidesDataType[] {}));

				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(work);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// Impl of MouseListener

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * While some panel is selected, passes the press to the chart and to every indicator panel
	 * except the selected one; the time axis is repainted in every case.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (selectedCanvasPanel != null) {
			if (selectedCanvasPanel != chartPanel) {
				chartPanel.mousePressed(e);
			}
			for (int i = 0; i < guidesPanelList.size(); i++) {
				if (guidesPanelList.get(i) != selectedCanvasPanel) {
					guidesPanelList.get(i).mousePressed(e);
				}
			}
		}
		coorPanel.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	public void addCrossStateListener(
			DrawCrossStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addCrossStateListener(listener);
	}

	public void removeCrossStateListener(
			DrawCrossStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.removeCrossStateListener(listener);
	}

	public void addGriddingStateListener(
			DrawGriddingStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addGriddingStateListener(listener);
	}

	public void removeGriddingStateListener(
			DrawGriddingStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.removeGriddingStateListener(listener);
	}

	public void analyzeShapeDataChange(TrendResult[] atrendresult, String name) {
		this.chartPanel.analyzeShapeDataChange(atrendresult, name);
	}

	public void addIndentStateListener(IndentStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addIndentStateListener(listener);
	}

	public void removeIndentStateListener(IndentStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.removeIndentStateListener(listener);
	}

	public void addNailStateListener(NailStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addNailStateListener(listener);
	}

	public void removeNailStateListener(NailStateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.removeNailStateListener(listener);
	}

	public void addHisDataTypeListener(HisDataTypeChangeListener listener) {
		chartPanel.getChartCanvas()._chartEventSpeaker
				.addHisDataTypeListener(listener);
	}

	public void removeHisDataTypeListener(HisDataTypeChangeListener listener) {
		chartPanel.getChartCanvas()._chartEventSpeaker
				.removeHisDataTypeListener(listener);
	}

	public void addHisDataUnitsChangeListener(HisDataUnitsChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addHisDataUnitsListener(listener);
	}

	public void addGuidesDataTypeChangeListenerToChart(
			GuidesDataTypeChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker.addGuidesDataTypeChangeListener(listener);
	}

	public void removeGuidesDataTypeChangeListenerFromChart(
			GuidesDataTypeChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker
				.removeGuidesDataTypeChangeListener(listener);
	}

	public void addGuidesDataTypeChangeListenerToGuides(
			GuidesPanel guidesPanel, GuidesDataTypeChangeListener listener) {
		guidesPanel.canvas._basicEventSpeaker
				.addGuidesDataTypeChangeListener(listener);
	}

	/**
	 * Listeners added here receive every unit change that UnitChangeListenr and the arrow-key
	 * handlers send.
	 */
	public void addHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		_eventSpeaker.addHistoryDataUnitChangeListener(listener);
	}

	public void removeHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		_eventSpeaker.removeHistoryDataUnitChangeListener(listener);
	}

	public void fireHistoryDataUnitChanged(int newUnit) {
		_eventSpeaker.fireHistoryDataUnitChanged(newUnit);
	}

	public void fireCurrentUnitHisDataChanged(HistoryData hisData) {
		_eventSpeaker.fireCurrentUnitHisDataChanged(hisData);
	}

	public void removeGuideDataTypeChangeListenerFromGuides(
			GuidesPanel guidesPanel, GuidesDataTypeChangeListener listener) {
		guidesPanel.canvas._basicEventSpeaker
				.removeGuidesDataTypeChangeListener(listener);
	}

	public void addCrossLineLocateChangeListener(
			CrossLineLocateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker
				.addCrossLineLocateChangeListener(listener);
	}

	public void removeCrossLineLocateChangeListener(
			CrossLineLocateChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker
				.removeCrossLineLocateChangeListener(listener);
	}

	public void removeHisDataUnitsChangeListener(
			HisDataUnitsChangeListener listener) {
		chartPanel.getChartCanvas()._basicEventSpeaker
				.removeHisDataUnitsListener(listener);
	}

	/**
	 * Looks in the main chart's overlays first, then in the indicator panel stored under that ID;
	 * null when neither has it.
	 */
	public GuidesDataLine getGuidesDataLine(String guidesID) {
		GuidesDataLine dataLine = chartPanel.getChartCanvas()
				.getGuidesDataLine(guidesID);
		if (dataLine == null) {
			GuidesPanel guidesPanel = guidesPanelMap.get(guidesID);
			if (guidesPanel != null) {
				return guidesPanel.getGuidesCanvas()
						.getGuidesDataLine();
			}
		}
		return dataLine;
	}

	/**
	 * Reuses a field list that is cleared on each call, and returns it as a new array. Main-chart
	 * overlays come first, then one line for each indicator panel in display order.
	 */
	public GuidesDataLine[] getAllGuidesDataLine() {
		guidesDataLineList.clear();
		GuidesDataLine[] chartGuidesDataLine = chartPanel
				.getAllGuidesDataLine();
		if (chartGuidesDataLine != null) {
			for (int i = 0; i < chartGuidesDataLine.length; i++) {
				guidesDataLineList.add(chartGuidesDataLine[i]);
			}
		}
		for (int i = 0; i < guidesPanelList.size(); i++) {
			GuidesPanel guidesPanel = guidesPanelList.get(i);
			GuidesDataLine guidesPanelDataLine = guidesPanel
					.getGuidesCanvas()
					.getGuidesDataLine();
			guidesDataLineList.add(guidesPanelDataLine);
		}
		return guidesDataLineList.toArray(new GuidesDataLine[] {});
	}

	HistoryData getHistoryDataByIndex(int index) {
		return chartPanel.getHistoryDataByIndex(index);
	}

	int getCrossLineHisDataUnit() {
		return chartPanel.getCrossLineHisDataUnit();
	}

	public void setCrossDrawState(boolean bol) {
		chartPanel.setCrossDrawState(bol);
	}

	public void setCrossLabelDrawState(boolean bol) {
		chartPanel.setCrossLabelDrawState(bol);
	}

	public int getHistoryDataUnitFormMouse(Point p) {
		return chartPanel.getChartCanvas().getHistoryDataFormMouse(p);
	}

	Point getCrossLineLocation() {
		return chartPanel.getCrossLineLocation();
	}

	/**
	 * Called by the chart and indicator canvases when a guide's parameters change there. It goes
	 * through switchGuidesType so the panel's map key follows the new ID.
	 */
	@Override
	public void guidesDataTypeChanged(GuidesDataType origGuidesType,
			GuidesDataType newGuidesType) {
		switchGuidesType(origGuidesType.getGuidesParam(),
				newGuidesType.getGuidesParam());
	}

	// 历史数据加载状态：加载中显示提示，完成后恢复画布
	private class HisDataOfferStatusListenerForCanvasContainer extends
			AbstractHistoryDataLoadProgressListener {

		public HisDataOfferStatusListenerForCanvasContainer(
				HistoryDataType hisDataType) {
			super(hisDataType);
		}

		/**
		 * On success the chart area returns to the center slot and every canvas recomputes its
		 * display data. On failure a LoadFailed label stays in its place until the next load
		 * starts.
		 */
		@Override
		public void loadHistoryDataFinished(final HistoryDataLoadResult result) {
			Runnable work = new Runnable() {
				@Override
				public void run() {
					if (result.isSucceed()) {
						container.remove(loadHisStatusLab);
						container.add(canvasAreaPanel, BorderLayout.CENTER);
						container.revalidate();
						container.repaint();
						calcAllCanvasPanelGUIData();
					} else {
						container.remove(canvasAreaPanel);
						loadHisStatusLab.setText("LoadFailed...");
						container.add(loadHisStatusLab, BorderLayout.CENTER);
						container.revalidate();
						container.repaint();
					}
				}
			};
			if (SwingUtilities.isEventDispatchThread()) {
				work.run();
			} else {
				try {
					SwingUtilities.invokeAndWait(work);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		@Override
		public void startLoadHistoryData() {
			Runnable work = new Runnable() {
				@Override
				public void run() {
					container.remove(canvasAreaPanel);
					loadHisStatusLab.setText("Loading...");
					container.add(loadHisStatusLab, BorderLayout.CENTER);
					container.revalidate();
					container.repaint();
				}
			};
			if (SwingUtilities.isEventDispatchThread()) {
				work.run();
			} else {
				try {
					SwingUtilities.invokeAndWait(work);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public OrdinateAreaProperty getOrdinateProperty() {
		return chartPanel.getChartCanvas().getOrdinateProperty();
	}

	public HistoryData[] getHistoryDatas() {
		return chartPanel.getHistoryDatas();
	}

	/**
	 * Applied to the chart and to each indicator panel, which also refresh; trend panels get it
	 * only through synCanvasPanel when they are added.
	 */
	public void setOrdinateProperty(OrdinateAreaProperty canvasProperty) {
		chartPanel.getChartCanvas().setOrdinateProperty(canvasProperty);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			GuidesPanel guidesPanel = guidesPanelList.get(i);
			guidesPanel.canvas.setOrdinateProperty(canvasProperty);
			guidesPanel.canvasGUIDataRefresh();
		}
	}

	public WrtcCanvasProperty getCanvasProperty() {
		return chartPanel.getChartCanvas().getCanvasProperty();
	}

	/**
	 * Applied to the chart, each indicator panel and the time axis canvas. Each indicator panel
	 * also gets the chart's current crosshair label property.
	 */
	public void setCanvasProperty(WrtcCanvasProperty canvasProperty) {
		chartPanel.getChartCanvas().setCanvasProperty(canvasProperty);
		for (int i = 0; i < guidesPanelList.size(); i++) {
			GuidesPanel guidesPanel = guidesPanelList.get(i);
			guidesPanel.canvas.setCanvasProperty(canvasProperty);
			guidesPanel.canvas.setCrossLineLabelProperty(getCrossLineLabelProperty());
		}
		coorPanel.getCanvas().setCanvasProperty(canvasProperty);
	}

	public CrossLineProperty getCrossLineLabelProperty() {
		return chartPanel.getChartCanvas().getRightOridnateArea()
				.getCrossLineLabel().getCrossLineProperty();
	}

	// Impl of MouseMotionListener

	@Override
	public void mouseDragged(MouseEvent e) {
		
	}

	/**
	 * Replays the move on the chart and on each indicator panel except the one the event came
	 * from, so they can all follow the pointer. The chart gives up focus ownership whenever the
	 * move did not come from it.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		if (e.getSource() != chartPanel) {
			chartPanel.mouseMoved(e);
			chartPanel.setFocusOwner(false);
		}
		for (int i = 0; i < guidesPanelList.size(); i++) {
			if (guidesPanelList.get(i) != e.getSource()) {
				guidesPanelList.get(i).mouseMoved(e);
			}
		}
		coorPanel.repaint();
	}

	// 注册键盘事件监听
	private void registerKeyBoardAction(JComponent jcomponent) {
		registerKeyStroke(jcomponent, new DeleteActionListener(this));
		registerKeyStroke(jcomponent, new ZoomOutActionListener(this));
		registerKeyStroke(jcomponent, new ZoomInActionListener(this));
		registerKeyStroke(jcomponent,new CrossLineActionListener(this));
		registerKeyStroke(jcomponent, new GriddingLineActionListener(this));
		jcomponent.registerKeyboardAction(leftKeyListener, RegChartComUtil
				.getKeyStroke(KeyEvent.VK_LEFT, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		jcomponent.registerKeyboardAction(rightKeyListener, RegChartComUtil
				.getKeyStroke(KeyEvent.VK_RIGHT, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

	}

	public void registerKeyStroke(JComponent comp,
			KeyStrokeInterface keyStrokeAction) {
		comp.registerKeyboardAction(keyStrokeAction, keyStrokeAction
				.getKeyStroke(), keyStrokeAction.getKeyStrokeCondition());
	}

	/**
	 * The first press only turns the crosshair on. On non-time-share charts it moves the crosshair
	 * unit up by one, sends the new unit to all listeners, gives the chart focus ownership and
	 * repaints. When the new unit passes the second-to-last visible unit, the view scrolls by one.
	 */
	class LeftMoveActionListener implements KeyStrokeInterface {
		@Override
		public void actionPerformed(ActionEvent e) {
			ChartDataTypeParam dataType = CanvasAreaContainer.this.getChartDataType();
			if(dataType == null){
				return;
			}
			if (CanvasAreaContainer.this.isInited()) {
				if (!CanvasAreaContainer.this.isDrawCrossing()) {
					// 没有显示十字光标,先显示
					CanvasAreaContainer.this.chartPanel
							.changeDrawCrossState(!CanvasAreaContainer.this
									.isDrawCrossing());
					return;
				}
				if(CanvasAreaContainer.this.getChartDataType().getCycle() != QuoteInterface.TIMESHARE) {
					int unit = CanvasAreaContainer.this.getCrossLineHisDataUnit();
					// 定位数据
					unit++;
					CanvasAreaContainer.this.setCrossDrawState(true);
					CanvasAreaContainer.this.setCrossLabelDrawState(true);
					CanvasAreaContainer.this.fireHistoryDataUnitChanged(unit);
					for (int i = 0; i < CanvasAreaContainer.this.guidesPanelList
							.size(); i++) {
						CanvasAreaContainer.this.guidesPanelList.get(i)
								.setFocusOwner(false);
					}
					CanvasAreaContainer.this.chartPanel.setFocusOwner(true);
					CanvasAreaContainer.this.rePaintWrtc();
					// 获取历史数据
					DataUnitsRange dataUnitsRange = CanvasAreaContainer.this.getCanvasDataUnitsRange();
					int lastUnits = dataUnitsRange.getLastDataUnit();
					int firstUnit = dataUnitsRange.getFirstDataUnit();
					int disPlayUnits=dataUnitsRange.getDisplayUnits();
					int dataNum = dataUnitsRange.getAllDataNum();
					int lastSecondUbits = lastUnits - 1;
					// The scroll target is one past the first visible unit, capped so a full page
					// still fits. Example: 200 units, 100 shown: the cap is 101, so a first unit
					// of 50 gives 51 and a first unit of 101 stays 101.
					int canvasUnit = firstUnit + 1 < (dataNum - disPlayUnits + 1 ) ? (firstUnit + 1)
							: (dataNum - disPlayUnits + 1);
					// The comparison uses the incremented unit, because the post-decrement applies
					// after the test. Example: last visible unit 149 gives 148 as the threshold,
					// and moving from 148 to 149 triggers the scroll.
					if (unit-- > lastSecondUbits) {
						CanvasAreaContainer.this.adjustHisDataUnits(canvasUnit);
					}
				}else {
					// 十字光标左移
					int hisUnit = CanvasAreaContainer.this.getCanvasArea().getCrossLine().getHisDataUnit();
					CanvasAreaContainer.this.getCanvasArea().setCrossLineHisDataUnit(hisUnit+1);
					// 重绘
					CanvasAreaContainer.this.chartPanel.rePaintWrtc();
				}
				
			}
		}

		@Override
		public int getKeyStrokeCondition() {
			return JComponent.WHEN_IN_FOCUSED_WINDOW;
		}

		@Override
		public KeyStroke getKeyStroke() {
			return KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
		}
	}

	/**
	 * Mirrors the left handler: it moves the crosshair unit down by one, clamped at 0, and when
	 * the new unit falls before the first visible unit it scrolls back by one. Example: first
	 * visible unit 50 and crosshair at 50 gives 49, and the view scrolls to 49.
	 */
	class RightMoveActionListener implements KeyStrokeInterface {
		@Override
		public void actionPerformed(ActionEvent e) {
			ChartDataTypeParam dataType = CanvasAreaContainer.this.getChartDataType();
			if(dataType == null){
				return;
			}
			if (CanvasAreaContainer.this.isInited()) {
				if (!CanvasAreaContainer.this.isDrawCrossing()) {
					// 没有显示十字光标,先显示
					CanvasAreaContainer.this.chartPanel
							.changeDrawCrossState(!CanvasAreaContainer.this
									.isDrawCrossing());
					return;
				}
				if(CanvasAreaContainer.this.getChartDataType().getCycle() != QuoteInterface.TIMESHARE) {
					int unit = CanvasAreaContainer.this.getCrossLineHisDataUnit();
					// 定位数据
					unit--;
					if (unit <= 0) {
						unit = 0;
					}
					CanvasAreaContainer.this.setCrossDrawState(true);
					CanvasAreaContainer.this.setCrossLabelDrawState(true);
					CanvasAreaContainer.this.fireHistoryDataUnitChanged(unit);
					for (int i = 0; i < CanvasAreaContainer.this.guidesPanelList.size(); i++) {
						CanvasAreaContainer.this.guidesPanelList.get(i).setFocusOwner(
								false);
					}
					CanvasAreaContainer.this.chartPanel.setFocusOwner(true);
					CanvasAreaContainer.this.rePaintWrtc();
					if(dataType.getCycle() == QuoteInterface.TIMESHARE) return;
					// 获取历史数据
					DataUnitsRange dataUnitsRange = CanvasAreaContainer.this.getCanvasDataUnitsRange();
					int firstUnits = dataUnitsRange.getFirstDataUnit();
					if (unit++ < firstUnits) {
						CanvasAreaContainer.this.adjustHisDataUnits(firstUnits - 1);
					}
				}else {
					// 十字光标右移
					int hisUnit = CanvasAreaContainer.this.getCanvasArea().getCrossLine().getHisDataUnit();
					CanvasAreaContainer.this.getCanvasArea().setCrossLineHisDataUnit(hisUnit-1);
					// 重绘
					CanvasAreaContainer.this.chartPanel.rePaintWrtc();
				}
			}
			
		}

		@Override
		public int getKeyStrokeCondition() {
			return JComponent.WHEN_IN_FOCUSED_WINDOW;
		}

		@Override
		public KeyStroke getKeyStroke() {
			return KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
		}
	}

	class CanvasContainerMouseListener implements MouseWheelListener,
			MouseMotionListener {
		
		//滚轮滚动
		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			if (CanvasAreaContainer.this.isInited()) {
				// 获取历史数据
				DataUnitsRange dataUnitsRange = CanvasAreaContainer.this.getCanvasDataUnitsRange();
				CanvasAreaContainer.this.adjustHisDataUnits(dataUnitsRange.getCanvasUnit()
						+ 2 * e.getUnitsToScroll());
			}
		}

		@Override
		public void mouseDragged(MouseEvent e) {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
		}

	}

	/**
	 * Shared by the chart canvas, its canvas area and every indicator canvas to report unit
	 * changes upward. It records the unit and sends it on to every listener of this container,
	 * including those canvases.
	 */
	class UnitChangeListenr implements HistoryDataUnitChangeListener {
		@Override
		public void historyDataUnitChanged(int newUnit) {
			CanvasAreaContainer.this.setUnit(newUnit);
			CanvasAreaContainer.this.fireHistoryDataUnitChanged(newUnit);
		}
		//定位条
		@Override
		public void currentUnitHisDataChanged(HistoryData hisData) {
			CanvasAreaContainer.this.fireCurrentUnitHisDataChanged(hisData);
		}
	}

	private HistoryDataUnitChangeListener historyDataUnitChangeListener = null;

	/**
	 * Created on first use and then reused, so delGuidesPanel can later remove the very same
	 * object from a panel canvas.
	 */
	private HistoryDataUnitChangeListener getUnitChangeListener() {
		if (historyDataUnitChangeListener == null)
			historyDataUnitChangeListener = new UnitChangeListenr();
		return historyDataUnitChangeListener;
	}

	/**
	 * Reacts only to range changes, recomputing the time-axis grid; any error from that is
	 * printed.
	 */
	protected class DataUnitRangeListener implements
			HisDataUnitsChangeListener {
		@Override
		public void adjustHisDataUnits(DataUnitsRange unitsRange) {
			try {
				synCanvasHCoor();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	//选中了指标、分析图形、坐标线或分析区域时可删除
	public boolean isSelectComponentCanDel(){
		//获得选中的是何种类型元素
		WrtcComponent wrtcCom = getSelectedComponent();
		CanvasPanel selectedCanvasPanel = CanvasAreaContainer.this.selectedCanvasPanel;
		
		if(wrtcCom != null || selectedCanvasPanel != null){
			if(wrtcCom instanceof AnalyzeShape 
					|| wrtcCom instanceof GuidesDataLine
					|| (selectedCanvasPanel instanceof GuidesPanel && guidesPanelList.contains(selectedCanvasPanel))){
				
				return true;
			}else if(selectedCanvasPanel instanceof ChartPanel){
				OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain
				.getInstance().getDataDoc(
						OrdinateDataDoc.ordinateDataKey
								+ "_" + hashCode());
				OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
				

				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain
						.getInstance().getDataDoc(
								AnalyzeRegionDataDoc.analyzeRegionDataKey
										+ "_" + this.hashCode());
				AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
				if (ordinateData != null && ordinateData.isSelect()) {									
					return true;
				}else if (analyzeRegionData != null && analyzeRegionData.isSelect()) {
					return true;
				}
			}
		}
		if(wrtcCom != null && selectedCanvasPanel != null){
			return false;
		}
		
		return false;
	}
	
	/**
	 * The cast requires the chart's canvas area to be a BasicChartArea; any other type throws
	 * ClassCastException.
	 */
	public void addLinePicture(LinePicture linePicture){
		((BasicChartArea)chartPanel.getChartCanvas().getCanvasArea()).addLinePicture(linePicture);
	}
	
}
