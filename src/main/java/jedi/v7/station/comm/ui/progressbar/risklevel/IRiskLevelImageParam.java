/*
 * Settable drawing parameters of a risk-level bar: colors, border width, label font, size and
 * three level fractions. RiskLevelImageCreator implements them by ignoring null or unchanged
 * values and redrawing only when a value really changes.
 */
package jedi.v7.station.comm.ui.progressbar.risklevel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public interface IRiskLevelImageParam {

	/**
	 * 边框颜色
	 * 
	 * @return
	 */
	public Color getBorderColor();

	public void setBorderColor(Color borderColor);

	/**
	 * 边框宽度
	 * 
	 * @return
	 */
	public int getBorderStroke();

	public void setBorderStroke(int borderStroke);

	/**
	 * 字体颜色
	 * 
	 * @return
	 */
	public Color getForeground();

	public void setForeground(Color foreground);

	/**
	 * 取得文字信息标签的字体
	 * 
	 * @return
	 */
	public Font getLabelFont();

	public void setLabelFont(Font labelFont);

	/**
	 * Level1主数值区域, 由0 ~ 100%
	 * 
	 * @return
	 */
	public double getLevel1();

	/**
	 * Levels are fractions of the bar, so 0.4 fills 40% of the level area, measured from the right
	 * edge.
	 */
	public void setLevel1(double value);

	/**
	 * Level2主数值区域, 由0 ~ 100%
	 * 
	 * @return
	 */
	public double getLevel2();

	public void setLevel2(double value);

	/**
	 * Level3主数值区域, 由0 ~ 100%
	 * 
	 * @return
	 */
	public double getLevel3();

	public void setLevel3(double value);

	/**
	 * 风险进度条尺寸
	 * 
	 * @return
	 */
	public Dimension getSize();

	/**
	 * In RiskLevelImageCreator an instance that owns a component draws at that component's size
	 * instead of this one.
	 */
	public void setSize(Dimension dimension);
}
