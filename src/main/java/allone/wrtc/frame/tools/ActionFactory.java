/*
 * Builds the Swing actions behind the chart window's menus and toolbars, mostly as inner classes
 * that call into the CanvasAreaContainer passed to the constructor. Callers ask getAction for an
 * integer ID, getTimeAction for a quote cycle, or getChartStyleAction for a line-style string.
 * Five actions are cached per factory; the rest are built new on each call. The isToolAction flag
 * decides whether an action gets a translated NAME as well as its icon, and changeLanguage reads
 * that NAME again. Drawing actions hand a new shape to the container, while ordinate and region
 * actions work on per-container data docs looked up in ChartDataDocCaptain.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.datastore.trendjudge.GuideTrendParam;
import allone.wrtc.datastore.trendjudge.TrendJudgeSet;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.frame.canvas.CanvasAreaContainer;
import allone.wrtc.frame.canvas.CanvasPanel;
import allone.wrtc.frame.canvas.ChartPanel;
import allone.wrtc.frame.canvas.GuidesPanel;
import allone.wrtc.frame.canvas.analyzeshape.dypass.DypassLine;
import allone.wrtc.frame.canvas.analyzeshape.fibonacci.FibonacciLine;
import allone.wrtc.frame.canvas.analyzeshape.gann.GannLine;
import allone.wrtc.frame.canvas.analyzeshape.goldenarch.GoldenArchLine;
import allone.wrtc.frame.canvas.analyzeshape.goldensection.GoldenSectionLine;
import allone.wrtc.frame.canvas.analyzeshape.horizontal.HorizontalLine;
import allone.wrtc.frame.canvas.analyzeshape.picture.PictureArea;
import allone.wrtc.frame.canvas.analyzeshape.regression.RegressionLine;
import allone.wrtc.frame.canvas.analyzeshape.tang.TangentAnalyzeShape;
import allone.wrtc.frame.canvas.analyzeshape.textarea.TextRectArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.config.WrtcImage;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.event.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.canvas.guides.GuidesUI;
import allone.wrtc.frame.canvas.guides.rsi.RSIDataConverter;
import allone.wrtc.frame.canvas.trendsResults.TrendLinePen;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Holds one container and hands out actions bound to it, so every action made by one factory works
 * on that same container for as long as it lives.
 */
public class ActionFactory{
	
	/**
	 * The target of every action below. It is set once in the constructor and never replaced, and
	 * DelAction is the only action that checks it for null. Its hashCode forms the suffix of the
	 * ordinate and region data-doc keys, which keeps those docs separate for each container.
	 */
	private CanvasAreaContainer canvasContainer = null;
	
	/**
	 * Cached instances for CHANGE_INDENT_ACTION, CHANGE_NAIL_ACTION, GRIDDING_ACTION, GUIDES_RSI
	 * and CROSSLINE_ACTION. Each is built on the first request and the same object is returned
	 * afterward, so a menu item and a toolbar button share one action and one state. The
	 * isToolAction value of that first request decides for good whether the action carries a NAME.
	 */
	private WrtcAction indentAction = null;
	private WrtcAction nailAction = null;
	private WrtcAction griddingAction = null;
	private WrtcAction rsiAction = null;
	private WrtcAction crossLineAction = null;
	//***************************保存菜单功能项*************************//
	public static final int SAVE_ACTION = 5;       //保存为图片文件
	public static final int PRINT_ACTION = 7;      //打印图表
	//*************************编辑菜单中的功能项**************************//
	public static final int DEL_ACTION = 11;       //删除
	//*****************************指标作图功能项*******************************//
	public static final int GUIDE_SELECT_ACTION = 13;       //指标作图
	//******************************标注栏中的功能项*******************************//
	public static final int LABLE_ACTION = 14;       //标注功能
	public static final int BLOCK_ACTION = 15;       //区域分析
	public static final int TANGENT_ACTION = 17;       //切线分析功能
	public static final int DYPASS_ACTION = 18;       //通道线分析功能
	public static final int GOLDEN_SECTION_ACTION = 19;       //黄金分割线分析功能
	//******************************放大缩小功能项*******************************//
	public static final int ZOOM_OUT_ACTION = 20;       //放大
	public static final int ZOOM_IN_ACTION = 21;        //缩小
	public static final int SHOW_ALL_ACTION = 22; 		//完整显示
	public static final int ALL_DATA_SHOW_ACTION = 23; 		//显示全部数据
	public static final int CURRENT_DATA_SHOW_ACTION = 24; 		//显示当前屏数据
	//********************下面这个是自定义指标三种工具页中的指标品种选择主界面**********************//
	public static final int PRODUCT_SELECT_ACTION = 27; //选择作图品种功能项
	//*******************************有关系统动作的功能项****************************//
	public static final int INDEX_ACTION = 28;        //帮助
	public static final int ABOUT_ACTION = 29;        //关于
	//*******************************下面这个是有关作图周期的风格选择功能项*****************************//
	public static final int CHART_SELECT_ACTION = 30;  //作图交易品种功能项
	public static final int TIME_SELECT_ACTION = 31;  //作图周期功能项
	public static final int OUTLOOK_STYLE_ACTION = 32;  //具体风格选择功能项
	//**********************下面这个是观察报价注册文件设置功能项**************************//
	public static final int SHOW_QUOTE_ACTION = 33;   //具体的观察兰元素选择
	/**
	 * The indent, cross line and gridding IDs here, together with CHANGE_NAIL_ACTION, map to
	 * cached toggle actions. Each of them reads the selected state of the button that fired it.
	 */
	public static final int CHANGE_INDENT_ACTION = 34;   //坐标轴设置的缩进选择
	public static final int CROSSLINE_ACTION = 35;      //十字线显示切换
 	public static final int GRIDDING_ACTION = 36; 		//网格线显示切换
	public static final int CHART_CANDLE = 37; 			//图表有关设置的选择
	public static final int CHART_BAR = 38; 			//图表有关设置的选择
	public static final int GUIDES_RSI = 39; 			//指标设置:RSI
	//********************************（常用工具画线工具）**********************//
	public static final int HORIZONTAL_ACTION = 41;   //横线
	public static final int ORDINATE_ACTION = 42;     //纵线
	public static final int LINE_ACTION = 43;         //直线
	//********************************（图片工具工具）**********************//
	public static final int UPPICTURE_ACTION = 44;        //上升图片
	public static final int DOWNPICTURE_ACTION = 45;      //下降图片
	public static final int ONEPICTURE_ACTION = 46;       //图片一
	public static final int TWOPICTURE_ACTION = 47;       //图片二
	public static final int THREEPICTURE_ACTION = 48;     //图片三
	public static final int FOURPICTURE_ACTION = 49;      //图片四
	public static final int ALERTPICTURE_ACTION = 50;     //警报图片
	public static final int BACLPICTURE_ACTION = 51;      //后退图片
	public static final int FORWARDPICTURE_ACTION = 52;   //向前图片
	public static final int REFRESHPICTURE_ACTION = 53;   //刷新图片
	public static final int SELECTPICTURE_ACTION = 54;    //选择图片
	public static final int STOPPICTURE_ACTION = 55;      //停止图片
	
	//********************************(分析功能)**********************//
	public static final int FIBONACCI_ACTION = 56;      //斐波那契周期
	public static final int REGRESSION_ACTION = 57;     //线性回归线
	public static final int GANNUP_ACTION = 58;         //甘氏上线
	public static final int GANNDOWN_ACTION = 59;       //甘氏下线
	public static final int GOLDENARCH_ACTION = 60;     //黄金弧线
	/**
	 * The only ID for which getAction passes its isSelect argument on.
	 */
	public static final int Analyze_ACTION = 61;     //分析线
	public static final int ANALYZEREGION_ACTION = 62;     //分析区间
	public static final int DELREGION_ACTION = 63;     //删除分析区间
	public static final int CHANGE_NAIL_ACTION = 64;   //钉住状态切换
	public static final int DELORDINATE_ACTION = 65;     //删除纵线
	public static final int KLINE_ACTION = 66;           //K线图
	public static final int PLINE_ACTION = 67;           //p线图
	public static final int DELALL_ACTION = 68;     //删除所有分析图形
	
	/**
	 * Only stores the container; no action exists until getAction or one of the other factory
	 * methods is called.
	 */
	public ActionFactory(CanvasAreaContainer canvasContainer){
		this.canvasContainer = canvasContainer;
	}
	
	/**
	 * Deletes whatever is selected in the container: analysis shapes, guide lines, guide panels,
	 * and the picture tied to the selected guide. On a chart panel it also deletes the selected
	 * ordinate line and analysis region.
	 */
	class DelAction extends WrtcAction {
		/**
		 * True for toolbar use: the action then shows only its icon, and updateUIText leaves NAME
		 * unset.
		 */
		boolean isToolAction = false;
		
		public DelAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Del));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			// Copied to a local so that the null check and every later call use the same
			// reference.
			final CanvasAreaContainer container = canvasContainer;
			if(container != null){
				// When the container says the selection can be deleted, each kind of selected item
				// is removed in turn. Otherwise editDelPanel handles the request, which is the
				// same call DelAllAction makes.
				if(container.isSelectComponentCanDel()){
					container.delSelectedAnalyzeShape();
					container.delSelectedGuidesLine();
					container.delSelectedGuidesPanel();
					
					// The docs are registered per container under the doc key, an underscore and
					// the container's hashCode. The result is dereferenced at once, so both docs
					// must already exist for this container before the action fires.
					OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().
					getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+container.hashCode());
					// The selections are read before the panel type is known, but they are only
					// acted on in the ChartPanel branch below.
					OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
					
					AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().
					getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+container.hashCode());
					AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
					
					CanvasPanel canvasPanel = container.getSelectedCanvasPanel();
					// A guides panel removes the picture registered under its own guide ID. A
					// chart panel uses the guide line selected on it and skips this step when none
					// is selected.
					if(canvasPanel instanceof GuidesPanel){
						GuidesPanel guidesPanel = (GuidesPanel)canvasPanel;
						container.delAnalyzePicture(guidesPanel.getGuidesDataType().getGuidesParam().getGuideID());
					}else if(canvasPanel instanceof ChartPanel){
						ChartPanel chartPanel = (ChartPanel)canvasPanel;
						GuidesParam guidesParam = chartPanel.getSelectedGuidesLineType();
						if(guidesParam != null)
						container.delAnalyzePicture(guidesParam.getGuideID());
						// Removal needs both the doc's selected ordinate and that ordinate's own
						// isSelect flag. Afterward the doc's selection is cleared, so a second
						// press finds nothing, and the canvas is refreshed.
						if(ordinateData != null && ordinateData.isSelect()){
							ordinateDataDoc.removeOrdinateData(ordinateData.getKey());
							ordinateDataDoc.setSelectOrdinateData(null);
							container.canvasGUIDataRefresh();
						}
						// The same steps apply to the selected analysis region. When both an
						// ordinate and a region are selected, both are removed and
						// canvasGUIDataRefresh runs twice.
						if(analyzeRegionData != null && analyzeRegionData.isSelect()){
							analyzeRegionDataDoc.removeAnalyzeRegionData(analyzeRegionData.getKey());
							analyzeRegionDataDoc.setSelectAnalyzeRegionData(null);
							container.canvasGUIDataRefresh();
						}
					}
				}else {
					// Reached when the container reports nothing deletable is selected.
					container.editDelPanel();
				}
			}
		}
		
		/**
		 * The locale argument is not used. Labels come from WrtcLangCaptain, which updateUIText
		 * reads again.
		 */
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		/**
		 * Only menu actions get a NAME, so a toolbar button keeps showing just its icon after a
		 * language change.
		 */
		public void updateUIText() {
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}
	}
	
	/**
	 * Shares the delete icon and label with DelAction, but always goes straight to editDelPanel.
	 * It does not look at the selection and does not check the container for null.
	 */
	class DelAllAction extends WrtcAction {
		boolean isToolAction = false;
		
		public DelAllAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Del));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.editDelPanel();
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}
	}
	
	
/**
 * Toggle for axis indentation, cached by getAction in indentAction.
 */
class ChangIndentAction extends WrtcAction {
		
		private static final long serialVersionUID = 1401252845538696026L;
		 
		boolean isToolAction = false;
		
		public ChangIndentAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Indent));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Indent));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			
			// The button's state is read inside a Runnable queued on the event thread and then
			// passed to changeIndentState. The event source must be an AbstractButton, such as a
			// toggle button or a check-box menu item; any other source makes the cast throw
			// ClassCastException.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					final AbstractButton btn = (AbstractButton)ae.getSource();
					if(btn.isSelected()){
						canvasContainer.changeIndentState(true);
					}else {
						canvasContainer.changeIndentState(false);
					}
				}
			});
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Indent));
			}
		}
	}
	
	
 /**
  * Same pattern as the indent toggle, but it drives changeNailState. It is cached in nailAction,
  * so every place that shows it shares one selected state.
  */
 class ChangeNailAction extends WrtcAction {
		
	 
		boolean isToolAction = false;
		
		public ChangeNailAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Nail));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Nail));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					final AbstractButton btn = (AbstractButton)ae.getSource();
					if(btn.isSelected()){
						canvasContainer.changeNailState(true);
					}else {
						canvasContainer.changeNailState(false);
					}
				}
			});
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Nail));
			}
		}
	}
	
	/**
	 * Each press hands a new HorizontalLine to addAnalyzeShape, so repeated presses never share a
	 * shape instance.
	 */
	class HorizontalAction extends WrtcAction {
		boolean isToolAction = false;
		
		public HorizontalAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_HorLine));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new HorizontalLine());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_HorizontalLine));
			}
		}
	}
	
	/**
	 * Unlike the other line tools, a vertical line is not added as an analyze shape. Instead, a
	 * fresh OrdinateData becomes the selected item in the container's ordinate doc, and the
	 * analyze and region states are reset.
	 */
	class OrdinateAction extends WrtcAction {
		boolean isToolAction = false;
		
		public OrdinateAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_OrdiLine));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().
			getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasContainer.hashCode());
			// The key is the current time in milliseconds, an underscore, and a random double
			// below 1000000, for example "<millis>_48213.37…". The random part makes two keys
			// created in the same millisecond unlikely to match.
			String key = String.valueOf(System.currentTimeMillis())+"_"+Math.random()*1000000;
			OrdinateData ordinateData = new OrdinateData(key);
			ordinateDataDoc.setSelectOrdinateData(ordinateData);
			// Both other states are reset after the new ordinate is selected. AnalyzeRegionAction
			// does the mirror image by resetting the analyze and ordinate states.
			canvasContainer.resestAnalyzeStatus();
			canvasContainer.resestAnalyzeRegionStatus();
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_OrdinateLine));
			}
		}
	}
	
	/**
	 * Each press adds a new GoldenArchLine shape to the container.
	 */
	class GoldenArchAction extends WrtcAction {
		boolean isToolAction = false;
		
		public GoldenArchAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Goldenarch));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new GoldenArchLine());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GoldenArchLine));
			}
		}
	}
	
	/**
	 * Each press adds a new RegressionLine shape to the container.
	 */
	class RegressionAction extends WrtcAction {
		boolean isToolAction = false;
		
		public RegressionAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Regression));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new RegressionLine());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_RegressionLine));
			}
		}
	}
	
	/**
	 * Shares GannLine with GannDownAction. The constructor argument true is the only difference in
	 * behaviour, and it is paired with the up icon and label.
	 */
	class GannUpAction extends WrtcAction {
		boolean isToolAction = false;
		
		public GannUpAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_GanUp));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineUP));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new GannLine(true));
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineUP));
			}
		}
	}
	
	/**
	 * Passes false to GannLine and is the counterpart of GannUpAction, with the down icon and
	 * label.
	 */
	class GannDownAction extends WrtcAction {
		boolean isToolAction = false;
		
		public GannDownAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_GanDown));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineDown));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new GannLine(false));
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GannLineDown));
			}
		}
	}
	
	/**
	 * Each press adds a new TangentAnalyzeShape to the container.
	 */
	class TangentAction extends WrtcAction {
		boolean isToolAction = false;
		
		public TangentAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Tang));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new TangentAnalyzeShape());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TangentLine));
			}
		}
	}
	
	/**
	 * Each press adds a new DypassLine, shown with the channel icon and the Dypass label.
	 */
	class DypassAction extends WrtcAction {
		boolean isToolAction = false;
		
		public DypassAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Channel));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new DypassLine());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Dypass));
			}
		}
	}
	
	/**
	 * Raises the container's X zoom by one step per press, so a zoom of 3 becomes 4. ZoomInAction
	 * lowers it by one.
	 */
	class ZoomOutAction extends WrtcAction {
		boolean isToolAction = false;
		
		public ZoomOutAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ZoomOut));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomOut));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			
			canvasContainer.adjustZoomX(canvasContainer.getZoomX()+1);
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomOut));
			}
		}
	}

	/**
	 * Switches the historical data line by passing the literal "KLINE" to changeHisDataLineType.
	 * ChartSelectAction compares against the same literal to pick the candle icon, so both places
	 * must change together.
	 */
	class KLineAction extends WrtcAction {
		boolean isToolAction = false;
		
		public KLineAction(boolean isToolAction) {
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Candle));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_KLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			String param = "KLINE";
			if(param != null){
				canvasContainer.changeHisDataLineType(param);
			}
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_KLine));
			}
		}
		
	}
	
	/**
	 * Same as KLineAction, but it sends "POLELINE" and uses the bar icon and PLine label.
	 */
	class PLineAction extends WrtcAction {
		boolean isToolAction = false;
		
		public PLineAction(boolean isToolAction) {
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Bar));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_PLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			String param = "POLELINE";
			if(param != null){
				canvasContainer.changeHisDataLineType(param);
			}
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.KDJDataName_PLine));
			}
		}
	}
	
	/**
	 * Subtracts one from the current X zoom, so 4 becomes 3. This method checks no lower bound
	 * before calling adjustZoomX.
	 */
	class ZoomInAction extends WrtcAction {
		boolean isToolAction = false;
		
		public ZoomInAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ZoomIn));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomIn));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.adjustZoomX(canvasContainer.getZoomX()-1);
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_ZoomIn));
			}
		}
	}
	/**
	 * Adds or removes a trend line for a guide, according to the isSelect value fixed at
	 * construction. The guide comes from the selected guides panel, or from the guide line
	 * selected on a chart panel.
	 */
	class AnalyzeAction extends WrtcAction {
		boolean isToolAction = false;
		boolean isSelect ;
		/**
		 * Shared by the two listener classes below: TrendResultChangeList exposes it, and
		 * GuidesDataTypeChangeList adds parameters to it.
		 */
		private TrendJudgeSet trendJudgeSet = new TrendJudgeSet();
		private TrendResultChangeList trendResultChangeList = new TrendResultChangeList();
		private GuidesDataTypeChangeListener guidesTypeChangeList = new GuidesDataTypeChangeList();
		/**
		 * Holds the guide ID from the latest press. trendResultChanged reports results under it,
		 * so it always refers to the last guide this instance handled.
		 */
		private String name ;
		private TrendResult TrendResult[] ;
		/**
		 * Replaced on each press: it is the panel's own data type for a guides panel, or a new one
		 * built from the selected line for a chart panel.
		 */
		private GuidesDataType guidesDataType = null;
		/**
		 * Unlike most actions here, no SMALL_ICON is set. Only the NAME depends on isToolAction.
		 */
		public AnalyzeAction(boolean isToolAction,boolean isSelect){
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Analyze_MACD));
			}
			this.isSelect = isSelect;
			this.isToolAction = isToolAction;
		}
		

		@Override
		public void actionPerformed(ActionEvent ae) {
			GuidesPanel guidesPanel = null;
			ChartPanel chartPanel = null;
			// Work continues only for a GuidesPanel, or for a ChartPanel with a selected guide
			// line. Any other panel type, or a chart with no selected line, returns before name is
			// set or any listener is added.
			CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
			if(canvasPanel instanceof GuidesPanel){
				guidesPanel = (GuidesPanel)canvasPanel;
				guidesDataType = guidesPanel.getGuidesDataType();
				// The change listener is registered on every press that reaches this point, either
				// on this guides panel or, in the branch below, on the chart.
				canvasContainer.addGuidesDataTypeChangeListenerToGuides(guidesPanel, guidesTypeChangeList);				
			}else if(canvasPanel instanceof ChartPanel){
				chartPanel = (ChartPanel)canvasPanel;
				GuidesParam selectedParam = chartPanel.getSelectedGuidesLineType();
				if(selectedParam == null){
					return;
				}
				// For a chart line, a GuidesDataType is assembled from the selected parameter plus
				// the chart's historical data type.
				guidesDataType = new GuidesDataType();
				guidesDataType.setGuidesParam(selectedParam);
				guidesDataType.setHisDataType(chartPanel.getHisDataType());
				canvasContainer.addGuidesDataTypeChangeListenerToChart(guidesTypeChangeList);
			}else {
				return;
			}
			name = guidesDataType.getGuidesParam().getGuideID();
			// With isSelect false, a TrendLinePen tagged with the guide ID and data type is added.
			// With true, the trend panel stored under that same guide ID is removed, so adding and
			// removing for one guide must use the same ID string.
			if(!isSelect){
				TrendLinePen trendResultLinePen = new TrendLinePen();
				trendResultLinePen.setGuidesID(name);
    			trendResultLinePen.setGuidesDataType(guidesDataType);
    			canvasContainer.addTrendataLine(trendResultLinePen);
				}
				else{
					canvasContainer.delTrendPanel(name);
				}
		}
		
		/**
		 * Forwards new trend results to the container, labelled with the guide ID currently held
		 * in name.
		 */
		class TrendResultChangeList implements TrendResultChangeListener{
			public TrendJudgeSet getTrendJudgeSet() {
				return trendJudgeSet;
			}
			
			public void trendResultChanged(TrendResult[] trendResults) {
				canvasContainer.analyzeShapeDataChange(trendResults,name);
			}
		}
		
		/**
		 * When a guide's data type changes and the judge set already holds that guide ID, a new
		 * GuideTrendParam for the new type is added. Guides not in the set are ignored.
		 */
		class GuidesDataTypeChangeList implements GuidesDataTypeChangeListener{

			public void guidesDataTypeChanged(GuidesDataType origGuidesType,
					GuidesDataType newGuidesType) {
				if(trendJudgeSet.containsGuides(newGuidesType.getGuidesParam().getGuideID())){
					GuideTrendParam guideTrendParam = new GuideTrendParam(newGuidesType, 1);
					trendJudgeSet.addGuideTrendParam(guideTrendParam);
				}
			}
			
		}
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Analyze_MACD));
			}
		}
		
		/**
		 * Empty. The listener actually registered with the container is the inner
		 * GuidesDataTypeChangeList, not this method.
		 */
		public void guidesDataTypeChanged(GuidesDataType origGuidesType, GuidesDataType newGuidesType) {
		}
	}
	/**
	 * The label tool: each press adds a new TextRectArea to the container.
	 */
	class TextRectAction extends WrtcAction {
		boolean isToolAction = false;
		
		public TextRectAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_TextRect));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new TextRectArea());
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_TextRect));
			}
		}
	}
	
	/**
	 * Each press adds a new GoldenSectionLine to the container.
	 */
	class GoldenSectionAction extends WrtcAction {
		boolean isToolAction = false;
		
		public GoldenSectionAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Golden));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new GoldenSectionLine());
		}
		
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Golden));
			}
		}
	}
	
	/**
	 * Each press adds a new FibonacciLine to the container.
	 */
	class FibonacciLineAction extends WrtcAction {
		boolean isToolAction = false;
		
		public FibonacciLineAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Fibonacci));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new FibonacciLine());
		}
		
		
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Fibonacci));
			}
		}
	}
	
	/**
	 * The picture actions set only SMALL_ICON and never a NAME. The constructor argument is not
	 * stored, so isToolAction stays false. The same image constant picks the button icon and is
	 * given to PictureArea, so the button and the picture it places show the same image.
	 */
	class UpPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public UpPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_UpPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_UpPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		/**
		 * Empty because there is no NAME to translate; this holds for every picture action below.
		 */
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern as UpPicture_ACTION, using the DownPicture image for both icon and shape.
	 */
	class DownPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public DownPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_DownPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_DownPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			
		}
	}
	
	/**
	 * Same pattern, using the OnePicture image.
	 */
	class OnePicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public OnePicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_OnePicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_OnePicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the TwoPicture image.
	 */
	class TwoPicture_action extends WrtcAction{
		boolean isToolAction = false;
		
		public TwoPicture_action(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_TwoPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_TwoPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the ThreePicture image.
	 */
	class ThreePicture_action extends WrtcAction{
		boolean isToolAction = false;
		
		public ThreePicture_action(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ThreePicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_ThreePicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the FourPicture image.
	 */
	class FourPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public FourPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_FourPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_FourPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the AlertPicture image.
	 */
	class AlertPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public AlertPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_AlertPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_AlertPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the BackPicture image.
	 */
	class BackPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public BackPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_BackPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_BackPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the ForwardPicture image.
	 */
	class ForwardPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public ForwardPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_ForwardPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_ForwardPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the RefreshPicture image.
	 */
	class RefreshPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public RefreshPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_RefreshPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_RefreshPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the SelectPicture image.
	 */
	class SelectPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public SelectPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_SelectPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_SelectPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Same pattern, using the StopPicture image.
	 */
	class StopPicture_ACTION extends WrtcAction{
		boolean isToolAction = false;
		
		public StopPicture_ACTION(boolean isToolAction){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_StopPicture));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			canvasContainer.addAnalyzeShape(new PictureArea(WrtcImage.Icon_ActionFactory_StopPicture));
		}

		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
		}
	}
	
	/**
	 * Switches the chart to another quote cycle. The cycle is fixed per instance, and
	 * getTimeAction makes a new instance on each call.
	 */
	class TimeSelectAction extends WrtcAction {
		private int cycle;
		
		public TimeSelectAction(int cycle){
			this.cycle = cycle;
			// cycle codes: 302 = 5 min, 305 = 30 min, 309 = day, 310 = week
			switch (cycle) {
			case QuoteInterface.MIN5:
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Time_MIN5));
				break;
			case QuoteInterface.MIN30:
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Time_MIN30));
				break;
			case QuoteInterface.DAY:
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Time_Day));
				break;
			case QuoteInterface.WEEK:
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Time_WEEK));
				break;
			// Any other cycle code gets no icon, and this class never sets a NAME, so such a
			// button has no label of its own.
			default:
				break;
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			// Runs on the event thread. The current ChartDataTypeParam is fetched, its cycle is
			// overwritten, and that same object is passed to switchChartDataType, so every other
			// setting it holds stays as it was.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					ChartDataTypeParam dataType = canvasContainer.getChartDataType();
					dataType.setCycle(cycle);
					canvasContainer.switchChartDataType(dataType);
				}
			});
		}
		
		/**
		 * No NAME is ever set, so both language hooks are empty.
		 */
		public void changeLanguage(Locale locale) {
		}
		
		public void updateUIText() {
		}
	}
	
/**
 * Public, unlike the other actions. It toggles cross-line drawing and is cached in
 * crossLineAction.
 */
public class CrossLineAction extends WrtcAction {
		
		boolean isToolAction = false;
		
		public CrossLineAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Crossing));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_CrossLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			
			// Passes the button's selected state straight to changeDrawCrossState on the event
			// thread. The event source must be an AbstractButton.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					final AbstractButton btn = (AbstractButton)ae.getSource();
					canvasContainer.changeDrawCrossState(btn.isSelected());
				}
			});
		}
		
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_CrossLine));
			}
		}
	}

	
	/**
	 * Removes only the selected analysis region, and only while a chart panel is selected. Unlike
	 * DelAction, it does not check the region's own isSelect flag.
	 */
	class DelRegionAction extends WrtcAction {
		boolean isToolAction = false;
		
		public DelRegionAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Del));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().
			getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasContainer.hashCode());
			AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
			CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
			if(canvasPanel instanceof ChartPanel){
				if(analyzeRegionData != null){
					analyzeRegionDataDoc.removeAnalyzeRegionData(analyzeRegionData.getKey());
					// Clearing the selection after removal means a second press finds no region
					// and does nothing.
					analyzeRegionDataDoc.setSelectAnalyzeRegionData(null);
					canvasContainer.canvasGUIDataRefresh();
				}
			}
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}
	}
	
	/**
	 * Toggles grid-line drawing to match the button's selected state. It is cached in
	 * griddingAction.
	 */
	class GriddingAction extends WrtcAction {
		
		boolean isToolAction = false;
		
		public GriddingAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Gridding));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GridLine));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					final AbstractButton btn = (AbstractButton)ae.getSource();
					// Read on the event thread, like the other toggles. The source must be an
					// AbstractButton.
					canvasContainer.changeDrawGriddingState(btn.isSelected());
				}
			});
		}
		
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
	 			putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_GridLine));
			}
		}
	}
	
 /**
  * Removes the selected ordinate line while a chart panel is selected, then clears the selection
  * and refreshes. With no selected ordinate, nothing happens.
  */
 class DelOrdinateAction extends WrtcAction {
		boolean isToolAction = false;
		
		public DelOrdinateAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Del));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().
			getDataDoc(OrdinateDataDoc.ordinateDataKey+"_"+canvasContainer.hashCode());
			OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
			CanvasPanel canvasPanel = canvasContainer.getSelectedCanvasPanel();
			if(canvasPanel instanceof ChartPanel){
				if(ordinateData != null){
					ordinateDataDoc.removeOrdinateData(ordinateData.getKey());
					ordinateDataDoc.setSelectOrdinateData(null);
					canvasContainer.canvasGUIDataRefresh();
				}
			}
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_Delete));
			}
		}
	}
 
 /**
  * Starts a new analysis region using the same key scheme as OrdinateAction. The new
  * AnalyzeRegionData becomes the selected region, and the analyze and ordinate states are reset.
  */
 class AnalyzeRegionAction extends WrtcAction {
		boolean isToolAction = false;
		
		public AnalyzeRegionAction(boolean isToolAction){
			this.isToolAction = isToolAction;
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Analyze_Block));
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().
			getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey+"_"+canvasContainer.hashCode());
			String key = String.valueOf(System.currentTimeMillis())+"_"+Math.random()*1000000;
			AnalyzeRegionData analyzeRegionData = new AnalyzeRegionData(key);
			analyzeRegionDataDoc.setSelectAnalyzeRegionData(analyzeRegionData);
			canvasContainer.resestAnalyzeStatus();
			canvasContainer.resestOrdinateStatus();
		}
		
		public void changeLanguage(Locale locale) {
			updateUIText();
		}
		
		public void updateUIText() {
			if(!isToolAction ){
				putValue(NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_AnalyzeRegion));
			}
		}
	}
 
 /**
  * Adds an RSI guide line. The guide ID comes from a fresh RSIDataConverter, GuidesUI supplies the
  * matching UI, and that UI's pen goes to addGuidesDataLine. The action takes no isToolAction and
  * has no NAME, and getAction caches it in rsiAction.
  */
 class RSIAction extends WrtcAction {
		
		public RSIAction(){
			putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_Guides_RSI));
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			RSIDataConverter rsiDataConverter = new RSIDataConverter();
			GuidesUI guidesUI = GuidesUI.getGuidesUI(rsiDataConverter.getGuideID());
			// If no GuidesUI is known for the RSI guide ID, the press does nothing.
			if(guidesUI != null){
				GuidesDataLinePen guidesDataLinePen = guidesUI.createGuidesDataLinePen();
				canvasContainer.addGuidesDataLine(guidesDataLinePen);
			}
		}
		
		/**
		 * No NAME is set, so both hooks are empty.
		 */
		public void changeLanguage(Locale locale) {}
		public void updateUIText() {}
	}
	
	/**
	 * Maps an ID to an action. Cached IDs return the same instance on every call, and the others
	 * return a new one. isSelect only reaches AnalyzeAction. Any ID not listed returns null, so
	 * callers must handle null.
	 */
	public WrtcAction getAction(int ID,boolean isToolAction,boolean isSelect){
		switch (ID) {
		case DEL_ACTION:
			return new DelAction(isToolAction);
		case LABLE_ACTION:
			return new TextRectAction(isToolAction);
		case TANGENT_ACTION:
			return new TangentAction(isToolAction);//切线
		case DYPASS_ACTION:
			return new DypassAction(isToolAction);//通道线
		case GOLDEN_SECTION_ACTION:
			return new GoldenSectionAction(isToolAction);//黄金分割线
		case ZOOM_OUT_ACTION:
			return new ZoomOutAction(isToolAction);
		case ZOOM_IN_ACTION:
			return new ZoomInAction(isToolAction);
			
		// Cached cases ignore isToolAction after the first call. For example, asking for
		// CHANGE_INDENT_ACTION first with true and later with false returns the same nameless
		// action both times.
		case CHANGE_INDENT_ACTION:
			if(indentAction == null){
				indentAction = new ChangIndentAction(isToolAction);
			}
			return indentAction;
		case CROSSLINE_ACTION:
			if(crossLineAction == null){
				crossLineAction = new CrossLineAction(isToolAction);
			}
			return crossLineAction;
		case GRIDDING_ACTION:
			if(griddingAction == null){
				griddingAction = new GriddingAction(isToolAction);
			}
			return griddingAction;
		case DELREGION_ACTION:
			return new DelRegionAction(isToolAction);
		case DELORDINATE_ACTION:
			return new DelOrdinateAction(isToolAction);
		case ANALYZEREGION_ACTION:
			return new AnalyzeRegionAction(isToolAction);
		case GUIDES_RSI:
			if(rsiAction == null){
				rsiAction = new RSIAction();
			}
			return rsiAction;
		case DELALL_ACTION:
			return new DelAllAction(isToolAction);
		case HORIZONTAL_ACTION:
			return new HorizontalAction(isToolAction);
		case ORDINATE_ACTION:
			return new OrdinateAction(isToolAction);
		case CHANGE_NAIL_ACTION:
			if(nailAction == null){
				nailAction = new ChangeNailAction(isToolAction);
			}
			return nailAction;
		case UPPICTURE_ACTION:
			return new UpPicture_ACTION(isToolAction);
		case DOWNPICTURE_ACTION:
			return new DownPicture_ACTION(isToolAction) ;
		case ONEPICTURE_ACTION:
			return new OnePicture_ACTION(isToolAction);
		case TWOPICTURE_ACTION:
			return new TwoPicture_action(isToolAction);
		case THREEPICTURE_ACTION:
			return new ThreePicture_action(isToolAction);
		case FOURPICTURE_ACTION:
			return new FourPicture_ACTION(isToolAction);
		case ALERTPICTURE_ACTION:
			return new AlertPicture_ACTION(isToolAction);
		case BACLPICTURE_ACTION:
			return new BackPicture_ACTION(isToolAction);
		case FORWARDPICTURE_ACTION:
			return new ForwardPicture_ACTION(isToolAction);
		case REFRESHPICTURE_ACTION:
			return new RefreshPicture_ACTION(isToolAction);
		case SELECTPICTURE_ACTION:
			return new SelectPicture_ACTION(isToolAction);
		case STOPPICTURE_ACTION:
			return new StopPicture_ACTION(isToolAction);
		case FIBONACCI_ACTION:
			return new FibonacciLineAction(isToolAction);
		case REGRESSION_ACTION:
			return new RegressionAction(isToolAction);
		case GANNUP_ACTION:
			return new GannUpAction(isToolAction);
		case GANNDOWN_ACTION:
			return new GannDownAction(isToolAction);
		case GOLDENARCH_ACTION:
			return new GoldenArchAction(isToolAction);
		case Analyze_ACTION:
			return new AnalyzeAction(isToolAction,isSelect);
		case KLINE_ACTION:
			return new KLineAction(isToolAction);
		case PLINE_ACTION:
			return new PLineAction(isToolAction);
		}
		// Reached for every ID without a case above, for example SAVE_ACTION or LINE_ACTION.
		return null;
	}
	
	/**
	 * Builds a new TimeSelectAction on each call. The cycle codes are QuoteInterface constants,
	 * and only MIN5, MIN30, DAY and WEEK get an icon.
	 */
	public TimeSelectAction getTimeAction(int cycle){
		return new TimeSelectAction(cycle);
	}
	
	/**
	 * Builds a new ChartSelectAction on each call. param must not be null, because the constructor
	 * calls equals on it.
	 */
	public ChartSelectAction getChartStyleAction(String param){
		return new ChartSelectAction(param);
	}
	
	/**
	 * A plain AbstractAction rather than a WrtcAction, so the language hooks below override
	 * nothing. "KLINE" and "POLELINE" get the candle and bar icons; any other string gets no icon
	 * but is still passed to changeHisDataLineType.
	 */
	class ChartSelectAction extends AbstractAction {
		private String param;
		
		public ChartSelectAction(String param){
			this.param = param;
			if(param.equals("KLINE")){
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Candle));
			}else if(param.equals("POLELINE")){
				putValue(SMALL_ICON, IconImageFactory.getImageIcon(WrtcImage.Icon_ActionFactory_HisLine_Bar));
			}
		}

		@Override
		public void actionPerformed(ActionEvent ae) {
			if(param != null){
				canvasContainer.changeHisDataLineType(param);
			}
		}
		
		public void changeLanguage(Locale locale) {}
		public void updateUIText() {}
	}
	
	/**
	 * Static, so no factory or container is needed; the action is bound to one guides panel. Each
	 * press fetches the panel's current GuidesDataLine, so a line replaced after the action was
	 * created is still the one configured.
	 */
	public static Action createGuidesPanelConfigAction(final GuidesPanel guidesPanel){
		final GuidesPanel tempGuidesPanel = guidesPanel;
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent ae) {
				GuidesDataLine guidesDataLine = tempGuidesPanel.getGuidesCanvas().getGuidesDataLine();
				JDialog dialog = DataLineCfgPanel.createDataLineCfgDialog(guidesDataLine);
				// The dialog is shown only when DataLineCfgPanel returns one; a null result makes
				// the press do nothing.
				if(dialog != null){
					dialog.setVisible(true);
				}
			}
		};
		// NAME is set once from the current language. This anonymous action has no hook to refresh
		// it later.
		action.putValue(Action.NAME, WrtcLangCaptain.getLangItem(WrtcLang.NameAction_SettingGuides));
		return action;
	}
    
}
