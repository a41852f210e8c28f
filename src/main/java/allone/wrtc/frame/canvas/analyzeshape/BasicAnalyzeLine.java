/*
 * Keeps one line of an analysis shape in two coordinate systems: screen points held by the
 * Line2D.Float fields, and data points (unit along x, value along y) held in origP1 and origP2.
 * setLine converts screen to data through calcOrigLocation, and setOrigPoint converts data to
 * screen through calcAwtLocation. Both conversions read the chart area for the pixels per unit,
 * the first unit and its pixel position, the vertical value range and the height. contains
 * hit-tests a mouse point against the screen segment.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class BasicAnalyzeLine extends Line2D.Float {
  /**
   * Hit tolerance in pixels: a point counts as on the line when its distance to the segment is at
   * most 4, so 4.0 away hits and 4.5 misses.
   */
  private final int MAX_GAP_FOR_CONTAIN = 4;

  private Point2D.Float origP1 = new Point2D.Float();
  private Point2D.Float origP2 = new Point2D.Float();

  private AnalyzeShape analyzeShape;
  private String name;

  public BasicAnalyzeLine(AnalyzeShape shape) {
    this.analyzeShape = shape;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return this.name;
  }

  @Override
  public String toString() {
    return "name=" + name + ",p1=" + getP1() + ",p2=" + getP2();
  }

  public boolean contains(Point point) {
    Point p = new Point(point);
    p = new Point(p);
    // The mouse point is shifted by the shape's screen location before the distance test against
    // the stored segment.
    p.x -= analyzeShape.getAwtLocation().x;
    p.y -= analyzeShape.getAwtLocation().y;
    return contains(p.x, p.y);
  }

  public boolean contains(int x, int y) {
    if (super.ptSegDist(x, y) <= MAX_GAP_FOR_CONTAIN) {
      return true;
    }
    return false;
  }

  public Point2D.Float getPoint1() {
    return origP1;
  }

  public Point2D.Float getPoint2() {
    return origP2;
  }

  /**
   * The given objects are kept, not copied, so later calcOrigLocation calls write into them
   * through setLocation.
   */
  public void setOrigPoint(Point2D.Float p1, Point2D.Float p2) {
    this.origP1 = p1;
    this.origP2 = p2;
    calcAwtLocation();
  }


  /**
   * 将该Line2D.Float对应屏幕绘图区域的坐标换算成原始数据区域的坐标
   * 这里所说的屏幕绘图区域的坐标也即Graphics对象（执行Draw方法）所参照的坐标
   */
  public void calcOrigLocation() {
    Point2D pp1 = getP1();
    Point2D pp2 = getP2();

    CanvasArea chartArea = analyzeShape.getChartArea();
    int dataCycleWidth = chartArea.getDataCycleWidth();
    DataUnitsRange unitRange = chartArea.getCanvasDataUnitsRange();
    int firstUnit = unitRange.getFirstDataUnit();

    int firstUnitPos = unitRange.getFirstDataPos();
    ValueRange vertRange = chartArea.getFaceVertRange();
    Dimension size = chartArea.getSize();
    float max = vertRange.getMaxValue();
    float min = vertRange.getMinValue();

    // Inverse of calcAwtLocation. With first unit 100 at pixel 500 and 10 pixels per unit, x 470
    // gives (500 - 470) / 10 + 100 = 103, so units grow leftward, and the division is done in
    // floating point.
    float vert1X = (float) ( ( ( (firstUnitPos - pp1.getX()) / dataCycleWidth)) + firstUnit);
    float vert1Y = (float) FacesUtil.convertToOrigValue( (int) pp1.getY(), max, min, 0, size.height);
    origP1.setLocation(vert1X, vert1Y);

    float vert2X = (float) ( ( (firstUnitPos - pp2.getX()) / dataCycleWidth) + firstUnit);
    float vert2Y = (float) FacesUtil.convertToOrigValue( (int) pp2.getY(), max, min, 0, size.height);
    origP2.setLocation(vert2X, vert2Y);
  }


  /**
   * 将原始数据区域的坐标换算成屏幕绘图区域的坐标
   */
  public void calcAwtLocation() {
    Point pp1 = new Point();
    Point pp2 = new Point();

    CanvasArea chartArea = analyzeShape.getChartArea();
    DataUnitsRange canvasRange = chartArea.getCanvasDataUnitsRange();
    int firstUnitPos = canvasRange.getFirstDataPos();
    ValueRange faceVertRange = chartArea.getFaceVertRange();
    Dimension chartSize = chartArea.getSize();

    int dataCycleWidth = chartArea.getDataCycleWidth();
    int firstUnit = canvasRange.getFirstDataUnit();

    // The int cast truncates: unit 103 maps to 500 - (103 - 100) * 10 = 470, and a fractional unit
    // loses its pixel fraction.
    pp1.x = (int) (firstUnitPos - (origP1.x - firstUnit) * dataCycleWidth);
    pp1.y = FacesUtil.convertToFacesValue(origP1.y, faceVertRange.getMaxValue(),
                                                faceVertRange.getMinValue(), 0, chartSize.height);
    pp2.x = (int) (firstUnitPos - (origP2.x - firstUnit) * dataCycleWidth);
    pp2.y = FacesUtil.convertToFacesValue(origP2.y, faceVertRange.getMaxValue(),
                                                faceVertRange.getMinValue(), 0, chartSize.height);

    // This uses setNewLine, not setLine, so the data points are not recomputed from the rounded
    // pixels.
    setNewLine( (Point2D) pp1, (Point2D) pp2);
  }



  @Override
  public void setLine(Point2D p1, Point2D p2) {
    super.setLine(p1, p2);
    // Keeps origP1 and origP2 in step with every screen move made through this method.
    calcOrigLocation();
  }

  public void setNewLine(Point2D p1, Point2D p2) {
    super.setLine(p1, p2);
  }
}
