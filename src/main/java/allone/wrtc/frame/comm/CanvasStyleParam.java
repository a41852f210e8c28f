/*
 * Holds the colours used to paint a canvas: background, grid, cross cursor and border.
 */
package allone.wrtc.frame.comm;

import java.awt.Color;

public class CanvasStyleParam {

    protected Color background;
  //格
    protected Color griddingColor;
 //十字光标颜色
    protected Color crossColor;
    protected Color borderColor;
}
