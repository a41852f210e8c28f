/*
 * Paints a panel background from up to three colors, choosing a layout from which colors are
 * non-null and from paintType. With none set it paints only the default background, and with
 * exactly one set it fills the whole panel with that color whatever the paint type. With start and
 * end but no mid, the gradient types draw one start-to-end gradient across the panel and the fill
 * types use flat colors. With mid set, the panel is split at its midpoint and each half gets a
 * gradient or a flat fill. Every color setter calls revalidate and repaint, so a change shows on
 * the next paint.
 */
package jedi.v7.P1.client.frame.component;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class GradientPanel extends JPanel 
{
	/**
	 * Codes for paintType; when two or more colors are set, a value matching no case leaves only
	 * the background from super.paintComponent.
	 */
	public static final int PaintType_Vertical							= 0;
	public static final int PaintType_Horizontal						= 1;
	public static final int PaintType_Fill_OneColor						= 2;
	public static final int PaintType_Fill_TwoColor_Vertical			= 3;
	public static final int PaintType_Fill_TwoColor_Horizontal			= 8;
	public static final int PaintType_Gradient_Fill_Vertical			= 4;
	public static final int PaintType_Fill_Gradient_Vertical			= 5;
	public static final int PaintType_Gradient_Fill_Horizontal			= 6;
	public static final int PaintType_Fill_Gradient_Horizontal			= 7;


	/**
	 * Whether each of startColor, midColor and endColor is null selects the branch in
	 * paintComponent.
	 */
	private Color startColor;

	public Color getStartColor() {
		return startColor;
	}

	public void setStartColor(Color startColor) {
		this.startColor = startColor;

		revalidate();
		repaint();
	}

	public Color getMidColor() {
		return midColor;
	}

	public void setMidColor(Color midColor) {
		this.midColor = midColor;

		revalidate();
		repaint();
	}

	public Color getEndColor() {
		return endColor;
	}

	public void setEndColor(Color endColor) {
		this.endColor = endColor;

		revalidate();
		repaint();
	}

	private Color midColor;
	private Color endColor;
	/**
	 * Used by the no-argument constructor: fill everything with startColor.
	 */
	private int paintType =  PaintType_Fill_OneColor;

	public GradientPanel() 
	{
		super();

		setDoubleBuffered( true );
	}

	public void setPaintType( int paintType )
	{
		this.paintType = paintType;

		repaint();
	}

	/**
	 * Runs the no-argument constructor first, then replaces the default paint type.
	 */
	public GradientPanel( int paintType )
	{
		this();

		this.paintType = paintType;
	}

	@Override
	public void paintComponent(Graphics g) 
	{
		// Drawn first, so any area the branches below leave uncovered shows the normal background.
		super.paintComponent( g );

		// The first four tests handle no color or exactly one; every later branch has at least two
		// colors set.
		if (startColor == null && midColor == null && endColor == null) 
		{
			return;
		}
		else if (startColor != null && midColor == null && endColor == null) 
		{
			g.setColor(startColor);
			Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
			g.fillRect(rect.x , rect.y, rect.width, rect.height);

			return;
		}
		else if (midColor != null && startColor == null && endColor == null) 
		{
			g.setColor(midColor);
			Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);

			return;
		}

		else if (endColor != null && midColor == null && startColor == null) 
		{
			g.setColor(endColor);
			Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
			g.fillRect(rect.x, rect.y, rect.width, rect.height);

			return;
		}

		else if( midColor == null )
		{
			// Without a middle color the gradient types fall back to a single start-to-end gradient
			Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
			
			// Reaching here means start and end are both non-null, since mid is null and the
			// single-color cases have returned.
			switch( paintType )
			{
				 case PaintType_Vertical:
				 case PaintType_Gradient_Fill_Vertical:
				 case PaintType_Fill_Gradient_Vertical:
				 {
					if( endColor == null )
					{
						return;
					}
					
					// Vertical types pass true and horizontal types false; the horizontal group
					// calls fillNormalGradient rather than fillGradient.
					JideSwingUtilities.fillGradient( (Graphics2D)g , rect , startColor , endColor , true);

					break;
				 }
				 
				 case PaintType_Horizontal:
				 case PaintType_Gradient_Fill_Horizontal:
				 case PaintType_Fill_Gradient_Horizontal:
				 {
					if( endColor == null )
					{
						return;
					}
					
					JideSwingUtilities.fillNormalGradient( (Graphics2D)g , rect , startColor , endColor , false);

					break;
				 }
				 
				 // Covers the whole panel with startColor; endColor is not drawn.
				 case PaintType_Fill_OneColor:
				 {
					 if( endColor == null )
					 {
						 return;
					 }
						
					 g.setColor( startColor );
					 g.fillRect(rect.x, rect.y, rect.width, rect.height);

					 break;
				 }
				 
				 case PaintType_Fill_TwoColor_Vertical:
				 {
					 // Example for height 41: getHeight()/2 is 20, so startColor fills rows 0 to
					 // 19 and endColor starts at row 20; rect2 keeps the full height, and the part
					 // past the panel edge is clipped.
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth() , getHeight()/2 );
					 Rectangle rect2 = new Rectangle( 0 , getHeight()/2 , getWidth() , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 
					 break;
				 }
				 
				 case  PaintType_Fill_TwoColor_Horizontal:
				 {
					 // For width 100 each half is 50 wide, with endColor starting at x = 50.
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth()/2 , getHeight() );
					 Rectangle rect2 = new Rectangle( getWidth()/2 , 0, getWidth()/2 , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 break;
				 }
				 
				 
			}
		} 
		else 
		{
			// midColor is set here, along with at least one of start or end; each type treats the
			// two halves of the panel differently.
			switch( paintType )
			{
				 case PaintType_Vertical:
				 {
					// Top half goes start to mid and bottom half mid to end, so the two meet in
					// midColor at the midpoint; without endColor only the top half is drawn.
					Rectangle rect1 = new Rectangle(0, 0, getWidth(), getHeight() / 2);
					Rectangle rect2 = new Rectangle(0, getHeight() / 2, getWidth(), getHeight());

					JideSwingUtilities.fillGradient((Graphics2D) g, rect1, startColor, midColor, true);

					if (endColor == null) 
					{
						return;
					}

					JideSwingUtilities.fillGradient((Graphics2D) g, rect2, midColor, endColor, true);

					break;
				 }
				 
				 case PaintType_Horizontal:
				 {
					 // Same split across the width: left half start to mid, right half mid to end.
					 Rectangle rect1 = new Rectangle(0, 0, getWidth() / 2, getHeight());
					 Rectangle rect2 = new Rectangle(getWidth() / 2, 0, getWidth() / 2, getHeight());

					 JideSwingUtilities.fillGradient((Graphics2D) g, rect1, startColor, midColor, false);

					 if(endColor == null ) 
					 {
						 return;
					 }

					 JideSwingUtilities.fillGradient((Graphics2D) g, rect2, midColor, endColor, false);

					 break;
				 }
				 
				 // midColor and endColor are ignored; startColor covers everything.
				 case PaintType_Fill_OneColor:
				 {
					 Rectangle rect = new Rectangle( 0 , 0 , getWidth() , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect.x, rect.y, rect.width, rect.height);
					 
					 break;
				 }
				 
				 case PaintType_Fill_TwoColor_Vertical:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth() , getHeight()/2 );
					 Rectangle rect2 = new Rectangle( 0 , getHeight()/2 , getWidth() , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 
					 break;
				 }
				 
				 // Top half is a start-to-mid gradient and the bottom half a flat endColor.
				 case PaintType_Gradient_Fill_Vertical:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth() , getHeight()/2 );
					 Rectangle rect2 = new Rectangle( 0 , getHeight()/2 , getWidth() , getHeight() );
					 
					 JideSwingUtilities.fillGradient( (Graphics2D)g , rect1 , startColor , midColor , true  );
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 break;
				 }
				 
				 // Top half is flat startColor and the bottom half a mid-to-end gradient, which is
				 // left to the background when endColor is null.
				 case PaintType_Fill_Gradient_Vertical:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth() , getHeight()/2 );
					 Rectangle rect2 = new Rectangle( 0 , getHeight()/2 , getWidth() , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
					 
					 if( endColor != null )
					 {
						 JideSwingUtilities.fillGradient( (Graphics2D)g , rect2 , midColor , endColor , true  );
					 }
					 
					 
					 break;
				 }
				 
				 // Left half is a start-to-mid gradient and the right half a flat endColor.
				 case PaintType_Gradient_Fill_Horizontal:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth()/2 , getHeight() );
					 Rectangle rect2 = new Rectangle( getWidth()/2 , 0 , getWidth()/2 , getHeight() );
					 
					 JideSwingUtilities.fillGradient( (Graphics2D)g , rect1 , startColor , midColor , false );
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 break;
				 }
				 
				 // Both halves are drawn only when endColor is set, because the left flat fill
				 // sits inside the same check as the right-half gradient.
				 case PaintType_Fill_Gradient_Horizontal:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth()/2 , getHeight() );
					 Rectangle rect2 = new Rectangle( getWidth()/2 , 0 , getWidth()/2 , getHeight() );
					 
					 g.setColor( startColor );
					 
					 if( endColor != null )
					 {
						 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
						 
						 JideSwingUtilities.fillGradient( (Graphics2D)g , rect2 , midColor , endColor  , false );
					 }
					 
					 break;
				 }
				 
				 case  PaintType_Fill_TwoColor_Horizontal:
				 {
					 Rectangle rect1 = new Rectangle( 0 , 0 , getWidth()/2 , getHeight() );
					 Rectangle rect2 = new Rectangle( getWidth()/2 , 0, getWidth()/2 , getHeight() );
					 
					 g.setColor( startColor );
					 g.fillRect( rect1.x, rect1.y, rect1.width, rect1.height);
					 
					 if( endColor != null )
					 {
						 g.setColor( endColor );
						 g.fillRect( rect2.x, rect2.y, rect2.width, rect2.height);
					 }
					 
					 break;
				 }
			}
		}
	}

}
