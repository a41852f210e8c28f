/*
 * Draws one chart indicator as a set of polylines, one per guide data ID, marks the selected data
 * unit on each line, and hit-tests mouse presses against those lines. Guide data comes in through
 * updateGuidesData, usually from the nested GuidesDataChangeListenerForGuidesPen. That call stores
 * the container, builds per-ID select blocks and line properties the first time, and sets
 * reCalculate, after which asynchronizedCalculate calls the subclass's resetShownDataList. Drawing
 * reads dataLinePosMap and dataLineProperyMap, both keyed by the container's guide data IDs. A new
 * guide data type set through setGuidesDataType drops the container and listener and queues the
 * parent canvas for recalculation.
 */
package allone.wrtc.frame.canvas.guides.pen;

import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;
import allone.wrtc.frame.canvas.component.DataLineCfgPanel;
import allone.wrtc.frame.canvas.component.GuidesIndex;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.canvas.config.GlobeParamSet;
import allone.wrtc.frame.canvas.guides.GuidesDataLine;
import allone.wrtc.frame.canvas.guides.GuidesDataTypeChangeListener;
import allone.wrtc.frame.canvas.guides.GuidesSelectBlock;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.component.WrtcComponentCalcThread;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GuidesDataLinePen extends WrtcDataLinePen
        implements MouseListener {

    /**
     * Latest guide data. While it is null, isVisible and containsPoint return false, and drawBlock
     * and both init methods do nothing.
     */
    protected GuidesDataContainer guidesDataContainer ;
    protected Font font = new Font("Dialog",Font.PLAIN,12);

    private ArrayList<GuidesIndex> guidesIndexList
            = new ArrayList<GuidesIndex>();
    /**
     * Screen points per guide data ID, where entry i belongs to data unit firstDataUnit + i of the
     * visible range. drawGuides and drawBlock read this map, but this class never fills it.
     */
    protected ConcurrentHashMap<String , Point[]> dataLinePosMap
            = new ConcurrentHashMap<String , Point[]>();
    /**
     * Visibility, color and stroke per guide data ID. A missing entry is treated as visible and
     * leaves the current Graphics color and stroke in place.
     */
    protected ConcurrentHashMap<String ,DataLineProperty> dataLineProperyMap
            = new ConcurrentHashMap<String ,DataLineProperty> ();

    /**
     * One selection marker per guide data ID. drawBlock moves each marker onto the selected unit's
     * point before filling it.
     */
    protected HashMap<String , GuidesSelectBlock> selectRectMap = new HashMap<String , GuidesSelectBlock>();
    protected ValueRange dataRange ;
    /**
     * Set by every data or type change and by synchronizedCalculate. It is cleared only after
     * asynchronizedCalculate has rebuilt the shown data.
     */
    protected boolean reCalculate = true;
    protected DataUnitsRange dataUnitRange ;
    /**
     * Filled by ChartDataTypeListenerForGuidesPen from the chart's instrument, cycle and bid flag.
     */
    protected HistoryDataType hisDataType ;
    protected GuidesDataType guidesDataType = new GuidesDataType();
    protected GuidesDataChangeListener guidesDataListener ;
    protected ChartDataTypeChangeListener chartDataTypeListener ;

    protected GuidesDataTypeChangeListener guidesDataTypeListener ;


    /**
     * getDefaultGuidesType is called from this constructor, so overrides run before the subclass's
     * own field initializers have run.
     */
    public GuidesDataLinePen(){
        this.updateClientColor();
        initGuidesIndexes();

        //初始化标题
        GuidesParam guidesType = getDefaultGuidesType();
        this.guidesDataType.setGuidesParam(guidesType);
    }
    //必须重载该方法 来设置初始图表标题
    public abstract GuidesParam getDefaultGuidesType();

    /**
     * Adds three new indexes through addGuidesIndex, which skips any index equal to one already
     * held.
     */
    protected void initGuidesIndexes(){
        GuidesIndex guidesIndex = new GuidesIndex();
        addGuidesIndex(guidesIndex);

        guidesIndex = new GuidesIndex();
        addGuidesIndex(guidesIndex);

        guidesIndex = new GuidesIndex();
        addGuidesIndex(guidesIndex);
    }

    /**
     * 设置图表线属性
     * @param guidesLineID  String
     * @param dataLineProperty DataLineProperty
     */
    public void setDataLineProperty(String guidesLineID,
                                    DataLineProperty dataLineProperty){
        dataLineProperyMap.put(guidesLineID,dataLineProperty);
    }

    public DataLineProperty getDataLineProperty(String guidesLineID){
        return dataLineProperyMap.get(guidesLineID);
    }

    /**
     * Looks the display name up in GlobeParamSet by the ID that the subclass supplies.
     */
    public final String getGuidesName(){
        return GlobeParamSet.getGuidesNameTag(getGuideID());
    }

    /**
     * 该方法必须被重载
     */
    public abstract String getGuideID();

    protected abstract void resetShownDataList();

    public void setGuidesDataLine(GuidesDataLine dataLine){
        setDataLine(dataLine);
    }

    /**
     * Every path releases the current change listener and clears the container. When the new type
     * is null, the stored type becomes null and the canvas is not refreshed. Any non-null type is
     * stored as a clone and ends in refreshCanvas, so the next data has to arrive through a newly
     * obtained listener.
     */
    public synchronized void setGuidesDataType(GuidesDataType guidesDataType) {
        //设置参数
        if (this.guidesDataType == null) {
            // The old type was null, so there is nothing to compare against: the clone is kept as
            // is and fixGuidesDatatType is not applied.
            if (guidesDataType != null) {
                try {
                    this.guidesDataType = (GuidesDataType) guidesDataType.clone();
                }
                catch (Exception ex) {
                }
            }
            destroy();
            guidesDataListener = null;
            guidesDataTypeListener = null;
            guidesDataContainer = null;
            reCalculate = true;
            refreshCanvas();
            return;
        }

        //若参数更改，则重新计算图表
        if (!this.guidesDataType.equals(guidesDataType)) {
            reCalculate = true;
            if (guidesDataType != null) {
                try {
                    this.guidesDataType = (GuidesDataType) guidesDataType.clone();
                    fixGuidesDatatType(guidesDataType);
                    reCalculate = true;
                }
                catch (Exception ex) {
                }
            }

            destroy();
            guidesDataListener = null;
            guidesDataContainer = null;
        }

        // A null type reaches this point only after the equality check above, which calls equals
        // on the stored non-null type.
        if(guidesDataType == null){
            this.guidesDataType = null;
            destroy();
            guidesDataListener = null;
            guidesDataContainer = null;
            return;
        }

        // The clone is taken again whether or not the types differed. The later destroy and
        // refreshCanvas therefore run on every non-null call, even when the type is unchanged.
        try {
            this.guidesDataType = (GuidesDataType) guidesDataType.clone();
            fixGuidesDatatType(this.guidesDataType);
            reCalculate = true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        destroy();
        guidesDataListener = null;
        guidesDataContainer = null;
        //图表发生变化，通知CanvasComponent进行重计算
        refreshCanvas();
    }

    /**
     * Unregisters guidesDataListener from the GuidesDataCaptain singleton. It does not null the
     * field; callers clear it themselves.
     */
    public void destroy(){
        GuidesDataCaptain.getInstance().removeGuidesDataChangeListener(guidesDataListener);
    }

    /**
     * Returns a clone, so callers cannot change the pen's type. Returns null if no type is set or
     * if cloning throws.
     */
    public GuidesDataType getGuidesDataType(){
        if(guidesDataType == null){
            return null;
        }
        try {
            return (GuidesDataType) guidesDataType.clone();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Copies the GuidesParam of the given type into the stored type. When the stored type is
     * passed in, as setGuidesDataType does, it writes the same param back.
     */
    protected void fixGuidesDatatType(GuidesDataType guidesDataType) {
        GuidesParam guidesType = guidesDataType.getGuidesParam();
        this.guidesDataType.setGuidesParam(guidesType);
    }

    /**
     * Snapshot of the IDs that currently have line properties, which are not necessarily the IDs
     * in the container.
     */
    public String[] getAllGuidesLineID(){
        Set<String> keySet = dataLineProperyMap.keySet();
        return keySet.toArray(new String[0]);
    }

    protected void initDataLineBlockMap(){
        if(guidesDataContainer == null){
            return;
        }
        String[] guidesIDArray
                = guidesDataContainer.getAllGuidesDataID();
        if(guidesIDArray == null){
            return;
        }
        // Replaces the map instead of merging into it, and builds every block on the same data
        // line.
        selectRectMap = new HashMap<String,GuidesSelectBlock>();
        for(int i=0;i<guidesIDArray.length;i++){
            GuidesSelectBlock block
                    = new GuidesSelectBlock((GuidesDataLine)dataLine);
            selectRectMap.put(guidesIDArray[i],block);
        }
    }

    public GuidesDataLine getGuidesDataLine(){
        return (GuidesDataLine)dataLine;
    }

    /**
     * Lines are drawn first so the selection markers are painted over them.
     */
    @Override
    public void drawDataLine(Graphics g){
        drawGuides((Graphics2D)g);
        drawBlock((Graphics2D)g);
    }

    public ChartDataTypeChangeListener getChartDataTypeListener(){
        if(chartDataTypeListener == null){
            chartDataTypeListener = new ChartDataTypeListenerForGuidesPen();
        }
        return chartDataTypeListener;
    }

    /**
     * Removes the current listener from GuidesDataCaptain before returning it. The returned
     * listener, reused if one already exists or else built from a cloned type, is therefore not
     * registered by this method.
     */
    public synchronized GuidesDataChangeListener  getGuidesDataListener(){
        destroy();
        GuidesDataType dataType = getGuidesDataType();
        if(dataType == null){
            return null;
        }
        if(guidesDataListener == null){
            guidesDataListener
                    = new GuidesDataChangeListenerForGuidesPen(dataType);
        }
        return guidesDataListener;
    }

    protected void initDataLinePropertyMap(){
        if(guidesDataContainer == null){
            return;
        }
        String[] guidesIDArray
                = guidesDataContainer.getAllGuidesDataID();
        if(guidesIDArray == null){
            return;
        }
        // Fresh default properties for every ID in the container. This replaces the whole map, so
        // properties set earlier through setDataLineProperty are lost.
        dataLineProperyMap = new ConcurrentHashMap<String ,DataLineProperty> ();
        for(int i=0;i<guidesIDArray.length;i++){
            DataLineProperty block  = new DataLineProperty(guidesIDArray[i]);
            dataLineProperyMap.put(guidesIDArray[i],block);
        }
    }


    protected void drawGuides(Graphics2D g){
        if( isVisible() == false){
            return;
        }
        g.setColor(Color.BLACK);

        g.setColor(Color.GREEN);
        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
        // Color and stroke set on the Graphics carry over to later IDs and to drawBlock whenever
        // an ID has no property of its own.
        for (int k = 0; k < guidesIDArray.length; ++k) {
            Point[] guidesLinePosArray
                = dataLinePosMap.get(guidesIDArray[k]);
            DataLineProperty lineProp  = getDataLineProperty(guidesIDArray[k]);
            boolean visi = true;
            if(lineProp != null){
                visi = lineProp.isVisible();
            }
            if(visi == false ) continue;
            if(lineProp != null){
                g.setColor(lineProp.getLineColor());
            }
            // A line needs at least two points. With n points, n-1 segments join each point to the
            // next.
            if( guidesLinePosArray == null || guidesLinePosArray.length <=1) continue;
            this.setGraphicsProperty(lineProp,g);
            for(int i=0;i<guidesLinePosArray.length-1;i++){
                Point p1 = guidesLinePosArray[i];
                Point p2 = guidesLinePosArray[i+1];
                g.drawLine(p1.x,p1.y,p2.x,p2.y);
            }
        }
    }
    public abstract int[] drawGuidesParam(Graphics2D g);

    private void setGraphicsProperty(DataLineProperty lineProp,
                                       Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        // Does nothing when there is no property, which keeps the color and stroke already on the
        // Graphics.
        if(lineProp == null || g == null) return;
        Color colo = lineProp.getLineColor();
        Stroke stro = lineProp.getLineStroke();
        if(colo != null){
            g2.setColor(colo);
        }
        if(stro != null){
            g2.setStroke(stro);
        }
    }
    protected abstract void drawOthers(Graphics g);

    /**
     * Markers are drawn only when the data line is both visible and selected.
     */
    protected void drawBlock(Graphics2D g){
        if(dataLine.isVisible() == false || dataLine.isSelected() == false){
            return;
        }
        if(guidesDataContainer == null) return;

        String[] guidesIDArray = guidesDataContainer.getAllGuidesDataID();
        for(int i=0;i<guidesIDArray.length;i++){
            DataLineProperty lineProp = getDataLineProperty(guidesIDArray[i]);
            boolean visi = true;
            if(lineProp != null){
                visi = lineProp.isVisible();
            }
            if(visi == false) continue;
            Point[] pointArray = dataLinePosMap.get(guidesIDArray[i]);
            CanvasArea guidesArea = ( (GuidesDataLine) dataLine).getGuidesArea();
            DataUnitsRange range = guidesArea.getCanvasDataUnitsRange();
            // Converts the absolute unit to an index into the visible points. For example,
            // selected unit 105 with first visible unit 100 gives index 5, which needs at least 6
            // points; a unit before or past the visible range is skipped.
            int index = selectedHisUnit - range.getFirstDataUnit();
            if (pointArray  == null   ||
                pointArray.length < index + 1 ||
                index < 0){
                continue;
            }

            GuidesSelectBlock block = selectRectMap.get(guidesIDArray[i]);
            if(block == null ){
                continue;
            }
            // Moves this ID's reusable block onto the point of the selected unit before filling
            // it.
            block.setOperatorBlock(pointArray[index], 1);
            Color colo  = lineProp != null ? lineProp.getLineColor() : null;
            if(colo != null){
                g.setColor(colo);
            }
            g.fill(block);
        }
    }

    /**
     *判断点是否在曲线属性
     * @param p Point
     * @return boolean
     */
    public boolean containsPoint(Point p){

        if(guidesDataContainer == null){
            return false;
        }
        CanvasArea guidesArea  = ( (GuidesDataLine) dataLine).getGuidesArea();
        ValueRange range  = guidesArea.getGlobeFaceVertRange();
        float maxF = range.getMaxValue();
        float minF = range.getMinValue();
        Dimension size = guidesArea.getSize();
        Point guidesAreaLocation = guidesArea.getAwtLocation();
        Point canvasAreaLocation = guidesArea.getParentCanvas().getAwtLocation();
        // Converts p into coordinates relative to the guides area by subtracting both the area's
        // offset and its parent canvas's offset.
        int x = p.x - guidesAreaLocation.x - canvasAreaLocation.x;
        int y = p.y - guidesAreaLocation.y - canvasAreaLocation.y;
        // Points outside the area, edges included as inside, miss every line.
        if(x<0 || x>size.width || y<0 || y>size.height){
            return false;
        }
        // The canvas offset is added back because calcHisUnitByAwtPos is given the x position
        // relative to the canvas.
        int hisUnit = FacesUtil.calcHisUnitByAwtPos(x+canvasAreaLocation.x,
                                          guidesArea,false);
        String[] guidesDataIDArray = guidesDataContainer.getAllGuidesDataID();
        for(int i=0;i<guidesDataIDArray.length;i++){
            DataLineProperty dataLineProperty = dataLineProperyMap.get(guidesDataIDArray[i]);
            if(dataLineProperty != null && dataLineProperty.isVisible() == false) continue;
            GuidesData[] guidesDatas = guidesDataContainer.getGuidesDataByGuidesID(guidesDataIDArray[i]);
            GuidesData compGuidesData = null;
            int dataNum = 0 ;
            if(guidesDatas != null){
                dataNum = guidesDatas.length;
            }
            // An ID with no data at that unit cannot be hit and is skipped.
            if(dataNum > hisUnit && hisUnit >= 0){
                compGuidesData = guidesDatas[hisUnit];
            }
            else{
                continue;
            }

            //得到点Y坐标
            int posY = FacesUtil.convertToFacesValue(compGuidesData.getData(),
                maxF, minF , 0, size.height);
            // A hit is within 6 pixels vertically of the value's screen position. For example,
            // with posY 120, y 125 hits and y 127 does not.
            if(Math.abs(y-posY) <= 6 ){
                return true;
            }
        }
        return false;

    }

    public GuidesDataTypeChangeListener getGuidesDataTypeListener(){
        if(guidesDataTypeListener == null){
            guidesDataTypeListener = new GuidesDataTypeListenerForGuidesPen();
        }
        return guidesDataTypeListener;
    }

    /**
     * Keeps existing select blocks and line properties, building them only when their maps are
     * empty, so user settings survive data updates.
     */
    public final void updateGuidesData(GuidesDataContainer guidesDatas){
        this.guidesDataContainer = guidesDatas;

        if(selectRectMap.size() == 0){
            initDataLineBlockMap();
        }

        if(dataLineProperyMap.size() == 0){
            initDataLinePropertyMap();
        }

        //强制重计算
        ((GuidesDataLine)dataLine).getGuidesArea().needReCalcDataRange(true);
        // The area's data range has just been marked stale, so the shown lines are rebuilt on the
        // next asynchronizedCalculate.
        reCalculate = true;
    }

    public void updateHisDataType(HistoryDataType hisDataType){
        this.hisDataType = hisDataType;
    }

    /**
     * Rebuilds once per flagged change. Pens whose runtime class is one of the two names below
     * rebuild on every call, whatever the flag.
     */
    public void asynchronizedCalculate(){
        if(reCalculate){
            resetShownDataList();
            reCalculate = false;
        }
        if(this.getClass().getName().equals("allone.wrtc.frame.canvas.trendsResults.TrendLinePen")){
            resetShownDataList();
        }
        if(this.getClass().getName().equals("allone.wrtc.frame.canvas.trendAllGuides.TrendAllLinePen")){
            resetShownDataList();
        }
    }

    /**
     * Only sets the flag; the rebuild itself happens in asynchronizedCalculate.
     */
    public void synchronizedCalculate(){
        if( ((GuidesDataLine)dataLine).getGuidesArea().isForceValidChildComp() ){
            reCalculate = true;
        }
    }

    /**
     * Ignores null and any index equal to one already in the list.
     */
    public void addGuidesIndex(GuidesIndex guidesIndex){
        synchronized(guidesIndexList){
            if(guidesIndex == null
               || guidesIndexList.contains(guidesIndex)){
                return;
            }
            guidesIndexList.add(guidesIndex);
        }
    }
    public void removeGuidesIndex(GuidesIndex guidesIndex){
        synchronized(guidesIndexList){
            guidesIndexList.remove(guidesIndex);
        }
    }
    /**
     * Returns null when index is not below the current size.
     */
    public GuidesIndex removeGuidesIndex(int index) {
        synchronized (guidesIndexList) {
            if (guidesIndexList.size() > index) {
                return guidesIndexList.remove(index);
            }
            return null;
        }
    }
    public GuidesIndex[] getGuidesIndexes(){
        return guidesIndexList.toArray(new GuidesIndex[0]);
    }
    public int getGuidesIndexNum() {
        return guidesIndexList.size();
    }

    public GuidesIndex getGuidesIndex(int index) {
        synchronized (guidesIndexList) {
            if (guidesIndexList.size() > index) {
                return guidesIndexList.get(index);
            }
            return null;
        }
    }
    public void setIndexLineProperty(int index, GuidesIndexProperty property){
        GuidesIndex guidesIndex = getGuidesIndex(index);
        if(guidesIndex != null){
            guidesIndex.setGuidesIndexProperty(property);
        }
    }
    public GuidesIndexProperty getIndexLineProperty(int index){
        GuidesIndex guidesIndex = getGuidesIndex(index);
        if(guidesIndex != null){
            return guidesIndex.getGuidesIndexProperty();
        }
        return null;
    }
    /**
     * Visible only with a container holding at least two data items and a visible data line, since
     * one point cannot form a segment.
     */
    public boolean isVisible(){
        if(guidesDataContainer == null){
            return false;
        }
        int guidesDataNum = guidesDataContainer.getDataNum();
        if(dataLine.isVisible() == false || guidesDataNum <= 1){
            return false;
        }
        return true;
    }

    public void mouseClicked(MouseEvent e) {

    }

    /**
     * A press that hits a line makes the unit under the cursor the selected one, which drawBlock
     * then marks. Presses that miss leave the selection unchanged.
     */
    public void mousePressed(MouseEvent e) {
        if(this.isVisible() == false){
            return;
        }
        Point p = e.getPoint();
        if(this.containsPoint(p)){
            CanvasArea guidesArea  = ( (GuidesDataLine) dataLine).getGuidesArea();
            Point guidesAreaLocation = guidesArea.getAwtLocation();
            this.selectedHisUnit = FacesUtil.calcHisUnitByAwtPos(
                p.x-guidesAreaLocation.x,
                    guidesArea,false);

        }
    }

    public void mouseReleased(MouseEvent e) {

    }

    public void mouseEntered(MouseEvent e) {

    }

    public void mouseExited(MouseEvent e) {

    }

    /**
     * Marks the area's data range stale and queues its parent canvas on the
     * WrtcComponentCalcThread singleton. It does nothing when there is no data line or area.
     */
    private void refreshCanvas(){
        GuidesDataLine dataLine = getGuidesDataLine();
        if(dataLine != null){
            CanvasArea area = dataLine.getGuidesArea();
            if(area != null){
                //重计算图表和数据范围
                area.needReCalcDataRange(true);
                WrtcComponentCalcThread.getInstance().addCalcComponent(area.getParentCanvas());
            }
        }
    }

    /**
     * Keeps the guide data type snapshot it was created with and reports that snapshot from
     * getGuidesDataType.
     */
    protected class GuidesDataChangeListenerForGuidesPen
        implements GuidesDataChangeListener{

        private GuidesDataType guidesParam ;

        public GuidesDataChangeListenerForGuidesPen(GuidesDataType guidesParam) {
            this.guidesParam = guidesParam;
        }

        /**
         * Stores the new container and flags recalculation, then queues the canvas so the new data
         * is recalculated and redrawn.
         */
        public void guidesDataChanged(GuidesDataContainer newGuidesDatas) {
            updateGuidesData(newGuidesDatas);
            /**
             * 进行重计算
             */
            refreshCanvas();
        }

        public void newGuidesDataCreated() {

        }

        public GuidesDataType getGuidesDataType() {
            return this.guidesParam;
        }

    }

    /**
     * Turns a chart data type change into a HistoryDataType built from its instrument name, cycle
     * and bid flag. A null change is ignored.
     */
    protected class ChartDataTypeListenerForGuidesPen implements  ChartDataTypeChangeListener{

        public void changeChartDataType(ChartDataTypeParam dataType) {
            if(dataType == null){
                return;
            }
            int cycle = dataType.getCycle();
            Instrument instru = dataType.getInstrument();
            String instrument = instru.getInstrument();
            HistoryDataType hisDataType = new HistoryDataType(instrument, cycle,
                dataType.isBid());
            updateHisDataType(hisDataType);
        }
    }

    /**
     * Passes guide data type changes on to setGuidesDataType, with the same reset and refresh.
     */
    protected class GuidesDataTypeListenerForGuidesPen
            implements GuidesDataTypeChangeListener{

        public void guidesDataTypeChanged(GuidesDataType guidesDataType) {
            setGuidesDataType(guidesDataType);
        }
    }

    /**
     * This pen offers no configuration panel; null is returned.
     */
    public DataLineCfgPanel createDataLineCfgPanel() {
        return null;
    }
}
