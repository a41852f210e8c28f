/*
 * Panel that paints its background from up to three colors, choosing between solid fills, half
 * splits and JIDE gradients by a paint type code. The setters store a color and repaint.
 * paintComponent decides what to draw first from which colors are non-null and then from
 * paintType. With no color nothing extra is drawn, and with exactly one color it fills the whole
 * panel. Start and end without a middle use the two-color cases; otherwise the three-color cases
 * treat the middle color as the join between the halves.
 */
package jedi.v7.station.comm.ui.panel.colorpanel;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * 可以画横向，竖向渐变的panel
 *
 */
public class GradientPanel extends JPanel {
	/**
	 * serial uid
	 */
	private static final long serialVersionUID = -2550795850119226762L;

	/**
	 * vertical gradient
	 */
	public static final int PaintType_Vertical = 0;
	/**
	 * horizontal gradient
	 */
	public static final int PaintType_Horizontal = 1;
	/**
	 * fill with startColor
	 */
	public static final int PaintType_Fill_OneColor = 2;
	/**
	 * fill with two color, first + last
	 */
	public static final int PaintType_Fill_TwoColor_Vertical = 3;
	/**
	 * The codes run 0 to 8 with no value repeated.
	 */
	public static final int PaintType_Fill_TwoColor_Horizontal = 8;
	/**
	 * gradient then fill with nomal color
	 */
	public static final int PaintType_Gradient_Fill_Vertical = 4;
	/**
	 * fill with normal color, then gradient
	 */
	public static final int PaintType_Fill_Gradient_Vertical = 5;
	public static final int PaintType_Gradient_Fill_Horizontal = 6;
	public static final int PaintType_Fill_Gradient_Horizontal = 7;

	private Color startColor;
	private Color midColor;
	private Color endColor;
	/**
	 * Any value outside 0 to 8 matches no case in paintComponent, so then only the single-color
	 * fills are ever painted.
	 */
	private int paintType = PaintType_Fill_OneColor;
	
	//getter and setter
	
	/**
	 * @return the startColor
	 */
	public Color getStartColor() {
		return startColor;
	}

	/**
	 * @param startColor the startColor to set
	 */
	public void setStartColor(Color startColor) {
		this.startColor = startColor;
		revalidate();
		repaint();
	}

	/**
	 * @return the midColor
	 */
	public Color getMidColor() {
		return midColor;
	}

	/**
	 * @param midColor the midColor to set
	 */
	public void setMidColor(Color midColor) {
		this.midColor = midColor;
		revalidate();
		repaint();
	}

	/**
	 * @return the endColor
	 */
	public Color getEndColor() {
		return endColor;
	}

	/**
	 * @param endColor the endColor to set
	 */
	public void setEndColor(Color endColor) {
		this.endColor = endColor;
		revalidate();
		repaint();
	}
	
	public GradientPanel(){
		// Painting goes to an offscreen buffer first, so a redrawn gradient does not flicker.
		setDoubleBuffered(true);
	}
	
	/**
	 * set paint type
	 * @param paintType
	 */
	public void setPaintType(int paintType){
		this.paintType = paintType;
		repaint();
	}
	
	/**
	 * constuctor
	 * @param paintType
	 */
	public GradientPanel(int paintType){
		this();
		this.paintType = paintType;
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		// Runs after super.paintComponent so the colors are drawn over the standard background.
		if(startColor == null && midColor == null && endColor == null) return;
		// Exactly one non-null color means a full solid fill with it, whatever the paint type.
		if(startColor != null && midColor == null && endColor == null){
			g.setColor(startColor);
			Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			return;
		}
		if(midColor != null && startColor == null && endColor == null){
			g.setColor(midColor);
			Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			return;
		}
		if(endColor != null && midColor == null && startColor == null){
			g.setColor(endColor);
			Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			return;
		}
		// Reaching here with midColor null means start and end are both non-null, since every
		// single-color case returned above.
		if(midColor == null){	//only 2 color		
			Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
			switch(paintType){
			case PaintType_Vertical: 
			case PaintType_Gradient_Fill_Vertical:
			case PaintType_Fill_Gradient_Vertical:
				if(endColor == null) break;
				// The last argument is true for the vertical types and false for the horizontal
				// ones.
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect, startColor, endColor, true); 
				break;
			case PaintType_Horizontal:
			case PaintType_Gradient_Fill_Horizontal:
			case PaintType_Fill_Gradient_Horizontal:
				if(endColor == null) break;
				JideSwingUtilities.fillNormalGradient((Graphics2D) g, 
						rect, startColor, endColor, false); 
				break;
			// This type paints only startColor across the whole panel.
			case PaintType_Fill_OneColor:
				if(endColor == null) break;
				g.setColor(startColor);
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
				break;
			case PaintType_Fill_TwoColor_Vertical:
			{
				// Top half and lower part: with height 101, rect1 is 50 high and rect2 starts at y
				// 50.
				Rectangle rect1 = new Rectangle(0,0,getWidth(),getHeight()/2);
				Rectangle rect2 = new Rectangle(0,getHeight()/2,getWidth(),getHeight());
				g.setColor(startColor);
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				if(endColor != null){
					g.setColor(endColor);
					g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
				}
			}
			break;
			case PaintType_Fill_TwoColor_Horizontal:
			{
				// With width 101, rect1 spans x 0 to 49 and rect2 x 50 to 99, each 50 wide.
				Rectangle rect1 = new Rectangle(0,0,getWidth()/2,getHeight());
				Rectangle rect2 = new Rectangle(getWidth()/2,0,
						getWidth()/2,getHeight());
				g.setColor(startColor);
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				if(endColor != null){
					g.setColor(endColor);
					g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
				}
			}
			break;
			default: break;
			}
		}
		else{
			// Here midColor is non-null and at least one of startColor and endColor is too.
			switch(paintType){
			case PaintType_Vertical: {
				// Two stacked gradients, start to mid in the top half and mid to end below;
				// without endColor only the top half is drawn.
				Rectangle rect1 = new Rectangle(0,0,getWidth(),getHeight()/2);
				Rectangle rect2 = new Rectangle(0,getHeight()/2,getWidth(),getHeight());
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect1, startColor, midColor, true); 
				if(endColor == null) break;
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect2, midColor, endColor, true); 
				break;
			}
			case PaintType_Horizontal: {
				Rectangle rect1 = new Rectangle(0,0,getWidth()/2,getHeight());
				Rectangle rect2 = new Rectangle(getWidth()/2,0,
						getWidth()/2,getHeight());
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect1, startColor, midColor, false); 
				if(endColor == null) break;
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect2, midColor, endColor, false); 
				break;
			}
			// Solid fill with startColor; the middle and end colors are not used.
			case PaintType_Fill_OneColor:
			{
				Rectangle rect = new Rectangle(0,0,getWidth(),getHeight());
				g.setColor(startColor);
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
			}
			break;
			case PaintType_Fill_TwoColor_Vertical:
			{
				Rectangle rect1 = new Rectangle(0,0,getWidth(),getHeight()/2);
				Rectangle rect2 = new Rectangle(0,getHeight()/2,getWidth(),getHeight());
				g.setColor(startColor);
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				if(endColor != null){
					g.setColor(endColor);
					g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
				}
			}
			break;
			// Gradient from start to mid on top, then solid endColor below.
			case PaintType_Gradient_Fill_Vertical: {
				Rectangle rect1 = new Rectangle(0,0,getWidth(),getHeight()/2);
				Rectangle rect2 = new Rectangle(0,getHeight()/2,getWidth(),getHeight());
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect1, startColor, midColor, true); 
				if(endColor == null) break;
				g.setColor(endColor);
				g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
			}
			break;
			// Solid startColor on top, then a gradient from mid to end below.
			case PaintType_Fill_Gradient_Vertical: {				
				Rectangle rect1 = new Rectangle(0,0,getWidth(),getHeight()/2);
				Rectangle rect2 = new Rectangle(0,getHeight()/2,getWidth(),getHeight());
				g.setColor(startColor);
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				if(endColor == null) break;
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect2, midColor, endColor, true);
			}
			break;
			// Left half is a gradient from start to mid, right half is solid endColor.
			case PaintType_Gradient_Fill_Horizontal: {
				Rectangle rect1 = new Rectangle(0,0,getWidth()/2,getHeight());
				Rectangle rect2 = new Rectangle(getWidth()/2,0,
						getWidth()/2,getHeight());
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect1, startColor, midColor, false); 
				if(endColor == null) break;
				g.setColor(endColor);
				g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
			}
			break;
			// Left half is solid startColor and right half a gradient from mid to end; when
			// endColor is null neither half is drawn.
			case PaintType_Fill_Gradient_Horizontal: {
				Rectangle rect1 = new Rectangle(0,0,getWidth()/2,getHeight());
				Rectangle rect2 = new Rectangle(getWidth()/2,0,
						getWidth()/2,getHeight());
				g.setColor(startColor);
				if(endColor == null) break;
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				JideSwingUtilities.fillGradient((Graphics2D) g, 
						rect2, midColor, endColor, false); 
			}
			break;
			// Same split as the two-color branch: startColor on the left half, endColor on the
			// right, midColor unused.
			case PaintType_Fill_TwoColor_Horizontal:
			{
				Rectangle rect1 = new Rectangle(0,0,getWidth()/2,getHeight());
				Rectangle rect2 = new Rectangle(getWidth()/2,0,
						getWidth()/2,getHeight());
				g.setColor(startColor);
				g.fillRect(rect1.x, rect1.y, rect1.width, rect1.height);
				if(endColor != null){
					g.setColor(endColor);
					g.fillRect(rect2.x, rect2.y, rect2.width, rect2.height);
				}
			}
			break;
			default: break;
			}
		}
	}	
}
