/*
 * Paints a horizontal line of settable thickness across a fixed-size icon, used by LineRenderer to
 * preview line widths in a list. The thickness comes from setLineWidth, while the colour is read
 * from RegionLineWidthList.color rather than the color field.
 */
package allone.wrtc.frame.canvas.doc;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class LineIcon implements Icon {


  private Color color;
  private int w, h;

  /**
   * Stroke thickness in pixels, 1 until setLineWidth is called.
   */
  private int lh=1;

  public LineIcon() {
    this(Color.gray, 80, 20);
  }
  
  public LineIcon(Color color, int w, int h) {

    	this.color = color;
  
    this.w = w;
    this.h = h;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Draws on a copy of the Graphics so the stroke change does not reach the caller; the copy is
    // disposed in finally.
    Graphics2D g2 = (Graphics2D)g.create();
    try{
    	g2.setColor(RegionLineWidthList.color);
      float linewidth=1f;
      g2.setStroke(new BasicStroke(lh,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER));
      // The line spans x=5 to w-10 at half height, e.g. 5 to 70 at y=10 for the default 80x20; the
      // x and y arguments are not applied.
      g2.drawLine(5, h/2, w-10, h/2);
      g2.setStroke(new BasicStroke(linewidth));
    }finally{
      g2.dispose();
    }
  }
  
  public void setLineWidth(int lh){
	  this.lh=lh;
  }


  
  public Color getColor(){
    return this.color;
  }
  public void setColor(Color color){
    this.color=color;
  }

  
  public int getIconWidth() {
    return w;
  }
  public int getIconHeight() {
    return h;
  }
}
