/*
 * Draws a chart-analysis shape made of a base segment (line1), a parallel segment (line2), and
 * four more segments (line3 to line6) placed at 1.618, 2, 2.618 and 3.618 times line2's distance
 * from line1, with dashed extensions to the chart edges and percentage labels. Mouse events drive
 * a three-click build: mousePressed moves drawStatus from PREDRAWING through ISDRAWING to
 * INITIALIZED, and mouseMoved rubber-bands whichever segment is being placed. After that, a click
 * picks a handle, a segment or the text rectangle, and mouseDragged moves it. Once line2 exists,
 * the paths that move line1 or line2 end in setLineLocation, which rebuilds line3 to line6.
 * asynchronizedCalculate re-snaps line1 and line2 to chart units after synchronizedCalculate or a
 * drag raises reCalculate or calcOrigLocate.
 */
package allone.wrtc.frame.canvas.analyzeshape.fibonacci;

import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.Icon;

/**
 * 斐波拉契线
 */
public class FibonacciLine extends AnalyzeLineShape {
	
	/**第一条线**/
	private BasicAnalyzeLine line1;
	
	/**第二条线***/
	private BasicAnalyzeLine line2;
	
	/**第三条线***/
	private BasicAnalyzeLine line3;
	
	/**第四条线***/
	private BasicAnalyzeLine line4;
	
	/**第五条线***/
	private BasicAnalyzeLine line5;
	
	/**第六条线***/
	private BasicAnalyzeLine line6;
	
	/**
	 * Area-local pointer positions of the previous and current drag event; mouseDragged subtracts
	 * them to get per-event deltas, and a non-null dragStart makes asynchronizedCalculate skip its
	 * work.
	 */
	private Point dragStart;
	private Point dragEnd;
	
	/**线段一端的框***/
	private OperateBlock block1;
	
	/**线段另一端矩框***/
	private OperateBlock block2;
	
	/**
	 * Handle at line2's start point; dragging it slides line2 while keeping it parallel to line1.
	 */
	private OperateBlock block3;
	/**
	 * Distance from line1 to the third click, as measured by FacesUtil.getDistance in
	 * drawOtherLine.
	 */
	private double distance;
	
	protected Font shapeFont = new Font("Tahoma", Font.PLAIN, 12);
	/**
	 * Labels are painted on line3, line4, line5 and line6 in that order, which are offset by
	 * 1.618, 2, 2.618 and 3.618 times line2's distance.
	 */
	private String name1 = "61.8%";
    private String name2 = "100.0% :";    
    private String name3 = "161.8% :";
    private String name4 = "261.8%   :";
    
    /**
     * Dash pattern for the extension lines: 3 pixels drawn, then 5 pixels skipped.
     */
    protected float[] f = new float[]{3, 5};
    
    /**
     * Scratch output of setFinalXY; drawShape reads these right after each call, so each call
     * overwrites the previous segment's extension.
     */
    private int startx;
    private int starty;
    private int endx;
    private int endy;
    
	/**是否画虚线*****/
	private boolean drawDash1 = false;
	/**
	 * Enables the dashed extensions of line2 to line6; mouseMoved sets it once line1 is fixed.
	 */
	private boolean drawDash2 = false;
	
	/**控制线段个数****/
	private boolean drawedLine1 = false;
	private boolean drawedLine2 = false;
	/**
	 * Set together with drawedLine2 on the third click, and gates the last label in two of the
	 * label branches.
	 */
	private boolean drawedLine6 = false;
	
	/**
	 * Slope and rotation angle of line1, recomputed on every paint for the labels.
	 */
	private double k;
	private double args;
	
	public FibonacciLine() {
		line1 = new BasicAnalyzeLine(this);
		line2 = new BasicAnalyzeLine(this);
		line3 = new BasicAnalyzeLine(this);
		line4 = new BasicAnalyzeLine(this);
		line5 = new BasicAnalyzeLine(this);
		line6 = new BasicAnalyzeLine(this);
		block1 = new OperateBlock(this);
		block2 = new OperateBlock(this);
		block3 = new OperateBlock(this);
	}

	/**
	 * The first three left clicks build the shape; later left clicks hit-test the parts in a fixed
	 * priority order. draggedUsedPointUnit is recorded first on every press so that a following
	 * line drag measures its horizontal shift from this unit.
	 */
	@Override
	public void mousePressed(MouseEvent e) { 
		if(!isVisible())
			return;
		dragEnd = null;
		dragStart = null;
		Point p = e.getPoint();
	    
		draggedUsedPoint = p;
		Point pp = new Point();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		// Screen x is made area-local by subtracting the canvas and chart-area offsets before
		// converting it to a unit index.
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x-canvasLocate.x -areaLocate.x, chartArea, true);
		
	    if(e.getButton()==MouseEvent.BUTTON1) {
			// First click: line1 starts as a zero-length segment whose x is converted to a unit
			// index and back, while y is only made area-local.
			if(drawStatus==PREDRAWING) {
				drawStatus=ISDRAWING;
				drawDash1 = true;
				int i = FacesUtil.calcHisUnitByAwtPos(p.x-canvasLocate.x -areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				pp.y = p.y-(areaLocate.y+canvasLocate.y);
				line1.setLine(pp, pp);
			} else if(drawStatus==ISDRAWING && !drawedLine1) {
				drawedLine1 = true;
				Point p2 = new Point();
				Point2D p1 = line1.getP1();
				p2.y = p.y-areaLocate.y-canvasLocate.y;
				int i = FacesUtil.calcHisUnitByAwtPos(p.x-canvasLocate.x -areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				p2.x = x;
				line1.setLine(p1, p2);
			} else if(drawStatus==ISDRAWING && !drawedLine2){
				//第二条线的位置
				drawedLine2 = true;
				drawedLine6 = true;
				// Third click places line2 through the clicked point and finishes construction.
				// The text rectangle goes 40 pixels above line1's end, or 40 below if that would
				// be above the area's top edge (y < 0).
				drawStatus = INITIALIZED;
				drawOtherLine(p);
				int tempY = (int)(line1.getP2().getY()-40);
				if(tempY<0) {
					tempY = (int)(line1.getP2().getY()+40);
				} 
				// The x sum is cast to int before the division, so the midpoint uses integer
				// division.
				textrec.initPosition(new Point((int)(line1.getP1().getX()+line1.getP2().getX())/2, tempY));
			} else if(drawStatus==INITIALIZED){
				this.setSelected(true);
				// Unlike the first three clicks, p itself is shifted here into area-local
				// coordinates before the hit tests.
				p.x -= areaLocate.x + canvasLocate.x;
				p.y -= areaLocate.y + canvasLocate.y;
				boolean bol1 = line1.contains(p);
				boolean bol2 = line2.contains(p);
				boolean bol3 = line3.contains(p);
				boolean bol4 = line4.contains(p);
				boolean bol5 = line5.contains(p);
				boolean bol6 = line6.contains(p);
				
				boolean bol7 = block1.contains(p);
				boolean bol8 = block2.contains(p);
				boolean bol9 = block3.contains(p);
				boolean bol12 = textrec.contains(p);
				// The text rectangle wins over handles, and handles win over segments, so a click
				// on an overlap selects only the first match.
				if (bol12) {
					textRectSelected = true;
				} else if(bol7) {
					selectedBlock = block1;
				} else if(bol8) {
					selectedBlock = block2;
				} else if(bol9) {
					selectedBlock = block3;
				} else if(bol1) {
					selectedLine = line1;
				} else if(bol2) {
					selectedLine = line2;
				} else if(bol3) {
					selectedLine = line3;
				} else if(bol4) {
					selectedLine = line4;
				} else if(bol5) {
					selectedLine = line5;
				} else if(bol6) {
					selectedLine = line6;
				}
			}
	    }else if(drawStatus==INITIALIZED) {
	    	this.setSelected(true);
	    }
	}

	/**
	 * Measures the distance from the raw pointer (converted to area-local) to line1, puts line2 at
	 * that perpendicular offset, then rebuilds the level lines.
	 */
	private void drawOtherLine(Point p) {
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		Point p2 = new Point();
		p2.x = p.x-areaLocate.x-canvasLocate.x;
		p2.y = p.y-areaLocate.y-canvasLocate.y;
		distance = FacesUtil.getDistance(p2, line1);
		setParam(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), distance, line2);
		setLineLocation(true);
	}
	
	/**
	 * p must already be area-local; line2 starts at p and keeps line1's direction vector.
	 */
	private void draggedOtherLine(Point p) {
		setParamXAndY(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2, p);
		setLineLocation(true);
	}
	
	/**
	 * Keeps line2's start point and gives it line1's direction vector again after an end of line1
	 * moves.
	 */
	private void drawRotateOtherLine() {
		setParamLine2(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2);
		setLineLocation(true);
	}
	
	/**
	 * Places line3 to line6 at the given multiples of the perpendicular distance between line2's
	 * start and line1. When line2 shares an x with line1 at either end, setParamOtherVertical
	 * offsets the lines vertically. setParamOther returns early in exactly that case, so its
	 * results apply only otherwise. bol chooses setLine (true) or setNewLine (false) on the level
	 * lines.
	 */
	private void setLineLocation(boolean bol) {
		double newDistance = FacesUtil.getDistance(new Point((int)line2.getX1(), (int)line2.getY1()), line1);
		if (line2.getX1() == line1.getX1() || line2.getX2() == line1.getX2()) {
			this.setParamOtherVertical(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), newDistance*1.618, line3, bol);
			this.setParamOtherVertical(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), newDistance*2, line4, bol);
			this.setParamOtherVertical(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), newDistance*2.618, line5, bol);
			this.setParamOtherVertical(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), newDistance*3.618, line6, bol);
		}
		this.setParamOther(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2.getX1(), line2.getY1(), line2.getX2(), line2.getY2(), newDistance*1.618, line3, bol);
		this.setParamOther(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2.getX1(), line2.getY1(), line2.getX2(), line2.getY2(), newDistance*2, line4, bol);
		this.setParamOther(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2.getX1(), line2.getY1(), line2.getX2(), line2.getY2(), newDistance*2.618, line5, bol);
		this.setParamOther(line1.getX1(), line1.getY1(), line1.getX2(), line1.getY2(), line2.getX1(), line2.getY1(), line2.getX2(), line2.getY2(), newDistance*3.618, line6, bol);
	}
	
	/**
	 * 设置第二条线的参数
	 */
	public void setParam(double x1, double y1, double x2, double y2, double distance, BasicAnalyzeLine line) {
		// Skipped for a zero-length base line, where no direction exists.
		if(x1 == x2 && y1 == y2)
			return;
		double k = (y2-y1)/(x2-x1);//中间线的斜率
	    // (sin(arg), cos(arg)) equals (-k, 1)/sqrt(1+k²), a unit normal to line1, so both ends
	    // move by distance perpendicular to it. For example, k = 1 and distance 10 shifts (0,0) to
	    // about (-7.07, 7.07).
	    double arg = -Math.atan(k);
	    double cosArg = Math.cos(arg);
	    double sinArg = Math.sin(arg);
	    double x3 = x1+distance*sinArg;
	    double y3 = y1+distance*cosArg;
	    double x4 = x2+distance*sinArg;
	    double y4 = y2+distance*cosArg;
	    
	    // Each x is converted to a unit index and back before the segment is set; the y values are
	    // only truncated.
	    int i = FacesUtil.calcHisUnitByAwtPos((int)x3, chartArea, true);
		int x33 = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
		int j = FacesUtil.calcHisUnitByAwtPos((int)x4, chartArea, true);
		int x44 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
	    
	    line.setLine(new Point(x33,(int)y3), new Point(x44, (int)y4));
	}
	
	//设置其他线的坐标
	public void setParamXAndY(double x1, double y1, double x2, double y2, BasicAnalyzeLine line, Point p) {
		if ((x1 == x2) && (y1 == y2))
			return;

		int x3 = (int)p.getX();
		int y3 = (int)p.getY();
		// The second end is the first end plus line1's vector, so line2 stays parallel and the
		// same length; for example, line1 (0,0)-(10,5) and p (3,8) give (13,13).
		int x4 = (int)(x3+x2-x1);
		int y4 = (int)(y3+y2-y1);
		
		int i = FacesUtil.calcHisUnitByAwtPos(x3, chartArea, true);
	    int x33 = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
	    int j = FacesUtil.calcHisUnitByAwtPos(x4, chartArea, true);
	    int x44 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
	    line.setLine(new Point(x33, y3), new Point(x44, y4));
	}
	
	//设置第二条线旋转的坐标
	public void setParamLine2(double x1, double y1, double x2, double y2, BasicAnalyzeLine line) {
		if ((x1 == x2) && (y1 == y2))
			return;
   
		int lineP1x = (int)line.getX1();
		int lineP1y = (int)line.getY1();
		// Only the x is converted to a unit index and back; line2's start point is kept as it was.
		int x3 = (int)(lineP1x+x2-x1);
		int y4 = (int)(lineP1y+y2-y1);
		
		int i = FacesUtil.calcHisUnitByAwtPos(x3, chartArea, true);
	    int x33 = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
	    line.setLine(new Point(lineP1x,lineP1y), new Point(x33, y4));
	}
	
	/**
	 * 设置其他线的位置
	 */
	public void setParamOther(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4,
			double distance, BasicAnalyzeLine line, boolean bol) {
		// The early returns cover a zero-length base, and a shared x at line1's and line2's start
		// or end points. In the shared-x case the values from setParamOtherVertical are left in
		// place.
		if(x1 == x2 && y1 == y2)
			return;
		if(x1 == x3)
			return;
		if(x2 == x4)
			return;
		//第二条线的起点不在第一条线上时才计算
		if(Math.abs((y3-y1)*(x2-x1)-(y2-y1)*(x3-x1))>0.00001) {
			double k = (y2-y1)/(x2-x1);//中间线的斜率
			double arg = -Math.atan(k);
			double cosArg = Math.cos(arg);
			double sinArg = Math.sin(arg);
			// (x33,y33)-(x44,y44) is line1 shifted by distance along its normal, the same
			// construction as setParam.
			double x33 = x1+distance*sinArg;
			double y33 = y1+distance*cosArg;
			double x44 = x2+distance*sinArg;
			double y44 = y2+distance*cosArg;
			// Intersects that shifted line with the line through line1's start and line2's start.
			// x444/y444 do the same with the line through both end points, so each level line
			// spans the two connecting lines.
			double x333 = ((y3-y33)*(x3-x1)*(x33-x44)+(x3-x1)*(y33-y44)*x33-(x33-x44)*(y3-y1)*x3)/((y33-y44)*(x3-x1)-(y3-y1)*(x33-x44));
			double y333 = (y3-y1)*(x333-x3)/(x3-x1)+y3;
			double x444 = ((y4-y33)*(x4-x2)*(x33-x44)+(x4-x2)*(y33-y44)*x33-(x33-x44)*(y4-y2)*x4)/((y33-y44)*(x4-x2)-(y4-y2)*(x33-x44));
			double y444 = (y4-y2)*(x444-x4)/(x4-x2)+y4;
			if(bol)
				line.setLine(new Point((int)x333, (int)y333), new Point((int)x444, (int)y444));
			else 
				line.setNewLine(new Point((int)x333, (int)y333), new Point((int)x444, (int)y444));
		}
	}
	
	/**
	 * 按纵向偏移设置其他线的位置
	 */
	public void setParamOtherVertical(double x1, double y1, double x2, double y2, double distance, BasicAnalyzeLine line, boolean bol) {
		if(x1 == x2 && y1 == y2)
			return;
		// Keeps each x and moves y by distance/cos(arg) = distance·sqrt(1+k²), the vertical shift
		// that gives a perpendicular gap of distance. For example, k = 1 and distance 10 gives
		// about 14.14.
		double k = (y2-y1)/(x2-x1);//中间线的斜率
		double arg = -Math.atan(k);
		double cosArg = Math.cos(arg);
		
		int x33 = (int)x1;
		int y33 = (int)(y1+distance/cosArg);
		int x44 = (int)x2;
		int y44 = (int)(y2+distance/cosArg);
		if(bol)
			line.setLine(new Point(x33, y33), new Point(x44, y44));
		else
			line.setNewLine(new Point(x33, y33), new Point(x44, y44));
	}
	
	/**
	 * Extends a segment to the area edges: a vertical one runs from y 0 to the area height; any
	 * other uses its line equation at x 0 and at the area width. For example, (10,20)-(30,40) with
	 * width 100 gives (0,10) and (100,110).
	 */
	private void setFinalXY(BasicAnalyzeLine line) {
		Dimension areaSize = chartArea.getSize();
        if(line.getX1()==line.getX2()) {
        	startx = (int)line.getX1();
        	endx = (int)line.getX1();
        	starty = 0;
        	endy = areaSize.height;
        } else {
        	startx = 0;
			endx = areaSize.width;
			//y=y1-(y1-y2)/(x1-x2)*(x1-x);
			starty = (int)((float)line.getY1()-(float)(line.getY1()-line.getY2())/(float)(line.getX1()-line.getX2())*(float)(line.getX1()-startx));
			endy = (int)((float)line.getY1()-(float)(line.getY1()-line.getY2())/(float)(line.getX1()-line.getX2())*(float)(line.getX1()-endx));
        }
	}
	
	@Override
	public void drawShape(Graphics g) {
		if(!isVisible())
			return;
		// All drawing uses a copy of the context, which finally disposes, so the stroke, font and
		// transforms do not leak to the caller.
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			// The handles are repositioned from the current segment ends before anything is drawn.
			setRectPosition();
			g2.setColor(getColor());
			setFinalXY(line1);
			g2.setStroke(new BasicStroke(getLineWidth(),BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 1.0f,
					f,1.0f));
			// Two dashed pieces run from the edge points to the nearer segment end. The x1 > x2
			// test picks which end meets the x 0 point, so the solid segment itself is not
			// overdrawn.
			if(drawStatus!=PREDRAWING&&drawDash1 && drawingDash) {
				if(line1.x1>line1.x2) {
					g2.drawLine(startx, starty, (int)line1.x2, (int)line1.y2);
					g2.drawLine(endx, endy, (int)line1.x1, (int)line1.y1);
				} else {
					g2.drawLine(startx, starty, (int)line1.x1, (int)line1.y1);
					g2.drawLine(endx, endy, (int)line1.x2, (int)line1.y2);
				}
			}
			
			setFinalXY(line2);
			if(drawStatus!=PREDRAWING&&drawDash2 && drawingDash) {
				if(line2.x1>line2.x2) {
					g2.drawLine(startx, starty, (int)line2.x2, (int)line2.y2);
					g2.drawLine(endx, endy, (int)line2.x1, (int)line2.y1);
				} else {
					g2.drawLine(startx, starty, (int)line2.x1, (int)line2.y1);
					g2.drawLine(endx, endy, (int)line2.x2, (int)line2.y2);
				}
			}
			
			setFinalXY(line3);
			if(drawStatus!=PREDRAWING&&drawDash2 && drawingDash) {
				if(line3.x1>line3.x2) {
					g2.drawLine(startx, starty, (int)line3.x2, (int)line3.y2);
					g2.drawLine(endx, endy, (int)line3.x1, (int)line3.y1);
				} else {
					g2.drawLine(startx, starty, (int)line3.x1, (int)line3.y1);
					g2.drawLine(endx, endy, (int)line3.x2, (int)line3.y2);
				}
			}
			
			setFinalXY(line4);
			if(drawStatus!=PREDRAWING&&drawDash2 && drawingDash) {
				if(line4.x1>line4.x2) {
					g2.drawLine(startx, starty, (int)line4.x2, (int)line4.y2);
					g2.drawLine(endx, endy, (int)line4.x1, (int)line4.y1);
				} else {
					g2.drawLine(startx, starty, (int)line4.x1, (int)line4.y1);
					g2.drawLine(endx, endy, (int)line4.x2, (int)line4.y2);
				}
			}
			
			setFinalXY(line5);
			if(drawStatus!=PREDRAWING&&drawDash2 && drawingDash) {
				if(line5.x1>line5.x2) {
					g2.drawLine(startx, starty, (int)line5.x2, (int)line5.y2);
					g2.drawLine(endx, endy, (int)line5.x1, (int)line5.y1);
				} else {
					g2.drawLine(startx, starty, (int)line5.x1, (int)line5.y1);
					g2.drawLine(endx, endy, (int)line5.x2, (int)line5.y2);
				}
			}
			
			setFinalXY(line6);
			if(drawStatus!=PREDRAWING&&drawDash2&& drawingDash) {
				if(line6.x1>line6.x2) {
					g2.drawLine(startx, starty, (int)line6.x2, (int)line6.y2);
					g2.drawLine(endx, endy, (int)line6.x1, (int)line6.y1);
				} else {
					g2.drawLine(startx, starty, (int)line6.x1, (int)line6.y1);
					g2.drawLine(endx, endy, (int)line6.x2, (int)line6.y2);
				}
			}
			// Solid segments are drawn after the dashes with a plain stroke of the same width.
			g2.setStroke(new BasicStroke(getLineWidth()));
			if(line1!=null && drawStatus!=PREDRAWING) {
				g2.draw(line1);
			}
			if(line2!=null && drawStatus!=PREDRAWING) {
				g2.draw(line2);
				g2.draw(line3);
				g2.draw(line4);
				g2.draw(line5);
				g2.draw(line6);
				//斐波拉契文字描述
				if (line1.getX1() != line1.getX2()) {
					k = (line1.getY1() - line1.getY2())
							/ (line1.getX1() - line1.getX2());
					args = Math.atan(k);
					g2.setFont(shapeFont);
					// The label order depends on the sign of line2's distance from line1. A label
					// is skipped when its line is within half a font height plus 3 pixels of the
					// neighbouring line, so close lines do not get overlapping text.
					if (FacesUtil.getDistance(new Point((int) line2.getX1(),
							(int) line2.getY1()), line1) > 0) {
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line3.getX1(), (int) line3.getY1()),
								line2)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line3, args, name1);
						}
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line4.getX1(), (int) line4.getY1()),
								line3)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line4, args, name2);
						}
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line5.getX1(), (int) line5.getY1()),
								line4)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line5, args, name3);
						}
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line6.getX1(), (int) line6.getY1()),
								line5)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line6, args, name4);

						}
					} else {
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line4.getX1(), (int) line4.getY1()),
								line3)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line3, args, name1);
						}
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line5.getX1(), (int) line5.getY1()),
								line4)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line4, args, name2);
						}
						if (Math.abs(FacesUtil.getDistance(new Point(
								(int) line6.getX1(), (int) line6.getY1()),
								line5)) > g2.getFontMetrics(shapeFont)
								.getHeight() / 2 + 3) {
							paintString(g2, line5, args, name3);
						}
						if (drawedLine6) {
							paintString(g2, line6, args, name4);
						}

					}
				} else {

					// For a vertical line1, the text is turned by π/2 and spacing is compared on
					// x, with a margin of half the font height plus 2.
					if (line1.getX1() < line2.getX1()) {
						if (Math.abs(line3.getX1() - line4.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line3, Math.PI / 2, name1);
						}
						if (Math.abs(line5.getX1() - line4.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line4, Math.PI / 2, name2);
						}
						if (Math.abs(line6.getX1() - line5.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line5, Math.PI / 2, name3);
						}
						if (drawedLine6) {
							paintString(g2, line6, Math.PI / 2, name4);
						}
					} else {

						if (Math.abs(line3.getX1() - line2.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line3, Math.PI / 2, name1);
						}
						if (Math.abs(line3.getX1() - line4.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line4, Math.PI / 2, name2);
						}
						if (Math.abs(line4.getX1() - line5.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line5, Math.PI / 2, name3);
						}
						if (Math.abs(line6.getX1() - line5.getX1()) > g2
								.getFontMetrics(shapeFont).getHeight() / 2 + 2) {
							paintString(g2, line6, Math.PI / 2, name4);
						}
					}
				}
			}
			// Handles appear only while selected, and only for the parts already placed: block1
			// and block2 after line1, and block3 after line2.
			g2.setStroke(new BasicStroke(lineWidth));
			if(isSelected() && drawedLine1) {
				g2.draw(block1);
				g2.draw(block2);
			} 
			if(isSelected() && drawedLine2) {
				g2.draw(block3);
			} 
			textrec.drawShape(g2);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Moves the origin to the line's start point and rotates by args. The rotation and translation
	 * are then undone in reverse order so the next label starts from the same transform.
	 */
	private void paintString(Graphics2D g, BasicAnalyzeLine line, double args, String name) {
		g.translate((int)line.getX1(), (int)line.getY1());
		g.rotate(args);
		g.drawString(name, 0, 0);
		g.rotate(-args);
		g.translate(-(int)line.getX1(), -(int)line.getY1());
	}
	
	/**
	 * block1 and block2 follow line1's ends, and block3 follows line2's start, at the current line
	 * width.
	 */
	private void setRectPosition() {
		Point2D p1 = line1.getP1();
		Point2D p2 = line1.getP2();
		
		block1.setOperatorBlock(p1, this.getLineWidth());
		block2.setOperatorBlock(p2, this.getLineWidth());
		
		Point2D p3 = line2.getP1();
		block3.setOperatorBlock(p3, this.getLineWidth());
	}
	
	@Override
	public boolean containsPoint(Point p) {
		// While the shape is being built, every point counts as inside it, so clicks and moves
		// keep going to this shape.
		if(this.drawStatus==ISDRAWING)
			return true;
		boolean bol1 = line1.contains(p);
		boolean bol2 = line2.contains(p);
		boolean bol3 = line3.contains(p);
		boolean bol4 = line4.contains(p);
		boolean bol5 = line5.contains(p);
		boolean bol6 = line6.contains(p);
		
		boolean bol7 = block1.contains(p);
		boolean bol8 = block2.contains(p);
		boolean bol9 = block3.contains(p);
		boolean bol10 = textrec.contains(p);
		if(bol1||bol2||bol3||bol4||bol5||bol6||bol7||bol8||bol9||bol10)
			return true;
		return false;
	}

	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		return this.line1;
	}

	@Override
	public void calcOrigData() {
		// Records the current positions of all six segments and the text rectangle in their stored
		// form, which the calcAwtLocation calls in asynchronizedCalculate read back.
		line1.calcOrigLocation();
		line2.calcOrigLocation();
		line3.calcOrigLocation();
		line4.calcOrigLocation();
		line5.calcOrigLocation();
		line6.calcOrigLocation();
		textrec.calcOrigLocation();
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public void asynchronizedCalculate() {
		int i = 0;
		int j = 0;
		int x = 0;
		int x1 = 0;
		int ii = 0;
		int jj = 0;
		int xx = 0;
		int xx1 = 0;
		// Runs only for a finished, visible shape that has been flagged, and not during a drag.
		if(this.isVisible() && (reCalculate || calcOrigLocate)&& drawStatus==INITIALIZED  && dragStart == null) {
			Rectangle rectangle = textrec.getBounds();
			// The text rectangle's horizontal offset from line1's start is saved so that it can be
			// restored after a shift.
			int textrecX = (int)(line1.getP1().getX() - rectangle.x);
			
			line1.calcAwtLocation();
			line2.calcAwtLocation();
			Point2D p1 = line1.getP1();
			Point2D p2 = line1.getP2();
		
			// Unit indices of line1's and line2's end x values, after their positions are
			// recalculated from stored data.
			i = FacesUtil.calcHisUnitByAwtPos((int)p1.getX(), chartArea, true);
			j = FacesUtil.calcHisUnitByAwtPos((int)p2.getX(), chartArea, true);
			
			Point2D pp1 = line2.getP1();
			Point2D pp2 = line2.getP2();
		
			ii = FacesUtil.calcHisUnitByAwtPos((int)pp1.getX(), chartArea, true);
			jj = FacesUtil.calcHisUnitByAwtPos((int)pp2.getX(), chartArea, true);
			// On leftMove, every unit index is incremented by one and the ends are moved to the
			// new positions with setLine. The level lines are then rebuilt, the text rectangle
			// moved with line1, its stored data refreshed, and the flag cleared.
			if(leftMove) {
				i++;j++;
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				p1.setLocation(x, p1.getY());
				p2.setLocation(x1, p2.getY());
				line1.setLine(p1, p2);
				
				ii++;jj++;
				xx = FacesUtil.calcAwtPosByHisUnit(ii, chartArea);
				xx1 = FacesUtil.calcAwtPosByHisUnit(jj, chartArea);
				pp1.setLocation(xx, pp1.getY());
				pp2.setLocation(xx1, pp2.getY());
				line2.setLine(pp1, pp2);
				this.setLineLocation(true);
				rectangle.x = (int)line1.getP1().getX() - textrecX;
				textrec.setRect(rectangle);
				textrec.calcLinkPostion();
				textrec.calcOrigLocation();
				leftMove = false;
			} else {
				// Otherwise the same units are converted back to positions, and the segments are
				// updated through setNewLine and setLineLocation(false).
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				p1.setLocation(x, p1.getY());
				p2.setLocation(x1, p2.getY());
				line1.setNewLine(p1, p2);
				
				xx = FacesUtil.calcAwtPosByHisUnit(ii, chartArea);
				xx1 = FacesUtil.calcAwtPosByHisUnit(jj, chartArea);
				pp1.setLocation(xx, pp1.getY());
				pp2.setLocation(xx1, pp2.getY());
				line2.setNewLine(pp1, pp2);
				line3.calcAwtLocation();
				line4.calcAwtLocation();
				line5.calcAwtLocation();
				line6.calcAwtLocation();
				this.setLineLocation(false);
				textrec.calcAwtLocation();
			}
			
			// Both flags are cleared so that the work runs once per request.
			reCalculate = false;
			calcOrigLocate = false;
		}
	}

	@Override
	public void synchronizedCalculate() {
		// A forced layout of the chart area marks the shape for a full recompute on the next
		// asynchronizedCalculate.
		if(chartArea.isForceValidChildComp()) {
			reCalculate = true;
			calcOrigLocate = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;
		this.textrec.mouseReleased(e);
		// The final positions are stored after a gesture, then the selection and drag state are
		// cleared, so the next press starts fresh.
		this.calcOrigData();
		this.selectedBlock = null;
		this.selectedLine = null;
		this.textRectSelected = false;
		draggedUsedPoint = null;
		draggedUsedPointUnit = 0;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		Point pp = new Point();
		pp.x = p.x-areaLocate.x-canvasLocate.x;
		pp.y = p.y-areaLocate.y-canvasLocate.y;
		
		dragEnd = pp;
		// On the first drag event dragStart equals dragEnd, so the first delta is zero; dragStart
		// is moved to dragEnd at the end of each event, which makes later deltas incremental.
		if(dragStart == null) {
			dragStart = dragEnd;
		}
		int distX = dragEnd.x - dragStart.x;
		int distY = dragEnd.y - dragStart.y;
		if(this.isSelected() && drawStatus==INITIALIZED) {
			if(this.selectedBlock!=null) {
				if(this.selectedBlock.equals(block1)) {
					// awtLocate is subtracted as well, and x is converted to a unit index and
					// back, before it becomes line1's new start.
					pp.x = (int)(pp.x-this.awtLocate.getX());
					pp.y = (int)(pp.y-this.awtLocate.getY());
					int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
					pp.x = x;
					line1.setLine(pp, line1.getP2());
					this.drawRotateOtherLine();
				} else if(this.selectedBlock.equals(block2)) {
					pp.x = (int)(pp.x-this.awtLocate.getX());
					pp.y = (int)(pp.y-this.awtLocate.getY());
					int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
					pp.x = x;
					line1.setLine(line1.getP1(), pp);
					this.drawRotateOtherLine();
				} else if(this.selectedBlock.equals(block3)) {
					pp.x = (int)(pp.x-this.awtLocate.getX());
					pp.y = (int)(pp.y-this.awtLocate.getY());
					this.draggedOtherLine(pp);
				}
			} else if( this.selectedLine != null) {
				// For a segment drag the text rectangle gets the same event, so it moves along
				// with the shape.
				moveLine(distX, distY,p);
				textrec.mouseDragged(e);
			} else if(this.textRectSelected) {
				textrec.mouseDragged(e);
			}
		}
		// Set on every drag event, whether or not anything moved.
		this.reCalculate = true;
		dragStart = dragEnd;
	}
	
	/**
	 * Shifts line1 and line2 together, then rebases draggedUsedPointUnit to the pointer's current
	 * unit, so the next event shifts only by the units crossed since this one.
	 */
	private void moveLine(int distX, int distY,Point p) {
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		setLineMiddleLocation(distX, distY, line1, p);
		setLineMiddleLocation(distX, distY, line2, p);
		draggedUsedPoint = p;
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x-canvasLocate.x -areaLocate.x, chartArea, true);
		setLineLocation(true);
	}
	
	/**
	 * 设置线段的坐标
	 */
	protected void setLineDraggLocation(int distX, int distY, BasicAnalyzeLine line) {
		Point2D p11 = line.getP1();
		Point pp11 = new Point();
		pp11.x = (int) (p11.getX()+distX);
		pp11.y = (int) (p11.getY()+distY);
		Point2D p12 = line.getP2();
		Point pp12 = new Point();
		pp12.x = (int) (p12.getX()+distX);
		pp12.y = (int) (p12.getY()+distY);
		line.setLine(pp11, pp12);
	}
	
	/**
	 * 设置线段的中点坐标
	 */
	private void setLineMiddleLocation(int distX, int distY, BasicAnalyzeLine line, Point p) {
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		int m;
		Point2D p11 = line.getP1();
		Point pp11 = new Point();
		pp11.y = (int) (p11.getY()+distY);
		Point2D p12 = line.getP2();
		Point pp12 = new Point();
		pp12.y = (int) (p12.getY()+distY);
		m = FacesUtil.calcHisUnitByAwtPos(p.x-canvasLocate.x -areaLocate.x, chartArea, true);
		int mx, nx;
		mx = FacesUtil.calcAwtPosByHisUnit(m, chartArea);
		nx = FacesUtil.calcAwtPosByHisUnit(draggedUsedPointUnit, chartArea);
		pp11.x = (int)p11.getX() + mx - nx;
		pp12.x = (int)p12.getX() + mx - nx;
		line.setLine(pp11, pp12);
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		if(!isVisible())
			return;
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();
		Point p2 = new Point();
		p2.x = p.x-areaLocate.x-canvasLocate.x;
		p2.y = p.y-areaLocate.y-canvasLocate.y;
		// Before the second click, line1's end follows the pointer without unit conversion; after
		// it, line2 follows the pointer until the third click.
		if(!drawedLine1) {
			Point2D p1 = line1.getP1();
			line1.setLine(p1, p2);
		} else if(!drawedLine2) {
			drawDash2 = true;
			// drawOtherLine converts p to area-local itself, so the raw event point is passed.
			drawOtherLine(p);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {	
	}

	@Override
	public void keyReleased(KeyEvent e) {	
	}

	@Override
	public void keyTyped(KeyEvent e) {	
	}

	@Override
	public void changeLookAndFeel(String lafName) {
	}

	@Override
	public void updateClientColor() {	
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// The positions shown are stored back as data when the pointer leaves, the same as in
		// calcOrigData.
		line1.calcOrigLocation();
		line2.calcOrigLocation();
		line3.calcOrigLocation();
		line4.calcOrigLocation();
		line5.calcOrigLocation();
		line6.calcOrigLocation();
		this.textrec.calcOrigLocation();
	}

	@Override
	public float getProportion() {
		return 0;
	}

	@Override
	public String getProportionName() {
		return null;
	}

	@Override
	public String getAnalyzeName() {
		return "FibonacciLine";
	}

}
