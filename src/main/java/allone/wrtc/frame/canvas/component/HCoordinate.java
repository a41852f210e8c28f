/*
 * Paints a horizontal time axis strip: a line at a fixed y, tick marks with centred labels, and an
 * optional boxed time label that follows a cross line. Callers supply the tick data, axis length,
 * cross-line label and position, plus the chart canvas whose state controls the time label.
 * drawShape paints the axis, then the ticks, then the time label, in that order. All colours come
 * from an HCoordinateProperty, which updateClientColor refills with theme constants. The factory
 * methods return null, so this canvas creates no ordinate or canvas areas of its own.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.canvas.WrtcCanvasProperty;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.OrdinateScaleData;
import allone.wrtc.template.TemplateCaptain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Locale;

import javax.swing.JComponent;

public class HCoordinate extends WrtcCanvas
{
	protected OrdinateScaleData[] coorHParams;
	protected static final int scaleLineLength = 5;
	/**
	 * The y of the axis line; ticks rise scaleLineLength above it, from y 10 up to y 5, and labels
	 * sit below it.
	 */
	protected static final int axisLinePos = 10;  
	protected int axisLength = 0;
	protected boolean reCalculate = true;
	protected int timeGap = 30;
	protected JComponent displayPanel;
	protected HCoordinateProperty coorProperty = new HCoordinateProperty();
	private String crossLineTimeLabel;
	private int crossLineTimePos;
	private boolean drawCrossLine = false;
	private boolean drawVLine = true;
	private ChartCanvas chartCanvas;

	public HCoordinate(TemplateCaptain templateCaptain)
	{
		super(templateCaptain);
		init();
	}
	
	/**
	 * The caller gets a copy, so changing it does not affect painting; use setHCoordinateProperty
	 * to apply changes.
	 */
	public HCoordinateProperty getHCoordinateProperty()
	{
		return (HCoordinateProperty) coorProperty.clone();
	}
	
	public void setCanvasProperty(WrtcCanvasProperty canvasProperty)
	{
		// A null argument is ignored and leaves the current property and background in place.
		if(canvasProperty != null)
		{
			super.setCanvasProperty(canvasProperty);
			setBackground(canvasProperty.getOrdinateAreaBackground());
			repaint();
		}
	}
	
	public void setHCoordinateProperty(HCoordinateProperty hcoordinateProperty)
	{
		// A null argument is ignored; any other value is stored as given, not copied.
		if(hcoordinateProperty != null)
		{
			coorProperty = hcoordinateProperty;
		}
	}
	
	public void setChartCanvas(ChartCanvas chartCanvas) 
	{
		this.chartCanvas = chartCanvas;
		
		if(getCanvasArea() != null)
		{
			getCanvasArea().setWrtcCanvas(chartCanvas);
		}
	}
	
	public boolean isDrawVLine()
	{
		return drawVLine;
	}

	public void setDrawVLine(boolean drawVLine)
	{
		this.drawVLine = drawVLine;
	}
	
	public void setDrawCrossLine(boolean drawCrossLine)
	{
		this.drawCrossLine = drawCrossLine;
	}
	
	/**
	 * crossLineTimePos is an x measured before the insets.left + 3 offset that drawTimeLabel adds.
	 */
	public void setCrossLineTime(String timeLabel,int crossLineTimePos)
	{
		this.crossLineTimeLabel = timeLabel;
		this.crossLineTimePos = crossLineTimePos;
	}
	
	public void setDisplayComponent(JComponent displayPanel)
	{
		this.displayPanel = displayPanel;
		// Takes the panel's size once, at the moment of the call; later resizes of the panel are
		// not followed.
		this.size = displayPanel.getSize();
	}
	
	@Override
    public void setSize(Dimension size) 
	{
		// Only stores the Dimension, without calling the superclass.
		this.size = size;
    }

	@Override
    public WrtcCanvasProperty getCanvasProperty() 
	{
		return (WrtcCanvasProperty) this.canvasProperty.clone();
    }
	
	@Override
	protected void drawBackgroundRight(Graphics g)
	{
		Color	color = getBackground();
		g.setColor(color);
		Dimension size = getSize();
		g.fillRect(0, 0, (int)size.getWidth(), (int)size.getHeight());
	}
	
	public void drawShape(Graphics g)
	{
		drawAxis(g);
		drawScaleLine(g);
		drawTimeLabel(g);
	}
	
	protected void drawScaleLine(Graphics g)
	{
		if(coorHParams != null)
		{
			for(int i=0; i<coorHParams.length; i++)
			{
				Color c = coorProperty.getScaleLineColor();
				g.setColor(c);
				int locate = coorHParams[i].scaleLinePos;
				// Unlike the time label, the tick x is scaleLinePos as given, with no insets
				// offset.
				g.drawLine(locate, axisLinePos, locate, axisLinePos-scaleLineLength);
				
				String name = coorHParams[i].coordinateLabel;
				int strH = g.getFontMetrics().getHeight();    
				int strW = g.getFontMetrics().stringWidth(name);
				g.setColor(coorProperty.getLabelColor());
				// Centres the label on the tick; for example, locate 100 and strW 40 give x 80,
				// and with strH 15 the baseline is 15 + 10 - 2 = 23.
				g.drawString(name, locate - strW/2, strH + axisLinePos-2);
			}
		}
	}

	protected void drawAxis(Graphics g)
	{
		Color c = coorProperty.getAxisColor();
		g.setColor(c);
		// Runs from insets.left to axisLength, so axisLength is an absolute x, not a width.
		g.drawLine(insets.left, axisLinePos, axisLength, axisLinePos);
	}
	
	protected void drawTimeLabel(Graphics g)
	{
		// Drawn only when a label is set, vertical lines are on, a chart canvas is attached and
		// that canvas reports no selected chart component.
		if(crossLineTimeLabel !=null && drawVLine==true && chartCanvas !=null && chartCanvas.isSelectedChartComponent() !=true)
		{
			int timeWidth = g.getFontMetrics().stringWidth(crossLineTimeLabel);
			int timeHeight = g.getFontMetrics().getHeight();
			int midx = crossLineTimePos;
			g.setColor(coorProperty.getTimeLabel_bg());
			// With timeHeight 16, the box starts at y 12 and is 12 pixels tall; the text baseline
			// is at 10 + 10 + 2 = 22.
			g.fillRect(insets.left + 3 +midx - timeWidth/2, axisLinePos+2, timeWidth, timeHeight*3/4);
			g.setColor(coorProperty.getTimeLabel_BorderColor());
			g.drawRect(insets.left + 3 + midx - timeWidth/2, axisLinePos+2, timeWidth, timeHeight*3/4);
			g.setColor(coorProperty.getTimeLabel_fg());
			g.drawString(crossLineTimeLabel, insets.left + 3 + midx - timeWidth/2, axisLinePos+ (timeHeight*2/3) + 2 );
		}
	}
	
	public void setCoorHParams(OrdinateScaleData[] coorHParams)
	{
		this.coorHParams = coorHParams;
	}
	
	public void asynchronizedCalculate()
	{
	}

	public boolean isVisible()
	{
		return visible;
	}
	
	public int getAxisLength()
	{
		return axisLength;
	}
	
	public void setAxisLength(int axisLength)
	{
		this.axisLength = axisLength;
	}
	
	public void synchronizedCalculate()
	{
	}
	
	public int getDataNum()
	{
		// coorHParams must be set first; with none set, reading its length throws
		// NullPointerException.
		return coorHParams.length;
	}

	@Override
	protected OrdinateArea createLeftOrdinateArea() 
	{
		return null;
	}

	@Override
	protected OrdinateArea createRightOrdianteArea() 
	{
		return null;
	}

	@Override
	protected CanvasArea createCanvasArea() 
	{
		return null;
	}

	@Override
	public void changeLookAndFeel(String hue)
	{
		// The hue is not used; the theme colours are simply reapplied.
		updateClientColor();
	}

	@Override
	public void updateClientColor()
	{
		// Five colours are reset to theme constants; the label colour is left as it was.
		if(coorProperty == null)
		{
			coorProperty = new HCoordinateProperty();
		}
		
		coorProperty.setAxisColor(WrtcColor.Color_HCoordinate_Axis);
		coorProperty.setScaleLineColor(WrtcColor.Color_HCoordinate_ScaleLine);
		coorProperty.setTimeLabel_bg(WrtcColor.Color_HCoordinate_TimeLabel_bg);
		coorProperty.setTimeLabel_BorderColor(WrtcColor.Color_HCoordinate_TimeLabel_Border);
		coorProperty.setTimeLabel_fg(WrtcColor.Color_HCoordinate_TimeLabel_fg);
	}

	@Override
	public void changeGuidesLineType(GuidesParam guidesType) 
	{
	}

	public void changeLanguage(Locale locale)
	{
		updateUIText();
	}

	public void updateUIText()
	{
	}
}
