/*
 * Canvas area that paints a guides indicator panel and hands almost all data work to one
 * GuidesDataLine, which the constructor creates and links back to this area. drawShape clips a
 * copy of the graphics to the area size and paints in a fixed order: grid, pen parameters, cross
 * line, shared components, name, and finally the data line. Range calculation, sync and async
 * calculation, mouse presses and clicks, per-line properties and index properties all pass through
 * to that line. updateGuidesData and switchGuidesDataType set inherited recalculation flags, so
 * the next calculation pass redoes the range and the first/last unit. History data is read from
 * the ChartCanvas given at construction.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.component.GuidesIndexProperty;
import allone.wrtc.frame.canvas.guides.pen.GuidesDataLinePen;
import allone.wrtc.frame.comm.DataLineProperty;
import allone.wrtc.frame.comm.ValueRange;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

public class BasicGuidesArea extends CanvasArea
{
	/**
	 * Created once in the constructor; calcDataRange, the calculate methods, the mouse handlers
	 * and the property accessors use it without a null check.
	 */
	protected GuidesDataLine guidesDataLine;
	/**
	 * Source of the history data returned by getHistoryDatas; it is used without a null check, so
	 * it must be non-null when that is called.
	 */
	protected ChartCanvas chartCanvas;
	
	public BasicGuidesArea(ChartCanvas chartCanvas)
	{
		this.chartCanvas = chartCanvas;
		guidesDataLine = new GuidesDataLine();
		// Back-link so the data line can reach this area.
		guidesDataLine.setGuidesArea(this);
	}
	
	/**
	 * @param g
	 * @see allone.wrtc.frame.canvas.CanvasArea#drawShape(java.awt.Graphics)
	 */
	public void drawShape(Graphics g)
	{
		super.drawShape(g);
		// Works on a copy so the clip set below stays off the caller's Graphics; the copy is
		// disposed in finally even if a draw step throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			// Clips to the area's own size so nothing is painted past its bounds.
			Shape currentClipe = new Rectangle(size);
			g2.clip(currentClipe);
			
			// Each later step paints over the earlier ones, so the grid sits at the bottom and the
			// data line is drawn last, on top.
			drawGriddingLine(g2);
            // No pen is installed until setGuidesLinePen is called, so the pen's parameters are
            // drawn only once one is present.
            if(getGuidesDataLine()!=null&&getGuidesDataLine().getGuidesDataLinePen()!=null)
            {
              getGuidesDataLine().getGuidesDataLinePen().drawGuidesParam(g2);
            }
			drawCrossLine(g2);
			drawCommonComponent(g2);
			drawGuidesName(g2);
			drawGuidesDataLine(g2);
		}
		finally
		{
			g2.dispose();
		}
	}

	/**
     * @return the guidesDataLine
     */
    public GuidesDataLine getGuidesDataLine() {
    	return guidesDataLine;
    }
    
	/**
	 * Empty hook; nothing is drawn for the name unless a subclass overrides it.
	 */
	protected void drawGuidesName(Graphics g)
	{
		
	}

	protected void drawGuidesDataLine(Graphics g)
	{
		if(guidesDataLine!=null)
		{
			guidesDataLine.drawComponentShape(g);
		}
	}
	
	public void setGuidesCanvas(GuidesCanvas guidesCanvas)
	{
		this.setWrtcCanvas(guidesCanvas);
	}

	/**
	 * @return
	 * @see allone.wrtc.frame.canvas.CanvasArea#calcDataRange()
	 */
	protected ValueRange calcDataRange()
	{
		// The vertical range comes entirely from the data line's values.
		return guidesDataLine.calcDataRange();
	}

	/**
	 * 
	 * @see allone.wrtc.frame.canvas.CanvasArea#synchronizedCalculate()
	 */
	
	public void synchronizedCalculate()
	{
		// The base class calculation runs first, then the data line's synchronous calculation.
		super.synchronizedCalculate();
		guidesDataLine.invokeSynCalc();
	}
	
	/**
	 * 
	 * @see allone.wrtc.frame.canvas.CanvasArea#asynchronizedCalculate()
	 */
	
	public void asynchronizedCalculate()
	{
		super.asynchronizedCalculate();
		guidesDataLine.invokeAsynCalc();
	}
	
	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e);
		guidesDataLine.mousePressed(e);
	}
	
	public void mouseClicked(MouseEvent e)
	{
		super.mouseClicked(e);
		guidesDataLine.mouseClicked(e);
	}
	
	/**
     * @return
     * @see allone.wrtc.frame.canvas.guides.GuidesDataLine#getAllGuidesLineID()
     */
    public String[] getAllGuidesLineID()
    {
       return guidesDataLine.getAllGuidesLineID();
    }
    
	/**
     * @param guidesLineID
     * @param dataLineProperty
     * @see allone.wrtc.frame.canvas.guides.GuidesDataLine#setDataLineProperty(java.lang.String, allone.wrtc.frame.comm.DataLineProperty)
     */
    public void setDataLineProperty(String guidesLineID, DataLineProperty dataLineProperty)
    {
    	guidesDataLine.setDataLineProperty(guidesLineID, dataLineProperty);
    }
    
    /**
     * @param guidesLineID
     * @return
     * @see allone.wrtc.frame.canvas.guides.GuidesDataLine#getDataLineProperty(java.lang.String)
     */
    public DataLineProperty getDataLineProperty(String guidesLineID)
    {
    	return guidesDataLine.getDataLineProperty(guidesLineID);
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
	 * After the data line takes the new container, the flags make the next pass revalidate child
	 * components and recompute the first/last unit and the data range; with no line, nothing
	 * changes.
	 */
	public void updateGuidesData(GuidesDataContainer guidesDatas)
	{
		if(guidesDataLine!=null)
		{
			guidesDataLine.updateGuidesData(guidesDatas);
			forceValidChildComp = true;
			calcFirstLastUnit = true;
			calcDataRange = true;
		}
	}
	
	public void setGuidesLinePen(GuidesDataLinePen pen)
	{
		guidesDataLine.setGuidesDataLinePen(pen);
	}
	
	public GuidesDataLinePen getGuidesLinePen()
	{
		if(guidesDataLine==null)
		{
			return null;
		}
		return guidesDataLine.getGuidesDataLinePen();
	}
	
	/**
     * @param i
     * @param guidesIndexProperty
     * @see allone.wrtc.frame.canvas.guides.GuidesDataLine#setIndexLineProperty(int, allone.wrtc.frame.canvas.component.GuidesIndexProperty)
     */
    public void setIndexLineProperty(int i, GuidesIndexProperty guidesIndexProperty)
    {
    	guidesDataLine.setIndexLineProperty(i, guidesIndexProperty);
    }
    
    /**
     * @param i
     * @return
     * @see allone.wrtc.frame.canvas.guides.GuidesDataLine#getIndexLineProperty(int)
     */
    public GuidesIndexProperty getIndexLineProperty(int i)
    {
    	return guidesDataLine.getIndexLineProperty(i);
    }
	

	/**
	 * Returns without a change when the type's instrument differs, ignoring case, from instru.
	 * Otherwise the new type is always stored on the line, but the event and the recalculation
	 * flags fire only if the bid/cycle/instrument parameter or the guides type changed. Example:
	 * the same instrument, cycle and bid with an equal guides type fires nothing.
	 */
	public void switchGuidesDataType(GuidesDataType guidesDataType, Instrument instru)
	{
		HistoryDataType hisDataType = guidesDataType.getHistoryDataType();
		int cycle = hisDataType.getDataCycle();
		String instrument = hisDataType.getInstrument();
		if(!instrument.equalsIgnoreCase(instru.getInstrument()))
		{
			return;
		}
		
		ChartDataTypeParam faceDataType = new ChartDataTypeParam(hisDataType.isBid());
		faceDataType.setCycle(cycle);
		faceDataType.setInstrument(instru);
		
        // The previous type is captured before it is overwritten, so the change event can report
        // both the old and the new type.
        GuidesDataType origParam = guidesDataLine.getGuidesDataType();
        guidesDataLine.setGuidesDataType(guidesDataType);
		if(!faceDataType.equals(origDataTypeParam) || !origParam.equals(guidesDataType))
		{
			parentCanvas._basicEventSpeaker.fireGuidesDataTypeChanged(origParam, guidesDataType);
			// Remembering the parameter means that a second identical switch fails the inequality
			// test and does not fire again.
			origDataTypeParam = faceDataType;
			calcDataRange = true;
			calcFaceVertRange = true;
			calcFirstLastUnit = true;
		}
	}
	/**
	 * 
	 * @see allone.wrtc.frame.canvas.CanvasArea#isSelected()
	 */
	public boolean isSelected()
	{
		if(parentCanvas == null)
		{
			return false;
		}
		if(parentCanvas.isSelected() && selected && isVisible())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Always false, so no point in this area is treated as hitting a selectable component.
	 */
	protected boolean isSelectedComp(Point p)
	{
		return false;
	}

    public void updateClientColor() 
    {
    	super.updateClientColor();
    	if(guidesDataLine!=null)
    	{
    		guidesDataLine.updateClientColor();
    	}
    }
    
    public void changeLookAndFeel(String lafName) 
    {
        
    }

    /**
     * Only calls updateUIText, which is empty here.
     */
    public void changeLanguage(Locale locale) 
    {
    	updateUIText();
    }

    public void updateUIText() 
    {
    	
    }
    
    /**
     * The base teardown runs first, then the data line's own destroy.
     */
    public void destroy()
	{
		super.destroy();
		GuidesDataLine line = getGuidesDataLine();
		if(line != null)
		{
			line.destroy();
		}
	}
    
    public HistoryData[] getHistoryDatas()
    {
    	return chartCanvas.getHistoryDatas();
    }
    
}
