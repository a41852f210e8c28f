/*
 * Draws an up or down Gann fan on a chart area: a main line from a start point to an end point,
 * eight branch lines from the same start, and an extension of each of these nine lines out to the
 * right edge of the area. Start and end x are snapped to history units, and the vertical span
 * comes either from the unit count times the instrument's price step times a ratio, or, after an
 * endpoint drag, straight from the dragged pixels, from which the ratio is derived back. Mouse
 * events drive the flow: a first press fixes the start, moves preview a flat main line, and a
 * second press builds the fan. Later presses select a block, a line or the text box, and drags
 * move or reshape it. On release the lines record their original location, and
 * asynchronizedCalculate later converts them back to pixels and resnaps both ends when a
 * recalculation is flagged; the points first and last are shared by every rebuild path and by
 * moveLine.
 */
package allone.wrtc.frame.canvas.analyzeshape.gann;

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
 * Gann线:由起点和终点确定主线,
 * 并按1/2、1/3、1/4、1/8生成其余分线及其延长线
 */
public class GannLine extends AnalyzeLineShape {
	// line1为主线
	private BasicAnalyzeLine line1, line2, line3, line4, line5, line6, line7,
			line8, line9;

	// 各线的延长线
	private BasicAnalyzeLine line11, line22, line33, line44, line55, line66,
			line77, line88, line99;
	// name3为拖动时显示的"时段数/价格差"
	private String name1 = "", name2 = "", name3 = "";
	/**
	 * Font for the units/price label drawn beside a dragged endpoint.
	 */
	private Font shapeFont = new Font("Tahoma", Font.PLAIN, 12);
	
	// 主线的两个端点块
	private OperateBlock block1, block2;
	/**
	 * Pointer positions of the previous and current drag event; a non-null dragStart also makes
	 * asynchronizedCalculate skip its rebuild, and both are cleared on press and on release.
	 */
	private Point dragStart, dragEnd;
	// 点一
	private Point first;
	// 点二
	private Point last;

	/**
	 * True builds the fan with prices added to the start, false with prices subtracted; it also
	 * picks the edge a vertical line is extended to and the name returned by getAnalyzeName.
	 */
	private boolean upOrDown;
	/**
	 * Dash pattern for the guide and lead-in strokes: 3 pixels drawn, 5 skipped.
	 */
	private float[] f = { 3f, 5f };

	/**
	 * Set to the unit gap between start and end by each rebuild; for example start unit 10 and end
	 * unit 4 give 6.
	 */
	private int number;// 时段数
	/**
	 * Unit gap turned into a price gap: number times ten to the minus instrument digits, so 6
	 * units at 2 digits give 0.06.
	 */
	private float distance;// 标线值
	/**
	 * Scratch end point written by setFinalXY(line, l) for the extension it is building.
	 */
	private int endx1, endy1;

	/**
	 * Set while block1 or block2 is dragged so drawShape writes name3 beside that endpoint;
	 * cleared on release.
	 */
	private boolean drawDragg1 = false;
	private boolean drawDragg2 = false;

	/**
	 * Price steps per unit: drawOtherLine multiplies distance by it, setLineLocation recomputes it
	 * from a dragged end, and setProportion sets it from outside, never below 0.
	 */
	private float multiple = 1f;// 比率

	/**
	 * All eighteen lines and both blocks are created up front and reused, so later methods only
	 * move them with setLine or setNewLine.
	 */
	public GannLine(boolean upOrDown) {
		super();
		this.upOrDown = upOrDown;
		first = new Point();
		last = new Point();

		line1 = new BasicAnalyzeLine(this);
		line2 = new BasicAnalyzeLine(this);
		line3 = new BasicAnalyzeLine(this);
		line4 = new BasicAnalyzeLine(this);
		line5 = new BasicAnalyzeLine(this);
		line6 = new BasicAnalyzeLine(this);
		line7 = new BasicAnalyzeLine(this);
		line8 = new BasicAnalyzeLine(this);
		line9 = new BasicAnalyzeLine(this);

		line11 = new BasicAnalyzeLine(this);
		line22 = new BasicAnalyzeLine(this);
		line33 = new BasicAnalyzeLine(this);
		line44 = new BasicAnalyzeLine(this);
		line55 = new BasicAnalyzeLine(this);
		line66 = new BasicAnalyzeLine(this);
		line77 = new BasicAnalyzeLine(this);
		line88 = new BasicAnalyzeLine(this);
		line99 = new BasicAnalyzeLine(this);

		block1 = new OperateBlock(this);
		block2 = new OperateBlock(this);
	}

	/**
	 * The text box follows the main line.
	 */
	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		return line1;
	}

	/**
	 * Records the original location of the main line, the eight branches and the text box; the
	 * extensions are left out because drawShape derives them again on each paint.
	 */
	@Override
	public void calcOrigData() {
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

	@Override
	public Icon getIcon() {
		return null;
	}

	/**
	 * Applies a pending ratio change first, then, when a recalculation is flagged, the shape is
	 * finished and no drag is in progress, converts the stored lines to pixels and snaps both ends
	 * of the main line to history units.
	 */
	@Override
	public void asynchronizedCalculate() {
		int i = 0, j = 0;
		int x = 0, x1 = 0;
		// A ratio set through setProportion is applied by rebuilding from the current points,
		// passing last as the pointer so the end unit is kept.
		if (this.recalNewLine){
			drawOtherLine(first, last, last);
		}
		recalNewLine = false;
		if (isVisible()
				&& (reCalculate || calcOrigLocate)
				&& drawStatus == INITIALIZED
				&& dragStart == null) {
			Rectangle rectangle = textrec.getBounds();
			// Horizontal offset of the text box from the main line's start, taken before
			// conversion so a left shift can keep the box at the same distance.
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
			// Unit indices of both main-line ends; converting them back to pixels below snaps each
			// end onto its unit.
			i = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea, true);
			j = FacesUtil.calcHisUnitByAwtPos((int) p2.getX(), chartArea, true);
			// A pending left move adds one to both unit indices, moving the whole fan by one unit,
			// and then repositions the text box by the saved offset.
			if (leftMove) {
				// 向左移动
				i = i + 1;
				j = j + 1;
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				first.setLocation(x, p1.getY());
				last.setLocation(x1, p2.getY());
				line1.setLine(first, last);
				// Branches line2 to line5 keep their own end y but take the main line's end x;
				// line6 to line9 keep their own end x and take the main line's end y.
				line2.setLine(first, new Point((int) line1.getX2(), (int) line2
						.getY2()));
				line3.setLine(first, new Point((int) line1.getX2(), (int) line3
						.getY2()));
				line4.setLine(first, new Point((int) line1.getX2(), (int) line4
						.getY2()));
				line5.setLine(first, new Point((int) line1.getX2(), (int) line5
						.getY2()));
				line6.setLine(first, new Point((int) line6.getX2(), (int) line1
						.getY2()));
				line7.setLine(first, new Point((int) line7.getX2(), (int) line1
						.getY2()));
				line8.setLine(first, new Point((int) line8.getX2(), (int) line1
						.getY2()));
				line9.setLine(first, new Point((int) line9.getX2(), (int) line1
						.getY2()));				
				rectangle.x = (int) line1.getP1().getX() - textrecX;
				textrec.setRect(rectangle);
				textrec.calcLinkPostion();
				textrec.calcOrigLocation();
				
				// Cleared so the one-unit shift happens once per request.
				leftMove = false;
			} else {
				// Without a left move the same snapping is applied through setNewLine, and the
				// text box is converted on its own.
				x = FacesUtil.calcAwtPosByHisUnit(i, chartArea);
				x1 = FacesUtil.calcAwtPosByHisUnit(j, chartArea);
				first.setLocation(x, p1.getY());
				last.setLocation(x1, p2.getY());
				line1.setNewLine(first, last);
				line2.setNewLine(first, new Point((int) line1.getX2(), (int) line2
						.getY2()));
				line3.setNewLine(first, new Point((int) line1.getX2(), (int) line3
						.getY2()));
				line4.setNewLine(first, new Point((int) line1.getX2(), (int) line4
						.getY2()));
				line5.setNewLine(first, new Point((int) line1.getX2(), (int) line5
						.getY2()));
				line6.setNewLine(first, new Point((int) line6.getX2(), (int) line1
						.getY2()));
				line7.setNewLine(first, new Point((int) line7.getX2(), (int) line1
						.getY2()));
				line8.setNewLine(first, new Point((int) line8.getX2(), (int) line1
						.getY2()));
				line9.setNewLine(first, new Point((int) line9.getX2(), (int) line1
						.getY2()));
				textrec.calcAwtLocation();
			}
			// Both flags are cleared only on this path, so a skipped call keeps them for the next
			// one.
			reCalculate = false;
			calcOrigLocate = false;
		}
	}

	/**
	 * Builds extension l from line's end to x equal to the area width by extrapolating line's
	 * slope. A vertical line has no slope: before the fan is finished its extension runs to the
	 * width at the start's y, afterwards it stays vertical and runs to the top edge for an up fan
	 * or the bottom edge for a down fan.
	 */
	private void setFinalXY(BasicAnalyzeLine line,BasicAnalyzeLine l) {
		Dimension areaSize = this.chartArea.getSize();
		endx1 = areaSize.width;
		if (line.getX1() == line.getX2()&&drawStatus!=INITIALIZED) {	
			endy1 = (int) line.getY1();
		} else if(line.getX1() == line.getX2()){
			endx1 = (int) line.getX1();
			if(upOrDown){
				endy1 = 0;
			}else{
				endy1 = areaSize.height;
			}
		} else {
			// For example a line from (100,200) to (50,150) has slope 1, so with width 400 endy1
			// is 200 - 1 * (100 - 400) = 500.
			endy1 = (int) ((float) line.getY1() - (float) (line.getY1() - line.getY2())/ (float)(line.getX1() - line.getX2()) * (float) (line.getX1() - endx1));
		}
		l.setLine(new Point((int) line.getX2(), (int) line.getY2()),new Point(endx1, endy1));
	}

	/**
	 * Start of the dashed lead-in: where the main line, extended leftward, meets x = 0.
	 */
	private int startx, starty, endx, endy;
	private boolean drawDash = false;
	/**
	 * A vertical main line has no point at x = 0, so drawDash stays false and no lead-in is drawn.
	 */
	private void setFinalXY() {
		drawDash = false;
		if (line1.getX1() == line1.getX2()) {
			drawDash = false;
		} else {
			startx = 0;
			// With the main line from (100,200) to (50,150), starty is 200 - 1 * (100 - 0) = 100.
			starty = (int) ((float) line1.getY1() - (float) (line1.getY1() - line1.getY2())/ (float)(line1.getX1() - line1.getX2()) * (float) (line1.getX1() - startx));
			drawDash = true;
		}
	}

	/**
	 * Paints on a copy of the graphics that is disposed in finally, so stroke and colour changes
	 * do not reach the caller.
	 */
	@Override
	public void drawShape(Graphics g) {
		if (!isVisible()) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// 设定块矩形的中心
			this.setRectPosition();
			g2.setColor(getColor());
			g2.setStroke(new BasicStroke(this.getLineWidth()));
			// Nothing of the main line is shown before the first press; while the end is still
			// being chosen, dashed full-height guides mark the x of both ends.
			if (line1 != null && this.drawStatus != PREDRAWING) {
				this.setFinalXY(line1,line11);
				g2.draw(line1);
				g2.draw(line11);
				if(drawStatus!=INITIALIZED){
					g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, f, 1f));
					g2.drawLine((int)line1.getX1(), 0, (int)line1.getX1(), chartArea.getSize().height);
					g2.drawLine((int)line1.getX2(), 0, (int)line1.getX2(), chartArea.getSize().height);
				}
			}
			g2.setStroke(new BasicStroke(this.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, f, 1f));
			this.setFinalXY();
			// The lead-in appears only when the inherited drawingDash option is on and the main
			// line is not vertical.
			if (this.drawingDash && drawDash) {
				g2.drawLine(startx, starty, (int)line1.x1, (int)line1.y1);
			}
			g2.setStroke(new BasicStroke(this.getLineWidth()));
			// Each branch gets its extension rebuilt right before it is drawn, so extensions match
			// the current branch positions.
			this.setFinalXY(line2,line22);
			g2.draw(line2);
			g2.draw(line22);
			this.setFinalXY(line3,line33);
			g2.draw(line3);
			g2.draw(line33);
			this.setFinalXY(line4,line44);
			g2.draw(line4);
			g2.draw(line44);
			this.setFinalXY(line5,line55);
			g2.draw(line5);
			g2.draw(line55);
			this.setFinalXY(line6,line66);
			g2.draw(line6);
			g2.draw(line66);
			this.setFinalXY(line7,line77);
			g2.draw(line7);
			g2.draw(line77);
			this.setFinalXY(line8,line88);
			g2.draw(line8);
			g2.draw(line88);
			this.setFinalXY(line9,line99);
			g2.draw(line9);
			g2.draw(line99);
			g2.setStroke(new BasicStroke(lineWidth));
			
			// Endpoint blocks appear only on a selected, started shape; setRectPosition above
			// placed them on the main line's ends.
			if (isSelected() && drawStatus != PREDRAWING) {
				g2.draw(block1);
				g2.draw(block2);
			}
			// While an endpoint is dragged its units/price label is drawn at that end over a box
			// filled with the canvas background colour and sized to the text, so the lines under
			// it do not show through.
			if (this.drawDragg1) {
				g2.setFont(this.shapeFont);
				g2.setColor(this.getChartArea().getParentCanvas()
						.getCanvasProperty().getCanvasAreaBackground());
				int height = (int) g2.getFontMetrics().getStringBounds(name3, g2).getHeight();
				int width = (int) g2.getFontMetrics().getStringBounds(name3, g2).getWidth();
				g2.fillRect((int) line1.getX1(), (int) line1.getY1() - height, width, height);
				g2.setColor(this.getColor());
				g2.drawString(name3, (int) line1.getX1(), (int) line1.getY1());
			} else if (this.drawDragg2) {
				g2.setFont(this.shapeFont);
				g2.setColor(this.getChartArea().getParentCanvas()
						.getCanvasProperty().getCanvasAreaBackground());
				int height = (int) g2.getFontMetrics().getStringBounds(name3,
						g2).getHeight();
				int width = (int) g2.getFontMetrics().getStringBounds(name3, g2)
						.getWidth();
				g2.fillRect((int) line1.getX2(), (int) line1.getY2() - height,
						width, height);
				g2.setColor(this.getColor());
				g2.drawString(name3, (int) line1.getX2(), (int) line1.getY2());
			}
			// The text box is drawn last, on top of the lines.
			textrec.drawShape(g2);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Handles the two creation clicks and, on a finished shape, picks what later drags act on.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (!isVisible()) {
			return;
		}
		dragEnd = null;
		dragStart = null;
		// 获取点的逻辑位置
		Point p = e.getPoint();
		Point canvasLocation = this.chartArea.getParentCanvas().getAwtLocation();
		Point areaLocation = this.chartArea.getAwtLocation();
		// Turns the event point into area coordinates by removing the canvas and area offsets;
		// every hit test below uses this point.
		p.x = p.x - (canvasLocation.x + areaLocation.x);
		p.y = p.y - (areaLocation.y + canvasLocation.y);
		// Remembers the press position and its unit, which setLineMiddleLocation uses as the base
		// of the first horizontal move.
		draggedUsedPoint = p;
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(draggedUsedPoint.x, this.chartArea, true);
		if (e.getButton() == MouseEvent.BUTTON1) {
			if (drawStatus == PREDRAWING) {
				drawStatus = ISDRAWING;
				// The start x is snapped to its unit; the main line starts with zero length.
				int i = FacesUtil.calcHisUnitByAwtPos(p.x, this.chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(i, this.chartArea);
				this.first.x = x;
				this.first.y = p.y;
				this.line1.setLine(this.first, this.first);
			} else if (drawStatus == ISDRAWING) {
				// Second click: the fan is built from the pointer's unit, and the text box is
				// centred between both ends in x and placed 40 pixels above the end, or 40 below
				// it when above would give a y below 0.
				drawStatus = INITIALIZED;
				this.drawOtherLine(first, last, p);
				int tempY = (int) (this.line1.getP2().getY() - 40);
				if (tempY < 0) {// 如果超出画板,TextRect在点的下方
					tempY = (int) (this.line1.getP2().getY() + 40);
				}
				textrec.initPosition(new Point((int) (line1.getP1().getX() + line1
						.getP2().getX())/ 2, tempY));
			} else if (drawStatus == INITIALIZED) {

				this.setSelected(true);
				boolean bol1 = line1.contains(p)||line11.contains(p);
				boolean bol2 = line2.contains(p)||line22.contains(p);
				boolean bol3 = line3.contains(p)||line33.contains(p);
				boolean bol4 = line4.contains(p)||line44.contains(p);
				boolean bol5 = line5.contains(p)||line55.contains(p);
				boolean bol6 = line6.contains(p)||line66.contains(p);
				boolean bol7 = line7.contains(p)||line77.contains(p);
				boolean bol8 = line8.contains(p)||line88.contains(p);
				boolean bol9 = line9.contains(p)||line99.contains(p);

				boolean bol10 = block1.contains(p);
				boolean bol11 = block2.contains(p);
				boolean bol12 = textrec.contains(p);
				// Only one target is taken, in this order: text box, start block, end block, then
				// line1 to line9, each line counting its extension as part of it.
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
		}else{
			// Other buttons only select a finished shape, without choosing a target.
			if (drawStatus == INITIALIZED) {
				this.setSelected(true);
			}
		}
	}

	/**
	 * 生成其他线
	 */
	private void drawOtherLine(Point fir, Point las, Point p) {
		// 价格显示范围
		ValueRange vRange = this.chartArea.getGlobeFaceVertRange();
		// Builds the fan from the start fir and the pointer p: the unit gap sets the price span,
		// and las is overwritten with the computed end.
		ChartDataTypeParam chartDataParam = chartArea.getChartDataInfo();
		// 获得坐标的位置，主要是X轴的时间段
		int i = FacesUtil.calcHisUnitByAwtPos(fir.x, this.chartArea, true);
		int j = FacesUtil.calcHisUnitByAwtPos(p.x, this.chartArea, true);
		// The end unit must be below the start unit; otherwise it is forced two units below, so
		// start 10 and pointer 12 give end 8 and number 2.
		if(i<=j){
			j=i-2;
		}
		int max = Math.max(i, j);
		int min = Math.min(i, j);
		// A negative end unit, as with start 1 forced to -1, leaves every line and label
		// unchanged.
		if (min < 0) {
			return;
		}
		number = max - min;
		name1 = DecimalUtil.formatDoubleParam(number, 0);

		int dig = chartDataParam.getInstrument().getDigit();
		// 第一个点的原始的y
		double lastY = FacesUtil.convertToOrigValue(fir.y, vRange
				.getMaxValue(), vRange.getMinValue(), 0, this.chartArea
				.getSize().height);
		// 时段数换算为价格距离
		distance = (float) (number * Math.pow(10, -dig));
		// Before any endpoint drag both label parts show the unit count, so name3 reads like 6/6.
		name2 = name1;// 供显示用
		name3 = name1 + "/" + name2;// 供显示用
		// 最终的X位置
		int x = FacesUtil.calcAwtPosByHisUnit(j, this.chartArea);
		las.x = x;
		// 初始化,各个分线的Y坐标值
		int y2 = 0 , y3 = 0, y4 = 0, y5 = 0;
		// With start price P, 6 units, 2 digits and ratio 1, an up fan ends at P + 0.06 and line2
		// to line5 end at P + 0.03, 0.02, 0.015 and 0.0075 on the end's x; a down fan subtracts
		// the same amounts.
		if (this.upOrDown) {
			//上升线
			las.y = FacesUtil.convertToFacesValue((float)(lastY + distance*multiple), vRange.getMaxValue(),vRange.getMinValue(), 0,chartArea.getSize().height);
			y2 = FacesUtil.convertToFacesValue((float)(lastY + distance*multiple/2), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			y3 = FacesUtil.convertToFacesValue((float)(lastY + distance*multiple/3), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			y4 = FacesUtil.convertToFacesValue((float)(lastY + distance*multiple/4), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			y5 = FacesUtil.convertToFacesValue((float)(lastY + distance*multiple/8), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
		} else {
			//下降线
			las.y = FacesUtil.convertToFacesValue((float)(lastY - distance*multiple), vRange.getMaxValue(),vRange.getMinValue(), 0,chartArea.getSize().height);
			//除2支线
			y2 = FacesUtil.convertToFacesValue((float)(lastY - distance*multiple/2), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			//除3支线
			y3 = FacesUtil.convertToFacesValue((float)(lastY - distance*multiple/3), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			//除4支线
			y4 = FacesUtil.convertToFacesValue((float)(lastY - distance*multiple/4), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
			//除8支线
			y5 = FacesUtil.convertToFacesValue((float)(lastY - distance*multiple/8), vRange.getMaxValue(), vRange.getMinValue(), 0, chartArea.getSize().height);
		}
		// x ends of line6 to line9 on the end's height: a half, third, quarter and eighth of the
		// horizontal span, in integer division, so a span of 50 pixels gives 25, 16, 12 and 6.
		int x1 = fir.x + (las.x - fir.x)/2;
		int x2 = fir.x + (las.x - fir.x)/3;
		int x3 = fir.x + (las.x - fir.x)/4;
		int x4 = fir.x + (las.x - fir.x)/8;
		// 主线
		line1.setLine(fir, las);
		line2.setLine(fir, new Point(las.x, y2));
		line3.setLine(fir, new Point(las.x, y3));
		line4.setLine(fir, new Point(las.x, y4));
		line5.setLine(fir, new Point(las.x, y5));
		line6.setLine(fir, new Point(x1, las.y));
		line7.setLine(fir, new Point(x2, las.y));
		line8.setLine(fir, new Point(x3, las.y));
		line9.setLine(fir, new Point(x4, las.y));
	}

	/**
	 * Rebuilds while the end block is dragged: the end x is snapped to the pointer's unit after
	 * removing the canvas and area offsets, the end y follows the pointer, and the span then comes
	 * from pixels in setLineLocation.
	 */
	private void draggedSecondDrawOtherLine(Point fir, Point las, Point p) {

		Point canvasLocation = this.chartArea.getParentCanvas()
				.getAwtLocation();
		Point areaLocation = this.chartArea.getAwtLocation();
		int i = FacesUtil.calcHisUnitByAwtPos(fir.x, this.chartArea, true);
		int j = FacesUtil
				.calcHisUnitByAwtPos(p.x - canvasLocation.x - areaLocation.x,
						this.chartArea, true);
		// Same rule as drawOtherLine: an end unit not below the start unit is forced two units
		// below it.
		if(i<=j){
			j=i-2;
		}
		int max = Math.max(i, j);
		int min = Math.min(i, j);
		if (min < 0) {
			return;
		}
		int x = FacesUtil.calcAwtPosByHisUnit(j, this.chartArea);
		las.x = x;
		las.y = p.y;

		setLineLocation(fir, las, max, min);
	}

	/**
	 * Rebuilds while the start block is dragged. It returns without changes if the start unit is
	 * not above the end unit.
	 */
	private void draggedFirstDrawOtherLine(Point fir, Point las) {
		// Unit indices of the moved start and the fixed end; unlike the end-block drag, nothing is
		// forced here, the move is simply dropped.
		int i = FacesUtil.calcHisUnitByAwtPos(fir.x, this.chartArea, true);
		int j = FacesUtil.calcHisUnitByAwtPos(las.x, this.chartArea, true);
		if (i<=j) {
			return;
		} else {
			int max = Math.max(i, j);
			int min = Math.min(i, j);
			if (min < 0) {
				return;
			}
			setLineLocation(fir, las, max, min);
		}
	}

	/**
	 * Sets the fan from pixel ends and derives the ratio: price span times ten to the digits,
	 * divided by the unit gap. For example a price gap of 0.12 over 6 units at 2 digits gives
	 * value2 12 and multiple 2.
	 */
	private void setLineLocation(Point fir, Point las, int max, int min) {
		// 价格显示范围
		ValueRange vRange = this.chartArea.getGlobeFaceVertRange();
		ChartDataTypeParam chartDataParam = chartArea.getChartDataInfo();
		// number and name1 are updated before the direction check below, so a dropped move still
		// changes them while the lines and ratio stay.
		number = max - min;
		name1 = DecimalUtil.formatDoubleParam(number, 0);
		int dig = chartDataParam.getInstrument().getDigit();
		int y2 = 0 , y3 = 0, y4 = 0, y5 = 0;
		float value2;
		// 初始的原始Y
		double firY = FacesUtil.convertToOrigValue(fir.y, vRange.getMaxValue(), vRange.getMinValue(), 0,this.chartArea.getSize().height);
		// 最后的原始的Y
		double lastY = FacesUtil.convertToOrigValue(las.y, vRange.getMaxValue(), vRange.getMinValue(), 0,this.chartArea.getSize().height);
		if (upOrDown) {
			// 设置y2y3y4y5
			//不能拉到背后去
			if (las.y > fir.y){
				return;
			}
			//上升线
			y2 = (las.y - fir.y)/2 + fir.y;
			y3 = (las.y - fir.y)/3 + fir.y;
			y4 = (las.y - fir.y)/4 + fir.y;
			y5 = (las.y - fir.y)/8 + fir.y;
			value2 = (float) ((lastY - firY) * Math.pow(10, dig));
			name2 = DecimalUtil.formatDoubleParam(value2, 0);
			name3 = name1+"/"+name2;
		} else {
			//下降线
			//不能拉到背前去
			if (las.y < fir.y){
				return;
			}
			// Down fan: the same fractions of a span that is now zero or positive.
			y2 = (las.y - fir.y)/2 + fir.y;
			y3 = (las.y - fir.y)/3 + fir.y;
			y4 = (las.y - fir.y)/4 + fir.y;
			y5 = (las.y - fir.y)/8 + fir.y;
			value2 = (float) ((firY - lastY) * Math.pow(10, dig));
			name2 = DecimalUtil.formatDoubleParam(value2, 0);
			name3 = name1+"/"+name2;
		}
		// Both callers ensure max is above min, so number is at least 1; an end at the start's
		// height gives value2 0 and thus ratio 0.
		multiple = value2 / number;
		int x1 = fir.x + (las.x - fir.x)/2;
		int x2 = fir.x + (las.x - fir.x)/3;
		int x3 = fir.x + (las.x - fir.x)/4;
		int x4 = fir.x + (las.x - fir.x)/8;
		// 主线
		line1.setLine(fir, las);
		line2.setLine(fir, new Point(las.x, y2));
		line3.setLine(fir, new Point(las.x, y3));
		line4.setLine(fir, new Point(las.x, y4));
		line5.setLine(fir, new Point(las.x, y5));
		line6.setLine(fir, new Point(x1, las.y));
		line7.setLine(fir, new Point(x2, las.y));
		line8.setLine(fir, new Point(x3, las.y));
		line9.setLine(fir, new Point(x4, las.y));
	}

	/**
	 * When the chart area asks its children to revalidate, both flags are set so the next
	 * asynchronizedCalculate reconverts and resnaps the lines.
	 */
	@Override
	public void synchronizedCalculate() {
		if (this.chartArea.isForceValidChildComp()) {
			reCalculate = true;
			calcOrigLocate = true;
		}
	}

	/**
	 * Ends any drag: records the current lines through calcOrigData and clears every selection and
	 * drag flag, so the next press starts with no target.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;
		textrec.mouseReleased(e);
		this.calcOrigData();
		this.selectedBlock = null;
		this.selectedLine = null;
		textRectSelected = false;
		draggedUsedPoint = null;
		this.drawDragg1 = false;
		this.drawDragg2 = false;
		this.draggedUsedPointUnit = 0;
	}

	/**
	 * Only a finished, selected shape reacts; the block, line or text box chosen on press decides
	 * what moves.
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		if (isVisible()) {
			Point p = e.getPoint();
			if (this.drawStatus == INITIALIZED) {
				dragEnd = p;
				// On the first drag event both points are the same, so the first step is 0;
				// afterwards dragStart holds the previous event's point, making distX and distY
				// per-event steps.
				if (dragStart == null) {
					dragStart = dragEnd;
				}
				int distX = dragEnd.x - dragStart.x, distY = dragEnd.y - dragStart.y;
				Point canvasLocation = this.chartArea.getParentCanvas().getAwtLocation();
				Point areaLocation = this.chartArea.getAwtLocation();
				if(isSelected() && drawStatus==INITIALIZED){
					if(selectedBlock != null ){
						// Start drag: the start is snapped to the pointer's unit and the end is
						// read back from the main line before rebuilding.
						if(selectedBlock.equals(block1)){
							this.drawDragg1 = true;
							int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocation.x - areaLocation.x,
													this.chartArea, true);
							this.first.x = FacesUtil.calcAwtPosByHisUnit(i,this.chartArea);
							this.first.y = p.y;
							this.last = new Point((int)this.line1.getX2(),(int)this.line1.getY2());
							this.draggedFirstDrawOtherLine(first, last);
						}else if(selectedBlock.equals(block2)){
							this.drawDragg2 = true;
							// 起点保持为主线的起点
							this.first.setLocation(this.line1.getX1(),this.line1.getY1());
							// The event point itself becomes last, so draggedSecondDrawOtherLine
							// writes the snapped x into it.
							this.last = p;
							this.draggedSecondDrawOtherLine(first, last, p);
						}
					}else if(selectedLine != null ){
						// Moving a line shifts the whole fan and drags the text box along.
						moveLine(distX, distY, p);
						textrec.mouseDragged(e);
					}else if(textRectSelected){
						textrec.mouseDragged(e);
					}
				}
				dragStart = dragEnd;
			}
		}
	}

	/**
	 * Moves the fan by one drag step: the main line shifts by distY and by whole units in x, line2
	 * to line5 take the new end x and shift their own end y, and line6 to line9 are rebuilt from
	 * fractions of the new span.
	 */
	private void moveLine(int distX, int distY, Point p) {
		setLineMiddleLocation(distY, line1, p);
		setLineDraggChangeByYLocation(distY,line2,first);
		setLineDraggChangeByYLocation(distY,line3,first);
		setLineDraggChangeByYLocation(distY,line4,first);
		setLineDraggChangeByYLocation(distY,line5,first);

		int x1 = first.x + (last.x - first.x)/2;
		int x2 = first.x + (last.x - first.x)/3;
		int x3 = first.x + (last.x - first.x)/4;
		int x4 = first.x + (last.x - first.x)/8;
		line6.setLine(first, new Point(x1, last.y));
		line7.setLine(first, new Point(x2, last.y));
		line8.setLine(first, new Point(x3, last.y));
		line9.setLine(first, new Point(x4, last.y));
	}
	/**
	 * Shifts line by distY in y and, in x, by the pixel distance between the pointer's unit and
	 * the unit at the previous event, writing the results to first and last. Moving from unit 7 to
	 * unit 9 shifts both ends by the pixels between those units; moving within one unit gives no x
	 * shift.
	 */
	private void setLineMiddleLocation(int distY,BasicAnalyzeLine line, Point p) {
		Point canvasLocate = this.chartArea.getParentCanvas()
				.getAwtLocation();
		Point areaLocate = this.chartArea.getAwtLocation();		

		Point2D p11 = line.getP1();
		first.y = (int) (p11.getY() + distY);
		Point2D p12 = line.getP2();
		last.y = (int) (p12.getY() + distY);


		int m = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x
				- areaLocate.x, this.chartArea, true);
		
		int mx = FacesUtil.calcAwtPosByHisUnit(m, this.chartArea);
		int nx = FacesUtil.calcAwtPosByHisUnit(draggedUsedPointUnit,this.chartArea);
		first.x = (int) p11.getX() + (mx-nx);
		last.x = (int) p12.getX() + (mx-nx);
		line.setLine(first, last);
		// The current pointer and its unit become the base for the next step.
		draggedUsedPoint = p;
		draggedUsedPointUnit = FacesUtil
		.calcHisUnitByAwtPos(draggedUsedPoint.x
				- canvasLocate.x - areaLocate.x,
				this.chartArea, true);
	}
	/**
	 * Starts line at p and ends it at last.x with its old end y moved by distY, so these branches
	 * follow the main line's vertical shift.
	 */
	private void setLineDraggChangeByYLocation(int distY,BasicAnalyzeLine line, Point p) {
		Point2D p12 = line.getP2();
		Point pp12 = new Point();
		pp12.x = last.x;
		pp12.y = (int) (p12.getY() + distY);
		line.setLine(p, pp12);
	}
	/**
	 * Acts only while the end is being chosen: the preview main line stays flat at the start's
	 * height, and its end follows the pointer's unit while that unit is below the start's unit,
	 * otherwise it collapses onto the start.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		Point p = e.getPoint();
		Point canvasLocation = this.chartArea.getParentCanvas()
				.getAwtLocation();
		Point areaLocation = this.chartArea.getAwtLocation();
		int i = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocation.x
				- areaLocation.x, this.chartArea, true);
		int j = FacesUtil
				.calcHisUnitByAwtPos(first.x - canvasLocation.x
						- areaLocation.x, this.chartArea, true);
		int x = FacesUtil.calcAwtPosByHisUnit(i, this.chartArea);

		if (this.drawStatus == ISDRAWING) {
			if (i >= j) {
				last.x = first.x;
			} else {
				last.x = x;
			}
			last.y = first.y;
			this.line1.setLine(this.first, this.last);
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

	/**
	 * While the end is being chosen every point counts as inside; otherwise a hit on any of the 18
	 * lines, the text box or either block counts.
	 */
	@Override
	public boolean containsPoint(Point p) {
		if (this.drawStatus == ISDRAWING) {
			return true;
		} else {
			boolean bolLine1 = line1.contains(p);
			boolean bolLine2 = line2.contains(p);
			boolean bolLine3 = line3.contains(p);
			boolean bolLine4 = line4.contains(p);
			boolean bolLine5 = line5.contains(p);
			boolean bolLine6 = line6.contains(p);
			boolean bolLine7 = line7.contains(p);
			boolean bolLine8 = line8.contains(p);
			boolean bolLine9 = line9.contains(p);
			boolean bolLine11 = line11.contains(p);
			boolean bolLine22 = line22.contains(p);
			boolean bolLine33 = line33.contains(p);
			boolean bolLine44 = line44.contains(p);
			boolean bolLine55 = line55.contains(p);
			boolean bolLine66 = line66.contains(p);
			boolean bolLine77 = line77.contains(p);
			boolean bolLine88 = line88.contains(p);
			boolean bolLine99 = line99.contains(p);		
			boolean bolRect = textrec.contains(p);
			boolean bol10 = block1.contains(p);
			boolean bol11 = block2.contains(p);

			return bolLine1 || bolLine2 || bolLine3 || bolLine4
					|| bolLine5 || bolLine6 || bolLine7 || bolLine8
					|| bolLine9 || bolRect || bol10 || bol11||bolLine11||bolLine22||bolLine33||bolLine44||bolLine55||bolLine66||bolLine77||bolLine88||bolLine99;
		}
	}

	/**
	 * Places the two handles on the main line's ends, passing the line width.
	 */
	private void setRectPosition() {
		Point2D p1 = line1.getP1();
		Point2D p2 = line1.getP2();
		this.block1.setOperatorBlock(p1, getLineWidth());
		this.block2.setOperatorBlock(p2, getLineWidth());
	}

	@Override
	public String getAnalyzeName() {
		if(this.upOrDown){
			return "UpGannLine";
		}
		return "DownGannLine";
	}

	/**
	 * Returns multiple, as set by setProportion or derived in setLineLocation.
	 */
	@Override
	public float getProportion() {
		return this.multiple;
	}

	@Override
	public String getProportionName() {
		return WrtcLangCaptain.getLangItem(WrtcLang.Analyze_PropCfg_PropName);
	}

	/**
	 * Set by setProportion and consumed by the next asynchronizedCalculate.
	 */
	private boolean recalNewLine = false;
	/**
	 * Negative ratios are stored as 0, which flattens the fan onto the start's price; the rebuild
	 * waits for the next asynchronizedCalculate.
	 */
	@Override
	public void setProportion(float prop) {
		if(prop<0){
			this.multiple = 0;
		}else{
			this.multiple = prop;
		}
		recalNewLine = true;
	}

}
