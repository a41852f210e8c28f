/*
 * Holds the colours for the vertical axis area: scale lines, axis, long-tick labels, and three
 * time-share label colours relative to the previous close. Each getter returns the stored colour,
 * or a WrtcColor default when the field is null, so setting a colour back to null restores its
 * default. OrdinateArea reads these on every paint and hands out clones of them.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

/**
 * 纵坐标轴配置参数
 * 
 */
public class OrdinateAreaProperty implements Serializable, Cloneable
{
	/** 序列化 */
	private static final long serialVersionUID = -9157383613465612178L;

	/** 刻度线颜色 */
	protected Color scaleLineColor;

	/** 坐标轴色彩 */
	protected Color axisColor;

	/** 长刻度线标签颜色 */
	protected Color labelColor;

	/** 分时临近收盘线上颜色 */
	protected Color timeShareColor_Upper_YClose;

	/** 分时临近收盘线下颜色 */
	protected Color timeShareColor_Below_YClose;

	/** 分时临近收盘线线颜色 */
	protected Color timeShareColor_YClose_Label;

	/**
	 * 刻度线颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getScaleLineColor()
	{
		// Null means unset, and the default is looked up on each call instead of being stored in
		// the field.
		return scaleLineColor == null ? WrtcColor.Color_Ordinate_ScaleLine : scaleLineColor;
	}

	public void setScaleLineColor(Color scaleLineColor)
	{
		this.scaleLineColor = scaleLineColor;
	}

	/**
	 * 坐标轴颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getAxisColor()
	{
		return axisColor == null ? WrtcColor.Color_Ordinate_Axis : axisColor;
	}

	public void setAxisColor(Color axisColor)
	{
		this.axisColor = axisColor;
	}

	/**
	 * 坐标轴标签颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getLabelColor()
	{
		return labelColor == null ? WrtcColor.Color_Ordinate_Label : labelColor;
	}

	public void setLabelColor(Color labelColor)
	{
		this.labelColor = labelColor;
	}

	/**
	 * 分时临近收盘线上颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getTimeShareColor_Upper_YClose()
	{
		return timeShareColor_Upper_YClose == null ? WrtcColor.Color_Ordinate_ScaleLine_Upper_YClose : timeShareColor_Upper_YClose;
	}

	public void setTimeShareColor_Upper_YClose(Color timeShareColor_Upper_YClose)
	{
		this.timeShareColor_Upper_YClose = timeShareColor_Upper_YClose;
	}

	/**
	 * 分时临近收盘线下颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getTimeShareColor_Below_YClose()
	{
		return timeShareColor_Below_YClose == null ? WrtcColor.Color_Ordinate_ScaleLine_Below_YClose : timeShareColor_Below_YClose;
	}

	public void setTimeShareColor_Below_YClose(Color timeShareColor_Below_YClose)
	{
		this.timeShareColor_Below_YClose = timeShareColor_Below_YClose;
	}

	/**
	 * 分时临近收盘线线颜色 (不建议在EDT线程中修改颜色！)
	 * 
	 * @return
	 */
	public Color getTimeShareColor_YClose_Label()
	{
		return timeShareColor_YClose_Label == null ? WrtcColor.Color_Ordinate_YClose_Label : timeShareColor_YClose_Label;
	}

	public void setTimeShareColor_YClose_Label(Color timeShareColor_YClose_Label)
	{
		this.timeShareColor_YClose_Label = timeShareColor_YClose_Label;
	}

	/**
	 * Object.clone makes a shallow copy that shares the same immutable Color instances. If cloning
	 * fails, this instance itself is returned, so the caller would then be working on the
	 * original.
	 */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (Exception e)
		{
			return this;
		}
	}
}
