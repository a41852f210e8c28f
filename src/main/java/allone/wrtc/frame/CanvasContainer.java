/*
 * A Swing panel that wraps a CanvasAreaContainer and surrounds it with a status strip, a drawing
 * toolbar and a horizontal scrollbar. The status strip holds a price readout and the cycle and
 * guides menus. The constructor builds the readout labels and hooks a unit-change listener that
 * refills them. init() must then be called to build the menus, toolbar, scrollbar and status panel
 * and place them in the BorderLayout on the event dispatch thread. The scrollbar and canvas stay
 * in step through two listeners: the canvas pushes its data range into refreshScrollBar, and user
 * scrolling calls adjustHisDataUnits back on the canvas, gated by the bol flag.
 */
package allone.wrtc.frame;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.ChartOperation;
import allone.wrtc.frame.canvas.chart.event.GuidesListListener;
import allone.wrtc.frame.canvas.chart.pen.WrtcHisDataLinePen;
import allone.wrtc.frame.canvas.component.CycleMenu;
import allone.wrtc.frame.canvas.component.GuidesMenu;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.event.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;
import allone.wrtc.frame.canvas.event.HisDataUnitsChangeListener;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesOperation;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.canvas.news.LinePicture;
import allone.wrtc.frame.canvas.trendAllGuides.TrendAllLinePen;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ProductListParam;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.ToolBarFactory;
import allone.wrtc.frame.tools.WrtcTimeUtil;
import allone.wrtc.template.TemplateCaptain;
import allone.wrtc.template.TemplateInfoNode;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The public chart and guides operations below mostly forward one-to-one to canvasAreaContainer.
 * The panel itself owns only the layout, the readout labels, the instrument list and the scrollbar
 * wiring.
 */
public class CanvasContainer extends JPanel 
		implements
					ChartOperation,
					GuidesOperation,GuidesDataTypeChangeListener,QuoteInterface{
	private static final long serialVersionUID = -7088978068166508117L;
	private JPanel container;
	/**
	 * Keyed by instrument name and rebuilt in step with instrumentBox by resetInstrumentBox. It is
	 * cleared and refilled there but not read anywhere in this class.
	 */
	private ConcurrentHashMap<String, ProductListParam> productListParamMap;
	/**
	 * Items are ProductListParam objects, so every read of the selection casts to that type.
	 */
	public JComboBox instrumentBox;
	private JPanel statusPanel;
	private CanvasAreaContainer canvasAreaContainer;
	//绘图工具条
	protected JToolBar toolBar;
	private ToolBarFactory toolbarFactroy;
	
	private GuidesMenu guidesMenu;
	private CycleMenu cycleMenu;
	
	protected JScrollBar scrollbar;
	/**
	 * Created at field initialisation so the object already exists when init registers it with the
	 * canvas.
	 */
	protected HisDataUnitsChangeListener dataUnitRangeListener=new DataUnitRangeListenerForScrollbar();
	private JPanel dataLabel;
	private JPanel historyDataPanel;
	private JPanel tikDataPanel;
	private JLabel openPriceLabel;
	private JLabel closePriceLabel;
	private JLabel highPriceLabel;
	private JLabel lowPriceLabel;
	private JLabel hisTimeNameLabel;
	private JLabel tikTimeNameLabel;
	private JLabel openPriceValueLabel;
	private JLabel closePriceValueLabel;
	private JLabel highPriceValueLabel;
	private JLabel lowPriceValueLabel;
	private JLabel hisTimeLabel;
	private JLabel tikTimeLabel;
	private JLabel askLabel;
	private JLabel bidLabel;
	private JLabel askValueLabel;
	private JLabel bidValueLabel;
	//默认周期
	private int defaultCycle=MIN5;
	
	/**
	 * Only builds the readout labels and hooks the unit listener. The canvas, menus and scrollbar
	 * are placed later by init.
	 */
	public CanvasContainer(CanvasAreaContainer canvasAreaContainer) {
		this.canvasAreaContainer=canvasAreaContainer;
		initComponent();
	}

	/**
	 * The order inside run matters. The guides and cycle menus must exist before initStatusPanel
	 * adds them to the menu bar, and the scrollbar must exist before it is added to the SOUTH
	 * region.
	 */
	public void init(){
		Runnable work=new Runnable(){

			public void run() {
				initInstrumentBox();
				initGuidesMenu();
				initCycleMenu();
				initToolBar();
				initScrollBar();
				initStatusPanel();
				container.add(scrollbar, BorderLayout.SOUTH);
				container.add(canvasAreaContainer);
				container.add(statusPanel, BorderLayout.NORTH);
				container.add(toolBar, BorderLayout.WEST);
				canvasAreaContainer.addHisDataUnitsChangeListener(dataUnitRangeListener);
				HisDataTypeChangeListener hisTypeListener=new HisDataTypeChangeListener(){
					public void hisDataStyleChanged(
							ChartDataTypeParam hisDataType) {
						ProductListParam param=new ProductListParam();
						param.setProductLab(GlobeParamSet.getInstrumentTag(hisDataType.getInstrument().getInstrument()));
						param.setInstrument(hisDataType.getInstrument().getInstrument());
					}
				};
				canvasAreaContainer.addHisDataTypeListener(hisTypeListener);
			}
		};
		// Runs inline when already on the event dispatch thread, since invokeAndWait cannot be
		// called from that thread. Otherwise it blocks until the work finishes, and any exception
		// from invokeAndWait is dropped.
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			try {
				javax.swing.SwingUtilities.invokeAndWait(work);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds two label groups, open/high/low/close plus time for bar data and bid/ask plus time
	 * for tick data. Both groups start hidden until changeDataLabelValue shows one. The value
	 * labels get fixed preferred sizes (50 wide for prices, 120 for times) so changing text does
	 * not reflow the strip.
	 */
	private void initDataLabel() {
		 dataLabel=new JPanel(new FlowLayout(FlowLayout.LEFT,2,2));
		 historyDataPanel=new JPanel(new FlowLayout());
		 tikDataPanel=new JPanel(new FlowLayout());
		openPriceLabel=new JLabel();
		openPriceLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_OpenPrice)+":");
		 highPriceLabel=new JLabel();
		highPriceLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_HighPrice)+":");
		 lowPriceLabel=new JLabel();
		 lowPriceLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_LowPrice)+":");
		 closePriceLabel=new JLabel();
		 closePriceLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_ClosePrice)+":");
		askLabel=new JLabel();
		askLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_Ask)+":");
		 bidLabel=new JLabel();
		 bidLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_Bid)+":");
		
		 hisTimeNameLabel=new JLabel();
		 hisTimeNameLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_TimeName)+":");
		 tikTimeNameLabel=new JLabel();
		 tikTimeNameLabel.setText(WrtcLangCaptain.getLangItem(WrtcLang.DataLabel_TimeName)+":");
		 
		 openPriceValueLabel=new JLabel();
		 openPriceValueLabel.setPreferredSize(new Dimension(50,12));
		 closePriceValueLabel=new JLabel();
		  closePriceValueLabel.setPreferredSize(new Dimension(50,12));
		 highPriceValueLabel=new JLabel();
		 highPriceValueLabel.setPreferredSize(new Dimension(50,12));
		 lowPriceValueLabel=new JLabel();
		 lowPriceValueLabel.setPreferredSize(new Dimension(50,12));
		 askValueLabel=new JLabel();
		 askValueLabel.setPreferredSize(new Dimension(50,12));
		 bidValueLabel=new JLabel();
		 bidValueLabel.setPreferredSize(new Dimension(50,12));
		 
		 hisTimeLabel=new JLabel();
		 hisTimeLabel.setPreferredSize(new Dimension(120,12));
		 tikTimeLabel=new JLabel();
		 tikTimeLabel.setPreferredSize(new Dimension(120,12));
		
		
		historyDataPanel.add(openPriceLabel);historyDataPanel.add(openPriceValueLabel);
		historyDataPanel.add(highPriceLabel);historyDataPanel.add(highPriceValueLabel);
		historyDataPanel.add(lowPriceLabel);historyDataPanel.add(lowPriceValueLabel);
		historyDataPanel.add(closePriceLabel);historyDataPanel.add(closePriceValueLabel);
		
		historyDataPanel.add(hisTimeNameLabel);
		historyDataPanel.add(hisTimeLabel);
		historyDataPanel.setVisible(false);
		
		tikDataPanel.add(bidLabel);tikDataPanel.add(bidValueLabel);
		tikDataPanel.add(askLabel);tikDataPanel.add(askValueLabel);
		
		tikDataPanel.add(tikTimeNameLabel);
		tikDataPanel.add(tikTimeLabel);
		tikDataPanel.setVisible(false);
		dataLabel.add(historyDataPanel);
		dataLabel.add(tikDataPanel);
	}

	/**
	 * RIGHT_TO_LEFT orientation puts the minimum value at the right end of the bar. Adjustment
	 * events are ignored while bol is false, so changes made to the bar before the first valid
	 * range is known are not sent to the canvas.
	 */
	private void initScrollBar() {
		scrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
		scrollbar.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		scrollbar.setUnitIncrement(1);
		scrollbar.addAdjustmentListener(new AdjustmentListener(){
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if(bol){
					int value = e.getValue();
					adjustHisDataUnits(value);
				}
			}
		});
	}
	
	/**
	 * Starts false, is raised by the first valid refreshScrollBar and is not cleared anywhere in
	 * this class.
	 */
	private boolean bol=false;
	/**
	 * Copies the canvas range onto the bar: allDataNum becomes the maximum, indentNum the minimum,
	 * displayUnits the thumb size, maxDisplayNum the page step and canvasUnit the value. Example:
	 * allDataNum 500, indentNum 0, displayUnits 100 and canvasUnit 450 give a thumb of 100, and
	 * the value is clamped by the bounded range model to 400. A null or invalid range leaves the
	 * bar untouched.
	 */
	private void refreshScrollBar(DataUnitsRange dataRange) {
		if (dataRange != null && dataRange.isValid()) {
			scrollbar.setMaximum(dataRange.getAllDataNum());
			scrollbar.setMinimum(dataRange.getIndentNum());
			scrollbar.setVisibleAmount(dataRange.getDisplayUnits());
			scrollbar.setBlockIncrement(dataRange.getMaxDisplayNum());
			// bol is raised before setValue, so this setValue, and the setters of any later
			// refresh, are forwarded back to the canvas through adjustHisDataUnits.
			bol=true;
			scrollbar.setValue(dataRange.getCanvasUnit());
		}
	}
	
	/**
	 * Runs from the constructor. initDataLabel has to happen here because initStatusPanel later
	 * adds dataLabel to the status panel.
	 */
	private void initComponent() {
		setLayout(new BorderLayout());
		setFocusable(true);
		container = new JPanel(new BorderLayout());
		productListParamMap = new ConcurrentHashMap<String, ProductListParam>();
		instrumentBox = new JComboBox();
		statusPanel = new JPanel();
		initDataLabel();
		// When the canvas moves to another unit, this listener fetches that unit's HistoryData and
		// refreshes the readout. The current-unit callback is left empty.
		canvasAreaContainer.addHistoryDataUnitChangeListener(new HistoryDataUnitChangeListener(){
			public void currentUnitHisDataChanged(HistoryData hisData) {
			}

			public void historyDataUnitChanged(int newUnit) {
				HistoryData hisData=canvasAreaContainer.getHistoryDataFormUnit(newUnit);
				changeDataLabelValue(hisData);
			}
		});
		add(container);
	}
	
	/**
	 * CycleData shows the OHLC group and TikData shows the bid/ask group, each hiding the other.
	 * Prices are formatted to the instrument's digit count. Any exception raised while filling the
	 * labels, including from the instrument lookup or formatting, is printed and the labels keep
	 * whatever they already showed.
	 */
	private void changeDataLabelValue(HistoryData hisData) {
		try{
			ChartDataTypeParam chartDataParam=getChartDataType();
			if(hisData instanceof CycleData){
				tikDataPanel.setVisible(false);
				CycleData cycleData=(CycleData)hisData;
				Instrument instru=OrigDataCaptain.getInstance().getInstrument(cycleData.getInstrument());
				openPriceValueLabel.setText(DecimalUtil.formatDoubleParam(cycleData.getOpenPrice(), instru.getDigit()));
				closePriceValueLabel.setText(DecimalUtil.formatDoubleParam(cycleData.getClosePrice(), instru.getDigit()));
				highPriceValueLabel.setText(DecimalUtil.formatDoubleParam(cycleData.getHighPrice(), instru.getDigit()));
				lowPriceValueLabel.setText(DecimalUtil.formatDoubleParam(cycleData.getLowPrice(), instru.getDigit()));
				String timeStr=WrtcTimeUtil.getQuoteTimeLabel(cycleData,chartDataParam);
				hisTimeLabel.setText(timeStr);
				historyDataPanel.setVisible(true);
			}else if(hisData instanceof TikData){
				historyDataPanel.setVisible(false);
				TikData tikData=(TikData)hisData;
				Instrument instru=OrigDataCaptain.getInstance().getInstrument(tikData.getInstrument());
				askValueLabel.setText(DecimalUtil.formatDoubleParam(tikData.getAsk(), instru.getDigit()));
				bidValueLabel.setText(DecimalUtil.formatDoubleParam(tikData.getBid(), instru.getDigit()));
				String timeStr=WrtcTimeUtil.getQuoteTimeLabel(tikData,chartDataParam);
				tikTimeLabel.setText(timeStr);
				tikDataPanel.setVisible(true);
			}else{
				openPriceValueLabel.setText("");
				closePriceValueLabel.setText("");
				highPriceValueLabel.setText("");
				lowPriceValueLabel.setText("");
				askValueLabel.setText("");
				bidValueLabel.setText("");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The factory is given the canvas container; the toolbar it returns is placed at WEST by init.
	 */
	private void initToolBar() {
		toolbarFactroy = new ToolBarFactory(canvasAreaContainer);
		this.toolBar=toolbarFactroy.createToolBar();
	}

	public JPanel getSatatusPanel() {
		return statusPanel;
	}

	/**
	 * Expects dataLabel, cycleMenu and guidesMenu to be built already. The right-aligned flow puts
	 * the readout first and the zero-margin menu bar after it.
	 */
	private void initStatusPanel() {
		statusPanel.setLayout(new FlowLayout(FlowLayout.RIGHT,3,1));
		statusPanel.add(dataLabel);
		JMenuBar bar=new JMenuBar();
		bar.setMargin(new Insets(0, 0, 0, 0));
		
		bar.add(cycleMenu);bar.add(guidesMenu);
		statusPanel.add(bar);
	}

	/**
	 * Registers the menu's own listener with the canvas so the cycle menu follows chart data type
	 * changes.
	 */
	private void initCycleMenu() {
		cycleMenu=canvasAreaContainer.getMenuFactory().getCycleMenu();
		HisDataTypeChangeListener chartDataTypeListener=cycleMenu.getChartDataTypeListener();
		canvasAreaContainer.addHisDataTypeListener(chartDataTypeListener);
	}
	
	/**
	 * Registers both the chart-level and the common guides list listeners, so the menu follows
	 * both lists.
	 */
	private void initGuidesMenu() {
		guidesMenu=canvasAreaContainer.getMenuFactory().getGuidesMenu();
		GuidesListListener chartGuidesListener=guidesMenu.getChartGuidesListListener();
		canvasAreaContainer.addChartGuidesListListener(chartGuidesListener);
		canvasAreaContainer.addCommonGuidesListListener(guidesMenu.getCommonGuidesListListener());
	}

	public boolean isDrawCrossing() {
		return canvasAreaContainer.isDrawCrossing();
	}

	public boolean isDrawGridding() {
		return canvasAreaContainer.isDrawGridding();
	}

	public boolean isSetIndent() {
		return canvasAreaContainer.isSetIndent();
	}

	public HistoryDataType getHistroyDataType() {
		return canvasAreaContainer.getHistroyDataType();
	}

	public void addTrendataLine(TrendAllLinePen pen) {
		canvasAreaContainer.addTrendAllAsPanel(pen);
	}

	public int getZoomX() {
		return canvasAreaContainer.getZoomX();
	}

	public void delSelectedGuidesPanel() {
		canvasAreaContainer.delSelectedGuidesPanel();
	}

	public void delSelectedGuidesLine() {
		canvasAreaContainer.delSelectedGuidesLine();
	}

	public ChartDataTypeParam getChartDataType() {
		return canvasAreaContainer.getChartDataType();
	}

	public TemplateCaptain getTempleteCaptain() {
		return canvasAreaContainer.getTempleteCaptain();
	}

	public void resetTemplete(TemplateInfoNode tempnode) {
		canvasAreaContainer.resetTemplete(tempnode);
	}

	public void saveCanvasStatus(String templateName) {
		canvasAreaContainer.saveCanvasStatus(templateName);
	}

	public void addHisDataTypeListener(HisDataTypeChangeListener listener) {
		canvasAreaContainer.addHisDataTypeListener(listener);
	}

	/**
	 * Fills the box before the listener is added, so the initial fill triggers no switch. The
	 * listener ignores selections until the canvas is inited and has a chart data type. It then
	 * builds a new type for the selected instrument that keeps the current bid/ask side and cycle.
	 * ItemListener sees both deselect and select events, and both read the current selection.
	 */
	private void initInstrumentBox() {
		resetInstrumentBox();
		instrumentBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				Object obj=instrumentBox.getSelectedItem();
				if(canvasAreaContainer.isInited()&&obj!=null){
					ProductListParam param = (ProductListParam)obj;
					Instrument instru = OrigDataCaptain.getInstance().getInstrument(param.getInstrument());
					ChartDataTypeParam origType= canvasAreaContainer.getChartDataType();
					if(origType!=null){
						ChartDataTypeParam dataParam = new ChartDataTypeParam(origType.isBid());
						dataParam.setInstrument(instru);
						dataParam.setCycle(getSelectCycle());
						switchChartDataType(dataParam);
					}
				}
			}
		});
	}
	
	/**
	 * removeAllItems followed by addItem leaves the first added instrument selected in the default
	 * combo model. The chart is therefore switched to the first instrument in the list, with the
	 * current bid/ask side and cycle kept. It does nothing if the list is empty, the instrument
	 * lookup fails, or the canvas has no chart data type.
	 */
	public void refreshProductInfo() {
		resetInstrumentBox();
		ProductListParam productParam = (ProductListParam)instrumentBox.getSelectedItem();
		if(productParam!=null){
			Instrument instru=OrigDataCaptain.getInstance().getInstrument(productParam.getInstrument());
			if(instru!=null){
				ChartDataTypeParam origType= canvasAreaContainer.getChartDataType();
				if(origType!=null){
					ChartDataTypeParam dataParam =new ChartDataTypeParam(origType.isBid());
					dataParam.setInstrument(instru);
					int cycle=getSelectCycle();
					dataParam.setCycle(cycle);
					switchChartDataType(dataParam);
				}
			}
		}
	}

	/**
	 * Takes the cycle from the canvas's current chart data type, or defaultCycle when there is
	 * none. This lets an instrument change keep the cycle the user is viewing.
	 */
	private int getSelectCycle() {
		if(canvasAreaContainer!=null&&canvasAreaContainer.getChartDataType()!=null)
			return canvasAreaContainer.getChartDataType().getCycle();
		return defaultCycle;
	}
	
	/**
	 * The map is cleared first so it mirrors the box. A duplicated name would add two items to the
	 * box but leave a single map entry, the last one. An empty name array leaves the box empty
	 * with a null selection.
	 */
	private void resetInstrumentBox() {
		productListParamMap.clear();
		String[] instruNames = OrigDataCaptain.getInstance().getAllInstrumentNames();
		instrumentBox.removeAllItems();
		for(int i=0;i<instruNames.length;i++){
			ProductListParam param = new ProductListParam();
			Instrument instru=OrigDataCaptain.getInstance().getInstrument(instruNames[i]);
			param.setProductLab(GlobeParamSet.getInstrumentTag(instru.getInstrument()));
			param.setInstrument(instruNames[i]);
			instrumentBox.addItem(param);
			productListParamMap.put(instruNames[i], param);
		}
	}

	/**
	 * With an empty box the selection is null and this call throws NullPointerException.
	 */
	public String getSelectInstrument() {
		return ((ProductListParam)instrumentBox.getSelectedItem()).getInstrument();
	}

	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		canvasAreaContainer.addAnalyzeShape(analyzeLine);
	}

	public void addGuidesDataLine(GuidesDataLinePen line) {
		canvasAreaContainer.addGuidesDataLine(line);
	}

	public void delGuidesLine(String guidesName) {
		canvasAreaContainer.delGuidesLine(guidesName);
	}

	public void delSelectedAnalyzeShape() {
		canvasAreaContainer.delSelectedAnalyzeShape();
	}

	public void delAnalyzePicture(String name) {
		canvasAreaContainer.delAnalyzePicture(name);
	}

	public void setHisLinePen(WrtcHisDataLinePen pen) {
		canvasAreaContainer.setHisLinePen(pen);
	}

	/**
	 * Both the instrument listener and refreshProductInfo change the chart through this call.
	 */
	public void switchChartDataType(ChartDataTypeParam hisDataType) {
		canvasAreaContainer.switchChartDataType(hisDataType);
	}

	/**
	 * Receives the scrollbar value once bol is set.
	 */
	public void adjustHisDataUnits(int hisUnits) {
		canvasAreaContainer.adjustHisDataUnits(hisUnits);
	}

	public void adjustZoomX(int zoomX) {
		canvasAreaContainer.adjustZoomX(zoomX);
	}

	public void changeCanvasPinState(boolean pinState) {
		canvasAreaContainer.changeCanvasPinState(pinState);
	}

	public void changeDrawCrossState(boolean newState) {
		canvasAreaContainer.changeDrawCrossState(newState);
	}

	public void changeDrawGriddingState(boolean newState) {
		canvasAreaContainer.changeDrawGriddingState(newState);
	}

	public void changeIndentState(boolean indentState) {
		canvasAreaContainer.changeIndentState(indentState);
	}

	public void destroy() {
		canvasAreaContainer.destroy();
	}

	/**
	 * Forwards the event as received to the canvas, which holds the guides state.
	 */
	public void guidesDataTypeChanged(GuidesDataType origGuidesType,
			GuidesDataType newGuidesType) {
		canvasAreaContainer.guidesDataTypeChanged(origGuidesType, newGuidesType);
	}
	
	/**
	 * Registered with the canvas in init. Any exception while applying a range to the scrollbar is
	 * dropped, so a bad range leaves the bar as it was.
	 */
	protected class DataUnitRangeListenerForScrollbar implements HisDataUnitsChangeListener {
		public void adjustHisDataUnits(DataUnitsRange unitsRange) {
			try{
				refreshScrollBar(unitsRange);
			}catch(Exception e){	
			}
		}
	}

	public void addLinePicture(LinePicture linePicture) {
		canvasAreaContainer.addLinePicture(linePicture);
	}
}
