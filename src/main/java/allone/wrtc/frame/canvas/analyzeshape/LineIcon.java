/*
 * Icon for the line-width list that draws one horizontal line of width lh across the middle of a w
 * by h box.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
* 绘图线条类型Icon
*/

class LineIcon implements Icon
{
  private Color color ;
  private int w, h ;
  private int lh=1 ;

  public LineIcon()
  { this( Color.gray, 80, 20 );}

  public LineIcon( Color color, int w, int h )
  {
    this.color = color ;
    this.w = w ;
    this.h = h ;
  }

  @Override
  public void paintIcon( Component c, Graphics g, int x, int y )
  {
    // The paint color comes from LineWidthList's static color, shared by every icon, so
    // ShapeProPanel's color changes reach all list cells.
    g.setColor( LineWidthList.color );

	Graphics2D g2 = ( Graphics2D ) g.create () ;
	try
	{
	    g2.setStroke ( new BasicStroke ( lh, BasicStroke.CAP_BUTT,
	    		BasicStroke.JOIN_MITER ) );
	    // For the default 80 by 20 box the line runs from (5,10) to (70,10).
	    g2.drawLine( 5, h/2, w-10, h/2);
	    g2.setStroke ( new BasicStroke ( 1 ) );
	}
	finally
	{
	    g2.dispose () ;
	}
  }

public void setLineWidth( int lh )
{
  this.lh = lh ;
}
public Color getColor()
{
  return color;
}
public void setColor( Color newColor)
{
  color = newColor;
}
@Override
public int getIconWidth()
{
  return w;
}
@Override
public int getIconHeight()
{
  return h;
}
}
