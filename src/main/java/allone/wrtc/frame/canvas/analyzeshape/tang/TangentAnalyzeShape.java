/*
 * Draws a chart overlay: a solid segment between two points the user picks, plus dashed extensions
 * that run along the same line out to the left and right edges of the chart area. Mouse presses
 * move the shape through three states. In PREDRAWING, a press anchors both ends at one point. In
 * ISDRAWING, mouse moves stretch the second end, and a second press fixes it and places the text
 * box. In INITIALIZED, a press selects the text box, an end block or the line so it can be
 * dragged. Each endpoint's x is snapped to a history-unit position. synchronizedCalculate only
 * raises reCalculate, and asynchronizedCalculate later re-snaps the line to the chart.
 */
package allone.wrtc.frame.canvas.analyzeshape.tang;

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
 * 切线分析图形, 由两个端点确定一条直线并向两侧延伸绘制虚线.
 */
public class TangentAnalyzeShape extends AnalyzeLineShape {
	/**
	 * 用来绘制和拖动直线端点的两个矩形块.
	 */
	protected OperateBlock block1, block2;
	
	/**
	 * Becomes true when the second press fixes the line; after that, the end blocks are drawn
	 * while the shape is selected, and the ISDRAWING branch of mousePressed does not run again.
	 */
	private boolean drawedLine1 = false;
	
	/**
	 * 代表所绘制图形的结构。
	 */
	protected BasicAnalyzeLine line;
	
	/**
	 * 鼠标移动的坐标点.
	 */
	protected Point dragStart, dragEnd;
	
	/**
	 * 虚线起始X坐标, 开始Y坐标, 结束X坐标, 结束Y坐标.
	 */
	private int startx, starty, endx, endy;
	
	/**
	 * 是否要画虚线.
	 */
	private boolean drawDash;
	
	/**
	 * 虚线的线段与间隔长度.
	 */
	protected float f[] = {3.0f, 5.0f};
	
    /**
     * 创建默认的切线分析图形.
     */
	public TangentAnalyzeShape() {
		block1 = new OperateBlock(this);
		block2 = new OperateBlock(this);
		line = new BasicAnalyzeLine(this);
	}
	
	/**
	 * While the line is still being drawn, every point counts as a hit, so the shape keeps
	 * receiving mouse events; otherwise any hit on the line, either block or the text box counts.
	 */
	public boolean containsPoint(Point p) {
		if (drawStatus == ISDRAWING)
			return true;
		boolean bolLine = line.contains(p);
		boolean bolL = block1.contains(p);
		boolean bolR = block2.contains(p);
		boolean bolRect = textrec.contains(p);
		if ((!bolLine) && (!bolL) && (!bolR) && (!bolRect))
			return false;
		else
			return true;
	}

	public Icon getIcon() {
		return null;
	}
	
	public void drawShape(Graphics g) {
		if (!isVisible())
			return;
		setFinalXY();
		setRectPosition();
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(getColor());
			g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 1.0f, f, 1.0f));
			// The dashes join the left edge to whichever endpoint is further left, so when x1 > x2
			// the left piece ends at p2 and the right piece starts at p1.
			if (drawStatus != PREDRAWING && drawDash && drawingDash) {
				if (line.x1 > line.x2) {
					g2.drawLine(startx, starty, (int) line.x2, (int) line.y2);
					g2.drawLine((int) line.x1, (int) line.y1, endx, endy);
				} else {
					g2.drawLine(startx, starty, (int) line.x1, (int) line.y1);
					g2.drawLine((int) line.x2, (int) line.y2, endx, endy);
				}
			}
			// Resets to a solid stroke so the segment between the endpoints is not dashed.
			g2.setStroke(new BasicStroke(getLineWidth()));
			if ((line != null) && (drawStatus != PREDRAWING))
				g2.draw(line);
			if (isSelected() && drawedLine1) {
				g2.draw(block1);
				g2.draw(block2);
			}
			textrec.drawShape(g2);
		} finally {
			g2.dispose();
		}
	}
	
	/**
	 * Runs on every paint, keeping both blocks centred on the current endpoints and sized by the
	 * line width.
	 */
	private void setRectPosition() {
		Point2D p1 = line.getP1();
		Point2D p2 = line.getP2();
		block1.setOperatorBlock(p1, getLineWidth());
		block2.setOperatorBlock(p2, getLineWidth());
	}

	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;
		textrec.mouseReleased(e);
		// 保证将附属对象的位置先找到
		this.calcOrigData();
		selectedBlock = null;
		selectedLine = null;
		textRectSelected = false;
		draggedUsedPoint = null;
		draggedUsedPointUnit = 0;
	}

	public void mouseEntered(MouseEvent e) {
	}
		
	public void mouseExited(MouseEvent e) {
		if ((drawStatus == INITIALIZED) && calcOrigLocate) {
			calcTangLinePos();
		}
		textrec.calcOrigLocation();
	}

	public void mouseDragged(MouseEvent e) {
		if (!isVisible())
			return;
		if (drawStatus == INITIALIZED) {
			Point p = e.getPoint();
			Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
			Point areaLocate = chartArea.getAwtLocation();
			Point pp = new Point();
			// Converts the event point into chart-area coordinates; for example, with p.x 300,
			// canvas x 20 and area x 50, pp.x becomes 230.
			pp.x = p.x - areaLocate.x - canvasLocate.x;
			pp.y = p.y - areaLocate.y - canvasLocate.y;
			dragEnd = pp;
			if (dragStart == null)
				dragStart = dragEnd;
			int distY = dragEnd.y - dragStart.y;
			if (isSelected() && drawStatus == INITIALIZED) {
				if (selectedBlock != null) {
					if (selectedBlock.equals(block1)) {
						Point2D p2 = line.getP2();
						// Turning x into a unit index and back snaps the dragged endpoint onto
						// that unit's pixel column; y is not snapped.
						int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
						int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
						pp.x = x;
						line.setLine(pp, p2);
					} else if (selectedBlock.equals(block2)) {
						Point2D p1 = line.getP1();
						int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
						int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
						pp.x = x;
						line.setLine(p1, pp);
					}
				} else if (selectedLine != null) {
					moveLineMiddleLocation(line, distY, p);
					textrec.mouseDragged(e);
				} else if (textRectSelected) {
					textrec.mouseDragged(e);
				}
			}
			// dragStart moves forward on each event, so distY is the change since the last event,
			// not since the press.
			dragStart = dragEnd;
		} else {
			return;
		}
	}
	
	public void mousePressed(MouseEvent e) {
		if (!isVisible())
			return;
		dragEnd = null;
		dragStart = null;
		Point p = e.getPoint();
		draggedUsedPoint = p;
		Point pp = new Point();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		// Keeps the unit index under the press point for use elsewhere in the shape.
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(
				draggedUsedPoint.x - canvasLocate.x - areaLocate.x, chartArea, true);
		if (e.getButton() == MouseEvent.BUTTON1) {
			if (drawStatus == PREDRAWING) {
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				pp.y = p.y - (areaLocate.y + canvasLocate.y);
				// Starts as a zero-length line at the snapped press point, which mouseMoved then
				// stretches.
				line.setLine(pp, pp);
				drawStatus = ISDRAWING;
			} else if (drawStatus == ISDRAWING && (!drawedLine1)) {
				drawedLine1 = true;
				Point2D p1 = line.getP1();
				Point p2 = new Point();
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x - areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				p2.x = x;
				p2.y = p.y - (areaLocate.y + canvasLocate.y);
				line.setLine(p1, p2);
				drawStatus = INITIALIZED;
				// The text box goes 40 px above the second point, or 40 px below it if that would
				// be above the top; for example, p2.y 25 gives -15, so 65 is used. Its x is the
				// midpoint of the two endpoints.
				int tempY = (int)(line.getP2().getY() - 40);
				if(tempY < 0)
					tempY = (int)(line.getP2().getY() + 40);
				textrec.initPosition(new Point((int)(line.getP1().getX() + line.getP2().getX())/2,
						tempY));
			} else if (drawStatus == INITIALIZED) {
				setSelected(true);
				p.x -= areaLocate.x + canvasLocate.x;
				p.y -= areaLocate.y + canvasLocate.y;
				boolean bolLine = line.contains(p);
				boolean bolL = block1.contains(p);
				boolean bolR = block2.contains(p);
				boolean bolRect = textrec.contains(p);
				// When hits overlap, the order decides: text box first, then block1, block2 and
				// the line.
				if (bolRect) {
					textRectSelected = true;
				} else if (bolL) {
					selectedBlock = block1;
				} else if (bolR) {
					selectedBlock = block2;
				} else if (bolLine) {
					selectedLine = line;
				}
			}
		} else {
			// Other buttons only select a finished shape and never start or edit drawing.
			if (drawStatus == INITIALIZED) {
				setSelected(true);
			}
		}
	}
	
	public void mouseMoved(MouseEvent e) {
		if (!isVisible())
			return;
		if (drawStatus == ISDRAWING) {
			Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
			Point areaLocate = chartArea.getAwtLocation();
			Point mouseP = e.getPoint();
			Point2D p1 = line.getP1();
			Point p2 = new Point();
			int i = FacesUtil.calcHisUnitByAwtPos(mouseP.x - canvasLocate.x - areaLocate.x, chartArea, true);
			int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
			p2.x = x;
			p2.y = mouseP.y - (areaLocate.y + canvasLocate.y);
			line.setLine(p1, p2);
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void asynchronizedCalculate() {
		int i = 0, j = 0, x = 0, x1 = 0;
		// Runs only while no drag is in progress and only after reCalculate is set. textrecX keeps
		// the text box's horizontal offset from p1 so the box moves with the line.
		if (isVisible() && (dragStart == null) && reCalculate && drawStatus == INITIALIZED) {
			Rectangle rectangle = textrec.getBounds();
			int textrecX = (int)(line.getP1().getX() - rectangle.x);
			line.calcAwtLocation();
			Point2D p1 = line.getP1();
			Point2D p2 = line.getP2();
			i = FacesUtil.calcHisUnitByAwtPos((int)p1.getX(), chartArea, true);
			j = FacesUtil.calcHisUnitByAwtPos((int)p2.getX(), chartArea, true);
			// 控制左右平移的因子	
			if (leftMove) {
				// Moves both endpoints one unit forward, once per leftMove flag, since the flag is
				// cleared afterwards.
				i++; j++;
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				p1.setLocation(x, p1.getY());
				p2.setLocation(x1, p2.getY());
				line.setLine(p1, p2);
				rectangle.x = (int)line.getP1().getX() - textrecX;
				textrec.setRect(rectangle);
				textrec.calcLinkPostion();
				textrec.calcOrigLocation();
				leftMove = false;
			} else {
				// Without a shift, each endpoint keeps its unit index and only its pixel x is
				// recomputed, so the line follows the chart's current scaling.
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				p1.setLocation(x, p1.getY());
				p2.setLocation(x1, p2.getY());
				line.setNewLine(p1, p2);
				textrec.calcAwtLocation();
			}
			// The blocks are set with width 1.0 here, and the next paint resizes them to the line
			// width through setRectPosition.
			block1.setOperatorBlock(line.getP1(), 1.0);
			block2.setOperatorBlock(line.getP2(), 1.0);
			reCalculate = false;
			calcOrigLocate = false;
		}
	}
	
	/**
	 * 设置绘制虚线的范围.
	 */
	private void setFinalXY() {
		drawDash = false;
		Dimension areaSize = chartArea.getSize();
		// Lines whose ends are within 10 px horizontally get no dashes, which also keeps the slope
		// division away from a zero denominator.
		if (Math.abs(line.getX1() - line.getX2()) <= 10) {
			drawDash = false;
		} else {
			startx = 0;
			endx = areaSize.width;
			// Uses the line through the endpoints, y = y1 - slope*(x1 - x). For (100,200) and
			// (200,150) the slope is -0.5, so x 0 gives y 250, and a width of 400 gives y 50.
			starty = (int) ((float) line.getY1() - (float) (line.getY1() - line
					.getY2())
					/ (float) (line.getX1() - line.getX2()) * (float) (line.getX1() - startx));
			endy = (int) ((float) line.getY1() - (float) (line.getY1() - line
					.getY2())
					/ (float) (line.getX1() - line.getX2()) * (float) (line.getX1() - endx));
			drawDash = true;
		}
	}
	
	/**
	 * 计算直线的原始位置并更新端点块.
	 */
	private void calcTangLinePos() {
		// 计算直线的位置
		line.calcOrigLocation();
		// Moves the blocks onto the recomputed endpoints, then clears calcOrigLocate so this is
		// done once per request.
		block1.setOperatorBlock(line.getP1(), 1.0);
		block2.setOperatorBlock(line.getP2(), 1.0);
		calcOrigLocate = false;
	}

	/**
	 * Only sets a flag here; the real work happens in asynchronizedCalculate.
	 */
	public void synchronizedCalculate() {
		if (chartArea.isForceValidChildComp())
			reCalculate = true;
	}
		
	public void updateClientColor() {
	}

	public void changeLookAndFeel(String lafName) {
	}
	
	public void changeLanguage(Locale locale) {
		updateUIText();
	}
	
	public void updateUIText() {
	}
	
	/**
	 * The text box docks to this shape's only line.
	 */
	protected BasicAnalyzeLine getTextRectDockLine() {
		return line;
	}

	public void calcOrigData() {
		if ((drawStatus == INITIALIZED) && calcOrigLocate) {
			calcTangLinePos();
		}
		textrec.calcOrigLocation();
	}

	//返回分析图像的名称
	public String getAnalyzeName() {
		// Fixed identifier; the two methods below return 0 and null because this shape reports no
		// proportion.
		return "TangentLine";
	}

	//返回分析图像的比例值
	public float getProportion() {
		return 0;
	}

	//返回分析图像的比例值的名称
	public String getProportionName() {
		return null;
	}
}
