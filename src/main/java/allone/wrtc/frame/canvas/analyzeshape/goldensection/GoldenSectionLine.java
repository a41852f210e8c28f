/*
 * Draws and edits a chart overlay of nine horizontal levels placed at fixed fractions (0 to 4.236)
 * of the vertical distance between two anchor points chosen with the mouse. Mouse events drive a
 * small state machine: the first left click starts the shape, mouse movement stretches it, and the
 * second click fixes it and places the text box. Later presses pick the text box, an end handle or
 * a level, and drags then move an anchor or shift all levels together. setLineLocation turns
 * anchors into data values and level positions, asynchronizedCalculate maps them back to pixels
 * after a recalculation request, and paintShape renders the result.
 */
package allone.wrtc.frame.canvas.analyzeshape.goldensection;

import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.comm.DataUnitsRange;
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
import java.util.Locale;

import javax.swing.Icon;

public class GoldenSectionLine extends AnalyzeLineShape {

	/**
	 * Set by setLineLocation: true only when the two anchors are more than 5 pixels apart
	 * horizontally, so a zero-width shape gets no full-width dashed guides.
	 */
	private boolean drawDash = true;
	protected Point dragStart;
	/**
	 * Both drag points are in chart-area pixels; dragStart stays non-null from the first drag
	 * event until release, and asynchronizedCalculate skips its work while it is set.
	 */
	protected Point dragEnd;

	/**
	 * Dash pattern for the full-width guide lines: 3 pixels drawn, 5 pixels skipped.
	 */
	protected float[] f = { 3f, 5f };
	protected Font shapeFont = new Font("宋体", Font.PLAIN, 14);
	/**
	 * When true, labels move to x = 5 if the left end of the levels is outside the chart width;
	 * otherwise they follow the visible left end.
	 */
	protected boolean isDrawingDash = true;

	/**
	 * Levels in ascending ratio order: line1 is the first anchor's value (0%), line6 the second
	 * anchor's value (100%), line7 to line9 extend beyond it.
	 */
	private BasicAnalyzeLine line1;
	private BasicAnalyzeLine line2;
	private BasicAnalyzeLine line3;
	private BasicAnalyzeLine line4;
	private BasicAnalyzeLine line5;
	private BasicAnalyzeLine line6;
	private BasicAnalyzeLine line7;
	private BasicAnalyzeLine line8;
	private BasicAnalyzeLine line9;

	/**
	 * Label prefixes for the nine levels, padded to roughly equal width and joined with the
	 * formatted values in str1..str9 when drawn.
	 */
	private String name1 = "0%    :";

	private String name2 = "23.6% :";

	private String name3 = "38.2% :";

	private String name4 = "50%   :";

	private String name5 = "61.8% :";

	private String name6 = "100%  :";

	private String name7 = "161.8%:";

	private String name8 = "261.8%:";

	private String name9 = "423.6%:";

	private String str1;
	private String str2;
	private String str3;
	private String str4;
	private String str5;
	private String str6;
	private String str7;
	private String str8;
	private String str9;

	/**
	 * Level values in data units, filled by setLineLocation from the two anchor values; see the
	 * worked example there.
	 */
	private float d1;
	private float d2;
	private float d3;
	private float d4;
	private float d5;
	private float d6;
	private float d7;
	private float d8;
	private float d9;

	/**
	 * block1 is the handle on line1's start point and block2 the handle on line6's end point;
	 * dragging them moves the first or second anchor.
	 */
	private OperateBlock block1;
	private OperateBlock block2;

	/**
	 * Becomes true on the second left click that completes the shape; handles are drawn only after
	 * that.
	 */
	private boolean drawedLine1 = false;

	public GoldenSectionLine() {
		line1 = new BasicAnalyzeLine(this);
		line2 = new BasicAnalyzeLine(this);
		line3 = new BasicAnalyzeLine(this);
		line4 = new BasicAnalyzeLine(this);
		line5 = new BasicAnalyzeLine(this);
		line6 = new BasicAnalyzeLine(this);
		line7 = new BasicAnalyzeLine(this);
		line8 = new BasicAnalyzeLine(this);
		line9 = new BasicAnalyzeLine(this);
		block1 = new OperateBlock(this);
		block2 = new OperateBlock(this);
	}

	/**
	 * Text box position is tied to the 0% level.
	 */
	protected BasicAnalyzeLine getTextRectDockLine() {
		return line1;
	}

	public Icon getIcon() {
		return null;
	}

	/**
	 * 计算还原信息
	 * 
	 */
	public void asynchronizedCalculate() {
		int i = 0;
		int j = 0;
		int x = 0;
		int x1 = 0;
		// Runs only for a finished, visible shape that has a pending request, and never during a
		// drag, so a drag in progress is not overwritten by pixels recomputed from stored values.
		if (isVisible() && (reCalculate || calcOrigLocate) && drawStatus == INITIALIZED && dragStart == null) {
			// The text box's horizontal offset from line1's start is captured before line1 is
			// recomputed so the box can keep that offset if the shape shifts.
			Rectangle rectangle = textrec.getBounds();
			int textrecX = (int) (line1.getP1().getX() - rectangle.x);
			line1.calcAwtLocation();
			line2.calcAwtLocation();
			line3.calcAwtLocation();
			line4.calcAwtLocation();
			line5.calcAwtLocation();
			line6.calcAwtLocation();
			line7.calcAwtLocation();
			line8.calcAwtLocation();
			line9.calcAwtLocation();
			Point2D p1 = line1.getP1();
			Point2D p2 = line1.getP2();
			// Both ends of line1 are snapped to whole data units: pixel to unit index, then unit
			// index back to pixel.
			i = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea,
					true);
			j = FacesUtil.calcHisUnitByAwtPos((int) p2.getX(), chartArea,
					true);
			// When leftMove is set the shape advances by one unit, for example units 40 and 52
			// become 41 and 53, and the text box is moved by the same amount using the saved
			// offset; the flag is then cleared.
			if (leftMove) {
				i++;
				j++;
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				p1.setLocation(x, p1.getY());
				p2.setLocation(x1, p2.getY());
				line1.setLine(p1, p2);
				// Other levels take line1's new x ends but keep their own y, so all nine stay
				// vertically aligned.
				line2.setLine(
						new Point((int) line1.getX1(), (int) line2.getY1()),
						new Point((int) line1.getX2(), (int) line2.getY2()));
				line3.setLine(
						new Point((int) line1.getX1(), (int) line3.getY1()),
						new Point((int) line1.getX2(), (int) line3.getY2()));
				line4.setLine(
						new Point((int) line1.getX1(), (int) line4.getY1()),
						new Point((int) line1.getX2(), (int) line4.getY2()));
				line5.setLine(
						new Point((int) line1.getX1(), (int) line5.getY1()),
						new Point((int) line1.getX2(), (int) line5.getY2()));
				line6.setLine(
						new Point((int) line1.getX1(), (int) line6.getY1()),
						new Point((int) line1.getX2(), (int) line6.getY2()));
				line7.setLine(
						new Point((int) line1.getX1(), (int) line7.getY1()),
						new Point((int) line1.getX2(), (int) line7.getY2()));
				line8.setLine(
						new Point((int) line1.getX1(), (int) line8.getY1()),
						new Point((int) line1.getX2(), (int) line8.getY2()));
				line9.setLine(
						new Point((int) line1.getX1(), (int) line9.getY1()),
						new Point((int) line1.getX2(), (int) line9.getY2()));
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
				line2.setNewLine(
						new Point((int) line1.getX1(), (int) line2.getY1()),
						new Point((int) line1.getX2(), (int) line2.getY2()));
				line3.setNewLine(
						new Point((int) line1.getX1(), (int) line3.getY1()),
						new Point((int) line1.getX2(), (int) line3.getY2()));
				line4.setNewLine(
						new Point((int) line1.getX1(), (int) line4.getY1()),
						new Point((int) line1.getX2(), (int) line4.getY2()));
				line5.setNewLine(
						new Point((int) line1.getX1(), (int) line5.getY1()),
						new Point((int) line1.getX2(), (int) line5.getY2()));
				line6.setNewLine(
						new Point((int) line1.getX1(), (int) line6.getY1()),
						new Point((int) line1.getX2(), (int) line6.getY2()));
				line7.setNewLine(
						new Point((int) line1.getX1(), (int) line7.getY1()),
						new Point((int) line1.getX2(), (int) line7.getY2()));
				line8.setNewLine(
						new Point((int) line1.getX1(), (int) line8.getY1()),
						new Point((int) line1.getX2(), (int) line8.getY2()));
				line9.setNewLine(
						new Point((int) line1.getX1(), (int) line9.getY1()),
						new Point((int) line1.getX2(), (int) line9.getY2()));
				textrec.calcAwtLocation();
			}
			// Clearing both flags makes the work happen once per request from
			// synchronizedCalculate or moveLine.
			reCalculate = false;
			calcOrigLocate = false;
		}
	}

	public void drawShape(Graphics g) {
		if (isVisible()) {
			// Drawing uses a copy of the Graphics so stroke and colour changes here do not leak to
			// later painting; dispose runs even if painting throws.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				paintShape(g2);
			} finally {
				g2.dispose();
			}
		}
	}

	/**
	 * Handles are re-placed at the current anchors before each paint so they follow any
	 * recalculation; unit size 1.0 here differs from the lineWidth used during editing.
	 */
	private void setRectPosition() {
		Point2D p1 = line1.getP1();
		block1.setOperatorBlock(p1, 1.0d);
		Point2D p2 = line6.getP2();
		block2.setOperatorBlock(p2, 1.0d);
	}

	private void paintShape(Graphics2D g) {
		setRectPosition();
		g.setColor(getColor());
		// Guide lines span the whole chart width at each level's y; they are skipped while the
		// shape is not yet started and when the anchors nearly coincide.
		if ((drawDash) && (drawingDash) && (drawStatus != PREDRAWING)) {
			g.setStroke(new BasicStroke(this.lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F,
					this.f, 1.0F));
			g.drawLine(0, (int) line1.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line1.getP1().getY());
			g.drawLine(0, (int) line2.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line2.getP1().getY());
			g.drawLine(0, (int) line3.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line3.getP1().getY());
			g.drawLine(0, (int) line4.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line4.getP1().getY());
			g.drawLine(0, (int) line5.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line5.getP1().getY());
			g.drawLine(0, (int) line6.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line6.getP1().getY());
			g.drawLine(0, (int) line7.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line7.getP1().getY());
			g.drawLine(0, (int) line8.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line8.getP1().getY());
			g.drawLine(0, (int) line9.getP1().getY(),
					this.chartArea.getSize().width,
					(int) line9.getP1().getY());
		}
		g.setStroke(new BasicStroke(getLineWidth()));
		// Solid segments are drawn only between the two anchors' x positions.
		if (drawStatus != PREDRAWING) {
			g.draw(line1);
			g.draw(line2);
			g.draw(line3);
			g.draw(line4);
			g.draw(line5);
			g.draw(line6);
			g.draw(line7);
			g.draw(line8);
			g.draw(line9);
		}
		
		// Labels appear only when the shape is wider than nine zeros in the label font, so a
		// narrow shape gets no overlapping text.
		if (Math.abs(line1.getX1()
				- line1.getX2()) > g.getFontMetrics(shapeFont).stringWidth(
				"000000000")) {
			// Default label x is 5 pixels right of the leftmost anchor.
			int temp = Math.min((int) line1.getX1(), (int) line1.getX2()) + 5;
			if (isDrawingDash) {
				int tempx = Math.min((int) line1.getX1(), (int) line1.getX2());
				if (tempx < 0 || tempx > chartArea.getSize().width) {
					temp = 5;
				}
			} else {
				// With isDrawingDash false, the label x is clamped to at least 5 only when either
				// end of line1 lies inside the chart width.
				if ((line1.getX1() > 0 && line1.getX1() < chartArea.getSize().width)
						|| (line1.getX2() > 0 && line1.getX2() < chartArea
								.getSize().width)) {
					temp = Math.max(0, Math.min((int) line1.getX1(),
							(int) line1.getX2()))
							+ 5;
				}
			}
			// Most levels get a label only when they are more than half the font height plus 3
			// pixels from the level before them, which keeps close levels from stacking text; the
			// text sits 2 pixels above the line.
			if (Math.abs(line5.getY1() - line6.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name1 + str1, temp, (int) line1.getY1() - 2);
			}
			if (Math.abs(line1.getY1() - line2.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name2 + str2, temp, (int) line2.getY1() - 2);
			}
			if (Math.abs(line2.getY1() - line3.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name3 + str3, temp, (int) line3.getY1() - 2);
			}
			if (Math.abs(line4.getY1() - line3.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name4 + str4, temp, (int) line4.getY1() - 2);
			}
			if (Math.abs(line5.getY1() - line4.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name5 + str5, temp, (int) line5.getY1() - 2);
			}
			if (Math.abs(line6.getY1() - line5.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name6 + str6, temp, (int) line6.getY1() - 2);
			}
			if (Math.abs(line7.getY1() - line6.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name7 + str7, temp, (int) line7.getY1() - 2);
			}
			if (Math.abs(line8.getY1() - line7.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name8 + str8, temp, (int) line8.getY1() - 2);
			}
			if (Math.abs(line9.getY1() - line8.getY1()) > g.getFontMetrics(
					shapeFont).getHeight() / 2 + 3) {
				g.drawString(name9 + str9, temp, (int) line9.getY1() - 2);
			}
		}
		
		// The text box is painted on top of the levels and labels.
		textrec.drawShape(g);
		if (isSelected()) {
			g.setStroke(new BasicStroke(getLineWidth()));
			if (drawedLine1) {
				g.draw(block1);
				g.draw(block2);
			}
		}
	}

	public boolean containsPoint(Point p) {
		// While the second point is still being chosen, every point counts as inside so the shape
		// keeps receiving the mouse events.
		if (drawStatus == ISDRAWING) {
			return true;
		}
		// A hit on any level, either handle or the text box counts; the point must already be in
		// chart-area pixels.
		boolean bol1 = line1.contains(p);
		boolean bol2 = line2.contains(p);
		boolean bol3 = line3.contains(p);
		boolean bol4 = line4.contains(p);
		boolean bol5 = line5.contains(p);
		boolean bol6 = line6.contains(p);
		boolean bol7 = line7.contains(p);
		boolean bol8 = line8.contains(p);
		boolean bol9 = line9.contains(p);
		boolean bol10 = block1.contains(p);
		boolean bol11 = block2.contains(p);
		boolean bol12 = textrec.contains(p);
		if (bol1 || bol2 || bol3 || bol4 || bol5 || bol6 || bol7 || bol8
				|| bol9 || bol10 || bol11 || bol12) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only marks the shape for recomputation; asynchronizedCalculate does the actual work later
	 * when its other conditions hold.
	 */
	public void synchronizedCalculate() {
		if (chartArea.isForceValidChildComp()) {
			reCalculate = true;
			calcOrigLocate = true;
		}
	}

	public void mousePressed(MouseEvent e) {
		if (!isVisible()) {
			return;
		}
		// Any earlier drag is cleared so the first drag event after this press starts with zero
		// movement.
		dragEnd = null;
		dragStart = null;
		Point p = e.getPoint();
		Point pp = new Point();
		draggedUsedPoint = p;
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		// Converts the event point from canvas-wide pixels into chart-area pixels by subtracting
		// both the chart area and canvas offsets.
		pp.x = p.x - (areaLocate.x + canvasLocate.x);
		pp.y = p.y - (areaLocate.y + canvasLocate.y);
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x
				- canvasLocate.x - areaLocate.x, chartArea, true);
		if (e.getButton() == MouseEvent.BUTTON1) {
			// First left click: both anchors start at the same snapped point, so the shape has
			// zero size until the mouse moves.
			if (drawStatus == PREDRAWING) {
				drawStatus = ISDRAWING;
				int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				setLineLocation(pp, pp);
			} else if (drawStatus == ISDRAWING && !drawedLine1) {
				drawedLine1 = true;
				drawStatus = INITIALIZED;
				int i = FacesUtil.calcHisUnitByAwtPos(pp.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				pp.x = x;
				setLineLocation(new Point((int) line1.getP1().getX(), (int) line1
								.getP1().getY()), pp);
				// The text box goes 40 pixels above the second anchor at the horizontal midpoint,
				// or 40 below if that would be above the chart top.
				int tempY = (int) (line1.getP2().getY() - 40.0D);
				if (tempY < 0) {
					tempY = (int) (line1.getP2().getY() + 40.0D);
				}
				textrec.initPosition(new Point((int) (line1.getP1().getX() + line1.getP2().getX()) / 2, tempY));
			} else {
				// Later clicks select the shape and decide what a drag will move; priority is text
				// box, then handles, then levels from 0% upward, so overlapping items resolve in
				// that order.
				setSelected(true);
				p.x -= areaLocate.x + canvasLocate.x;
				p.y -= areaLocate.y + canvasLocate.y;
				boolean bol1 = line1.contains(p);
				boolean bol2 = line2.contains(p);
				boolean bol3 = line3.contains(p);
				boolean bol4 = line4.contains(p);
				boolean bol5 = line5.contains(p);
				boolean bol6 = line6.contains(p);
				boolean bol7 = line7.contains(p);
				boolean bol8 = line8.contains(p);
				boolean bol9 = line9.contains(p);
				boolean bol10 = block1.contains(p);
				boolean bol11 = block2.contains(p);
				boolean bol12 = textrec.contains(p);
				if (bol12) {
					textRectSelected = true;
				} else if (bol10) {
					selectedBlock = block1;
				} else if (bol11) {
					selectedBlock = block2;
				} else if (bol1) {
					selectedLine = line1;
				} else if (bol2) {
					selectedLine = line2;
				} else if (bol3) {
					selectedLine = line3;
				} else if (bol4) {
					selectedLine = line4;
				} else if (bol5) {
					selectedLine = line5;
				} else if (bol6) {
					selectedLine = line6;
				} else if (bol7) {
					selectedLine = line7;
				} else if (bol8) {
					selectedLine = line8;
				} else if (bol9) {
					selectedLine = line9;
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
	 * Both points are in chart-area pixels; p1 is the first anchor and p2 the second. Every level,
	 * label and handle is rebuilt from them.
	 */
	private void setLineLocation(Point p1, Point p2) {
		ValueRange vertRange = this.chartArea.getFaceVertRange();
		Dimension size = this.chartArea.getSize();
		float max = vertRange.getMaxValue();
		float min = vertRange.getMinValue();
		int dataCycleWidth = this.chartArea.getDataCycleWidth();
		DataUnitsRange unitRange = this.chartArea.getCanvasDataUnitsRange();
		int firstUnit = unitRange.getFirstDataUnit();
		int firstUnitPos = unitRange.getFirstDataPos();
		// Pixel y is mapped to a data value using the visible vertical range and the chart height.
		float vert1Y = (float) FacesUtil.convertToOrigValue((int) p1.getY(), max, min, 0, size.height);
		float vert2Y = (float) FacesUtil.convertToOrigValue((int) p2.getY(), max, min, 0, size.height);
		// The x value uses floating division: with firstUnitPos 500, x 420, cycle width 8 and
		// first unit 30, (500-420)/8+30 gives 40.
		float vert1X = (float) ((firstUnitPos - p1.getX()) / dataCycleWidth + firstUnit);
		float vert2X = (float) ((firstUnitPos - p2.getX()) / dataCycleWidth + firstUnit);
		d1 = vert1Y;
		// Each level is vert1Y plus a ratio of the span; with vert1Y 100 and vert2Y 110, d2 is
		// 102.36, d5 is 106.18, d6 is 110 and d9 is 142.36. A downward span gives decreasing
		// levels.
		d2 = (vert1Y + 0.236F * (vert2Y - vert1Y));
		d3 = (vert1Y + 0.382F * (vert2Y - vert1Y));
		d4 = (vert1Y + 0.5F * (vert2Y - vert1Y));
		d5 = (vert1Y + 0.618F * (vert2Y - vert1Y));
		d6 = (vert1Y + 1.0F * (vert2Y - vert1Y));
		d7 = (vert1Y + 1.618F * (vert2Y - vert1Y));
		d8 = (vert1Y + 2.618F * (vert2Y - vert1Y));
		d9 = (vert1Y + 4.236F * (vert2Y - vert1Y));

		// Levels are stored as horizontal data-space segments, so both ends of each line share its
		// level value.
		line1.setOrigPoint(new Point2D.Float(vert1X, d1), new Point2D.Float(
				vert2X, d1));
		line2.setOrigPoint(new Point2D.Float(vert1X, d2), new Point2D.Float(
				vert2X, d2));
		line3.setOrigPoint(new Point2D.Float(vert1X, d3), new Point2D.Float(
				vert2X, d3));
		line4.setOrigPoint(new Point2D.Float(vert1X, d4),
				new Point2D.Float(vert2X, d4));
		line5.setOrigPoint(new Point2D.Float(vert1X, d5),
				new Point2D.Float(vert2X, d5));
		line6.setOrigPoint(new Point2D.Float(vert1X, d6),
				new Point2D.Float(vert2X, d6));
		line7.setOrigPoint(new Point2D.Float(vert1X, d7),
				new Point2D.Float(vert2X, d7));
		line8.setOrigPoint(new Point2D.Float(vert1X, d8),
				new Point2D.Float(vert2X, d8));
		line9.setOrigPoint(new Point2D.Float(vert1X, d9),
				new Point2D.Float(vert2X, d9));

		// Label values use the instrument's digit count.
		int digit = this.chartArea.getChartDataInfo().getInstrument().getDigit();
		str1 = DecimalUtil.formatDoubleParam(d1, digit);
		str2 = DecimalUtil.formatDoubleParam(d2, digit);
		str3 = DecimalUtil.formatDoubleParam(d3, digit);
		str4 = DecimalUtil.formatDoubleParam(d4, digit);
		str5 = DecimalUtil.formatDoubleParam(d5, digit);
		str6 = DecimalUtil.formatDoubleParam(d6, digit);
		str7 = DecimalUtil.formatDoubleParam(d7, digit);
		str8 = DecimalUtil.formatDoubleParam(d8, digit);
		str9 = DecimalUtil.formatDoubleParam(d9, digit);
		
		if (Math.abs(p1.x - p2.x) > 5) {
			this.drawDash = true;
		} else {
			this.drawDash = false;
		}
		this.block1.setOperatorBlock(p1, this.lineWidth);
		this.block2.setOperatorBlock(p2, this.lineWidth);
	}

	/**
	 * Converts the current pixel positions back to stored data values, then clears all drag and
	 * selection state so the next press starts fresh and asynchronizedCalculate can run again.
	 */
	public void mouseReleased(MouseEvent e) {
		textrec.mouseReleased(e);
		calcOrigData();
		dragEnd = null;
		dragStart = null;
		selectedBlock = null;
		selectedLine = null;
		textRectSelected = false;
		draggedUsedPoint = null;
		draggedUsedPointUnit = 0;
	}

	/**
	 * Stores current positions as data values so a drag ending outside the component is not lost.
	 */
	public void mouseExited(MouseEvent e) {
		line1.calcOrigLocation();
		line2.calcOrigLocation();
		line3.calcOrigLocation();
		line4.calcOrigLocation();
		line5.calcOrigLocation();
		line6.calcOrigLocation();
		line7.calcOrigLocation();
		line8.calcOrigLocation();
		line9.calcOrigLocation();
		textrec.calcOrigLocation();
	}

	/**
	 * Drag points are taken as chart-area pixels, and distY is the vertical step since the
	 * previous drag event, zero on the first one.
	 */
	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		Point pp = new Point();
		pp.x = p.x - areaLocate.x - canvasLocate.x;
		pp.y = p.y - areaLocate.y - canvasLocate.y;

		dragEnd = pp;
		if (dragStart == null) {
			dragStart = dragEnd;
		}
		int distY = dragEnd.y - dragStart.y;
		// Drags change the shape only when it is finished and selected; what moves depends on the
		// choice made in mousePressed.
		if ((isSelected()) && (drawStatus == INITIALIZED)) {
			if (selectedBlock != null) {
				// Dragging block1 moves the first anchor to the snapped pointer while line6's end
				// keeps the second anchor, and all levels are recomputed.
				if (selectedBlock.equals(block1)) {
					int i = FacesUtil.calcHisUnitByAwtPos(pp.x, this.chartArea, true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, this.chartArea);
					pp.x = x;
					setLineLocation(pp, new Point((int) line6.getP2().getX(),
							(int) line6.getP2().getY()));
					textrec.mouseDragged(e);
				} else if (selectedBlock.equals(block2)) {
					int i = FacesUtil.calcHisUnitByAwtPos(pp.x, this.chartArea, true);
					int x = FacesUtil.calcAwtPosByHisUnit(i, this.chartArea);
					pp.x = x;
					setLineLocation(new Point((int) line1.getP1().getX(),
							(int) line1.getP1().getY()), pp);
					textrec.mouseDragged(e);
				}
			} else if (selectedLine != null) {
				// Dragging any level shifts the whole set vertically by distY.
				moveLine(distY, p);
				textrec.mouseDragged(e);
			} else if (textRectSelected) {
				textrec.mouseDragged(e);
			}
		}
		// The current point becomes the base for the next step, so movement is applied in
		// increments instead of from the press point.
		dragStart = dragEnd;
	}

	/**
	 * Puts l on line's x ends with its own y moved by distY, keeping spacing between levels fixed
	 * during a shift.
	 */
	private void setOtherLocation(int distY, BasicAnalyzeLine line,
			BasicAnalyzeLine l) {

		Point pp1 = new Point();
		pp1.x = (int) line.getX1();
		pp1.y = (int) (l.getY1() + distY);
		Point pp2 = new Point();
		pp2.x = (int) line.getX2();
		pp2.y = (int) (l.getY2() + distY);
		l.setLine(pp1, pp2);

	}

	/**
	 * line1 is moved first because the other levels copy its x ends afterwards.
	 */
	private void moveLine(int distY, Point p) {
		this.moveLineMiddleLocation(line1, distY, p);
		
		this.setOtherLocation(distY, line1, line2);
		this.setOtherLocation(distY, line1, line3);
		this.setOtherLocation(distY, line1, line4);
		this.setOtherLocation(distY, line1, line5);
		this.setOtherLocation(distY, line1, line6);
		this.setOtherLocation(distY, line1, line7);
		this.setOtherLocation(distY, line1, line8);
		this.setOtherLocation(distY, line1, line9);

		// Handles are moved along with the levels so they stay on the anchors.
		block1.setOperatorBlock(line1.getP1(), lineWidth);
		block2.setOperatorBlock(line6.getP2(), lineWidth);
		
		int digit = chartArea.getChartDataInfo().getInstrument().getDigit();
		str1 = DecimalUtil.formatDoubleParam(line1.getPoint1().y, digit);
		str2 = DecimalUtil.formatDoubleParam(line2.getPoint1().y, digit);
		str3 = DecimalUtil.formatDoubleParam(line3.getPoint1().y, digit);
		str4 = DecimalUtil.formatDoubleParam(line4.getPoint1().y, digit);
		str5 = DecimalUtil.formatDoubleParam(line5.getPoint1().y, digit);
		str6 = DecimalUtil.formatDoubleParam(line6.getPoint1().y, digit);
		str7 = DecimalUtil.formatDoubleParam(line7.getPoint1().y, digit);
		str8 = DecimalUtil.formatDoubleParam(line8.getPoint1().y, digit);
		str9 = DecimalUtil.formatDoubleParam(line9.getPoint1().y, digit);
		
		// Requests recomputation; asynchronizedCalculate holds it back until mouseReleased clears
		// dragStart.
		calcOrigLocate = true;
	}

	/**
	 * While the shape is being drawn, the second anchor follows the snapped pointer; line1 is
	 * horizontal, so taking P2's y keeps the first anchor's y.
	 */
	public void mouseMoved(MouseEvent e) {
		if (drawStatus == ISDRAWING) {
			Point p = e.getPoint();
			Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
			Point areaLocate = chartArea.getAwtLocation();
			Point pp = new Point();
			pp.x = p.x - areaLocate.x - canvasLocate.x;
			pp.y = p.y - areaLocate.y - canvasLocate.y;
			int i = FacesUtil.calcHisUnitByAwtPos(pp.x, this.chartArea, true);
			int x = FacesUtil.calcAwtPosByHisUnit(i, this.chartArea);
			pp.x = x;
			setLineLocation(new Point((int) line1.getP1().getX(),
					(int) line1.getP2().getY()), pp);
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void changeLookAndFeel(String lafName) {
	}

	public void updateClientColor() {
	}

	public void changeLanguage(Locale locale) {
	}

	public void updateUIText() {
	}

	/**
	 * 计算原始坐标
	 */
	public void calcOrigData() {
		// Stores every level and the text box in data coordinates so later chart changes can
		// redraw them with asynchronizedCalculate.
		line1.calcOrigLocation();
		line2.calcOrigLocation();
		line3.calcOrigLocation();
		line4.calcOrigLocation();
		line5.calcOrigLocation();
		line6.calcOrigLocation();
		line7.calcOrigLocation();
		line8.calcOrigLocation();
		line9.calcOrigLocation();
		textrec.calcOrigLocation();
	}

	public String getAnalyzeName() {
		return "GoldenSectionLine";
	}

	/**
	 * Returns 0 and null; this shape exposes no single proportion value.
	 */
	public float getProportion() {
		return 0;
	}

	public String getProportionName() {
		return null;
	}
}
