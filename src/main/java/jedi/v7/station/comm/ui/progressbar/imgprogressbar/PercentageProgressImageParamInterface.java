package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * <p>sets the colors, string, font and the progress size to paint the Progress bar into an image</p>
 * <p>can generate an image for user to use </p>
 * <p>Or user can use the JComponent generated to be used in their project</p>
 * 
 * 
 */
public interface PercentageProgressImageParamInterface {
	
	public Color getBorderColor();
	public void setBorderColor(Color borderColor);
	
	public int getBorderStroke();
	public void setBorderStroke(int borderStroke);
	
	/**
	 * the color of the text shown on the label
	 * @return foreground
	 */
	public Color getForeground();
	public void setForeground(Color foreground);
	

	public Font getLabelFont();
	public void setLabelFont(Font labelFont);
	
	public double getValue();
	/**
	 * 1.0 shows as 100%. The shown implementation draws two colour stages for values from 0 to 2.
	 */
	public void setValue(double value);
	
	/**
	 * When a component exists, its size is returned rather than the last size set.
	 */
	public Dimension getSize();
	public void setSize(Dimension size);
	
}
