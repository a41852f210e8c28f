package allone.wrtc.frame.canvas.component;

import java.awt.Color;

/**
 * 指示线属性类
 */
public class GuidesIndexLineProperty {

	/** 指示值 */
	private float indexValue = 50;

	/** 指示线默认颜色 */
	private Color lineColor;
	
	/** 指示线标签背景色 */
	private Color bgColor_Label;
	
	/** 指示线标签边框颜色 */
	private Color borderColor_Label;
	
	/** 指示线标签前景色 */
	private Color fgColor_Label;

	/**
	 * getter method
	 * 
	 * @see setIndexValue
	 */
	public float getIndexValue() {
		// Defaults to 50 until set.
		return indexValue;
	}

	/**
	 * setter method
	 * 
	 * @see getIndexValue
	 */
	public void setIndexValue(float indexValue) {
		this.indexValue = indexValue;
	}

	/**
	 * getter method
	 * 
	 * @see setLineColor
	 */
	public Color getLineColor() {
		// May be null; callers then fall back to a theme colour.
		return lineColor;
	}

	/**
	 * setter method
	 * 
	 * @see getLineColor
	 */
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	/**
	 * getter method
	 * 
	 * @see setBgColor_Label
	 */
	public Color getBgColor_Label() {
		return bgColor_Label;
	}

	/**
	 * setter method
	 * 
	 * @see getBgColor_Label
	 */
	public void setBgColor_Label(Color bgColor_Label) {
		this.bgColor_Label = bgColor_Label;
	}

	/**
	 * getter method
	 * 
	 * @see setBorderColor_Label
	 */
	public Color getBorderColor_Label() {
		return borderColor_Label;
	}

	/**
	 * setter method
	 * 
	 * @see getBorderColor_Label
	 */
	public void setBorderColor_Label(Color borderColor_Label) {
		this.borderColor_Label = borderColor_Label;
	}

	/**
	 * getter method
	 * 
	 * @see setFgColor_Label
	 */
	public Color getFgColor_Label() {
		return fgColor_Label;
	}

	/**
	 * setter method
	 * 
	 * @see getFgColor_Label
	 */
	public void setFgColor_Label(Color fgColor_Label) {
		this.fgColor_Label = fgColor_Label;
	}
}
