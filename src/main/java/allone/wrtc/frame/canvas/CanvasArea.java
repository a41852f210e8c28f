/*
 * Gives one chart panel its shared behaviour: it works out which history data units are visible
 * and at what x positions, and the value range to draw vertically. It also keeps the user's
 * overlays, routes mouse input to them and paints them. Dirty flags (calcFirstLastUnit,
 * calcDataRange, calcFaceVertRange and the inherited forceValidChildComp) are raised by size,
 * zoom, indent and scroll changes, and synchronizedCalculate consumes them; asynchronizedCalculate
 * then turns the stored data units of analyze regions and ordinate lines back into x positions.
 * Regions and ordinate lines live in documents fetched from ChartDataDocCaptain with this area's
 * key, while analyze shapes sit in a local list. Regions go from PREDRAWING through ISDRAWING to
 * INITIALIZED over two presses, and ordinate lines go from PREDRAWING straight to INITIALIZED.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.CrossLine;
import allone.wrtc.frame.canvas.component.GriddingLine;
import allone.wrtc.frame.canvas.component.WrtcComponent;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionData;
import allone.wrtc.frame.canvas.doc.AnalyzeRegionDataDoc;
import allone.wrtc.frame.canvas.doc.ChartData;
import allone.wrtc.frame.canvas.doc.ChartDataDocCaptain;
import allone.wrtc.frame.canvas.doc.OrdinateData;
import allone.wrtc.frame.canvas.doc.OrdinateDataDoc;
import allone.wrtc.frame.canvas.event.HistoryDataUnitChangeListener;
import allone.wrtc.frame.comm.CanvasStyleParam;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.WrtcTimeUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

public abstract class CanvasArea extends BasicArea {

	/**
	 * topGap and bottomGap are the pixel margins that getGlobeFaceVertRange passes to
	 * FacesUtil.calcGlobeValueRange with the panel height.
	 */
	public static final int topGap = 4;
	public static final int bottomGap = 4;
	public static final int leftGap = 4;
	
	protected CrossLine crossLine;//十字线
	protected ChartDataTypeParam origDataTypeParam;//数据类型信息
	
	protected ValueRange faceVertRange = new ValueRange();//当前面板纵向范围，由区域自身计算和设定，注意和父容器中面板纵向范围不同
	protected boolean calcFaceVertRange = true;//是否需要计算当前面板纵向范围
	protected boolean calcDataRange = true;//是否需要计算数据范围
	protected boolean faceVertRangeChanged = true;//当前面板纵向范围是否改变

	protected GriddingLine griddingLine;
	/**
	 * Read through getCanvasDataUnitsRange, which returns a clone; calcFirstLastHisUnitAndLocate
	 * edits such a clone and stores it back here.
	 */
	protected DataUnitsRange canvasDataUnitsRange = new DataUnitsRange();//图元单位范围，包含可显示数据量和允许显示和实际显示数据量(,即图元单位)以及首参考线和末参考线所在图元单位
	protected ValueRange dataRange = new ValueRange();//原始数据范围，包含最小值和最大值
	/**
	 * Snapshot of dataRange taken on the first refreshFaceVertRange pass while zoomed; adjustZoomY
	 * resets it when zoomY returns to 0, so the next zoom snapshots current data.
	 */
	protected ValueRange dataRangeCopy = new ValueRange();//原始数据范围副本,主要在调整y轴范围时使用
	
	protected boolean pinState;//是否锁定
	protected boolean indentState;//是否缩进
	protected boolean nailState = false;//如果为true则为右端固定

	
	/**
	 * Number of zoomYPartNum-sized steps that calcFaceVertRange cuts from the top and from the
	 * bottom of the panel.
	 */
	protected int zoomY = 0;//纵向缩放
	/**
	 * With 80 parts, 35 steps inset each side by 35/80 of the height, which still leaves 10/80 of
	 * it as the data band.
	 */
	protected static final int zoomYMax = 35;
	protected static final int zoomYMin = 0;//y轴最小缩放,如果为0表示没有缩放，大于0则表示缩放
	protected static final int zoomYPartNum = 80;//将y轴分为zoomYPartNum份，以分份方式进行缩放，

	/**
	 * Index into StaticIntParam.cyclewidtharray and datawidtharray; adjustZoomX accepts only 0 to
	 * 10.
	 */
	protected int zoomX = 2;//横向缩放	
	protected static final int zoomXMax = 10;
	protected static final int zoomXMin = 0;//x轴最小缩放	

	protected boolean calcFirstLastUnit = true;//是否需要重新计算起始图元单位和结束图元单位

	protected WrtcComponent selectedComponent;//当前选中的副图组件，可能为分析线或者ChartFrameComponent等
	/**
	 * Shapes whose draw status is not AnalyzeShape.INITIALIZED are drafts; addAnalyzeShape and
	 * resestAnalyzeStatus remove them.
	 */
	protected ArrayList<AnalyzeShape> analyzeLineList = new ArrayList<AnalyzeShape>();//预测线容器

	/**
	 * Appended to AnalyzeRegionDataDoc.analyzeRegionDataKey and OrdinateDataDoc.ordinateDataKey to
	 * look up this area's documents in ChartDataDocCaptain.
	 */
	private String key;
	public boolean isFaceVertRangeChanged() {
		return faceVertRangeChanged;
	}

	/**
	 * Calculation, drawing and mouse handling all use the cross line and gridding line, so both
	 * are built and bound to this area here.
	 */
	public CanvasArea() {
		crossLine = new CrossLine(this);
		griddingLine = new GriddingLine();
		griddingLine.setCanvasArea(this);
	}
	
	/**
	 * Makes the given shape the only selection. The previous selection is cleared, and if the
	 * shape is not listed yet, every unfinished shape is dropped before it is appended. Region and
	 * ordinate selections that are not INITIALIZED are cleared too.
	 */
	public void addAnalyzeShape(AnalyzeShape analyzeLine) {
		if (selectedComponent != null) {
			selectedComponent.setSelected(false);
			selectedComponent = null;
		}
		if (!analyzeLineList.contains(analyzeLine)) {
			// Walks backwards so that removing an entry does not shift the next one past the
			// index.
			for(int i=analyzeLineList.size()-1;i>=0;i--){
				AnalyzeShape analyzeShape = analyzeLineList.get(i);
				int drawStatus = analyzeShape.getDrawStatus();
				if(drawStatus != AnalyzeShape.INITIALIZED ){
					analyzeLineList.remove(analyzeShape);
				}
			}
			analyzeLineList.add(analyzeLine);
		}
		analyzeLine.setChartArea(this);
		analyzeLine.setSelected(true);
		this.selectedComponent = analyzeLine;
		resestAnalyzeRegionStatus();
		resestOrdinateStatus();
	}
	/**
	 * 设置key值
	 * 
	 * @param key
	 */
	public void setKey(String key){
		this.key = key;
	}
	
	/**
	 * 获取key值
	 * 
	 * @return key
	 */
	public String getKey(){
		return this.key;
	}
	/**
	 * 左移分析区域和指标线
	 * 
	 */
	public void analyzeShapeLeftMove() {
		//将分析图元向左移动一个位置
		AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
				.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
		// leftMove is set before every item because asynchronizedAnalyze clears it only after it
		// repositions an item that is flagged and INITIALIZED within a valid unit range; that item
		// moves one unit.
		AnalyzeRegionData analyzeRegionData[] = analyzeDataDoc.getAllAnalyzeRegionData();
		if(analyzeRegionData.length>0){
			for(int i=0;i<analyzeRegionData.length;i++){
				leftMove=true;
				analyzeRegionData[i].setReCalculate(true);
				asynchronizedAnalyze(analyzeRegionData[i]);
			}
		}
		//将指标图元向左移动一个位置
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain
				.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		OrdinateData ordinateData[] = ordinateDataDoc.getAllOrdinateData();
		if(ordinateData.length>0){
			for(int i=0;i<ordinateData.length;i++){
				leftMove=true;
				ordinateData[i].setReCalculate(true);
				asynchronizedAnalyze(ordinateData[i]);
			}
		}
		//将预测图元向左移动一个位置
		for(int i=0;i<analyzeLineList.size();i++){
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			int drawStatus = analyzeShape.getDrawStatus();
			if(drawStatus == AnalyzeShape.INITIALIZED){
				analyzeShape.leftMove();
			}
		}
		DataUnitsRange dataUnitsRange = getCanvasDataUnitsRange();
		int firstUnit = dataUnitsRange.getFirstDataUnit();
		int canvasUnit = dataUnitsRange.getCanvasUnit();
		// Scrolls the window by one unit only when not indented (a negative canvas unit is
		// indentation); adjustHisDataUnits clamps the result to the last data unit.
		if(canvasUnit >= 0 ){		
			adjustHisDataUnits(firstUnit+1);//将所有图元重新更新
		}
	}
	/**
	 * 更新TrendResult[]
	 * 
	 * @param trendResults 更新指标值
	 */
	public void analyzeShapeDataChange(TrendResult[] trendResults,String name){
		// Only completed shapes whose analyze name equals the given name receive the trend values;
		// name must not be null, since equals is called on it.
		for(int i=0 ;i<analyzeLineList.size();i++){
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			int drawStatus = analyzeShape.getDrawStatus();
			if(drawStatus == AnalyzeShape.INITIALIZED && name.equals(analyzeShape.getAnalyzeName())){
				analyzeShape.analyzeShapeDataChange(trendResults);
			}
		}
	}
	
	public WrtcComponent getSelectedComponent() {
		return selectedComponent;
	}

	public void delSelectedAnalyzeShape() {
		// Removes the selection only if it is an analyze shape; any other selected component
		// stays.
		if (selectedComponent instanceof AnalyzeShape) {
			analyzeLineList.remove(selectedComponent);
			selectedComponent = null;
		}
	}
	
	public void delDifferentTypeAnalyzeShape(Class<?> analyzeClass){
		// Removes every shape that is an instance of the given class, subclasses included,
		// scanning backwards so removals skip nothing.
		for(int i=analyzeLineList.size()-1;i>=0;i--){
			Object obj = analyzeLineList.get(i);
			if(analyzeClass.isInstance(obj)){
				analyzeLineList.remove(obj);
			}
		}
	}

	public int analyzeShapeCategory(Class<?> analyzeClass) {
		// Counts shapes that are instances of the class, subclasses included.
		int num = 0;
		for (int i = 0; i < analyzeLineList.size(); i++) {
			Object obj = analyzeLineList.get(i);
			if (analyzeClass.isInstance(obj)) {
				num++;
			}
		}
		return num;
	}

	public void delAllAnalyzeShape() {
		if (selectedComponent != null) {
			selectedComponent.setSelected(false);
			selectedComponent = null;
		}
		analyzeLineList.clear();
	}

	public void delAnalyzePicture(String name) {
		// Removes every shape carrying that analyze name, scanning backwards.
		for (int i = analyzeLineList.size() - 1; i >= 0; i--) {
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			if (analyzeShape.getAnalyzeName().equals(name)) {
				analyzeLineList.remove(analyzeShape);
			}
		}
	}

	public boolean containsAnalyzes(String name) {
		for (int i = 0; i < analyzeLineList.size(); i++) {
			AnalyzeShape analyzeShape = analyzeLineList.get(i);
			if (analyzeShape.getAnalyzeName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public boolean isSelectComponent() {
		// The field is read once so the null check and isSelected see the same object.
		WrtcComponent seleComponent = selectedComponent;
		if (seleComponent == null) {
			return false;
		}
		return seleComponent.isSelected();
	}
	
	public CrossLine getCrossLine(){
		return this.crossLine;
	}

	public GriddingLine getGriddingLine() {
		return this.griddingLine;
	}
	public boolean isAdjustZoomY() {
		// Any non-zero vertical zoom counts as zoomed; updateDataRange and refreshFaceVertRange
		// change behaviour on it.
		if (zoomY == 0) {
			return false;
		} else {
			return true;
		}
	}
	public void destroy() {
		// Only raises the data and face range flags so that the next synchronizedCalculate
		// recomputes both.
		this.calcDataRange = true;
		this.calcFaceVertRange = true;
	}
	public void switchCanvasStyle(CanvasStyleParam styleParam) {
	}
	/**
	 * 获取原始数据范围
	 * 
	 * @return
	 */
	public ValueRange getDataRange() {
		return this.dataRange;
	}
	
	/**
	 * 更新原始值范围
	 * 
	 * @param vRange 原始范围值
	 */
	public void updateDataRange(ValueRange vRange) {
		// With no previous range, the new one is adopted and the face range is always
		// recalculated.
		if (dataRange == null) {
			this.dataRange = vRange;
			calcFaceVertRange = true;
			return;
		}
		// An equal range changes nothing. A new range that crosses or contains the current face
		// range ends vertical zoom, and adjustZoomY(0) also resets dataRangeCopy.
		if(!dataRange.equals(vRange)){
			this.dataRange = vRange;
			if (vRange != null && (vRange.isCross(faceVertRange) || vRange.isContains(faceVertRange))) {
				adjustZoomY(0);
			}
			// While still zoomed, the face range stays based on dataRangeCopy, so it is not
			// recalculated.
			if(!isAdjustZoomY()){
				calcFaceVertRange = true;
			}
		}
	}
	
	/**
	 * 更新当前面板纵向值范围
	 * 
	 * @param value
	 */
	public void updateFaceVertRange(ValueRange value) {
		// Only a real change marks children for revalidation and raises faceVertRangeChanged,
		// which stays set until resetFaceVertRangeChanged.
		if(!faceVertRange.equals(value)){
			faceVertRange = value;
			forceValidChildComp = true;
			faceVertRangeChanged = true;
		}
	}

	/**
	 * 异步计算
	 * 
	 */
	public void asynchronizedCalculate() {
		//十字线和网格线异步计算
		crossLine.invokeAsynCalc();
		griddingLine.invokeAsynCalc();
		calcASynCommonCompData();
		// Every region and ordinate line goes to asynchronizedAnalyze, which acts only on those
		// flagged for recalculation and INITIALIZED; a missing document is skipped.
		AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
		.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
		if(analyzeDataDoc != null ){
	    	AnalyzeRegionData analyzeRegionData[] = analyzeDataDoc.getAllAnalyzeRegionData();
	    	if(analyzeRegionData.length>0){
	    		//异步分析区域
	    		for(int i=0;i<analyzeRegionData.length;i++){
	    			asynchronizedAnalyze(analyzeRegionData[i]);
	    		}
	    	}
		}
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain
		.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		if(ordinateDataDoc != null ){
			OrdinateData ordinateData[] = ordinateDataDoc.getAllOrdinateData();
			if(ordinateData.length>0){
				//异步指标线
				for(int i=0; i<ordinateData.length;i++){
					asynchronizedAnalyze(ordinateData[i]);
				}
			}
		}
	}
	/**
	 * One-shot flag read by asynchronizedAnalyze: the next item it repositions is moved one unit
	 * further and its data units are rewritten.
	 */
	private boolean leftMove = false;
	private void asynchronizedAnalyze(ChartData chartData) {
		int i=0,j=0;
		int newX1=0,newX2=0;
		// Items that are not flagged, or are still being drawn, keep their positions.
		if (chartData.isReCalculate() && chartData.getDrawStatus()==INITIALIZED){
			// Fails while the unit range reports itself invalid; the item stays flagged and is
			// retried on a later pass.
			boolean bol = calcAwtLocation(chartData);
			if(!bol) return;
			// Turning the x positions into units and back makes the edges land exactly on unit
			// positions.
			i = FacesUtil.calcHisUnitByAwtPos(chartData.getLeftX(),this,true);
			j = FacesUtil.calcHisUnitByAwtPos(chartData.getRightX(),this,true);
			// Adding 1 to each unit moves both edges one cycle left, since unit numbers grow
			// leftwards; calcOrigLocation then stores the new units so later passes keep the
			// shift.
			if(leftMove){
				//左移时使用该方法
				i += 1;
				newX1 = FacesUtil.calcAwtPosByHisUnit(i,this);
				chartData.setLeftX(newX1);
				j += 1;
				newX2 = FacesUtil.calcAwtPosByHisUnit(j,this);
				chartData.setRightX(newX2);
				calcOrigLocation(chartData);
				leftMove = false;
			}else{
				newX1 = FacesUtil.calcAwtPosByHisUnit(i,this);
				chartData.setLeftX(newX1);				
				newX2 = FacesUtil.calcAwtPosByHisUnit(j,this);
				chartData.setRightX(newX2);					
			}
			chartData.setReCalculate(false);
		} 			
	}
		
	
	/**
	 * 计算分析图元,异步计算坐标，如果同步计算时，或者数据图元发生变化时重新计算坐标
	 * 
	 * @param analyzeRegionData 分析图元
	 */
	public boolean calcAwtLocation(ChartData analyzeRegionData) {
		DataUnitsRange canvasRange = getCanvasDataUnitsRange();
		// Returns false and leaves the item untouched while the unit range is invalid.
		if(!canvasRange.isValid()){
			return false;
		}
		int firstUnitPos = canvasRange.getFirstDataPos();
		int dataCycleWidth = getDataCycleWidth();
		int firstUnit = canvasRange.getFirstDataUnit();
		
		// Unit numbers grow to the left of the first unit's position. With firstDataPos 400, first
		// unit 20 and cycle width 8, beginData 23 gives leftX 400 - 3*8 = 376.
		int x1 = (int) (firstUnitPos - (analyzeRegionData.getBeginData() - firstUnit) * dataCycleWidth);
		analyzeRegionData.setLeftX(x1);
		
		int x2 = (int) (firstUnitPos - (analyzeRegionData.getEndData() - firstUnit) * dataCycleWidth);
		analyzeRegionData.setRightX(x2);
		
		return true;
	}
	/**
	 * 同步计算一些与即显数据相关的信息
	 * 
	 */
	public void synchronizedCalculate() {
		// When children must be revalidated (scaling, indenting, zooming), every region and
		// ordinate line is flagged so the next asynchronizedCalculate repositions it.
		if(isForceValidChildComp()){
			//该标识在缩放，缩进时变为true
			AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
			.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
			if(analyzeDataDoc != null ){
				//同步分析区域
		    	AnalyzeRegionData analyzeRegionData[] = analyzeDataDoc.getAllAnalyzeRegionData();
		    	if(analyzeRegionData.length>0){
		    		for(int i=0;i<analyzeRegionData.length;i++){
		    			analyzeRegionData[i].setReCalculate(true);
		    		}
		    	}
			}
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain
			.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
			if(ordinateDataDoc != null ){
				OrdinateData ordinateData[] = ordinateDataDoc.getAllOrdinateData();
				if(ordinateData.length>0){
					//同步指标线
					for(int i=0; i<ordinateData.length;i++){
						ordinateData[i].setReCalculate(true);
					}
				}
			}
		}
		calcFirstLastHisUnitAndLocate();//确保calcDataRange()先于calcOrigDataRange()被调用
		calcOrigDataRange();
		// Reads the data range that calcOrigDataRange just updated, so it must run after it.
		refreshFaceVertRange();	
		crossLine.invokeSynCalc();
		griddingLine.invokeSynCalc();
		calcSynCommonCompData();
	}

	
	/**
	 * 更新网格线纵向参数
	 * 
	 * @param ordinateScaleData
	 *            纵轴参数
	 */
	public void updateGriddingCoorVParam(OrdinateScaleData[] ordinateScaleData) {
		griddingLine.updateCoordinateVParam(ordinateScaleData);
	}

	/**
	 * 更新网格线横向参数
	 * 
	 * @param adscissaScaleData
	 *            横轴参数
	 */
	public void updateGriddingCoorHParam(OrdinateScaleData[] adscissaScaleData) {
		griddingLine.updateCoordinateHParam(adscissaScaleData);
	}
	
	/**
	 * 计算并获取数据范围
	 * 
	 */
	protected abstract ValueRange calcDataRange();
	
	/**
	 * 计算并更新图元的原始数据范围
	 * 
	 */
	public final void calcOrigDataRange() {
		// The subclass range is computed only when the flag is raised by scrolling, horizontal
		// zoom, a moved window, destroy or needReCalcDataRange; clearing the flag lets later
		// passes reuse the result.
		if(calcDataRange){
			ValueRange vRange = calcDataRange();
			updateDataRange(vRange);
			calcDataRange = false;
		}
	}
	
	/**
	 * 设置需要重新计算数据范围
	 * 
	 * @param bol
	 */
	public void needReCalcDataRange(boolean bol){
		this.calcDataRange = bol;
	}
	
	/**
	 * 改变十字线状态
	 * 
	 */
	public void changeDrawCrossState(boolean state) {
		// The inherited state, the cross line's state and then the parent canvas listeners are
		// updated, in that order.
		super.changeDrawCrossState(state);
		crossLine.changeDrawCrossState(state);
		parentCanvas._basicEventSpeaker.fireCrossStateChanged(state);
	}
	
	/**
	 * 是否选中了组件，如分析线,如果选中，事件将转交给分析线处理
	 * 
	 * @param p1
	 * @return
	 */
	protected abstract boolean isSelectedComp(Point p1);

	/**
	 * 鼠标点击,分析线事件由分析线自身处理
	 * 
	 * @param e
	 */
	public void mouseClicked(MouseEvent e) {
		// Drops a finished or non-shape selection before hit-testing; a shape still being drawn
		// stays selected so the click continues it.
		resetSelecteComp();
		Point p = e.getPoint();
		// isSelectedComp is the subclass hit test; on a hit, the event goes only to the selected
		// component, and only if it is a MouseListener.
		if (isSelectedComp(p)) {
			if (selectedComponent != null
					&& selectedComponent instanceof MouseListener) {
				((MouseListener) selectedComponent).mouseClicked(e);
			}
		} else {
			crossLine.mouseClicked(e);
			//显示分析区域的属性框
			if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2 && this instanceof BasicChartArea) {
				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
				AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
				if(analyzeRegionData != null){
					if(contains(p,analyzeRegionData)){
						analyzeRegionData.getRegionConfigurPanel().doWork(analyzeRegionData,this);
					}
				}
			}
		}
	}

	/**
	 * 鼠标释放
	 * 
	 * @param e
	 */
	public void mouseReleased(MouseEvent e) {
		Point p = e.getPoint();
		if (isSelectedComp(p)) {
			if (selectedComponent instanceof MouseListener) {
				((MouseListener) selectedComponent).mouseReleased(e);
			}
		} else {
			// Outside components, a release also clears the drag marks of ordinate lines, so no
			// line follows later drags until a press selects one again.
			crossLine.mouseReleased(e);
			//将指标线拖动状态置为false
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
			if(ordinateDataDoc!=null){
				ordinateDataDoc.resetDraggedStatus();
			}
		}
	}

	/**
	 * 鼠标拖动
	 * 
	 * @param e
	 */
	public final void mouseDragged(MouseEvent e) {
		// Any selected component takes the drag, whatever its selected flag. Only with no
		// selection do the cross line and the selected ordinate line follow, and the document is
		// repainted after each move.
		if (selectedComponent!=null) {
			if (selectedComponent instanceof MouseMotionListener) {
				((MouseMotionListener) selectedComponent).mouseDragged(e);
			}
		} else {
			crossLine.mouseDragged(e);
			//拖动和指标线事件
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
			if(ordinateDataDoc!=null){
				OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
				if(ordinateData!=null){
					mouseDraggedOrdinate(e,ordinateData);
					ordinateDataDoc.rePaint();
				}
				
			}
		}
	}
	/**
	 * 拖动指标线事件
	 * 
	 * @param e
	 * 
	 */
	private void mouseDraggedOrdinate(MouseEvent e,OrdinateData ordinateData) {
		int drawStatus = ordinateData.getDrawStatus();
		// Moves only when the area is visible and the line is completed, selected and marked
		// draggable.
		if (isVisible() && drawStatus == INITIALIZED) {
			Point p = e.getPoint();
			if (drawStatus == INITIALIZED
					&& ordinateData.isSelect() && ordinateData.isDraggedByLeftOrRight()) {
				moveLine(ordinateData,p);
			}
		}
	}
	/**
	 * 拖动指标线
	 * 
	 * @param chartData
	 * @param p
	 * 
	 */
	private void moveLine(ChartData chartData, Point p) {
		String timeStr = "";
		Point canvasLocate = getParentCanvas().getAwtLocation();
		Point areaLocate = getAwtLocation();
		int x = (int) p.getX();
		// The event x is made relative to this area by removing the canvas and area offsets before
		// it is turned into a unit.
		int hisUnit = FacesUtil.calcHisUnitByAwtPos(x
				- canvasLocate.x - areaLocate.x, this, false);
		int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, this);
		// The label becomes the time of the unit under the mouse, or null when no history entry
		// exists for it.
		timeStr = getHistoryDataTimeByIndex(hisUnit);
		chartData.setName(timeStr);
		chartData.setLeftX(newX);
		// Only leftX moves; calcOrigLocation then rewrites both stored units from the current
		// edges.
		calcOrigLocation(chartData);
	}
	/**
	 * 将状态处于缓冲的分析线删除
	 * 
	 */
	public void resestAnalyzeStatus() {
		// Discards the selected shape only while it is a draft (PREDRAWING or ISDRAWING);
		// completed shapes stay.
		if (selectedComponent instanceof AnalyzeShape) {
			int drawStatus = ((AnalyzeShape) selectedComponent).getDrawStatus();
			if (drawStatus == AnalyzeShape.PREDRAWING  || drawStatus == AnalyzeShape.ISDRAWING) {
				selectedComponent.setSelected(false);
				analyzeLineList.remove(selectedComponent);
				selectedComponent = null;
			}
		}
	}
	/**
	 * 取消状态处于缓冲的分析区域的选中
	 * 
	 */
	public void resestAnalyzeRegionStatus() {
		// A selected region that is not INITIALIZED is a draft being placed, and clearing the
		// selection abandons it. The document for this key must exist here.
		AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
				.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
		AnalyzeRegionData analyzeRegionData = analyzeDataDoc.getSelectAnalyzeRegionData();
		if(analyzeRegionData != null){
			int drawStatus = analyzeRegionData.getDrawStatus();
			if(drawStatus != INITIALIZED){
				analyzeDataDoc.setSelectAnalyzeRegionData(null);
			} 
		}
	}
	
	/**
	 * 取消状态处于缓冲的指标线的选中
	 * 
	 */
	public void resestOrdinateStatus() {
		// Same for ordinate lines: a selected line that is not INITIALIZED is abandoned. The
		// document for this key must exist here.
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
		if(ordinateData != null){
			int drawStatus = ordinateData.getDrawStatus();
			if(drawStatus != INITIALIZED){
				ordinateDataDoc.setSelectOrdinateData(null);
			} 
		}		
	}	
	
	/**
	 * 鼠标按下
	 * 
	 * @param e
	 */
	public void mousePressed(MouseEvent e) {
		// The selection is trimmed, both documents reset their status, and a shape draft is
		// dropped when this area is not selected, all before the press is hit-tested.
		resetSelecteComp();
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);

		ordinateDataDoc.resetStatus();
		analyzeRegionDataDoc.resetStatus();

		if (!isSelected()) {
			resestAnalyzeStatus();
		}
		Point p = e.getPoint();
			// A hit hands the press to the component. Otherwise it goes to the cross line, then to
			// region creation and region selection, then to ordinate creation and selection.
			if (isSelectedComp(p)) {
				if (selectedComponent instanceof MouseListener) {
					((MouseListener) selectedComponent).mousePressed(e);
					if (selectedComponent instanceof AnalyzeShape) {
						analyzeRegionDataDoc.getSelectAnalyzeRegionData();
						
					}
				}
			} else {
				crossLine.mousePressed(e);
				//将分析状态变为ISDRAWING
				if (analyzeRegionDataDoc != null) {
					AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
					// The region being drawn is shared by all panels: only a press on this area's own
					// panel, not one the container passes on from another, starts or ends it.
					if(analyzeRegionData != null && e.getSource() == getParentCanvas().getDisplayComponent()){
						//新建分析区域状态变化
						pressedAnalyze(e,analyzeRegionData);
					}
					
					// Each region goes through pressedAllAnalyzeData, which relabels completed
					// ones and rescans all regions to pick the selection.
					AnalyzeRegionData allAnalyzeData[] = analyzeRegionDataDoc.getAllAnalyzeRegionData();
					if(allAnalyzeData.length>0){
						//状态已被置为INITIALIZED的分析区域
						for(int i=0; i<allAnalyzeData.length;i++){
							pressedAllAnalyzeData(e,allAnalyzeData[i]);

						}
					}
				}
				if(ordinateDataDoc != null){
					OrdinateData ordinateData = ordinateDataDoc.getSelectOrdinateData();
					// A selected PREDRAWING line is placed first; the scan that follows covers
					// every completed line.
					if(ordinateData != null){
						//新建指标线状态变化
						pressedOrdinateLine(e,ordinateData);
					}
					//状态已被置为INITIALIZED的指标线
					pressedAllOrdinateData(e);
				}

			}
	}
	/**
	 * 按下指标线事件
	 * 
	 * @param e
	 * 
	 */
	private void pressedOrdinateLine(MouseEvent e,OrdinateData ordinateData) {
		int drawStatus = ordinateData.getDrawStatus();
		String timeStr = "";
		if (!isVisible())
			return;
		Point p = e.getPoint();
		Point canvasLocate = getParentCanvas().getAwtLocation();
		Point areaLocate = getAwtLocation();

		// A left press places a PREDRAWING line at the unit under the mouse in one step. It is
		// labelled with that unit's time, completed, selected and made draggable, then stored in
		// the document under its key.
		if (e.getButton() == MouseEvent.BUTTON1
				&& drawStatus == PREDRAWING) {
			int hisUnit = FacesUtil.calcHisUnitByAwtPos(
					(int) p.getX() - canvasLocate.x - areaLocate.x, this, false);
			int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, this);
			timeStr = getHistoryDataTimeByIndex(hisUnit);
			ordinateData.setName(timeStr);
			ordinateData.setLeftX(newX);
			ordinateData.setDrawStatus(INITIALIZED);
			ordinateData.setSelect(true);
			ordinateData.setDraggedByLeftOrRight(true);
			calcOrigLocation(ordinateData);
			OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc) ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
			ordinateDataDoc.addOrdinateData(ordinateData.getKey(),ordinateData);
		}
	}

	/**
	 * 按下分析图元事件
	 * 
	 * @param e
	 * 
	 */
	private void pressedAnalyze(MouseEvent e, AnalyzeRegionData analyzeRegionData) {
		int drawStatus = analyzeRegionData.getDrawStatus();
		int leftx = analyzeRegionData.getLeftX();

		String name1="";
		if (!isVisible())
			return;
		Point p = e.getPoint();
		Point canvasLocate = getParentCanvas().getAwtLocation();
		Point areaLocate = getAwtLocation();

		if (e.getButton() == MouseEvent.BUTTON1) {
			// First press: both edges snap to the pressed unit and both counts show the formatted
			// zero; movedAnalyze then moves the free edge.
			if (drawStatus == PREDRAWING) {
				analyzeRegionData.setDrawStatus(ISDRAWING);
				int hisUnit = FacesUtil.calcHisUnitByAwtPos(
						(int) p.getX() - canvasLocate.x - areaLocate.x, this,true);
				int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, this);
				name1 = DecimalUtil.formatDoubleParam(0, 0);
				analyzeRegionData.setName(name1 + "/" + name1);
				analyzeRegionData.setLeftX(newX);
				analyzeRegionData.setRightX(newX);
				calcOrigLocation(analyzeRegionData);
			} else if (drawStatus == ISDRAWING) {
				int hisUnit = FacesUtil.calcHisUnitByAwtPos(
						(int) p.getX() - canvasLocate.x - areaLocate.x, this,true);
				int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, this);
				int hisUnit1 = FacesUtil.calcHisUnitByAwtPos(leftx,
						this, true);
				String name2 = DecimalUtil.formatDoubleParam(Math.abs(hisUnit1- hisUnit),0);
				analyzeRegionData.setName(name2 + "/" + name2);
				analyzeRegionData.setRightX(newX);
				calcOrigLocation(analyzeRegionData);
				analyzeRegionData.setSelect(true);
				analyzeRegionData.setDrawStatus(INITIALIZED);
				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
				analyzeRegionDataDoc.addAnalyzeRegionData(analyzeRegionData.getKey(),analyzeRegionData);
			}
		}
	}
	/**
	 * 按下各分析图元事件
	 * 
	 * @param e
	 * 
	 */
	private void pressedAllAnalyzeData(MouseEvent e, AnalyzeRegionData analyzeRegionData) {
		Point p = e.getPoint();
		int leftx = analyzeRegionData.getLeftX();
		int rightx = analyzeRegionData.getRightX();
		int drawStatus = analyzeRegionData.getDrawStatus();
		Point canvasLocate = getParentCanvas().getAwtLocation();
		Point areaLocate = getAwtLocation();
		if (e.getButton() == MouseEvent.BUTTON1) {
			// For a completed region, the label follows the press, and name2 is the region's width
			// in units.
			if(drawStatus == INITIALIZED ){
				int hisUnit = FacesUtil.calcHisUnitByAwtPos(
						(int) p.getX() - canvasLocate.x - areaLocate.x, this,
						true);
				int hisUnit1 = FacesUtil.calcHisUnitByAwtPos(leftx,this, true);
				int hisUnit2 = FacesUtil.calcHisUnitByAwtPos(rightx, this,true);
				String name2 = DecimalUtil.formatDoubleParam(Math.abs(hisUnit1
						- hisUnit2), 0);
				String name3 = "";
				// Units grow leftwards, so the count is measured from the edge with the larger
				// unit. Edges at 40 and 30 with a press at 33 give 7/10. A press outside shows
				// just 10, and a press exactly on an edge leaves the label unchanged.
				if(hisUnit1>hisUnit2){
					if(hisUnit<hisUnit1&&hisUnit>hisUnit2){
						name3 = DecimalUtil.formatDoubleParam(Math.abs(hisUnit1 - hisUnit), 0);
						analyzeRegionData.setName(name3 + "/" + name2);
					}else if(hisUnit>hisUnit1||hisUnit<hisUnit2){
						analyzeRegionData.setName(name2);
					}

				}else{
					if(hisUnit>hisUnit1&&hisUnit<hisUnit2){
						name3 = DecimalUtil.formatDoubleParam(Math.abs(hisUnit2 - hisUnit), 0);
						analyzeRegionData.setName(name3 + "/" + name2);
					}else if(hisUnit<hisUnit1||hisUnit>hisUnit2){
						analyzeRegionData.setName(name2);
					}
				}
				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
				analyzeRegionDataDoc.resetStatus();
				//如果当前selectAnalyzeRegionData不为空更改多有图元状态
				AnalyzeRegionData selectData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
				// While the selected region is still a draft, no other region is selected, so the
				// draft keeps the focus.
				if(selectData != null){
					int statue = selectData.getDrawStatus();
					if(statue != INITIALIZED){
						return ;
					}
				}
				AnalyzeRegionData analyzeAllData[] =analyzeRegionDataDoc.getAllAnalyzeRegionData();
				
				// The press is snapped to a unit position, and the area x is added back because
				// contains subtracts it.
				int mouseI = FacesUtil.calcHisUnitByAwtPos((int) p.getX() - canvasLocate.x - areaLocate.x, this,true);
				int mouseX = FacesUtil.calcAwtPosByHisUnit(mouseI, this);
				// Scans from the end of the array, so later entries win where regions overlap; the
				// first hit is selected and ends the scan.
				for(int i= analyzeAllData.length-1; i>=0 ; i--){
					boolean bol = contains(new Point(mouseX + areaLocate.x,p.y),analyzeAllData[i]);

					if(bol){
						analyzeRegionDataDoc.setSelectAnalyzeRegionData(analyzeAllData[i]);
						analyzeAllData[i].setSelect(true);
						analyzeRegionDataDoc.rePaint();
						return;
					}else{
						analyzeRegionDataDoc.rePaint();
					}
				}
			}
		}
	}

	/**
	 * 按下各指标线事件
	 * 
	 * @param e
	 * 
	 */
	private void pressedAllOrdinateData(MouseEvent e) {
		Point p = e.getPoint();
		if (e.getButton() == MouseEvent.BUTTON1) {
				OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
				// A left press clears the status and drag marks of all lines. It then selects the
				// first completed line within 3 pixels of the press, marks it draggable and resets
				// the region document's status.
				ordinateDataDoc.resetStatus();
				ordinateDataDoc.resetDraggedStatus();
				OrdinateData ordinateAllData[] =ordinateDataDoc.getAllOrdinateData();
				AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);

				for(int i= 0; i<ordinateAllData.length ; i++){
					if(ordinateAllData[i].getDrawStatus()==INITIALIZED){
						boolean bol = containsOrdinateLine(p,ordinateAllData[i]);
						if(bol){
							ordinateDataDoc.setSelectOrdinateData(ordinateAllData[i]);
							ordinateAllData[i].setSelect(true);
							analyzeRegionDataDoc.resetStatus();
							ordinateAllData[i].setDraggedByLeftOrRight(true);
							ordinateDataDoc.rePaint();
							return;
						}else{
							ordinateDataDoc.rePaint();
						}
					}				
				}

		}
	}
	
	private String getHistoryDataTimeByIndex(int i) {
		ChartDataTypeParam chartDataParam = getChartDataInfo();
		String instrument = chartDataParam.getInstrument().getInstrument();
		int cycle = chartDataParam.getCycle();
		boolean isbid = chartDataParam.isBid();
		// The array is fetched on each call from CycleDataCaptain by instrument, cycle and bid
		// side.
		HistoryData historyData[] = CycleDataCaptain.getInstance()
				.getHistoryDataArray(
						new HistoryDataType(instrument, cycle, isbid));
		try {
			// The runtime array type picks the label builder; a null array or any other type gives
			// null.
			if (historyData instanceof CycleData[]) {
				CycleData cycleData = (CycleData) historyData[i];
				return WrtcTimeUtil.getQuoteTimeLabel(cycleData, chartDataParam);
			} else if (historyData instanceof TikData[]) {
				TikData tikData = (TikData) historyData[i];
				return WrtcTimeUtil.getQuoteTimeLabel(tikData, chartDataParam);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
   /**
    * 判断point是否再analyzeRegionData区域内
    * 
    * @param point analyzeRegionData analyzeRegionData
    * @return 
    */
    public boolean contains(Point point, AnalyzeRegionData analyzeRegionData) {
        // The point is made local by subtracting the area's x. The edges may come in either order
        // and both count: edges 120 and 80 accept local x from 80 to 120.
        Point p = new Point(point);

        p = new Point(p);
        p.x -= getAwtLocation().x;

        int leftx = analyzeRegionData.getLeftX();
        int rightx = analyzeRegionData.getRightX(); 
        if(leftx<rightx){
        	if(p.x>=leftx&&p.x<=rightx){
        		return true;
        	}
        }else{
        	if(p.x<=leftx&&p.x>=rightx){
        		return true;
        	}
        }
        return false;
    }
    /**
     *判断point是否再ordinateData区域内
     * 
     * @param point ordinateData ordinateData
     * @return 
     */
     public boolean containsOrdinateLine(Point point, ChartData ordinateData) {
         Point p = new Point(point);

         p = new Point(p);
         p.x -= getAwtLocation().x;

         int leftx = ordinateData.getLeftX();
         // The hit band is strictly within 4 pixels: leftX 100 accepts local x 97 to 103.
         if(p.x>leftx-4&&p.x<leftx+4){
        	 return true;
         }
         return false;
     }
     
  	/**
  	 * 计算真实坐标ordinate
  	 *
  	 */
	private void calcOrigLocation(ChartData chartData) {
 		int dataCycleWidth = getDataCycleWidth();
 		DataUnitsRange unitRange = getCanvasDataUnitsRange();
 		// Nothing is stored while the unit range is invalid.
 		if(!unitRange.isValid()){
 			return ;
 		}
 		int firstUnit = unitRange.getFirstDataUnit();
 		int firstUnitPos = unitRange.getFirstDataPos();

 		// Inverse of calcAwtLocation, using integer division, so the result is a whole unit. With
 		// firstDataPos 400, first unit 20, width 8 and leftX 370, 30/8 gives 3, so unit 23.
 		float origX1 = (firstUnitPos - chartData.getLeftX())
 				/ dataCycleWidth + firstUnit;
 		chartData.setBeginData(origX1);
 		
 		float origX2 = (firstUnitPos - chartData.getRightX())
 				/ dataCycleWidth + firstUnit;
 		chartData.setEndData(origX2);
 	}

	/**
	 * 鼠标移动
	 * 
	 * @param e
	 */
	public void mouseMoved(MouseEvent e) {
		if (selectedComponent != null) {
			if (selectedComponent instanceof MouseMotionListener) {
				((MouseMotionListener) selectedComponent).mouseMoved(e);
			}
		} else {
			//十字线和分析区域状态的改变
			crossLine.mouseMoved(e);
			AnalyzeRegionDataDoc analyzeRegionDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
					.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
			if(analyzeRegionDataDoc != null){
				AnalyzeRegionData analyzeRegionData = analyzeRegionDataDoc.getSelectAnalyzeRegionData();
				if(analyzeRegionData != null){	
					// While a region is ISDRAWING, its free edge follows the mouse.
					if(analyzeRegionData.getDrawStatus()==ISDRAWING ){
						movedAnalyze(e,analyzeRegionData);
					}
				}
			}	
		}
	}
	/**
	 * 拖动分析区域过程事件
	 * 
	 * @param e
	 * @param analyzeRegionData
	 */
	public void movedAnalyze(MouseEvent e, AnalyzeRegionData analyzeRegionData) {
		float oPenPrice = 0;
		float closePrice = 0;
		WrtcCanvas wrtcCanvas = getParentCanvas();
		int drawStatus = analyzeRegionData.getDrawStatus();
		int x1 = analyzeRegionData.getLeftX();
		if (drawStatus == ISDRAWING) {
			Point p = e.getPoint();
			Point canvasLocate = getParentCanvas().getAwtLocation();
			Point areaLocate = getAwtLocation();
			// hisUnit is the unit under the mouse; hisUnit1 is the unit of the fixed left edge.
			int hisUnit = FacesUtil.calcHisUnitByAwtPos(
					(int) p.getX() - canvasLocate.x - areaLocate.x, this, true);
			
			int hisUnit1 = FacesUtil.calcHisUnitByAwtPos(x1, this, true);
            // Prices are read only on a ChartCanvas and only from CycleData; otherwise both stay 0
            // and the first tint branch is taken.
            if(wrtcCanvas instanceof ChartCanvas){
            	ChartCanvas chartCanvas = (ChartCanvas) wrtcCanvas;
            	HistoryData historyData =chartCanvas.getHistoryDataByIndex(hisUnit);
        		if(historyData instanceof CycleData){
        			CycleData cycleData = (CycleData) historyData;
        			oPenPrice = cycleData.getOpenPrice();
        		}
            	historyData =chartCanvas.getHistoryDataByIndex(hisUnit1);
        		if(historyData instanceof CycleData){
        			CycleData cycleData = (CycleData) historyData;
        			closePrice = cycleData.getClosePrice();
        		}
            }
            // When the open at the mouse unit is at most the close at the fixed edge, red rises by
            // 20 and green and blue drop by 20; otherwise the reverse. Each channel is clamped to
            // 0..255, so (250, 30, 10) becomes (255, 10, 0).
            if(oPenPrice <= closePrice){
            	 Color c = getParentCanvas().getCanvasProperty().getCanvasAreaBackground();
            	 int b = c.getBlue();
            	 int r = c.getRed();
            	 int g = c.getGreen();
            	 b = b-20;
            	 g = g-20;
            	 r = r+20;

            	 if(b<0) b=0;
            	 if(b>255) b=255;
            	 if(g<0) g=0;
            	 if(g>255) g=255;
            	 if(r<0) r=0;
            	 if(r>255) r=255;
            	 Color newColor = new Color(r,g,b);
            	 analyzeRegionData.setBackground(newColor);           	
            }else{
            	Color c = getParentCanvas().getCanvasProperty().getCanvasAreaBackground();
            	int b = c.getBlue();
            	int r = c.getRed();
            	int g = c.getGreen();
            	b = b+20;
            	g = g+20;
            	r = r-20;
            	if(b<0) b=0;
            	if(b>255) b=255;
            	if(g<0) g=0;
            	if(g>255) g=255;
            	if(r<0) r=0;
            	if(r>255) r=255;
            	Color newColor = new Color(r,g,b);
            	analyzeRegionData.setBackground(newColor);
            }
            // The free edge snaps to the mouse unit, and the label shows the unit distance twice.
            int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, this);
			String name2 = DecimalUtil.formatDoubleParam(Math.abs(hisUnit - hisUnit1),0);
			analyzeRegionData.setName(name2 + "/" + name2);
			analyzeRegionData.setRightX(newX);
			calcOrigLocation(analyzeRegionData);
		}
	}
	
	/**
	 * 去掉当前选中副图工具，但如果选中分析线除外
	 * 
	 */
    protected void resetSelecteComp() {
    	// A shape still PREDRAWING or ISDRAWING stays selected so drawing over several presses
    	// continues; any other selection is cleared.
    	if(this.selectedComponent == null) return;
    	
    	if(selectedComponent instanceof AnalyzeShape){
			int drawStatus = ((AnalyzeShape)selectedComponent).getDrawStatus();
			if(drawStatus == AnalyzeShape.PREDRAWING || drawStatus == AnalyzeShape.ISDRAWING ) {
				selectedComponent.setSelected(true);
				return;
			}
		}
		selectedComponent.setSelected(false);
		selectedComponent = null;    
    }
	/**
	 * 鼠标移动入区域
	 * 
	 * @param e
	 */
	public void mouseEntered(MouseEvent e) {
		crossLine.mouseEntered(e);
	}

	/**
	 * 鼠标移动出区域
	 * 
	 * @param e
	 */
	public void mouseExited(MouseEvent e) {
		crossLine.mouseExited(e);
	}
	
	/**
	 * 调整图元单位,一般来说应该由父容器调用该方法，因为父容器中所有面板所显示的开始和结束图元单位应该保持一致
	 * 
	 * @param newUnits
	 */
	public void adjustHisDataUnits(int newUnits) {
		// Every region and ordinate line is flagged first, even if the unit turns out unchanged.
		setRegionOridCalcState();
		int max = parentCanvas.getDataNum();
		int min=0;
		if(isSetIndent()){
			min = WrtcCanvas.indentUnits;
		}else{
			min = WrtcCanvas.noindentUnits;
		}
		// Clamps to [min, dataNum-1], with the lower bound applied last, so it wins when there are
		// fewer data than min. A negative result can only come from min;
		// calcFirstLastHisUnitAndLocate reads it as indentation, and the first data unit is left
		// alone.
		if(newUnits > max-1 ) newUnits = max-1;
		if(newUnits < min) newUnits = min;

		// A real change raises the unit, data range and child flags, so the next
		// synchronizedCalculate rebuilds the window.
		if(canvasDataUnitsRange.getCanvasUnit() != newUnits){
			canvasDataUnitsRange.setCanvasUnit(newUnits);
			if (newUnits >= 0){
				canvasDataUnitsRange.setFirstDataUnit(newUnits);
			}
			calcFirstLastUnit  = true;
			forceValidChildComp = true;
			calcDataRange = true;
		}
	}

	/**
	 * 计算首图元单位，首图元位置，末图元单位，图元显示数量
	 * 
	 */
	protected void calcFirstLastHisUnitAndLocate() {
		// Works on a clone and stores it back at the end, so readers never see a half-updated
		// range.
		DataUnitsRange canvasDataUnitsRange = getCanvasDataUnitsRange();
		int cyclewidth = 0;
		// cyclewidth comes from this area's zoomX and feeds only maxDisplayNum; the last unit uses
		// the parent canvas's cycle width.
		if(zoomX<=10 && zoomX >=0){
			 cyclewidth = StaticIntParam.cyclewidtharray[zoomX];
		}
		if(calcFirstLastUnit){
			int indentUnitsNum = 0;
			int	firstHisDataUnit=0;
			int	firstHisUnitPos =0;
			int	lastHisDataUnit =0;
			int indentLength = 0;
			int currentHisUnit = canvasDataUnitsRange.getCanvasUnit();		
			// A negative canvas unit is indentation: the first unit is 0 and its position moves
			// left by the indent width. If the indent fills the width, nothing is stored and
			// calcFirstLastUnit stays set, so the next pass tries again.
			if (currentHisUnit < 0) {
				indentUnitsNum = Math.abs(currentHisUnit);
				indentLength = Math.round(parentCanvas.getIndentCycleWidth() * indentUnitsNum);
				if (indentLength >= size.width) {
					firstHisDataUnit = -1;
					firstHisUnitPos = -1;
					lastHisDataUnit = -1;
					return ;
				}
				firstHisUnitPos = size.width - indentLength - 4;
				firstHisDataUnit = 0;
			} else {
				// The first unit sits 4 pixels in from the right edge.
				firstHisUnitPos = size.width - 4;
				firstHisDataUnit = currentHisUnit;
			}
			
			// Width 404, canvas unit 20 and cycle width 8 give first position 400 and last unit 20
			// + 400/8 = 70, capped to dataNum-1 when there are fewer data.
			lastHisDataUnit = firstHisDataUnit + 
				( size.width - indentLength - 4 )
				/ parentCanvas.getDataCycleWidth();
			
			int dataNum = parentCanvas.getDataNum();
			if(dataNum < lastHisDataUnit+1){
				lastHisDataUnit = dataNum -1;
			}
			
			// A moved window invalidates the data range, which is why synchronizedCalculate calls
			// this before calcOrigDataRange.
			if(firstHisDataUnit != canvasDataUnitsRange.getFirstDataUnit() ||
					canvasDataUnitsRange.getLastDataUnit() != lastHisDataUnit){
				calcDataRange = true;
			}

			canvasDataUnitsRange.setFirstDataUnit(firstHisDataUnit);
			canvasDataUnitsRange.setLastDataUnit(lastHisDataUnit);
			canvasDataUnitsRange.setFirstDataPos(firstHisUnitPos);
			canvasDataUnitsRange.setDisplayNum(lastHisDataUnit-firstHisDataUnit);
			canvasDataUnitsRange.setAllDataNum(dataNum);
			canvasDataUnitsRange.setMaxDisplayNum( (size.width - indentLength - 4 ) / cyclewidth);
			
			this.canvasDataUnitsRange = canvasDataUnitsRange;
			// The flag is cleared before listeners get their own clone of the range.
			calcFirstLastUnit = false;
					
			//触发事件
			parentCanvas._basicEventSpeaker.fireHisDataUnitsChanged((DataUnitsRange)canvasDataUnitsRange.clone());
		}
	}

	/**
	 * 刷新当前面板所能显示的纵轴范围值(注意不是父容器纵轴范围值)
	 * 
	 */
	protected final void refreshFaceVertRange() {
		ValueRange vr = null;
		if (isAdjustZoomY()) {
			// When zoomed, the range comes from a snapshot of dataRange made on the first pass
			// after zooming, so the vertical scale does not follow new data; taking a snapshot
			// forces recalculation.
			if (dataRangeCopy == null || !dataRangeCopy.isHisDataValid()) {
				dataRangeCopy = new ValueRange(dataRange.getMaxValue(), dataRange.getMinValue());
				calcFaceVertRange = true;
			}
			vr = dataRangeCopy;
		} else {
			vr = dataRange;
		}

		// The result goes to the parent canvas, not straight into faceVertRange.
		if (calcFaceVertRange) {
			ValueRange faceRange = calcFaceVertRange(vr);
			parentCanvas.updateFaceVertRange(faceRange);
			calcFaceVertRange = false;
		}
	}
	
	/**
	 * 计算当前面板所能显示的纵轴范围值(注意不是父容器纵轴范围值)
	 * 
	 */
	protected ValueRange calcFaceVertRange(ValueRange dataRange) {
		if (dataRange == null) {
			return new ValueRange();
		}
		if (!dataRange.isHisDataValid()){
			return new ValueRange();
		}

		float max = dataRange.getMaxValue();
		float min = dataRange.getMinValue();
		
		// The height is split into 80 steps, and zoomY steps are cut from the top and bottom as
		// the band the data range is laid over. Rows 0 and height are then converted back to
		// values. Height 400 and zoomY 10 give step 5 and a band from row 50 to row 350.
		float stepLen = size.height*1.0f / zoomYPartNum;
		float maxF = (float) FacesUtil.convertToOrigValue(0, max, min, 
				Math.round(zoomY*stepLen), size.height - Math.round(zoomY*stepLen));
		float minF = (float)FacesUtil.convertToOrigValue(size.height, max, min, 
				Math.round(zoomY*stepLen), size.height - Math.round(zoomY*stepLen));

		return new ValueRange(maxF, minF);
	}
	public void setSize(Dimension size) {
		// Only a real change invalidates anything; a width change also rebuilds the unit window,
		// because the visible unit count depends on the width.
		if (!this.size.equals(size)) {
			forceValidChildComp = true;
			calcFaceVertRange = true;
			if (this.size.width != size.width) {
				calcFirstLastUnit = true;
			}
			super.setSize(size);
		}
	}

	public void setAwtLocation(Point location) {
		// Moving the area invalidates children and the face range, but not the unit window.
		if (!this.awtLocate.equals(location)) {
			super.setAwtLocation(location);
			forceValidChildComp = true;
			calcFaceVertRange = true;
		}
	}

	/**
	 * 改变网格线展开状态
	 * 
	 */
	public void changeDrawGriddingState(boolean state) {
		griddingLine.setVisible(state);
		parentCanvas._basicEventSpeaker.fireGriddingStateChanged(state);
	}

	/**
	 * 改变锁定状态
	 * 
	 */
	public void changeCanvasPinState(boolean isPinState) {
		this.pinState = isPinState;
	}

	/**
	 * 改变缩进状态
	 * 
	 */
	public final void changeIndentState(boolean state) {
		// The state is stored before adjustHisDataUnits, which takes its lower bound from
		// isSetIndent. calcFirstLastUnit is raised before and after, so it holds even when the
		// unit does not change.
		if(this.indentState != state){
			calcFirstLastUnit  = true;
			setRegionOridCalcState();
			this.indentState = state;

			if(this.indentState){
				this.canvasDataUnitsRange.setIndentNum(WrtcCanvas.indentUnits);
				adjustHisDataUnits(WrtcCanvas.indentUnits);
			}else{
				this.canvasDataUnitsRange.setIndentNum(WrtcCanvas.noindentUnits);
				adjustHisDataUnits(WrtcCanvas.noindentUnits);
			}

			forceValidChildComp = true;
			calcFirstLastUnit  = true;
			parentCanvas._basicEventSpeaker.fireIndentStateChanged(state);
		}
	}
	/**
	 * 将位置发生改变的分析区域和指标线重新计算
	 * 
	 */
	private void setRegionOridCalcState() {
		// Flags every region and ordinate line so the next asynchronizedCalculate recomputes its x
		// positions; a missing document is skipped.
		AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
		.getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
		if(analyzeDataDoc != null ){
			//同步分析区域
	    	AnalyzeRegionData analyzeRegionData[] = analyzeDataDoc.getAllAnalyzeRegionData();
	    	if(analyzeRegionData.length>0){
	    		for(int i=0;i<analyzeRegionData.length;i++){
	    			analyzeRegionData[i].setReCalculate(true);
	    		}
	    	}
		}
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain
			.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		if(ordinateDataDoc != null ){
			OrdinateData ordinateData[] = ordinateDataDoc.getAllOrdinateData();
			if(ordinateData.length>0){
				//同步指标线
				for(int i=0; i<ordinateData.length;i++){
					ordinateData[i].setReCalculate(true);
				}
			}
		}
		}
	
	
	/**
	 * 改变是否为右端固定状态
	 * 
	 */
	public void changeNailState(boolean state) {
		// Requests a new unit window and notifies listeners, even when the state is unchanged.
		calcFirstLastUnit  = true;
		this.nailState = state;
		parentCanvas._basicEventSpeaker.fireNailStateChanged(state);
	}
	
	/**
	 * 画组件形状：十字线、网格线、公共组件、分析区域和指标线
	 * 
	 */
	public void drawShape(Graphics g) {
		super.drawShape(g);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// The clip is one pixel wider and two pixels taller than the area, so lines on the far
			// edges still show.
			Shape currentClipe = new Rectangle(new Dimension(size.width + 1,size.height + 2));
			g2.clip(currentClipe);			
			// Painting order sets the stacking: region fills and ordinate lines come last and
			// cover the cross line and grid beneath them.
			drawCrossLine(g2);
			drawGriddingLine(g2);
			drawCommonComponent(g2);
			drawAnalyzeRegion(g2);
			drawOrdinateLine(g2);
		} finally {
			g2.dispose();
		}
	}
	/**
	 * 画指标线shape
	 * 
	 */
	public void drawOrdinateLine(Graphics g) {
		OrdinateDataDoc ordinateDataDoc = (OrdinateDataDoc)ChartDataDocCaptain
		.getInstance().getDataDoc(OrdinateDataDoc.ordinateDataKey + key);
		if(ordinateDataDoc != null ){
			OrdinateData ordinateData[] = ordinateDataDoc.getAllOrdinateData();
			if(ordinateData.length>0){
				for(int i=0; i<ordinateData.length;i++){
					drawOrdinate(g,this,ordinateData[i]);
				}
			}
		}
			
	}
	/**
	 * 画指标线shape
	 * 
	 */
	private void drawOrdinate(Graphics g, CanvasArea canvasArea,OrdinateData ordinateData) {
		int drawStatus;
		int x1 = ordinateData.getLeftX();
		int lineWidth = ordinateData.getLineWidth();
		Color lineColor = ordinateData.getLineColor();
		Color bgColor = ordinateData.getBackground();
		drawStatus = ordinateData.getDrawStatus();
		// A line without a colour takes the ordinate scale line colour for both line and label and
		// keeps it; on other canvases the colour stays null.
		if(lineColor == null){
			WrtcCanvas wrtcCanvas = getParentCanvas();
			if(wrtcCanvas instanceof ChartCanvas){
				ChartCanvas chartCanvas = (ChartCanvas) wrtcCanvas;		
				lineColor = chartCanvas.getOrdinateProperty().getScaleLineColor();
				bgColor = chartCanvas.getOrdinateProperty().getScaleLineColor();
				ordinateData.setLineColor(lineColor);
				ordinateData.setBackground(bgColor);
			}
		}
		//指标线的固定文字
		String timeName = ordinateData.getName();

		Dimension size = canvasArea.getSize();
		if (!isVisible())
			return;
			Graphics2D g2 = (Graphics2D)g.create();
			try {
				g2.setColor(lineColor);
				g2.setStroke(new BasicStroke(lineWidth));
				if (drawStatus != PREDRAWING) {
					g2.drawLine(x1, 0, x1, size.height);
					int width = (int) g2.getFontMetrics().getStringBounds(timeName, g2).getWidth();
					// The origin moves 3 pixels right of the line and the label's length above the
					// bottom, and a quarter turn makes the text run downward and end at the bottom
					// edge. Both transforms are undone in reverse order.
					g2.translate(x1 + 3, size.height - width);
					g2.rotate(Math.PI / 2);
					// Only BasicChartArea panels draw the time label.
					if (this instanceof BasicChartArea) {
						g2.setColor(bgColor);
						g2.drawString(timeName, 0, 0);
					}
					g2.rotate(-Math.PI / 2);
					g2.translate(-x1 - 3, -size.height + width);
				}
				// A selected line gets a three-pixel-wide outline around it.
				if (ordinateData.isSelect()) {
					g2.setColor(lineColor);
					g2.drawRect(x1 - 1, 0, 2, canvasArea.getSize().height);
				}
			} finally {
				g2.dispose();
			}
	}
	 /**
     * 画分析区域shape
     * 
     */
	public void drawAnalyzeRegion(Graphics g) {
		AnalyzeRegionDataDoc analyzeDataDoc = (AnalyzeRegionDataDoc)ChartDataDocCaptain
	    .getInstance().getDataDoc(AnalyzeRegionDataDoc.analyzeRegionDataKey + key);
	    if(analyzeDataDoc != null ){
	    	AnalyzeRegionData analyzeRegionData[] = analyzeDataDoc.getAllAnalyzeRegionData();
	    	if(analyzeRegionData.length>0){
	    		for(int i=0;i<analyzeRegionData.length;i++){
	    			drawAnalyzeShape(g,this,analyzeRegionData[i]);
	    		}
	    	}
	    }			
	}
	/**
	 * Draw status codes for region and ordinate data: regions go from 1 to 2 to 3 over two
	 * presses, and ordinate lines go straight from 1 to 3.
	 */
	private int PREDRAWING = 1;
	private int ISDRAWING = 2;	
	private int INITIALIZED= 3;
	/**
	 * Font for the count label drawn inside the fill; the text label box uses the region's own
	 * font.
	 */
	private Font font = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * 画分析区域shape
	 * 
	 */
	private void drawAnalyzeShape(Graphics g, CanvasArea canvasArea,AnalyzeRegionData analyzeRegionData) {
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			int x1 = analyzeRegionData.getLeftX();
			int x2 = analyzeRegionData.getRightX();
			int lineWidth = analyzeRegionData.getLineWidth();
			Color lineColor = analyzeRegionData.getLineColor();
			// A missing line colour is filled in once and stored on the region.
			if(lineColor == null){
				WrtcCanvas wrtcCanvas = getParentCanvas();
				if(wrtcCanvas instanceof ChartCanvas){
					ChartCanvas chartCanvas = (ChartCanvas) wrtcCanvas;		
					lineColor = chartCanvas.getOrdinateProperty().getScaleLineColor();
					analyzeRegionData.setLineColor(lineColor);
				}
			}
			Color color = analyzeRegionData.getBackground();
			// A region placed with no mouse move between its presses has no fill yet: it takes the
			// canvas background that movedAnalyze tints.
			if(color == null){
				color = getParentCanvas().getCanvasProperty().getCanvasAreaBackground();
				analyzeRegionData.setBackground(color);
			}
			String name = analyzeRegionData.getName();
			// The label is measured with the graphics' current font, before this.font is set.
			int width = (int) g2.getFontMetrics().getStringBounds(name, g2).getWidth();
			int height = (int) g2.getFontMetrics().getStringBounds(name, g2).getHeight();
			
			int drawStatus = analyzeRegionData.getDrawStatus();
			if (!isVisible())return;
				g2.setStroke(new BasicStroke(lineWidth));
				if (drawStatus != PREDRAWING) {
			        g2.setFont(this.font);					
					g2.setColor(color);
					// The edges may come in either order; the fill spans between them, and the
					// count label is centred with its baseline one text height from the top.
					if(x2>x1){
						g2.fillRect(x1, 0, x2 - x1, canvasArea.getSize().height);
						if (this instanceof BasicChartArea){
							g2.setColor(lineColor);
							g2.drawString(name,x1+(x2-x1-width)/2,height);
						}
					}else if(x2 <= x1){
						g2.fillRect(x2, 0, x1 - x2, canvasArea.getSize().height);
						if (this instanceof BasicChartArea){
							g2.setColor(lineColor);
							g2.drawString(name,x2+(x1-x2-width)/2,height);
						}
						
					}
					g2.setColor(lineColor);
					//分析区域为分析线两条
					g2.drawLine(x1, 0, x1, canvasArea.getSize().height);
					g2.drawLine(x2, 0, x2, canvasArea.getSize().height);
				}
				// A selected completed region gets an outline one pixel outside each edge, in a
				// darker shade of its fill.
				if (drawStatus == INITIALIZED && analyzeRegionData.isSelect()) {
					g2.setColor(color.darker());
					if(x2>x1){
						g2.drawRect(x1 - 1, 0, x2 - x1 + 2, canvasArea.getSize().height);
					}else if(x2 <=x1){
						g2.drawRect(x2 - 1, 0, x1 - x2 + 2, canvasArea.getSize().height);
					}
				}
				
				// The text label box is positioned on every paint, but only BasicChartArea panels
				// draw it.
				g2.setFont(analyzeRegionData.getFont());
				//初始化文本框位置
				
				analyzeRegionData.getRegionTextLabel().initPosition(g2,analyzeRegionData,canvasArea,height);
				//画文本框形状
				if (this instanceof BasicChartArea) {
					analyzeRegionData.getRegionTextLabel().drawShape(g2,canvasArea,analyzeRegionData);
				}
		} finally {
			g2.dispose();
		}
	}
	/**
	 * 画十字线形状
	 * 
	 */
	protected void drawCrossLine(Graphics g) {
		crossLine.drawComponentShape(g);
	}

	/**
	 * 画网格线形状
	 * 
	 */
	protected void drawGriddingLine(Graphics g) {
		griddingLine.drawComponentShape(g);
	}
	
	/**
	 * 是否处于缩进状态
	 * 
	 * @return 是返回true，否则返回false
	 */
	public boolean isSetIndent() {
		return this.indentState;
	}

	/**
	 * 网格线是否处于展开状态
	 * 
	 * @return 如果是，返回true，否则返回false
	 */
	public boolean isDrawGridding() {
		return griddingLine.isVisible();
	}
	
	/**
	 * 获取当前数据类型信息
	 * 
	 * @return
	 */
	public ChartDataTypeParam getChartDataInfo() {
		return origDataTypeParam;
	}
	/**
	 * 调整y轴缩放
	 * 
	 * @param zoomY zoomY
	 */
	public void adjustZoomY(int zoomY){
		// Regions and lines are flagged first, even if the level does not change; the level is
		// clamped to 0..35.
		setRegionOridCalcState();
		if(zoomY>zoomYMax){
			zoomY = zoomYMax;
		}else if(zoomY<zoomYMin){
			zoomY = zoomYMin;
		}
		if(this.zoomY!=zoomY){
			this.zoomY = zoomY;
			// Leaving zoom discards the snapshot, so the next zoom takes one from current data.
			if(zoomY==0){
				this.dataRangeCopy.reset();
			}
			calcFaceVertRange = true;
			forceValidChildComp = true;
		}
	}
	/**
	 * 获取纵向缩放级别
	 * 
	 * @return 缩放级别
	 */
	public int getZoomY(){
		return this.zoomY;
	}
	
	/**
	 * 获取横向缩放级别
	 * 
	 * @return 缩放级别
	 */
	public int getZoomX(){
		ChartDataTypeParam dataType = getChartDataInfo();
		// TIMESHARE charts always report 0, whatever zoomX holds.
		if(dataType!=null && dataType.getCycle()==QuoteInterface.TIMESHARE){
			return 0;
		}
		return this.zoomX;
	}
	
	/**
	 * 调整横向缩放
	 * 
	 * @param zoomX zoomX
	 */
	public void adjustZoomX(int zoomX){
		ChartDataTypeParam dataType = getChartDataInfo();
		// TIMESHARE charts ignore horizontal zoom. Other levels are accepted only from 0 to 10
		// with a positive data width, and a change rebuilds the unit window and the data range.
		if(dataType!=null && dataType.getCycle()==QuoteInterface.TIMESHARE){
			return;
		}
		int datawidth = 0;
		if(zoomX<=10 && zoomX >=0){
			 datawidth = StaticIntParam.datawidtharray[zoomX];
		}
		if(datawidth>0){
			if(zoomX>zoomXMax){
				zoomX = zoomXMax;
			}else if(zoomX<zoomXMin){
				zoomX = zoomXMin;
			}
			
			if(this.zoomX!=zoomX){
				this.zoomX = zoomX;
				calcFirstLastUnit = true;
				forceValidChildComp = true;
				calcDataRange = true;
			}
		}
	}
	/**
	 * 获取数据周期间隔宽度
	 * 
	 * @return
	 */
	public int getDataCycleWidth() {
		// Indexes by the zoomX field directly, so it does not apply the TIMESHARE rule of
		// getZoomX.
		return StaticIntParam.cyclewidtharray[zoomX];
	}
	
	/**
	 * 获取数据宽度
	 * 
	 * @return 返回数据宽度
	 */
	public int getDataWidth() {
		return StaticIntParam.datawidtharray[zoomX];
	}
	
	/**
	 * 重置当前面板纵向范围值改变状态
	 * 
	 */
	public void resetFaceVertRangeChanged() {
		this.faceVertRangeChanged = false;
	}
	/**
	 * 设置当前面板纵向范围值改变状态
	 * 
	 */
	public void setFaceVertRangeChanged() {
		this.faceVertRangeChanged = true;
	}
	/**
	 * 获得当前数据单位范围的副本，
	 * 该单位中包含首数据单位位置等。
	 * 
	 * @return DataUnitsRange当前数据单位范围
	 */
	public DataUnitsRange getCanvasDataUnitsRange() {
		// Returns a clone, so callers cannot change the area's range by editing the result.
		return (DataUnitsRange)canvasDataUnitsRange.clone();
	}
	
	/**
	 * 获取当前面板纵向范围值(注意不是父容器纵向范围值)
	 * 
	 * @return
	 */
	public ValueRange getFaceVertRange() {
		try {
			// A clone as well; if cloning is refused, null is returned.
			return (ValueRange) faceVertRange.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * 获取当前面板实际可显示的纵轴范围值，为当前面板已经包括上下边界值在内
	 * 
	 * @return
	 */
	public final ValueRange getGlobeFaceVertRange() {
		// An absent or invalid range is returned as it is; otherwise it is recalculated for the
		// rows just inside the 4-pixel top and bottom gaps of the current height.
		if (faceVertRange == null || !faceVertRange.isValid()) {
			return faceVertRange;
		}
		
		return FacesUtil.calcGlobeValueRange(faceVertRange,
				CanvasArea.topGap, size.height - CanvasArea.bottomGap,
				size.height);
	}
	
	/**
	 * 十字线是否显示
	 * 
	 * @return 如果十字线展开，则返回true，否则返回false
	 */
	public boolean isDrawCross() {
		return crossLine.isVisible();
	}
	public void updateClientColor() {
		if (crossLine != null)
			crossLine.updateClientColor();
		
		if (griddingLine != null)
			griddingLine.updateClientColor();
	}

	/**
	 * The cross line owns the current history unit and its change listeners; these methods forward
	 * to it.
	 */
	public int getCrossLineHisDataUnit() {
		return crossLine.getHisDataUnit();
	}

	public final void setCrossLineHisDataUnit(int hisUnit) {
		crossLine.setHisDataUnit(hisUnit);
	}

	public Point getCrossLineLocation() {
		return crossLine.getAwtLocation();
	}

	public void setCrossDrawState(boolean bol) {
		crossLine.setDrawState(bol);
	}

	public HistoryDataUnitChangeListener getHistoryDataUnitChangeListener() {
		return crossLine.getHistoryDataUnitChangeListener();
	}

	public void addHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		crossLine.addHistoryDataUnitChangeListener(listener);
	}

	public void removeHistoryDataUnitChangeListener(
			HistoryDataUnitChangeListener listener) {
		crossLine.removeHistoryDataUnitChangeListener(listener);

	}

	public void fireHistoryDataUnitChanged(int newUnit) {
		crossLine.fireHistoryDataUnitChanged(newUnit);
	}
	public abstract HistoryData[] getHistoryDatas();

}
