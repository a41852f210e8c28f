/*
 * Lets the user place a text box on a chart area and drag it around, keeping it tied to a data
 * position rather than a fixed pixel. The box is held in two forms: rect in area-local pixels and
 * origP in chart data terms, with x as a data-unit index and y as a value. A click while
 * PREDRAWING and each drag change rect, then calcOrigLocation recomputes origP from it.
 * asynchronizedCalculate does the reverse through calcAwtLocation, except during a drag. drawShape
 * measures the text and sets the box size that the other methods reuse.
 */
package allone.wrtc.frame.canvas.analyzeshape.textarea;

import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeShape;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

import javax.swing.Icon;

/**
 * 矩形框 <br>
 *
 */
public class TextRectArea extends AnalyzeShape {

	/** 拖动时开始物理坐标 */
	protected Point dragStart;

	/** 拖动结束时物理坐标 */
	protected Point dragEnd;

	/** 文字左右空出边距 */
	protected int strMargin = 1;

	/** 文字上下空出边距 */
	protected int tbMargin = 1;

	/** 所在的区域 */
	protected Rectangle2D.Float rect = new Rectangle2D.Float();

	/** 实际坐标 */
	private Point2D.Float origP = new Point2D.Float();

	/** 绘制的文本 */
	protected String text = WrtcLangCaptain.getLangItem(WrtcLang.TextRectAreaPromptLabel);

	/** 文本的高度 */
	protected int strHeight;

	/** 文本的宽度 */
	protected int strWidth;

	/** 绘制文本用到的字体 */
	protected Font font = new Font("Dialog", Font.PLAIN, 12);

	/** K线左移动 */
	private boolean leftMove = false;

	/**
	 * Hit test in area-local pixels: the point is already relative to the chart area, which is how
	 * rect is stored. The box size is whatever the last drawShape measured.
	 */
	@Override
	public boolean containsPoint(Point point) {
		return this.rect.contains(point);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The first click ends placement, and only after this does drawShape paint anything.
		if (this.drawStatus == PREDRAWING) {// 如果是正在绘制状态，则设置为完成
			this.drawStatus = INITIALIZED;
			Point p = e.getPoint();
			Point pp = new Point();
			Point canvasLocate = this.chartArea.getParentCanvas().getAwtLocation();
			Point areaLocate = this.chartArea.getAwtLocation();
			// The event point is offset by both the area and its parent canvas locations to get
			// the area-local pixels rect is kept in.
			pp.x = p.x - (areaLocate.x + canvasLocate.x);
			pp.y = p.y - (areaLocate.y + canvasLocate.y);
			// strWidth and strHeight come from the last drawShape, so they are 0 until the text
			// has been drawn once.
			this.rect.setRect(pp.x, pp.y, strWidth, strHeight);
			// origP is recorded here so later recalculations keep the box on the same data point
			// when the chart scrolls or rescales.
			calcOrigLocation();
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Clearing dragStart lets asynchronizedCalculate go back to placing the box from origP.
		dragEnd = null;
		dragStart = null;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Point p = e.getPoint();
		Point canvasLocate = this.getChartArea().getParentCanvas().getAwtLocation();
		Point areaLocate = this.getChartArea().getAwtLocation();
		Point pp = new Point();
		pp.x = p.x - areaLocate.x - canvasLocate.x;
		pp.y = p.y - areaLocate.y - canvasLocate.y;
		this.dragEnd = pp;
		// On the first drag event start and end are the same point, so the box stays put and only
		// becomes the reference for the next event.
		if (this.dragStart == null) {
			this.dragStart = this.dragEnd;
		}
		// 鼠标移动了多少
		int distX = dragEnd.x - this.dragStart.x;
		int distY = dragEnd.y - this.dragStart.y;
		// The stored float position is truncated to int before the delta is added, so fractional
		// pixels are dropped on each move.
		int tempx = (int) this.rect.getX();
		int tempy = (int) this.rect.getY();
		tempx += distX;
		tempy += distY;
		rect.setRect(tempx, tempy, strWidth, strHeight);
		calcOrigLocation();
		// Each event moves the box by the delta since the previous event, not since the press.
		this.dragStart = dragEnd;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	/**
	 * 分析页面实际坐标，算出绘制时候的物理坐标。异步处理<br>
	 * 用到的是DataUnitsRange（物理实际对应数据的一致性）、FaceVertRange（物理实际对应数据的一致性）、dataCycleWidth<br>
	 */
	@Override
	public void asynchronizedCalculate() {
		if (!this.isVisible()) {
			return;
		}
		// While a drag is in progress, recomputing rect from origP would fight the mouse position.
		if (this.dragStart != null) {
			// MESSAGE:拖动时候绘制位置由拖动来决定
			return;
		}
		if (leftMove) {
			// Bumps the anchor by one data unit, once per leftMove call. With an unchanged range,
			// calcAwtLocation then puts the box one dataCycleWidth further left.
			this.origP.x += 1;
			leftMove = false;
		}
		calcAwtLocation();
	}

	/**
	 * 根据物理坐标计算画图时实际对应的坐标<br>
	 */
	public void calcOrigLocation() {
		CanvasArea chartArea = this.getChartArea();
		int dataCycleWidth = chartArea.getDataCycleWidth();
		DataUnitsRange unitRange = chartArea.getCanvasDataUnitsRange();
		int firstUnit = unitRange.getFirstDataUnit();
		int firstUnitPos = unitRange.getFirstDataPos();
		ValueRange vertRange = chartArea.getFaceVertRange();
		Dimension size = chartArea.getSize();
		float max = vertRange.getMaxValue();
		float min = vertRange.getMinValue();
		// Data units count leftward from firstUnitPos. With firstUnitPos 500, rect x 400,
		// dataCycleWidth 10 and firstUnit 20: (500-400)/10+20 = 30.
		float vert1X = (float) ((firstUnitPos - this.rect.getX()) / dataCycleWidth + firstUnit);
		// The pixel y is turned into a value through the face vertical range and the area height,
		// and calcAwtLocation uses the matching reverse conversion.
		float vert1Y = (float) FacesUtil.convertToOrigValue((int) this.rect.getY(), max, min, 0, size.height);
		this.origP.setLocation(vert1X, vert1Y);
	}

	/**
	 * 根据实际坐标计算画图时实际对应的坐标<br>
	 */
	public void calcAwtLocation() {
		Point pp1 = new Point();
		CanvasArea chartArea = this.getChartArea();
		DataUnitsRange canvasRange = chartArea.getCanvasDataUnitsRange();
		int firstUnitPos = canvasRange.getFirstDataPos();
		ValueRange faceVertRange = chartArea.getFaceVertRange();
		Dimension chartSize = chartArea.getSize();
		int dataCycleWidth = chartArea.getDataCycleWidth();
		int firstUnit = canvasRange.getFirstDataUnit();
		// Inverse of calcOrigLocation: with origP.x 30, firstUnit 20, width 10 and firstUnitPos
		// 500: 500-(30-20)*10 = 400.
		pp1.x = (int) (firstUnitPos - (origP.x - firstUnit) * dataCycleWidth);
		pp1.y = FacesUtil.convertToFacesValue(origP.y, faceVertRange.getMaxValue(), faceVertRange.getMinValue(), 0,
				chartSize.height);
		// 设置位置
		this.rect.setRect(pp1.x, pp1.y, strWidth, strHeight);
	}

	@Override
	public void drawShape(Graphics g) {
		if (!this.isVisible()) {
			return;
		}
		// Nothing is drawn for blank or whitespace-only text, or before the box has been placed.
		if (this.drawStatus != INITIALIZED || text == null || text.trim().equals("")) {
			return;
		}
		// Color, font and stroke are set on a copy that is disposed in finally, so the caller's
		// Graphics keeps its own settings.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (this.isOpaque()) {
				// 底或者面
				g2.setColor(this.getChartArea().getParentCanvas().getCanvasProperty().getCanvasAreaBackground());
				g2.fill(rect);
			}
			// 考虑颜色变化
			g2.setColor(this.getColor());
			g2.setFont(this.getFont());
			g2.setStroke(new BasicStroke(this.getLineWidth()));
			// 算出文字的宽度和高度
			int fontWidth = g2.getFontMetrics(this.getFont()).stringWidth(text);
			int fontHeight = g2.getFontMetrics(this.getFont()).getHeight();
			// The box is text size plus margin and line width on each side. Text 40 wide and 15
			// high with margins 1 and line width 1 gives 44 by 19.
			this.strWidth = fontWidth + 2 * (this.strMargin + this.lineWidth);
			this.strHeight = fontHeight + 2 * (this.tbMargin + this.lineWidth);
			this.rect.height = this.strHeight;
			this.rect.width = this.strWidth;
			int baseLinePos = (int) (rect.getX() + strMargin + lineWidth);
			// Three quarters of the font height stands in for the ascent when placing the
			// baseline. A height of 16 puts it 12 + 1 + 1 = 14 pixels below the box top.
			g2.drawString(text, baseLinePos, (int) (rect.getY() + fontHeight * 3d / 4d + tbMargin + lineWidth));
			if (this.isSelected()) {
				// The border is drawn only when the box is selected, around the size just
				// measured.
				g2.draw(rect);
			}
		} finally {
			g2.dispose();
		}
	}

	@Override
	public void synchronizedCalculate() {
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

	public void changeLanguage(Locale locale) {
	}

	public void updateUIText() {
	}

	@Override
	public Font getFont() {
		return this.font;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setFont(Font font) {
		this.font = font;
	}

	@Override
	public void calcOrigData() {
		this.calcOrigLocation();
	}

	@Override
	public Point getClosestPoint(Point p) {
		return null;
	}

	@Override
	public void leftMove() {
		this.leftMove = true;
	}

	@Override
	public String getAnalyzeName() {
		return "TextRectArea";
	}

	@Override
	public void analyzeShapeDataChange(TrendResult[] trendResults) {

	}

	@Override
	public float getProportion() {
		return 0;
	}

	@Override
	public String getProportionName() {
		return null;
	}

}
