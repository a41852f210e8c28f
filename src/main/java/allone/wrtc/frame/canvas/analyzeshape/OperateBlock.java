/*
 * Small square handle placed around a point of an analysis shape. setOperatorBlock sizes it from
 * the border width, and contains hit-tests a shifted mouse point with a one-pixel margin.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class OperateBlock extends Rectangle2D.Float {
  private final double MAX_GAP_FOR_CONTAIN = 1;
  private final double OPERATOR_REC_INNER_WIDTH = 3;

  private double borderW;
  protected AnalyzeShape analyzeShape;

  public OperateBlock(AnalyzeShape analyzeShape) {
    this.analyzeShape = analyzeShape;
  }

  public boolean contains(Point point) {
    Point p = new Point(point);
    p = new Point(p);
    p.x -= analyzeShape.getAwtLocation().x;
    p.y -= analyzeShape.getAwtLocation().y;
    Rectangle rect = new Rectangle();
    // Example: point (100,50) with border 2 gives the block x 97 and width 7. The hit box starts
    // at 96 with width 2 * (2 + 1) + 3 = 9, reaching one pixel beyond the block on each side.
    rect.setBounds( (int) (getX() - MAX_GAP_FOR_CONTAIN),
                   (int) (getY() - MAX_GAP_FOR_CONTAIN),
                   (int) (2 * (borderW + MAX_GAP_FOR_CONTAIN) + OPERATOR_REC_INNER_WIDTH),
                   (int) (2 * (borderW + MAX_GAP_FOR_CONTAIN) + OPERATOR_REC_INNER_WIDTH));
    return (rect.contains(p));
  }


  public void setOperatorBlock(Point2D p, double borderW) {
    this.borderW = borderW;
    super.setRect(p.getX() - MAX_GAP_FOR_CONTAIN - borderW,
                  p.getY() - MAX_GAP_FOR_CONTAIN - borderW,
                  OPERATOR_REC_INNER_WIDTH + 2 * borderW,
                  OPERATOR_REC_INNER_WIDTH + 2 * borderW);
  }
}
