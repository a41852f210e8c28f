/*
 * Draws a linear regression channel on a price chart: a least-squares center line fitted to bar
 * close prices between two chosen bars, plus two parallel lines set above and below it by the
 * largest distance of any open or close point from that line. Mouse events drive the drawing
 * states: a first left click in PREDRAWING snaps to a bar, mouse moves refit the line while
 * ISDRAWING, and a second click finishes at INITIALIZED. After that, clicks pick an end handle,
 * the line or the text box, and drags reshape or move the channel. The regression sums are shared
 * fields that are reset after each fit. synchronizedCalculate only sets flags;
 * asynchronizedCalculate then snaps the ends to bar positions, and drawShape paints the result.
 */
package allone.wrtc.frame.canvas.analyzeshape.regression;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.Icon;

/**
 * Linear regression channel shape.
 */
 public class RegressionLine extends AnalyzeLineShape {
    /**
     * line is the fitted center line, and line1 and line2 are the channel lines below and above
     * it; block1 and block2 are the grab handles at the center line's start and end.
     */
    private BasicAnalyzeLine line;
    private BasicAnalyzeLine line1;
    private BasicAnalyzeLine line2;
    private OperateBlock block1;
    private OperateBlock block2;
    /**
     * dragStart is non-null only while a drag is in progress, which keeps asynchronizedCalculate
     * from repositioning the lines mid-drag; press and release both clear it.
     */
    private Point dragStart;
    private Point dragEnd;

    /**
     * Ends handed to setParam or setParamFirst, which overwrite their y with fitted values, so
     * callers set x and the fit decides y.
     */
    private Point first;
    private Point last;
    /**
     * Least-squares accumulators over bar index and close price; every fit adds to them, so they
     * must be zero before a fit starts, which is why each fit and each mouse press resets them.
     */
    private double sumX;
    private double sumY;
    private double sumXX;
    private double sumXY;
    private double sumYY;
    /**
     * Number of bars in the fitted range, counting both ends: bars 3 through 7 give 5.
     */
    private int pn;
    /**
     * Dash pattern for the dashed strokes: 3 pixels drawn, 5 skipped.
     */
    private float[] f = {3.0F, 5.0F};
    /**
     * Output of setFinalXY: the current line extended across the full chart area width, read
     * straight after each call in drawShape.
     */
    private int startx;
    private int starty;
    private int endx;
    private int endy;
    private double maxDistance;
    /**
     * Set by the second click; once true, the finishing branch of mousePressed cannot run again
     * for this shape.
     */
    private boolean drawedLine1 = false;

    /**
     * Every line and handle is created with this shape as its owner.
     */
    public RegressionLine() {
        first = new Point();
        last = new Point();
        line = new BasicAnalyzeLine(RegressionLine.this);
        line1 = new BasicAnalyzeLine(RegressionLine.this);
        line2 = new BasicAnalyzeLine(RegressionLine.this);
        block1 = new OperateBlock(RegressionLine.this);
        block2 = new OperateBlock(RegressionLine.this);
    }

    /**
     * Handles clicks according to drawStatus: the first click starts the line, the second ends it,
     * and later clicks select a part for dragging.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (!isVisible())
            return;
        // A press begins a new gesture, so leftover drag points and regression sums are cleared
        // first.
        dragStart = null;
        dragEnd = null;
        sumYY = 0;
        sumXY = 0;
        sumXX = 0;
        sumY = 0;
        sumX = 0;
        pn = 0;
        maxDistance = 0;
        Point p = e.getPoint();
        draggedUsedPoint = p;
        ValueRange vrange = chartArea.getGlobeFaceVertRange();
        Point containerLocation = chartArea.getParentCanvas().getAwtLocation();
        Point areaLocation = chartArea.getAwtLocation();
        // Bar index under the press; the x is moved from component to chart area coordinates by
        // subtracting the container and area offsets, and moveLine measures drag steps from this
        // bar.
        draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(
                draggedUsedPoint.x - containerLocation.x - areaLocation.x, chartArea, true);
        if (e.getButton() == MouseEvent.BUTTON1) { // 鼠标左键
            // The start is snapped to the x of the nearest bar and to that bar's close price in
            // pixels, so the line starts at zero length on a data point.
            if (drawStatus == PREDRAWING) {
                drawStatus = ISDRAWING;
                int i = FacesUtil.calcHisUnitByAwtPos(p.x - containerLocation.x - areaLocation.x, chartArea, true);
                int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
                first.x = x;
                first.y =
                        FacesUtil.convertToFacesValue(getHistoryClosePriceByIndex(i),
                                vrange.getMaxValue(), vrange.getMinValue(),
                                0, chartArea.getSize()
                                .height);
                line.setLine(first, first);
            } else if (drawStatus == ISDRAWING && !drawedLine1) {
                drawedLine1 = true;
                drawStatus = INITIALIZED; // 终止画此图形
                // Rereads the start from the line, since the fits run by mouseMoved have moved it
                // onto the regression line.
                first.setLocation(line.getX1(), line.getY1());
                last = p;
                setParam(first, last);
                // The text box goes 40 pixels above the line's end, or 40 below when that would
                // leave the area: an end y of 25 gives -15, so 65 is used. Its x is the midpoint
                // of the two ends.
                int tempY =
                        (int) (line.getP2().getY() - 40);
                if (tempY < 0) {
                    tempY = (int) (line.getP2().getY() + 40);
                }
                textrec.initPosition(new Point((int)(line.getP1().getX() + line.getP2().getX())/2, tempY));
            } else if (drawStatus == INITIALIZED) { // 说明画已经完成
                setSelected(true);
                p.x -= areaLocation.x + containerLocation.x;
                p.y -= areaLocation.y + containerLocation.y;
                boolean bol1 = line.contains(p); // 通过该矩形区域，锁定是否选中图形.
                boolean bol2 = block1.contains(p);
                boolean bol3 = block2.contains(p);
                boolean bol4 = textrec.contains(p);
                if (bol4) {
                    textRectSelected = true;
                } else if (bol2) { // 通构左边中间点改变图形左边的位置和形状(向上向下)
                    selectedBlock = block1;
                } else if (bol3) { // 通构右边中间点改变图形右边的位置和形状(向上向下)
                    selectedBlock = block2;
                } else if (bol1) { // 移动线段
                    selectedLine = line;
                }
            }
        } else {
            // Other buttons only select a finished shape.
            if (drawStatus == INITIALIZED) {
                setSelected(true);
            }
        }

    }

    /**
     * 根据两点之间的收盘价做线性回归，更新中线及上下两条通道线.
     * @param fir Point
     * @param las Point
     */
    private void setParam(Point fir, Point las)
    {
         // Fits a regression over the close prices of the bars between the two ends. The start bar
         // comes from fir.x as given, while the end x is first made relative to the area. Nothing
         // changes when both ends fall on the same bar or the lower index is negative.
         ValueRange vrange = chartArea.getGlobeFaceVertRange();
         Point containerLocation = chartArea.getParentCanvas().getAwtLocation();
         Point areaLocation = chartArea.getAwtLocation();
         int i = FacesUtil.calcHisUnitByAwtPos(fir.x, chartArea, true);
         int j = FacesUtil.calcHisUnitByAwtPos(
                 las.x - containerLocation.x - areaLocation.x, chartArea, true);
         int max = Math.max(i,j);
         int min = Math.min(i, j);
         if (i == j) {
           return;
         }
         if (min < 0) {
           return;
         }
         // Both end bars are included in the sums.
         for (int z = min; z <= max; z++) {
           float closePrice = getHistoryClosePriceByIndex(z);
           sumX += z;
           sumY += closePrice;
           sumXX += z * z;
           sumXY += z * closePrice;
           sumYY += closePrice * closePrice;
         }

         pn = max - min + 1;
         // Slope a1 = (nΣxy − ΣxΣy)/(nΣxx − (Σx)²) and intercept a0 = ȳ − a1·x̄. For bars 0..2
         // with closes 10, 12, 14: n=3, Σx=3, Σy=36, Σxx=5, Σxy=40, so a1=(120−108)/(15−9)=2 and
         // a0=12−2·1=10.
         float xBar = (float) sumX / pn;
         float yBar = (float) sumY / pn;

         float a1 = (float) ( (pn * sumXY - sumX * sumY) / (pn * sumXX - sumX * sumX));
         float a0 = yBar - a1 * xBar;
            // The fit is in bar index and price, so the fitted prices at both end bars are
            // converted to pixel y.
            fir.y =
                    FacesUtil.convertToFacesValue(a1 * i + a0, vrange.getMaxValue(),
                            vrange.getMinValue(),
                            0, chartArea.getSize().height);
            las.y =
                    FacesUtil.convertToFacesValue(a1 * j + a0, vrange.getMaxValue(),
                            vrange.getMinValue(),
                            0, chartArea.getSize().height);
            // Only the end x is snapped to its bar's pixel position; the start x is kept.
            int newX = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
            las.x = newX;
            line.setLine(fir, las); // update line
            // The channel half-width is the widest open or close deviation in pixels, applied to
            // both sides.
            maxDistance = getMaxDistance(min, max, line);
            setParamLine1(maxDistance, line, line1);
            setParamLine2(maxDistance, line, line2);

         // Sums are cleared for the next fit; pn keeps the last count.
         sumYY = 0;
            sumXY = 0;
            sumXX = 0;
            sumY = 0;
            sumX = 0;
            maxDistance = 0;
   }

   /**
    * Measures in pixels, bar by bar, the distance from the open point and the close point to l,
    * and returns the largest absolute value, or 0 when every point lies on l.
    */
   private double getMaxDistance(int min, int max, BasicAnalyzeLine l) {
     double distan = 0;
     double maxDistan = 0;
     ValueRange vrange = chartArea.getGlobeFaceVertRange();
     for (int z = min; z <= max; z++) {
       int y =
           FacesUtil.convertToFacesValue(getHistoryOpenPriceByIndex(z),
                                         vrange.getMaxValue(),
                                         vrange.getMinValue(),
                                         0, chartArea.getSize().height);
       int y1 =
           FacesUtil.convertToFacesValue(getHistoryClosePriceByIndex(z),
                                         vrange.getMaxValue(),
                                         vrange.getMinValue(),
                                         0, chartArea.getSize().height);
       int x = FacesUtil.calcAwtPosByHisUnit(z, chartArea);

       distan = Math.max(Math.abs(FacesUtil.getDistance(new Point(x, y), l)),
                         Math.abs(FacesUtil.getDistance(new Point(x, y1), l)));
       if (distan > maxDistan) {
         maxDistan = distan;
       }
     }
     return maxDistan;
   }
   /**
    * Puts l1 below l on screen, because AWT y grows downward. The shift is
    * distent/cos(atan(slope)), so the perpendicular gap equals distent: with a slope of 1, cos is
    * about 0.7071 and a distance of 10 becomes a vertical offset of about 14.14, truncated to int
    * with each end's y.
    */
   public void setParamLine1(double distent, BasicAnalyzeLine l,
                             BasicAnalyzeLine l1) {
       double k = (l.getY2() - l.getY1()) / (l.getX2() - l.getX1());
       double arg = Math.atan(k);
       double cosArg = Math.cos(arg);
       int y1 = (int) (l.getY1() + distent / cosArg);
       int y2 = (int) (l.getY2() + distent / cosArg);
       l1.setLine(new Point((int)l.getX1(),y1),new Point((int)l.getX2(),y2));
   }

    /**
     * Mirror of setParamLine1: the same vertical offset is subtracted, so l1 lies above l on
     * screen.
     */
    public void setParamLine2(double distent, BasicAnalyzeLine l,
                              BasicAnalyzeLine l1) {
        double k = (l.getY2() - l.getY1()) / (l.getX2() - l.getX1());
        double arg = Math.atan(k);
        double cosArg = Math.cos(arg);
        int y1 = (int) (l.getY1() - distent / cosArg);
        int y2 = (int) (l.getY2() - distent / cosArg);
        l1.setLine(new Point((int)l.getX1(),y1),new Point((int)l.getX2(),y2));
    }

    /**
     * Same fit as setParam, but both x values are used as given and neither is snapped. The left
     * handle drag and whole-line moves use it, with x values already in area coordinates.
     */
    private void setParamFirst(Point fir, Point las) {
      ValueRange vrange = chartArea.getGlobeFaceVertRange();

      int i = FacesUtil.calcHisUnitByAwtPos(fir.x, chartArea, true);
      int j = FacesUtil.calcHisUnitByAwtPos(las.x, chartArea, true);
       int max = Math.max(i, j);
       int min = Math.min(i, j);
       if (i == j) {
         return;
       }
       if (min < 0) {
         return;
       }
       for (int z = min; z <= max; z++) {
         float closePrice = getHistoryClosePriceByIndex(z);
         sumX += z;
         sumY += closePrice;
         sumXX += z * z;
         sumXY += z * closePrice;
         sumYY += closePrice * closePrice;

       }
       pn = max - min + 1;

       float xBar = (float) sumX / pn;
       float yBar = (float) sumY / pn;

      float a1 = (float) ( (pn * sumXY - sumX * sumY) / (pn * sumXX - sumX * sumX));
      float a0 = yBar - a1 * xBar;

      fir.y = FacesUtil.convertToFacesValue(a1 * i + a0, vrange.getMaxValue(),
                                                  vrange.getMinValue(),
                                                  0, chartArea.getSize().height);
      las.y = FacesUtil.convertToFacesValue(a1 * j + a0, vrange.getMaxValue(),
                                                  vrange.getMinValue(),
                                                  0, chartArea.getSize().height);
      line.setLine(fir, las); // update line
      maxDistance = getMaxDistance(min, max, line);
      setParamLine1(maxDistance, line, line1);
      setParamLine2(maxDistance, line, line2);

      sumYY = 0;
          sumXY = 0;
          sumXX = 0;
          sumY = 0;
          sumX = 0;
    }

    /**
     * Close price of bar i from the parent ChartCanvas; 0 is returned when the entry is not
     * CycleData, and that 0 goes into the sums like any price.
     */
    private float getHistoryClosePriceByIndex(int i) {
        ChartCanvas chartCanvas = (ChartCanvas) chartArea.getParentCanvas();
        HistoryData historyData = chartCanvas.getHistoryDataByIndex(i);
        if (historyData instanceof CycleData) {
            CycleData cycleData = (CycleData) historyData;
            return cycleData.getClosePrice();
        }
        return 0;
    }

    /**
     * Open price lookup matching the close price one; only getMaxDistance uses it, for the channel
     * width.
     */
    private float getHistoryOpenPriceByIndex(int i) {
        ChartCanvas chartCanvas = (ChartCanvas) chartArea.getParentCanvas();
        HistoryData historyData = chartCanvas.getHistoryDataByIndex(i);
        if (historyData instanceof CycleData) {
            CycleData cycleData = (CycleData) historyData;
            return cycleData.getOpenPrice();
        }
        return 0;
    }

    /**
     * The text box is placed relative to the center line.
     */
    @Override
    protected BasicAnalyzeLine getTextRectDockLine() {
        return line;
    }

    /**
     * Calls calcOrigLocation on all three lines and the text box; mouseReleased calls this after
     * every gesture.
     */
    @Override
    public void calcOrigData() {
        line.calcOrigLocation();
        line1.calcOrigLocation();
        line2.calcOrigLocation();
        textrec.calcOrigLocation();
    }

    @Override
    public Icon getIcon() {
        return null;
    }


    /**
     * Runs only for a visible, finished shape when synchronizedCalculate has set a flag and no
     * drag is in progress. It recomputes the center line's pixel position, maps its ends to bar
     * indices and puts them back on exact bar positions. The channel lines take the new x values
     * but keep their own y.
     */
    @Override
    public void asynchronizedCalculate() {
        int i = 0;
        int j = 0;
        int x = 0;
        int x1 = 0;
        if (isVisible() && (reCalculate || calcOrigLocate) && drawStatus == INITIALIZED &&
            dragStart == null) {
            Rectangle rectangle = textrec.getBounds();
            // Horizontal offset from line1's start to the text box's left edge, taken before
            // moving so the box keeps the same offset afterwards.
            int textrecX = (int) (line1.getP1().getX() - rectangle.x);
            line.calcAwtLocation(); // 先计算外部的线段.
            Point2D p1 = line.getP1();
            Point2D p2 = line.getP2();
            i = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea, true);
            j = FacesUtil.calcHisUnitByAwtPos((int) p2.getX(), chartArea,true);
            // leftMove advances both end indices by one bar, moves the lines there and shifts the
            // text box by the same amount.
            if (leftMove) {
                i++;
                j++;
                x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
                x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
                p1.setLocation(x, p1.getY());
                p2.setLocation(x1, p2.getY());
                line.setLine(p1, p2);
                line1.setLine(new Point((int)line.getX1(), (int)line1.getY1()),
                              new Point((int)line.getX2(), (int)line1.getY2()));
                line2.setLine(new Point((int)line.getX1(), (int)line2.getY1()),
                              new Point((int)line.getX2(), (int)line2.getY2()));
                rectangle.x = (int) line1.getP1().getX() - textrecX;
                textrec.setRect(rectangle);
                textrec.calcLinkPostion();
                textrec.calcOrigLocation();
                leftMove = false;
            } else {
                x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
                x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
                p1.setLocation(x, p1.getY());
                p2.setLocation(x1, p2.getY());
                line.setNewLine(p1,p2);
                line1.calcAwtLocation();
                line1.setNewLine(new Point((int)line.getX1(), (int)line1.getY1()),
                             new Point((int)line.getX2(), (int)line1.getY2()));
                line2.calcAwtLocation();
                line2.setNewLine(new Point((int)line.getX1(), (int)line2.getY1()),
                new Point((int)line.getX2(), (int)line2.getY2()));
                textrec.calcAwtLocation();
            }
            // Both flags are cleared so this work happens once per request.
            reCalculate = false;
            calcOrigLocate = false;
        }

   }

    /**
     * Extends the line to the full area. A vertical line spans top to bottom; otherwise x runs
     * from 0 to the area width, with y from the two-point form. For (100,50)-(200,150) with width
     * 400, starty = 50 − 1·100 = −50 and endy = 50 − 1·(100−400) = 350.
     */
    private void setFinalXY(BasicAnalyzeLine line) {

        Dimension areaSize = chartArea.getSize();
        if (line.getX1() == line.getX2()) {
            startx = (int) line.getX1();
            endx = (int) line.getX1();
            starty = 0;
            endy = areaSize.height;
        } else {
            startx = 0;
            endx = areaSize.width;
            starty = (int) ((float) line.getY1() -
                            (float)
                            (line.getY1() - line.getY2()) / (float) (line.getX1() -
                    line.getX2()) *
                            (float) (line.getX1() - startx));
            endy = (int) ((float) line.getY1() -
                          (float)
                          (line.getY1() - line.getY2()) / (float) (line.getX1() -
                    line.getX2()) *
                          (float) (line.getX1() - endx));

        }

    }

    /**
     * Draws on a copy of the graphics context, which is disposed in finally so stroke changes do
     * not leak to the caller.
     */
    @Override
    public void drawShape(Graphics g) { // 画形状.
        if (!isVisible())
            return;
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            // Handles are placed on each paint so they follow the current line ends.
            setRectPosition(); // 设置block1,block2的位置和形状.
            g2.setColor(getColor());
            setFinalXY(line);
            g2.setStroke(new BasicStroke(getLineWidth(), BasicStroke.CAP_BUTT,
                                     BasicStroke.JOIN_MITER,
                                     1.0F, f, 1.0F));
            // The dashed extensions run from the left edge to the leftmost end and from the
            // rightmost end to the right edge; the branch picks which endpoint is on the left.
            if (drawStatus != PREDRAWING && drawingDash) { // 是否要画黑点虚线
                if (line.x1 > line.x2) {
                    g2.
                            drawLine(startx, starty, (int) line.x2, (int) line.y2);
                    g2.
                            drawLine((int) line.x1, (int) line.y1, endx, endy);
                } else {
                    g2.
                            drawLine(startx, starty, (int) line.x1, (int) line.y1);
                    g2.
                            drawLine((int) line.x2, (int) line.y2, endx, endy);
                }
            }
            // setFinalXY overwrites the shared extension fields, so it is run again for each line
            // before that line's dashes are drawn.
            setFinalXY(line1);
            if (drawStatus != PREDRAWING && drawingDash) { // 是否要画黑点虚线
                if (line1.x1 > line1.x2) {
                    g2.
                            drawLine(startx, starty, (int) line1.x2, (int) line1.y2);
                    g2.
                            drawLine((int) line1.x1, (int) line1.y1, endx, endy);
                } else {
                    g2.
                            drawLine(startx, starty, (int) line1.x1, (int) line1.y1);
                    g2.
                            drawLine((int) line1.x2, (int) line1.y2, endx, endy);
                }
            }
            setFinalXY(line2);
            if (drawStatus != PREDRAWING && drawingDash) { // 是否要画黑点虚线
                if (line2.x1 > line2.x2) {
                    g2.
                            drawLine(startx, starty, (int) line2.x2, (int) line2.y2);
                    g2.
                            drawLine((int) line2.x1, (int) line2.y1, endx, endy);
                } else {
                    g2.
                            drawLine(startx, starty, (int) line2.x1, (int) line2.y1);
                    g2.
                            drawLine((int) line2.x2, (int) line2.y2, endx, endy);
                }
            }

            // 画line,line1,line2，这里画的是外部线段.
            g2.setStroke(new BasicStroke(getLineWidth()));
            // Solid segments come first, handles only while selected, then the text box.
            if (drawStatus != PREDRAWING) {
                g2.draw(line);
                g2.draw(line1);
                g2.draw(line2);
                //画block1,block2.
                if (isSelected()) {
                    g2.draw(block1);
                    g2.draw(block2);
                }
              textrec.drawShape(g2);
/////////////////画上外部两条黑虚线///////////////
              g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,
                                           BasicStroke.JOIN_MITER,
                                           1.0F, f, 1.0F));
              // Dashed vertical guides at both ends of the center line span the full area height.
              g2.drawLine((int) line.getX1(), 0, (int) line.getX1(),
                          chartArea.getSize().height); // 画线的左边
              g2.drawLine((int) line.getX2(), 0, (int) line.getX2(),
                          chartArea.getSize().height); // 画线的右边.

            }
        } finally {
            g2.dispose();
        }

    }

    // 重新计算动态过程.
    @Override
    public void synchronizedCalculate() {
          // Only marks the work as needed when the chart area forces its children to update;
          // asynchronizedCalculate does the work.
          if (chartArea.isForceValidChildComp()) {
              reCalculate = true;
              calcOrigLocate = true;
          }

    }

    /**
     * Ends any gesture: the text box gets the release, positions are stored through calcOrigData,
     * and the selection and fitting state are cleared.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        dragEnd = null;
        dragStart = null;
        textrec.mouseReleased(e);
        calcOrigData();
        selectedBlock = null;
        selectedLine = null;
        textRectSelected = false;
        sumYY = 0;
        sumXY = 0;
        sumXX = 0;
        sumY = 0;
        sumX = 0;
        draggedUsedPoint = null;
        maxDistance = 0;
        draggedUsedPointUnit = 0;
    }

  /**
   * Drags act only on a finished, selected shape. The left handle sets the start to the bar under
   * the pointer while keeping the line's current end, then refits. The right handle keeps the
   * start and refits to the pointer. The line body moves the whole channel.
   */
  @Override
  public void mouseDragged(MouseEvent e) { // 鼠标移动，所以当前的角度发生改变.所锁定的值也不同了.
      if (!isVisible())
          return;
      if (drawStatus == INITIALIZED) {
          Point p = e.getPoint();
          dragEnd = p;
          if (dragStart == null) {
              dragStart = dragEnd;
          }
          Point containerLocation = chartArea.getParentCanvas().getAwtLocation();
          Point areaLocation = chartArea.getAwtLocation();
          if (isSelected() && drawStatus == INITIALIZED) {
              if (selectedBlock != null) {
                  if (selectedBlock.equals(block1)) {
                      int i =
                          FacesUtil.calcHisUnitByAwtPos(
                              p.x - containerLocation.x - areaLocation.x,
                              chartArea, true);
                      first.x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
                      first.y = p.y;
                      last = new Point((int) line.getX2(), (int) line.getY2());
                      setParamFirst(first, last);
                  } else if (selectedBlock.equals(block2)) {
                      first.setLocation(line.getX1(), line.getY1());
                      last = p;
                      setParam(first, last);
                  }
              } else if (selectedLine != null) { // 移动整条线
                  moveLine(p);
                  textrec.mouseDragged(e);
              } else if (textRectSelected) {
                  textrec.mouseDragged(e);
              }
          }
          // The current point becomes the start for the next drag event.
          dragStart = dragEnd;
      }

    }


    /**
     * Moves both ends by whole bars: the pixel gap between the bar under the pointer and the bar
     * under the previous drag point. With 8 pixels per bar, going from bar 10 to bar 12 shifts
     * both ends by 16 pixels. The range is then refit, and the new bar becomes the reference
     * point.
     */
    private void moveLine(Point p) {
      Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
      Point areaLocate = chartArea.getAwtLocation();
      int m = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x,
                                            chartArea, true);
      int mx = FacesUtil.calcAwtPosByHisUnit(m, chartArea);
      int nx = FacesUtil.calcAwtPosByHisUnit(draggedUsedPointUnit, chartArea);
      first.x = (int) (line.getX1() + mx - nx);
      last.x = (int) (line.getX2() + mx - nx);
      setParamFirst(first, last);
      draggedUsedPoint = p;
      draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x -
          canvasLocate.x - areaLocate.x, chartArea, true);
    }

    /**
     * While ISDRAWING, the channel is refit from the fixed start to the pointer, so it follows the
     * mouse.
     */
    @Override
    public void mouseMoved(MouseEvent e) { // 移动鼠标画线
        if (!isVisible())
            return;
        if (drawStatus == ISDRAWING) {

            Point p = e.getPoint();
            first.setLocation(line.getX1(), line.getY1());
            last = p;
            setParam(first, last);

        }
    }

    /**
     * Keyboard input has no effect on this shape.
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Look-and-feel and color updates need no work here; drawShape reads the color on each paint.
     */
    @Override
    public void changeLookAndFeel(String lafName) {
    }

    @Override
    public void updateClientColor() {
    }

    // 下面私有的方法属于该类自用的.
    private void setRectPosition() { // 设置两个rect的位置
        // Handles sit at the center line's two ends, sized by the line width.
        Point2D p1 = line.getP1();
        Point2D p2 = line.getP2();
        block1.setOperatorBlock(p1, getLineWidth());
        block2.setOperatorBlock(p2, getLineWidth());

    }

    /**
     * While ISDRAWING every point counts as a hit, so the shape keeps receiving events. Otherwise
     * a hit on any of the three lines, either handle or the text box counts.
     */
    @Override
    public boolean containsPoint(Point p) {
        if (drawStatus == ISDRAWING)
            return true;
        boolean bol1 = line.contains(p);
        boolean bol5=line1.contains(p);
        boolean bol6=line2.contains(p);
        boolean bol2 = block1.contains(p);
        boolean bol3 = block2.contains(p);
        boolean bol4 = textrec.contains(p);
        if (!bol1 && !bol2 && !bol3 && !bol4&& !bol5 && !bol6) { // 如果点在一个矩形区域里，或者是文本区，则说点在图形上．
            return false;
        }
        return true;
    }


    /**
     * Fixed type name of this shape.
     */
    @Override
    public String getAnalyzeName()
    {
      return "RegressionLine";
    }

    /**
     * This shape has no proportion: the value is 0 and the name is null.
     */
    @Override
    public float getProportion()
    {
      return 0;
    }

    @Override
    public String getProportionName()
    {
      return null;
    }


}
