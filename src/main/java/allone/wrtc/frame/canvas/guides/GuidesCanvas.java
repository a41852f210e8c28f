/*
 * Canvas hosting one BasicGuidesArea, built by createCanvasArea, with only a right
 * BasicGuidesOrdinateArea and no left axis. A GuidesDataModel holds the data container, the guides
 * type and the instrument; data and style updates go to both the model and the area. Installing a
 * pen detaches the previous pen's listeners, adds the new pen's index labels and lines to the axis
 * and the area, and registers its listeners on the model and the event speaker. The property
 * get/set pair translates between one GuidesDataLineProperty and the area's per-line and three
 * index-line properties. Many methods cast canvasArea to BasicGuidesArea, so the area must stay
 * the one createCanvasArea returns.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.GuidesCommonOperation;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.OrdinateType;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.component.GuidesIndex;
import allone.wrtc.frame.canvas.component.GuidesIndexLabel;
import allone.wrtc.frame.canvas.component.GuidesIndexLine;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.canvas.guides.event.GuidesEventSpeaker;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLineProperty;
import allone.wrtc.frame.comm.CanvasStyleParam;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JComponent;

public class GuidesCanvas extends WrtcCanvas implements GuidesCommonOperation
{
	/**
	 * Holds the guides data, type and instrument; destroyed together with the canvas.
	 */
	protected GuidesDataModel model;
	/**
	 * Whatever was last set, or created lazily; getDataLineProperty overwrites it from the area's
	 * current state on every call.
	 */
	protected GuidesDataLineProperty dataLineProperty;
	
	/**
	 * The type listener of each installed pen is registered here.
	 */
	protected GuidesEventSpeaker _guidesEventSpeaker = new GuidesEventSpeaker();
	protected ChartCanvas chartCanvas;
	
	public GuidesCanvas(TemplateCaptain tempCaptain, ChartCanvas chartCanvas)
	{
		super(tempCaptain);
		this.chartCanvas = chartCanvas;

		model = new GuidesDataModel();
		init();
	}
	
	/**
     * @return the guides data line of the canvas area
     */
    public GuidesDataLine getGuidesDataLine()
    {
    	return ((BasicGuidesArea) canvasArea).getGuidesDataLine();
    }

    /**
     * Pushes the holder's property for every guides line ID into the area, then its three index
     * properties to indexes 0 to 2. If the holder names a guides param and a current type exists,
     * the param is applied and the style is re-switched so that the area and the model both see
     * it. The canvas repaints at the end.
     */
    public void setDataLineProperty(GuidesDataLineProperty dataLineProperty)
    {
    	this.dataLineProperty = dataLineProperty;
     
    	//修改所有的C线的属性
        String[] guidesLineIDs = ((BasicGuidesArea) canvasArea).getAllGuidesLineID();
        DataLineProperty lineProp = null;
        for(int i = 0; i < guidesLineIDs.length; i++)
        {
        	lineProp = dataLineProperty.getDataLineProperty(guidesLineIDs[i]);
        	((BasicGuidesArea) canvasArea).setDataLineProperty(guidesLineIDs[i], lineProp);
        }
        
        //修改3条线索引的属性
        GuidesIndexProperty prop = dataLineProperty.getIndexLine1Property();
        ((BasicGuidesArea) canvasArea).setIndexLineProperty(0, prop);
        prop = dataLineProperty.getIndexLine2Property();
        ((BasicGuidesArea) canvasArea).setIndexLineProperty(1, prop);
        prop = dataLineProperty.getIndexLine3Property();
        ((BasicGuidesArea) canvasArea).setIndexLineProperty(2, prop);

        GuidesParam guidesType = dataLineProperty.getGuidesType();
        if (guidesType != null) {
        	GuidesDataType guidesDataType = getGuidesDataType();
        	if (guidesDataType != null) {
        		guidesDataType.setGuidesParam(guidesType);
        		switchGuidesDataStyle(guidesDataType, getInstrument());
        	}
        }
        
    	this.repaint();
    }
    
    /**
     * Creates the holder lazily and then refills it from the area, so the caller gets the area's
     * live state rather than what was last passed in.
     */
    public GuidesDataLineProperty getDataLineProperty()
    {
    	if(dataLineProperty == null)
    	{
    		dataLineProperty = new GuidesDataLineProperty();
    	}
    	
    	initDataLineProperty();
    	return dataLineProperty;
    }
    
    /**
     * Applies the param only when a current type and param exist, the guide ID matches the current
     * one, and the settings differ. For example, a param with the current ID but other settings
     * switches the style; a param with another ID, or an equal one, is ignored. The new param is
     * stored only when the area has a data line.
     */
    public void changeGuidesLineType(GuidesParam guidesType) {
    	String guidesName = guidesType.getGuideID();
        GuidesDataType guidesTypeParam = getGuidesDataType();
    	if(guidesTypeParam == null){
    		return;
    	}
    	GuidesParam origGuidesType = guidesTypeParam.getGuidesParam();
    	if (origGuidesType == null) {
    		return;
    	}
    	if(!guidesName.equals(origGuidesType.getGuideID())){
    		return;
    	}
    	if (guidesType.equals(origGuidesType)) {
			return;
		}
    	GuidesDataLine guidesDataLine = ((BasicGuidesArea) canvasArea).getGuidesDataLine();
    	if (guidesDataLine != null) {
        	guidesTypeParam.setGuidesParam(guidesType);
    		switchGuidesDataStyle(guidesTypeParam, getInstrument());
		}
    }
    
    /**
     * The loop and switch map indexes 0, 1 and 2 to index properties 1, 2 and 3. It then copies
     * each line ID's property and the current guides param into the holder.
     */
    private void initDataLineProperty()
    {
    	for(int i = 0 ; i < 3 ; i++)
    	{
    		switch (i) 
    		{
                case 0:
                	dataLineProperty.setIndexLine1Property(((BasicGuidesArea) canvasArea).getIndexLineProperty(i));
                break;

                case 1:
                	dataLineProperty.setIndexLine2Property(((BasicGuidesArea) canvasArea).getIndexLineProperty(i));
                break;

                case 2:
                	dataLineProperty.setIndexLine3Property(((BasicGuidesArea) canvasArea).getIndexLineProperty(i));
                break;
    
                default:
                break;
    		}
    	}
    	
    	String[] guidesLineIDs = ((BasicGuidesArea) canvasArea).getAllGuidesLineID();
    	DataLineProperty lineProp = null;
        for(int i = 0; i < guidesLineIDs.length; i++)
        {
        	lineProp = ((BasicGuidesArea) canvasArea).getDataLineProperty(guidesLineIDs[i]);
        	dataLineProperty.setDataLineProperty(guidesLineIDs[i], lineProp);
        }
        GuidesDataType dataTypeParam = getGuidesDataType();
    	if (dataTypeParam != null) {
    		dataLineProperty.setGuidesType(dataTypeParam.getGuidesParam());
		}
    }
	
	/**
	 * Sets the display component and its background, links the right axis back to this canvas, and
	 * sizes the canvas to the panel's current size. The cast needs the right axis built by
	 * createRightOrdianteArea.
	 */
	public void initGuidesCanvas(JComponent displayPanel)
	{
		displayComponent = displayPanel;
		displayComponent.setBackground(WrtcColor.Color_Canvas_bg);		
		
		//设置右边坐标
		((BasicGuidesOrdinateArea)rightOrdinateArea).setGuidesCanvas(this);
		Dimension size = displayPanel.getSize();
		this.setSize(size);
	}
	
	/**
	 * No left axis for guides panels.
	 */
	protected OrdinateArea createLeftOrdinateArea() {
		return null;
	}
	
	protected OrdinateArea createRightOrdianteArea() {
		return new BasicGuidesOrdinateArea(OrdinateType.Right_Common);
	}

	/* (non-Javadoc)
	 * @see allone.wrtc.frame.canvas.WrtcCanvas#destroy()
	 */
	public void destroy()
	{
		// The base teardown runs first, then the model's.
		super.destroy();
		model.destroy();
	}
	
	public void switchCanvasStyle(CanvasStyleParam styleParam)
	{
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		canvasArea.mouseClicked(e);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		
	}
	
	public void keyPressed(KeyEvent e)
	{
		
	}

	public void keyReleased(KeyEvent e)
	{
		
	}

	public void keyTyped(KeyEvent e)
	{
		
	}
	
	/**
	 * The container is stored in the model and also given to the area, which raises its
	 * recalculation flags.
	 */
	public void updateGuidesData(GuidesDataContainer guidesData)
	{
		model.updataGuidesDatas(guidesData);
		((BasicGuidesArea) canvasArea).updateGuidesData(guidesData);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see allone.wrtc.frame.canvas.GuidesCommonOperation#getDataNum()
	 */
	public int getDataNum()
	{
		
		// 0 until a data container has been stored.
		GuidesDataContainer datasContainer = model.getGuidesDatas();
		if (datasContainer == null)
		{
			return 0;
		}
		return datasContainer.getDataNum();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see allone.wrtc.frame.canvas.GuidesCommonOperation#switchGuidesDataStyle(allone.wrtc.datastore.guides.GuidesDataType,
	 *      allone.wrtc.datastore.comm.Instrument)
	 */
	public void switchGuidesDataStyle(GuidesDataType guidesTypeParam, Instrument instru)
	{
		((BasicGuidesArea) canvasArea).switchGuidesDataType(guidesTypeParam, instru);
		model.switchGuidesDataType(guidesTypeParam, instru);
	}

	/**
	 * Unhooks the current pen's data and type listeners first, so the old pen stops getting
	 * updates once the new pen is installed. Each index of the new pen is keyed "<guideID>_<i>": a
	 * pen with 3 indexes adds keys _0, _1 and _2, with its labels on the right axis and its lines
	 * in the canvas area.
	 */
	public void setGuidesDataLinePen(GuidesDataLinePen pen)
	{
		GuidesDataLinePen currentPen =  ((BasicGuidesArea) canvasArea).getGuidesLinePen();
		if (currentPen != null)
		{
			model.removeGuidesDataChangeListener(currentPen.getGuidesDataListener());
			_guidesEventSpeaker.removeGuidesDataTypeListener(currentPen.getGuidesDataTypeListener());
		}
		
		((BasicGuidesArea) canvasArea).setGuidesLinePen(pen);
		
		//替换右侧的标签
		int num = pen.getGuidesIndexNum();
		for(int i = 0; i < num; i++)
		{
			GuidesIndex guidesIndex = pen.getGuidesIndex(i);
			// Each index is initialised with this canvas before its label and line are read.
			guidesIndex.initGuidesIndex(this);
			GuidesIndexLabel indexLabel = guidesIndex.getGuidesIndexLabel();
			GuidesIndexLine indexLine = guidesIndex.getGuidesIndexLine();
			rightOrdinateArea.addCommonComponent(pen.getGuideID() + "_" + i, indexLabel);
			canvasArea.addCommonComponent(pen.getGuideID() + "_" + i, indexLine);
		}
		
		// The pen is given the current type directly, because its type listener is registered only
		// after this line.
		pen.setGuidesDataType(model.getGuidesDataType());
		
		
		GuidesDataChangeListener dataListener = pen.getGuidesDataListener();
		GuidesDataTypeChangeListener typeListener = pen.getGuidesDataTypeListener();

		_guidesEventSpeaker.addGuidesDataTypeListener(typeListener);
		model.addGuidesDataChangeListener(dataListener);
	}


	/**
	 * @return the model's guides data type
	 */
	public GuidesDataType getGuidesDataType()
	{
		return model.getGuidesDataType();
	}

	/**
	 * @return the model's instrument
	 */
	public Instrument getInstrument()
	{
		return model.getInstrument();
	}
	
    /**
     * Recolours through updateClientColor.
     */
    public void changeLookAndFeel(String lafName) 
    {
    	this.updateClientColor();
    }

    public void changeLanguage(Locale locale) 
    {
    	updateUIText();
    }

    public void updateUIText() 
    {

    }
    
    public void addAnalyzeShape(AnalyzeShape analyzeLine)
	{
		this.canvasArea.addAnalyzeShape(analyzeLine);
	}

	/**
	 * The area gets the chart canvas for history data and a back-link to this canvas.
	 */
	@Override
	protected CanvasArea createCanvasArea() {
		BasicGuidesArea canvasArea = new BasicGuidesArea(chartCanvas);
		canvasArea.setGuidesCanvas(this);
		return canvasArea;
	}
    
}
