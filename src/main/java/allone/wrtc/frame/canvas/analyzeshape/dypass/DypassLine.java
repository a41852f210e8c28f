/*
 * Draws and edits a channel made of two parallel lines on a chart area. Left clicks move
 * drawStatus from PREDRAWING to ISDRAWING to INITIALIZED: the first click anchors line1, the
 * second fixes its end, and the third fixes line2's offset, while mouseMoved previews each stage.
 * Line2 is never placed freely: setParam rebuilds it from line1 and the shared offset distent
 * whenever line1 changes. Once drawn, presses pick a handle, line or label, and drags reshape the
 * channel. Painting adds dashed extensions to the area edges and draws the handles when the shape
 * is selected.
 */
package allone.wrtc.frame.canvas.analyzeshape.dypass;

import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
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
import java.util.Locale;

import javax.swing.Icon;

/**
 * 绘制通道线
 */
public class DypassLine extends AnalyzeLineShape{
	/**
	 * Set on each mouseDragged and cleared on release; asynchronizedCalculate only realigns the
	 * lines while dragStart is null, so never during a drag.
	 */
	protected Point dragStart;//拖动的开始点
	protected Point dragEnd;//拖动的结束点
	protected BasicAnalyzeLine line1;//直线1
	protected BasicAnalyzeLine line2;//直线2
	/**
	 * Dash pattern of 3 pixels drawn and 5 skipped, used only for the extension stroke.
	 */
	protected float[] f = { (float) 3, (float) 5 };// Dash型直线属性
	
	/**
	 * Filled by setFinalXY with the endpoints of a line extended from x 0 to the area width.
	 */
	private int startx1,starty1,endx1,endy1;//第一条直线中dash直线的开始点和结束点
	private int startx2,starty2,endx2,endy2;//第二条直线中dash直线的开始点和结束点
	//4种操作块
	private OperateBlock rec1;//在第一条直线上的拖动原点-初始点
	private OperateBlock rec2;//在第一条直线上的拖动原点-结束点
	private OperateBlock rec3;//在第一条直线上的拖动原点-中间点
	private OperateBlock rec4;//在第二条直线上的拖动原点-中间点
	/**
	 * Offset handed to setParam; refreshed on preview moves, mid-handle drags, release and
	 * in-place realignment.
	 */
	private double distent;//两直线之间的距离，第一条为基准直线
	
	private boolean drawedLine1=false;//第一条直线已经绘制
	private boolean drawedLine2=false;//第二条直线已经绘制
	private boolean drawDash1 = false; //绘制第一条Dash直线
	private boolean drawDash2 = false; //绘制第二条Dash直线
	
	/** 构造函数
	 */
	public DypassLine() {
		// Line2 keeps its initial state until the first setParam call places it.
		line1 = new BasicAnalyzeLine(this);
		line2 = new BasicAnalyzeLine(this);
		
		rec1 = new OperateBlock(this);
		rec2 = new OperateBlock(this);
		rec3 = new OperateBlock(this);
		rec4 = new OperateBlock(this);
	}
	
	/** 设置拖动矩形原点的位置
	 */
	private void setRectPosition(){
		// Rebuilt from the current coordinates on every paint, so later hit tests use fresh
		// handles; for p1 (10,20) and p2 (30,60), rec3 sits at (20,40).
		Point2D p1 = line1.getP1();
		Point2D p2 = line1.getP2();
		
		rec1.setOperatorBlock(p1,getLineWidth());
		rec2.setOperatorBlock(p2,getLineWidth());	
		rec3.setOperatorBlock(new Point2D.Double((p1.getX()+p2.getX())/2,(p1.getY()+p2.getY())/2),getLineWidth());
		
		p1 = line2.getP1();
		p2 = line2.getP2();
		// Line2 gets only a midpoint handle, because its ends always follow line1.
		rec4.setOperatorBlock(new Point2D.Double((p1.getX()+p2.getX())/2,(p1.getY()+p2.getY())/2),getLineWidth());
	}

	
	/**
	 * 绘制拖动时的虚线并同时重新定义矩形的位置
	 */
	private void paintShape(Graphics2D g) {
		// setFinalXY must run before the dashes, since they read its fields.
		setFinalXY();
		setRectPosition();
		g.setColor(getColor());
		g.setStroke(new BasicStroke(getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, f, 1.0f));
		if (drawStatus != PREDRAWING && drawDash1 && drawingDash) {
			// When x1 > x2, P2 is the left end: dashes run from the left edge to P2 and from P1 to
			// the right edge, so they cover only the part outside the solid segment.
			if (line1.x1 > line1.x2) {
				// 左移
				g.drawLine(startx1, starty1, (int) (line1.x2), (int) line1.y2);
				g.drawLine( (int) (line1.x1), (int) line1.y1, endx1, endy1);
			} else {
				// 右移
				g.drawLine(startx1,starty1, (int) (line1.x1), (int) line1.y1);
				g.drawLine( (int) (line1.x2), (int) line1.y2, endx1, endy1);
			}
		}
		
		if (drawStatus != PREDRAWING && drawDash2 && drawingDash) {
			if (line2.x1 > line2.x2) {
				// 左移
				g.drawLine(startx2,starty2, (int) (line2.x2), (int) line2.y2);
				g.drawLine( (int) (line2.x1), (int) line2.y1,endx2, endy2);
			} else {
				// 右移
				g.drawLine(startx2,starty2, (int) (line2.x1), (int) line2.y1);
				g.drawLine( (int) (line2.x2), (int) line2.y2, endx2, endy2);
			}
		}
		
		// Solid segments are drawn after the dashes so they sit on top of them.
		g.setStroke(new BasicStroke(getLineWidth()));		
		if(line1 != null && drawStatus!=PREDRAWING){
			g.draw(line1);
		}	
		if(line2 != null && drawStatus!=PREDRAWING){
			g.draw(line2);
		}	
			
		g.setStroke(new BasicStroke(lineWidth));
		if(isSelected() && drawedLine1){	
			drawRect1(g);
		}
		if(isSelected() && drawedLine2){	
			drawRect2(g);
		}
		// The text label is drawn last, above the lines and handles.
		textrec.drawShape(g);
	}

	/**
	 * Each line whose horizontal span is 10 pixels or less gets no dashes, which avoids dividing
	 * by zero or by a tiny span on near-vertical lines. Example: line (100,50)-(200,100) in an
	 * area 400 wide has slope 0.5, so starty1 = 50 - 0.5*100 = 0 and endy1 = 50 - 0.5*(100-400) =
	 * 200.
	 */
	private void setFinalXY(){
		// Reset on every call, so a line that turns near vertical loses its dashes.
		drawDash1 = false;
		drawDash2 = false;
		Dimension areaSize = chartArea.getSize();
		//第一条
		if (Math.abs(line1.getX1() - line1.getX2()) <= 10) {
			drawDash1 = false;
		} else {
			startx1 = 0;
			endx1 = areaSize.width;
			
			starty1 = (int)(((float)line1.getY1() - (float)(line1.getY1() - line1.getY2()) / (float)(line1.getX1() - line1.getX2()) * (float)(line1.getX1() - startx1)));
			endy1 = (int)((float)line1.getY1() - ((float)(line1.getY1() - line1.getY2()) / (float)(line1.getX1() - line1.getX2())) * (float)(line1.getX1() - endx1));
			drawDash1 = true;
		}
		
		//第二条
		if (Math.abs(line2.getX1() - line2.getX2()) <= 10) {
			drawDash2 = false;
		} else {
			startx2 = 0;
			endx2 = areaSize.width;
			
			starty2 = (int)(((float)line2.getY1() - (float)(line2.getY1() - line2.getY2()) / (float)(line2.getX1() - line2.getX2()) * (float)(line2.getX1() - startx2)));
			endy2 = (int)((float)line2.getY1() - ((float)(line2.getY1() - line2.getY2()) / (float)(line2.getX1() - line2.getX2())) * (float)(line2.getX1() - endx2));
			drawDash2 = true;
		}
	}
	
	/**
	 * Endpoint handles are outlined and the midpoint handle is filled.
	 */
	private void drawRect1(Graphics2D g) {
		g.draw(rec1);
		g.draw(rec2);
		g.fill(rec3);
	}
	
	private void drawRect2(Graphics2D g) {
		g.fill(rec4);
	}

	/**
	 * 判断点p是否落在了可操作的线上
	 */
	@Override
	public boolean containsPoint(Point p) {
		// While the shape is being drawn, every point counts as a hit.
		if (drawStatus==ISDRAWING)
			return true;
		boolean bol1 = line1.contains(p);
		boolean bol2 = line2.contains(p);
		boolean bol3 = rec1.contains(p);
		boolean bol4 = rec2.contains(p);
		boolean bol5 = rec3.contains(p);
		boolean bol6 = rec4.contains(p);
		boolean bol7 = textrec.contains(p);
		if ((bol1 || bol2 || bol3 || bol4 || bol5 || bol6 || bol7))
			return true;
		return false;
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public void asynchronizedCalculate() {
		// Works only when visible, flagged by synchronizedCalculate, fully drawn and not mid-drag.
		// It snaps line1's ends to chart units, either moving both ends one unit on (leftMove) or
		// re-snapping them in place, and then rebuilds line2.
		if (!isVisible())
			return;
		int i = 0;// 中间坐标在整个分析图表中的位置
		int j = 0;// 剩余坐标在整个分析图表中的位置
		int x = 0;// 计算分析图表中的像素点
		int x1 = 0;// 计算分析图表中的像素点
		if ((reCalculate || calcOrigLocate)) {
			if (drawStatus == INITIALIZED) {
				if (dragStart == null) {
					Rectangle rectangle = textrec.getBounds();
					// rectangle.x为矩形左端x坐标
					// line.getP1().getX()为直线上的点的x坐标
					// textrecX为点与矩形左端x坐标的距离
					int textrecX = (int) (line1.getP1().getX() - rectangle.x);
					line1.calcAwtLocation();
					// 根据运动的方向计算线的起始位置
					Point2D p1 = line1.getP1();
					Point2D p2 = line1.getP2();
					i = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea, true);
					j = FacesUtil.calcHisUnitByAwtPos((int) p2.getX(), chartArea, true);

					if (leftMove) {
						// Both end units grow by one, so the line keeps its length in units.
						i = i + 1;
						j = j + 1;
						x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
						x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);

						p1.setLocation(x, p1.getY());
						p2.setLocation(x1, p2.getY());
						line1.setLine(p1, p2);
						// This branch reuses the stored distent and moves the label by line1's
						// shift.
						setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
						// 设置线的位置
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
						line1.setNewLine(p1, p2);
						line2.calcAwtLocation();
						// In the in-place branch the offset is measured again from line2's
						// recalculated first point before line2 is rebuilt.
						distent = FacesUtil.getDistance(new Point((int)line2.getX1(),(int)line2.getY1()),line1);
						setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,false);
						textrec.calcAwtLocation();
					}
					// Cleared so the work runs once for each synchronizedCalculate trigger.
					reCalculate = false;
					calcOrigLocate = false;
				}
			}
		}
	}
	
	@Override
	public void drawShape(Graphics g) {
		if (!isVisible())
			return;
		// Drawing on a copy keeps stroke and color changes away from the caller, and finally
		// disposes the copy even if painting throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			paintShape(g2);
		} finally {
			g2.dispose();
		}
	}

	@Override
	public void synchronizedCalculate() {
		// Only raises flags; asynchronizedCalculate does the actual work.
		if (chartArea.isForceValidChildComp()) {
			reCalculate = true;
			calcOrigLocate = true;
		}
	}
	
	/**
	 * Sets line1 directly, with no unit snapping and no rebuild of line2.
	 */
	protected void setLine1Location(Point2D p1, Point2D p2) {
		line1.setLine(p1, p2);
	}

	protected void setLine2Location(Point2D p1, Point2D p2) {
		line2.setLine(p1, p2);
	}
	
	/** 处理划线过程，调整线的位置等
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (!isVisible())
			return;
	
		// MouseEvent coordinates are relative to the outer component, so canvas and area offsets
		// are subtracted to get area coordinates.
		Point p = e.getPoint();
		Point pp = new Point();
		draggedUsedPoint = p;
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x - canvasLocate.x - areaLocate.x, chartArea,true);
		//p 为绝对的平面坐标
		if(e.getButton()== MouseEvent.BUTTON1){
			if(drawStatus == PREDRAWING){//开始绘制第一条直线
				drawStatus = ISDRAWING;
				pp.y = p.y - (areaLocate.y + canvasLocate.y);
				// Only x snaps to a chart unit; y stays free. The line starts with zero length and
				// mouseMoved stretches it.
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				line1.setLine(pp, pp);
			}else if(drawStatus == ISDRAWING && !drawedLine1){//正在绘制第一条直线
				drawedLine1=true;
				Point p2 = new Point();				
				Point2D p1 = line1.getP1();
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				p2.x = x;
				p2.y = p.y - areaLocate.y - canvasLocate.y;
				line1.setLine(p1, p2);
			}else if(drawStatus == ISDRAWING && !drawedLine2){//正在绘制第二条直线
					drawStatus = INITIALIZED;
					drawedLine2=true;
					// The label goes 40 pixels above line1's end, or 40 below when above would
					// give a negative y, centered on line1's midpoint.
					int tempY = (int) (line1.getP2().getY() - 40);
					if (tempY<0)
						tempY = (int) (line1.getP2().getY() + 40);
					textrec.initPosition(new Point((int)(line1.getP1().getX()+line1.getP2().getX())/2,tempY));
					
					Point p2 = new Point();
					p2.x = p.x - areaLocate.x - canvasLocate.x;			
					p2.y = p.y - areaLocate.y - canvasLocate.y;
					// Uses the distent that the last mouseMoved measured from the pointer.
					setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
				} else if (drawStatus == INITIALIZED) {
					setSelected(true);
					p.x -= areaLocate.x + canvasLocate.x;
					p.y -= areaLocate.y + canvasLocate.y;
					boolean bol1 = line1.contains(p);
					boolean bol2 = line2.contains(p);
					boolean bol3 = rec1.contains(p);
					boolean bol4 = rec2.contains(p);
					boolean bol5 = rec3.contains(p);
					boolean bol6 = rec4.contains(p);
					boolean bol7 = textrec.contains(p);
					// Only the first hit is kept, in this order: label, rec1 to rec4, line1,
					// line2.
					if (bol7)
						textRectSelected = true;
					else if (bol3)// rec1
						selectedBlock = rec1;
					else if (bol4)// rec2
						selectedBlock = rec2;
					else if (bol5)// rec3
						selectedBlock = rec3;
					else if (bol6)// rec4
						selectedBlock = rec4;
					else if (bol1)// line1
						selectedLine = line1;
					else if (bol2)// line2
						selectedLine = line2;
				}
			
		}else if(drawStatus == INITIALIZED){
			setSelected(true);
		}
	}
	
	/**
	 * 根据一条线设置另外一条线
	 * @param line
	 */
	public void setParam(double x1,double y1,double x2,double y2,double distent,BasicAnalyzeLine line,boolean  bol){
		// Coincident points would give 0/0 for the slope, so nothing happens. The offset
		// (sin(-atan k), cos(-atan k)) is a unit vector perpendicular to the line, so distent is a
		// perpendicular distance. Example: horizontal (0,0)-(100,0) with distent 20 gives
		// (0,20)-(100,20); for slope 1 the shift is about (-14,14). A vertical line gives k
		// infinite and arg -pi/2, so the shift is along -x. bol picks setLine or setNewLine on the
		// target line.
		if (x1==x2 && y1==y2) {
			return;
		}
		
		double k = (y2-y1)/(x2-x1);
		double arg = -Math.atan(k);//得到y轴的倾角
		double cosArg = Math.cos(arg);
		double sinArg = Math.sin(arg);
		
		// Casting to int truncates, so each rebuild can lose up to a pixel.
		int x3 = (int)(x1 + (sinArg * distent));
		int y3 = (int)(y1 + (cosArg*distent));
		int x4 = (int)(x2 + (sinArg * distent));
		int y4 = (int)(y2 + (cosArg*distent));
		if (bol)
			line.setLine(new Point(x3,y3),new Point(x4,y4));
		else
			line.setNewLine(new Point(x3,y3),new Point(x4,y4));
	}
	

	/** 处理拖动原点和文字的释放问题.重新计算当前直线的位置.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		// Drag state is cleared, current positions are stored back, and distent is measured again
		// so later drags keep the gap as released.
		dragEnd = null;
		dragStart = null;
		textrec.mouseReleased(e);
		// 重新计算当前直线的位置
		calcOrigData();
		selectedBlock = null;
		selectedLine = null;
		textRectSelected = false;
		draggedUsedPoint=null;
		draggedUsedPointUnit = 0;
		distent = FacesUtil.getDistance(new Point((int)line2.getX1(),(int)line2.getY1()),line1);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		line1.calcOrigLocation();
		line2.calcOrigLocation();	
		textrec.calcOrigLocation();
	}
	
	/** 处理拖动原点参数
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		Point pp = new Point();
		pp.x = p.x - areaLocate.x - canvasLocate.x;
		pp.y = p.y - areaLocate.y - canvasLocate.y;
		dragEnd = pp;
		// On the first drag event start equals end, so distY starts at 0.
		if (dragStart == null)
			dragStart = dragEnd;
		int distY = dragEnd.y - dragStart.y;
		//普通绘制完成状态方可拖动原点编辑
		if (isSelected() && drawStatus == INITIALIZED) {
			if (selectedBlock != null) {
				if (selectedBlock.equals(rec1)) {
					// Endpoint handles snap x to a chart unit; line2 then follows at distent.
					int i = FacesUtil.calcHisUnitByAwtPos(Double.valueOf(pp.x).intValue(), chartArea, true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
					pp.x = x;
					line1.setLine(pp, line1.getP2());
					setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
				} else if (selectedBlock.equals(rec2)) {
					int i = FacesUtil.calcHisUnitByAwtPos(Double.valueOf(pp.x).intValue(), chartArea,
							true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
					pp.x = x;
					line1.setLine(line1.getP1(), pp);
					setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
				} else if (selectedBlock.equals(rec3)) {//move mid rect .
					// The pointer is shifted by the inherited awtLocate before the distance is
					// measured.
					pp.x = (int) (pp.x - awtLocate.getX());
					pp.y = (int) (pp.y - awtLocate.getY());
					moveLine(pp,line1);
				} else if (selectedBlock.equals(rec4)) {//move mid rect .
					pp.x = (int) (pp.x - awtLocate.getX());
					pp.y = (int) (pp.y - awtLocate.getY());
					moveLine(pp,line2);
				} else {				
					setParam((int)line1.getX1(),(int)line1.getY1(),(int)line1.getX2(),(int)line1.getY2(),distent,line2,true);
				}
			} else if (selectedLine != null) {// all of line move
				// The whole channel moves: line1 shifts by the drag step, then line2 is rebuilt,
				// and the label moves along.
				moveAllLine(distY,p);			
				textrec.mouseDragged(e);
			} else if (textRectSelected) {
				textrec.mouseDragged(e);
			} else {
				setParam((int)line1.getX1(),(int)line1.getY1(),(int)line1.getX2(),(int)line1.getY2(),distent,line2,true);
			}
		} 
		// Advancing dragStart makes each distY the step since the previous event, not since the
		// press.
		dragStart = dragEnd;
	}
	
	/**
	 * The dragged line is rebuilt parallel to the other line, at the pointer's distance from it; a
	 * distance of 0 leaves the line where it was.
	 */
	private void moveLine(Point p,BasicAnalyzeLine line){
		BasicAnalyzeLine l = null;
		if(line == line1)
			l = line2;
		else
			l = line1;
		distent =  FacesUtil.getDistance(p,l);
		if(distent==0d)
			return;
		setParam(l.getX1(),l.getY1(),l.getX2(),l.getY2(),distent,line,true);
	}
	
	/**
	 * Only line1 is moved directly; line2 is derived from it with the current distent.
	 */
	private void moveAllLine(int distY,Point p){
		moveLineMiddleLocation(line1,distY,p);
		setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
	}

	/** 绘制过程中跟随鼠标更新直线位置.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		// Preview: before line1 is fixed, its end follows the snapped pointer. After that, line2
		// follows the pointer's distance from line1. Once both are drawn, the pointer changes
		// nothing.
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		Point p2 = new Point();
		p2.y = p.y - areaLocate.y - canvasLocate.y;
		int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x, chartArea, true);
		int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
		p2.x = x;
		if(!drawedLine1){
			Point2D p1 = line1.getP1();
			line1.setLine(p1, p2);
		}else if(!drawedLine2){
			distent = FacesUtil.getDistance(p2,line1);
			setParam(line1.getX1(),line1.getY1(),line1.getX2(),line1.getY2(),distent,line2,true);
		}
	}

	/**
	 * Key, look-and-feel, color and language hooks do nothing for this shape.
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

	@Override
	public void changeLookAndFeel(String lafName) {

	}
 
	@Override
	public void updateClientColor() {

	}

	public void changeLanguage(Locale locale) {

	}

	public void updateUIText() {
		
	}

	/** 获取文字定制标签的参考线
	 */
	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		// The label docks to line1, the base line.
		return line1;
	}

	@Override
	public void calcOrigData() {
		line1.calcOrigLocation();
		line2.calcOrigLocation();
		textrec.calcOrigLocation();
	}

	@Override
	public String getAnalyzeName() {
		return "DypassLine";
	}
	
	@Override
	public float getProportion() {
		// The channel has no proportion, so this returns 0 and the name is null.
		return 0;
	}
	
	@Override
	public String getProportionName() {
		return null;
	}
}
