/*
 * Holds the colours for the horizontal axis strip. Each getter returns the matching WrtcColor
 * default while its field is null, so an unset colour follows the theme.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

public class HCoordinateProperty implements Serializable,Cloneable
{
	private static final long serialVersionUID = 8083251543284999872L;
	protected Color scaleLineColor;
	protected Color axisColor;
	protected Color labelColor;
	
	protected Color timeLabel_bg;
	protected Color timeLabel_fg;
	protected Color timeLabel_BorderColor;
	
	public Color getLabelColor()
	{
		return labelColor == null ? WrtcColor.Color_HCoordinate_Label : labelColor;
	}
	
	public void setLabelColor(Color labelColor)
	{
		this.labelColor = labelColor;
	}
	
	public Color getScaleLineColor()
	{
		return scaleLineColor == null ? WrtcColor.Color_HCoordinate_ScaleLine : scaleLineColor;
	}

	public void setScaleLineColor(Color scaleLineColor)
	{
		this.scaleLineColor = scaleLineColor;
	}
	
	public Color getAxisColor()
	{
		return axisColor == null ? WrtcColor.Color_HCoordinate_Axis : axisColor;
	}
	
	public void setAxisColor(Color axisColor)
	{
		this.axisColor = axisColor;
	}
	
	public Color getTimeLabel_bg()
	{
		return timeLabel_bg == null ? WrtcColor.Color_HCoordinate_TimeLabel_bg : timeLabel_bg;
	}
 
	public void setTimeLabel_bg(Color timeLabel_bg)
	{
		this.timeLabel_bg = timeLabel_bg;
	}

	public Color getTimeLabel_fg()
	{
		return timeLabel_fg == null ? WrtcColor.Color_HCoordinate_TimeLabel_fg : timeLabel_fg;
	}

	public void setTimeLabel_fg(Color timeLabel_fg)
	{
		this.timeLabel_fg = timeLabel_fg;
	}

	public Color getTimeLabel_BorderColor()
	{
		return timeLabel_BorderColor == null ? WrtcColor.Color_HCoordinate_TimeLabel_Border : timeLabel_BorderColor;
	}

	public void setTimeLabel_BorderColor(Color timeLabel_BorderColor) 
	{
		this.timeLabel_BorderColor = timeLabel_BorderColor;
	}
	
	/**
	 * Performs a shallow copy, so the copy shares the same Color objects. If cloning throws, the
	 * same instance is returned and the caller then shares it.
	 */
	public Object clone() 
	{
		try
		{
			return super.clone();
		}
		catch (Exception e)
		{
		}
		return this;
	}
}
