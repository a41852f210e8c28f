/*
 * Draws a golden-ratio arch on a chart area: a trend line between two points snapped to bar
 * positions, three half-ellipse arcs scaled by 0.618, 0.5 and 0.382, ratio labels, optional dashed
 * extensions to the area edges, and a "bars/points" readout while an end is dragged. Mouse events
 * drive three states: the first left click anchors both ends, mouse moves then track the second
 * end, and the second click fixes it and places the text box. After that, clicks select the text
 * box, an end block or the line for dragging. Each geometry change goes through setArchLocation,
 * which fills the arc corners and sizes that drawShape paints. asynchronizedCalculate maps the
 * ends back to bar positions when reCalculate is set and no drag is in progress.
 */
package allone.wrtc.frame.canvas.analyzeshape.goldenarch;

import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.DecimalUtil;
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
 * 
 * 黄金拱线
 */
public class GoldenArchLine extends AnalyzeLineShape {
	
	/**
	 * Handle block drawn at P1 when selected; a press inside it makes dragging move only P1.
	 */
	private OperateBlock block1;

	/**
	 * Handle block at P2; a press inside it makes dragging move only P2.
	 */
	private OperateBlock block2;
	
	/**
	 * Trend line between the two user points; all arc geometry is derived from its ends.
	 */
	private BasicAnalyzeLine line;
	
	/**
	 * Bar count between the ends as text with no decimals, set in setArchLocation.
	 */
	private String name1 = "";
	/**
	 * Price difference between the ends in whole points, as text.
	 */
	private String name2 = "";
	/**
	 * Readout "name1/name2" painted beside the end being dragged.
	 */
	private String name3 = "";
	/**
	 * Labels drawn beside the 0.5, 0.618 and 0.382 arcs.
	 */
	private String name4 = "50.0";
	private String name5 = "61.8";
	private String name6 = "38.2";
	
	/**
	 * Area-relative mouse point of the previous drag event; it is null outside a drag, which lets
	 * asynchronizedCalculate run.
	 */
	private Point dragStart;
	
	private Point dragEnd;
	//左端点的X坐标
	private int startx;
	//左端点的Y坐标
	private int starty;
	//右端点的X坐标
	private int endx;
	//右端点的Y坐标
	private int endy;
	/**
	 * Bounding size of the 0.5 arc; each arc multiplies it by its ratio times 2, so the 0.618 arc
	 * is 1.236 times as large.
	 */
	private int height;
	private int width;
	/**
	 * Number of bars between the two ends.
	 */
	private int number;
	/**
	 * Horizontal leg of the arch radius, in bars.
	 */
	private double distance1;
	/**
	 * Vertical leg of the arch radius, in price points.
	 */
	private double distance2;
	/**
	 * Vertical scale of the arch: setArchLocation divides the price leg by it when computing the
	 * radius and multiplies the radius by it for the vertical size.
	 */
	private float multiple = 1.5f;
	
	/**
	 * Top-left corners of the boxes passed to drawArc for the 0.618, 0.5 and 0.382 arcs.
	 */
	private Point firstPoint1 = new Point();
	private Point firstPoint2 = new Point();
	private Point firstPoint3 = new Point();
	
	/**
	 * Set while P1 is dragged so drawShape shows name3 at P1; cleared on release.
	 */
	private boolean drawDragg1 = false;
	
	private boolean drawDragg2 = false;
	
	/**
	 * Set by setFinalXY only when the ends are far enough apart to extend the line.
	 */
	private boolean drawDash = false;
	
	private Font shapeFont = new Font("Tahoma", Font.PLAIN, 12);
	
	
	/**
	 * Dash pattern for the extensions: 3 px drawn, 5 px skipped.
	 */
	protected float[] f = {3,5};

	/**
     * 构造函数，初始化线段和操作块
     */
	public GoldenArchLine() {
        line = new BasicAnalyzeLine(this);
        block1 =new OperateBlock(this);
        block2 = new OperateBlock(this);
    }
    
	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		    return line;
	}	


	@Override
	public void calcOrigData() {
		line.calcOrigLocation();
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
		int x = 0, x1 = 0;
		if (!isVisible()) {
			return;
		}
		// dragStart为拖动时鼠标的坐标，当鼠标正在拖动时，不Calculate
		if ((dragStart == null) && reCalculate && (drawStatus == INITIALIZED)) {
            Rectangle rectangle = textrec.getBounds();
            
            // Offset of the text box from P1, kept so the box can follow when the line shifts.
            int textrecX = (int) (line.getP1().getX() - rectangle.x);
            // 首先获得直线端点的坐标
            line.calcAwtLocation();
    		
    		Point2D p1 = line.getP1();
    		Point2D p2 = line.getP2();
    		// 转为市场单位
    	    i = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea, true);
    	    j = FacesUtil.calcHisUnitByAwtPos((int) p2.getX(), chartArea, true);
    		
    		// leftMove raises both bar indexes by one and moves the text box by the same amount
    		// using textrecX; clearing the flag makes the shift happen once.
    		if (leftMove) {
    			// 需要重新设置线的端点坐标，向右移动一个单位
    			i = i + 1;
    			j = j + 1;
    		    x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
    		    x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
    		    p1.setLocation(x, p1.getY());
    		    p2.setLocation(x1, p2.getY());
    		    line.setLine(p1, p2);
    		    setArchLocation(line);
    		    rectangle.x = (int) line.getP1().getX() - textrecX;
                textrec.setRect(rectangle);
    			textrec.calcLinkPostion();
    			textrec.calcOrigLocation();
    			leftMove = false;
    		} else {
    			// 重新计算线的端点坐标
    		    x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
    		    x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
    		    p1.setLocation(x, p1.getY());
    		    p2.setLocation(x1, p2.getY());
    		    line.setNewLine(p1, p2);
    		    setArchLocation(line);
    		    
    		    textrec.calcAwtLocation();
    		}
    		
    		// Blocks are built at scale 1.0 here; drawShape resets them with the line width before
    		// painting.
    		block1.setOperatorBlock(line.getP1(), 1.0);
    		block2.setOperatorBlock(line.getP2(), 1.0);
    		
    		// Clearing reCalculate makes this work run once per request from synchronizedCalculate
    		// or setProportion.
    		reCalculate = false;
    		calcOrigLocate = false;
		}
	}
	
	/**
	 * Extends the line to x = 0 and x = area width along its slope: for (100,200) and (300,100)
	 * the slope is -0.5, so x = 0 gives y = 250 and x = 800 gives y = -150.
	 */
	private void setFinalXY() {
		drawDash = false;
		Dimension areaSize = chartArea.getSize();
		
		//防止重点类除以0
		if (Math.abs(line.getX1() - line.getX2()) <= 10) {
			drawDash = false;
		} else {
			//新的起点X为0
			startx = 0;
			endx = areaSize.width;
			starty = (int) ((float) line.getY1() - ((float) (line.getY1()
					- line.getY2()) / (float) (line.getX1() - line.getX2()))
					* ((float) (line.getX1() - startx)));
			endy = (int) ((float) line.getY1() - ((float) (line.getY1()
					- line.getY2()) / (float) (line.getX1() - line.getX2()))
					* ((float) (line.getX1() - endx)));
			drawDash = true;
		}
	}
	

	@Override
	public void drawShape(Graphics g) {
		if (!isVisible()) {
			return;
		}
		// Painting works on a copy of the graphics so stroke, font and colour changes stay local;
		// the finally block disposes it.
		Graphics2D g2 = (Graphics2D)g.create();
        try{
		// Extension points and handle blocks are refreshed on every paint.
		setFinalXY();
		setRectPosition();
		g2.setColor(getColor());
		g2.setStroke(new BasicStroke(getLineWidth()));
		if (line != null) {
			g2.draw(line);
			// With P2 lower on screen than P1, the upper halves (0 to 180 degrees) are drawn and
			// each label sits at its arc's top y.
			if (line.y2 > line.y1) {
				
				g2.drawArc(firstPoint1.x, firstPoint1.y,
						(int) (width * 0.618 * 2), (int) (height * 0.618 * 2),
						0, 180);
				
				g2.drawArc(firstPoint2.x, firstPoint2.y,
						(int) (width * 0.5 * 2), (int) (height * 0.5 * 2), 0,
						180);
				
				g2.drawArc(firstPoint3.x, firstPoint3.y,
						(int) (width * 0.382 * 2), (int) (height * 0.382 * 2),
						0, 180);
				
				g2.setFont(shapeFont);
				g2.drawString(name4, line.x2, firstPoint2.y);
				g2.drawString(name5, line.x2, firstPoint1.y);
				g2.drawString(name6, line.x2, firstPoint3.y);
			} else if (line.y2 == line.y1) {
				// A flat line is drawn as in the case above, except in PREDRAWING.
				if (drawStatus != PREDRAWING) {
				
					g2.drawArc(firstPoint1.x, firstPoint1.y,
							(int) (width * 0.618 * 2), (int) (height * 0.618 * 2),
							0, 180);
					
					
					g2.drawArc(firstPoint2.x, firstPoint2.y,
							(int) (width * 0.5 * 2), (int) (height * 0.5 * 2), 0,
							180);
					
					
					g2.drawArc(firstPoint3.x, firstPoint3.y,
							(int) (width * 0.382 * 2), (int) (height * 0.382 * 2),
							0, 180);
					
					
					g2.setFont(shapeFont);
					g2.drawString(name4, line.x2, firstPoint2.y);
					g2.drawString(name5, line.x2, firstPoint1.y);
					g2.drawString(name6, line.x2, firstPoint3.y);
				}
			} else {
				
				// With P2 higher than P1, a negative extent draws the lower halves, and the labels
				// go below P2 by each ratio's share of height.
				g2.drawArc(firstPoint1.x, firstPoint1.y,
						(int) (width * 0.618 * 2), (int) (height * 0.618 * 2),
						0, -180);
				
				g2.drawArc(firstPoint2.x, firstPoint2.y,
						(int) (width * 0.5 * 2), (int) (height * 0.5 * 2), 0,
						-180);
				
				g2.drawArc(firstPoint3.x, firstPoint3.y,
						(int) (width * 0.382 * 2), (int) (height * 0.382 * 2),
						0, -180);
				
				g2.setFont(shapeFont);
				g2.drawString(name4, line.x2, (float) (line.y2 + height * 0.5));
				g2.drawString(name5, line.x2, (float) (line.y2 + height * 0.618));
				g2.drawString(name6, line.x2, (float) (line.y2 + height * 0.382));
			}
		}

		// Handles only show for a selected shape that has passed its first click.
		if (this.isSelected()) {
			if (drawStatus != PREDRAWING) {
				g2.draw(block1);
				g2.draw(block2);
			}
		}
		g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 1.0f, f,
				(float) 1.0));
		// drawingDash is inherited and drawDash must also be set; one dash runs from the left edge
		// to the left end, the other from the right end to the right edge.
		if (drawingDash && drawDash) {
			if (line.x1 > line.x2) {
				g2.drawLine(startx, starty, (int) line.x2, (int) line.y2);
				g2.drawLine((int) line.x1, (int) line.y1, endx, endy);
			} else {
				g2.drawLine(startx, starty, (int) line.x1, (int) line.y1);
				g2.drawLine((int) line.x2, (int) line.y2, endx, endy);
			}
		}

		// The readout is painted at the dragged end after its text bounds are filled with the
		// canvas background, clearing the previous readout; the local height and width hide the
		// arc size fields inside this block.
		if (drawDragg1) {
			g2.setFont(shapeFont);
			// 擦掉上一次文字痕迹
			g2.setColor(this.getChartArea().getParentCanvas()
					.getCanvasProperty().getCanvasAreaBackground());
			int height = (int) g2.getFontMetrics().getStringBounds(name3, g2)
					.getHeight();
			int width = (int) g2.getFontMetrics().getStringBounds(name3, g2)
					.getWidth();
			g2.fillRect((int) line.getX1(), (int) line.getY1() - height,
					width, height);
			g2.setColor(this.getColor());
			g2.drawString(name3, (int) line.getX1(),
					(int) line.getY1());
		} else if (drawDragg2) {
			g2.setFont(shapeFont);
			// 擦掉上一次文字痕迹
			g2.setColor(this.getChartArea().getParentCanvas()
					.getCanvasProperty().getCanvasAreaBackground());
			int height = (int) g2.getFontMetrics().getStringBounds(name3, g2)
					.getHeight();
			int width = (int) g2.getFontMetrics().getStringBounds(name3, g2)
					.getWidth();
			g2.fillRect((int) line.getX2(), (int) line.getY2() - height,
					width, height);
			g2.setColor(this.getColor());
			g2.drawString(name3, (int) line.getX2(),
					(int) line.getY2());
		}

		textrec.drawShape(g2);
		
        }finally{
			g2.dispose();
		}
	}
	
	/**
	 * Places both handle blocks on the current ends, sized by the line width.
	 */
	private void setRectPosition(){
		Point2D p1 = line.getP1();
		Point2D p2 = line.getP2();
		// 转为画图坐标
		block1.setOperatorBlock(p1, getLineWidth());
		block2.setOperatorBlock(p2, getLineWidth());
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		if (!isVisible()) {
			return;
		}
		// A press ends any earlier drag tracking.
		dragEnd = null;
		dragStart = null;
		Point p = e.getPoint();
		Point pp = new Point();
		draggedUsedPoint = p;
		
		Point canvasLocation = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocation = chartArea.getAwtLocation();
		
		// Bar index under the press, measured in area coordinates.
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(
				draggedUsedPoint.x - canvasLocation.x
						- areaLocation.x, chartArea, true);

		// pp.y is used only by the first click.
		pp.y = p.y - canvasLocation.y - areaLocation.y;
		if (e.getButton() == MouseEvent.BUTTON1) {
			if (drawStatus == PREDRAWING) { // 如果是初始状态
				drawStatus = ISDRAWING;
				// x is snapped to the screen position of the bar under the mouse, and both ends
				// start at that point.
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocation.x
						- areaLocation.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				line.setLine(pp, pp);
			} else if (drawStatus == ISDRAWING) {
				// The second click fixes P2, snapped the same way, and computes the arcs.
				drawStatus = INITIALIZED;
				
				Point2D p1 = line.getP1();
				Point p2 = new Point();
				
				int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocation.x
						- areaLocation.x, chartArea, true);
				int x =FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				p2.x = x;
				p2.y = p.y - canvasLocation.y - areaLocation.y;
				line.setLine(p1, p2);
				setArchLocation(line);
				// The text box starts 40 px above P2 at the line's horizontal middle, or 40 px
				// below when above would be negative; P2.y = 25 gives 65.
				int tempY = (int) (line.getP2().getY() - 40);
				if (tempY < 0) {
					tempY = (int) (line.getP2().getY() + 40);
				}
				textrec.initPosition(new Point(
						(int) (line.getP1().getX() + line.getP2().getX()) / 2,
						tempY));
			} else if (drawStatus == INITIALIZED) {
				setSelected(true);
				
				// p is the same object as draggedUsedPoint, so converting it to area coordinates
				// also changes that field.
				p.x = p.x - (areaLocation.x + canvasLocation.x);
				p.y = p.y - (areaLocation.y + canvasLocation.y);
				boolean bol1 = line.contains(p);
				
				boolean bol10 = block1.contains(p);
				
				boolean bol11 = block2.contains(p);
				
				boolean bol12 = textrec.contains(p);
				// Hit priority is text box, then P1 block, then P2 block, then line; a miss leaves
				// the shape selected with no part chosen.
				if (bol12) {
					textRectSelected = true;
				} else{
					if (bol10) {
						selectedBlock = block1;
					}else if (bol11) {
						selectedBlock = block2;
					} else if (bol1) {
						selectedLine = line;
					} 
				} 

			}
		} else {// 右键
			// The right button only selects a placed shape.
			if (drawStatus == INITIALIZED) {
				this.setSelected(true);				
			}
		}
	}
	
	private void setArchLocation(BasicAnalyzeLine line) {
		float a = 0;
		float b = 0;
		ValueRange vRange = chartArea.getGlobeFaceVertRange();
		ChartDataTypeParam chartDataParam = chartArea.getChartDataInfo();
		//左边的X
		int i = FacesUtil.calcHisUnitByAwtPos((int) line.x1, chartArea, true);
		//右边的X
		int j = FacesUtil.calcHisUnitByAwtPos((int) line.x2, chartArea, true);
		//右边的X要比左边的大，主要针对鼠标拖动的情况
		int max = Math.max(i, j);
		int min = Math.min(i, j);
		// A negative bar index leaves all arc data from the previous call unchanged.
		if (min < 0)	{
			return;
		}
		number = max - min;
		name1= DecimalUtil.formatDoubleParam(number, 0);
		int dig = chartDataParam.getInstrument().getDigit();
		// Screen y of both ends is converted back to price values over the vertical range.
		double lastY = FacesUtil.convertToOrigValue((int) line.y2,
				vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea
						.getSize().height);
		double firstY = FacesUtil.convertToOrigValue((int) line.y1,
				vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea
						.getSize().height);
		
		distance1 = number;
		// Price leg in points: firstY 1.2000, lastY 1.1950 and digit 4 give 50.
		distance2 = Math.abs((firstY - lastY)) * Math.pow(10, dig);
		name2 = DecimalUtil.formatDoubleParam(distance2, 0);
		name3 = name1 + "/" + name2;
		// Radius in bars: 20 bars and 50 points give sqrt((50/1.5)^2 + 20^2) ≈ 38.9, and b = 1.5 ×
		// 38.9 ≈ 58.3 points.
		a = (float) Math
				.sqrt((distance2 * distance2)
						/ (multiple * multiple) + distance1
						* distance1);
		b = getProportion() * a;
		// Each corner x lies ratio × a bars past bar j, the P2 end.
		firstPoint1.x = FacesUtil
				.calcAwtPosByHisUnit(j + (a * 0.618), chartArea);
		firstPoint2.x = FacesUtil.calcAwtPosByHisUnit(j + (a * 0.5),
				chartArea);
		firstPoint3.x = FacesUtil.calcAwtPosByHisUnit(j + (a * 0.382),
				chartArea);
		// Corner y is lastY plus ratio × b points; for the 0.5 arc this is 1.1950 + 0.00583 × 0.5
		// ≈ 1.1979.
		firstPoint1.y = FacesUtil.convertToFacesValue(
				(float) (lastY + b * Math.pow(10, -dig) * 0.618), vRange.getMaxValue(),
				vRange.getMinValue(), 0, chartArea.getSize().height);
		firstPoint2.y = FacesUtil.convertToFacesValue(
				(float) (lastY + b * Math.pow(10, -dig) * 0.5), vRange.getMaxValue(),
				vRange.getMinValue(), 0, chartArea.getSize().height);
		firstPoint3.y = FacesUtil.convertToFacesValue(
				(float) (lastY + b * Math.pow(10, -dig) * 0.382), vRange.getMaxValue(),
				vRange.getMinValue(), 0, chartArea.getSize().height);
		// Sizes are twice the screen offset from P2 to the 0.5 corner, with the sign of that
		// offset; drawShape scales them for each arc.
		width = (int) (2 * ((line.x2 - firstPoint2.x)));
		height = (int) (2 * (line.y2 - firstPoint2.y));

	}


	@Override
	public void synchronizedCalculate() {
		// Only sets a flag; the recalculation itself happens in asynchronizedCalculate.
		if (chartArea.isForceValidChildComp()) {
			reCalculate = true;
		}
	}


	@Override
	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;
		// The text box handles the release before calcOrigData runs; after that, every drag and
		// selection field is reset so the next press starts fresh.
		textrec.mouseReleased(e);
		calcOrigData();
		selectedBlock = null;
		selectedLine = null;
		textRectSelected = false;
		draggedUsedPoint = null;
		draggedUsedPointUnit = 0;
		drawDragg1 = false;
		drawDragg2 = false;
	}

	
	@Override
	public void mouseDragged(MouseEvent e) {
		if (!isVisible()) {
			return;
		}
		// Only a placed shape can be dragged.
		if (drawStatus != INITIALIZED) {
			return;
		}
		// 鼠标移动到的点的坐标
		Point2D p1, p2;
		Point pp;
		
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		pp = new Point();
		
		pp.x = p.x - areaLocate.x - canvasLocate.x;
		pp.y = p.y - areaLocate.y - canvasLocate.y;
		dragEnd = pp;
		// The first drag event serves as its own start, so its distY is 0.
		if (dragStart == null) {
			dragStart = dragEnd;
		}
		int distY = dragEnd.y - dragStart.y;
		if (this.isSelected()) {
			if (drawStatus == INITIALIZED) {
			
				// Dragging an end block moves only that end, snapped to a bar, and recomputes the
				// arcs.
				if (selectedBlock != null) {
					if (selectedBlock.equals(block1)) {
						drawDragg1 = true;
						p2 = line.getP2();
						int i =FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
						int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
						pp.x = x;
						line.setLine(pp, p2);
						setArchLocation(line);
					} else if (selectedBlock.equals(block2)) {
						drawDragg2 = true;
						p1 = line.getP1();
						int i = FacesUtil.calcHisUnitByAwtPos(
								pp.x, chartArea, true);
						int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
						pp.x = x;
						line.setLine(p1, pp);
						setArchLocation(line);
					}
				} else if (selectedLine != null) {
					// Dragging the line moves it using the vertical delta and the mouse point, and
					// the text box follows.
					moveLineMiddleLocation(line, distY, p);
					setArchLocation(line);
					textrec.mouseDragged(e);
				} else if (textRectSelected) {
					textrec.mouseDragged(e);
				}
			} 
		}
		// This event becomes the start for the next delta.
		dragStart = dragEnd;
	}


	@Override
	public void mouseMoved(MouseEvent e) {
		if (!isVisible()) {
			return;
		}
		// Between the two clicks P2 follows the mouse, snapped to a bar, so the arcs update as the
		// mouse moves.
		if (drawStatus == ISDRAWING) {
			Point p = e.getPoint();
			Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
			Point areaLocate = chartArea.getAwtLocation();
			Point p2 = new Point();
			p2.y = p.y - areaLocate.y - canvasLocate.y;
			int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x
					- areaLocate.x, chartArea, true);
			int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
			p2.x = x;
			Point2D p1 = line.getP1();
			line.setLine(p1, p2);
			setArchLocation(line);

		} 

	}

	/**
	 * The keyboard, look-and-feel and colour hooks do nothing for this shape.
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

	@Override
	public boolean containsPoint(Point p) {
		// While drawing, any point reports a hit.
		if (drawStatus == ISDRAWING) {
			return true;
		} else {
			boolean bol = line.contains(p);
			boolean bolRect = textrec.contains(p);

			boolean bol10 = block1.contains(p);
			boolean bol11 = block2.contains(p);

			if (bolRect || bol10 ||bol11 || bol) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public String getAnalyzeName() {
		return "GoldenArchLine";
	}	

	@Override
	public float getProportion() {
		// The proportion exposed to settings is multiple.
		return multiple;
	}

	@Override
	public String getProportionName() {
		return WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_PropName);
	}

	@Override
	public void setProportion(float prop) {
		multiple = prop;
		// reCalculate makes the next asynchronizedCalculate rebuild the arcs with the new value.
		reCalculate = true;
	}
}
