/*
 * A horizontal analysis line that spans the full width of the chart area, with an operate block at
 * each end and a text box docked to it. A left click while PREDRAWING places the line at the
 * click's y, switches to INITIALIZED and positions the text box. Later presses pick the text box,
 * an end block or the line, and drags shift the line vertically by the change in y between events.
 * setLine marks calcOrigLocate so that mouseReleased, through calcOrigData, can store the position
 * once a drag ends. synchronizedCalculate raises reCalculate when the chart area forces a refresh,
 * and asynchronizedCalculate then rebuilds the screen line from x 0 to the area width and keeps
 * the text box at its old vertical gap.
 */
package allone.wrtc.frame.canvas.analyzeshape.horizontal;

import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.tools.DecimalUtil;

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

public class HorizontalLine extends AnalyzeLineShape {

	/**
	 * Handle at the left end (x 0); drawn only while the shape is selected.
	 */
	protected OperateBlock block1;

	/**
	 * Handle at the right end, at the chart area's width; drawn only while selected.
	 */
	protected OperateBlock block2;

	/**
	 * The drawn line, also returned by getTextRectDockLine as the line the text box docks to.
	 */
	protected BasicAnalyzeLine line;

	/** 拖动过程中的起始点 */
	protected Point dragStart;

	/** 拖动过程中的结束点 */
	protected Point dragEnd;

	public HorizontalLine() {
		super();
		this.block1 = new OperateBlock(this);
		this.block2 = new OperateBlock(this);
		this.line = new BasicAnalyzeLine(this);
	}

	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		return line;
	}

	@Override
	public String getProportionName() {
		return null;
	}

	@Override
	public float getProportion() {
		return 0;
	}

	@Override
	public String getAnalyzeName() {
		return "HorizontalLine";
	}

	@Override
	public boolean isVisible() {
		if (this.chartArea == null) {
			return false;
		}
		if (this.visible && this.chartArea.isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Hit test against the line, both end blocks and the text box. A mouse point needs the canvas
	 * and area offsets subtracted first, the same way mousePressed prepares it.
	 */
	public boolean containsPoint(Point p) {
		boolean bolLine = line.contains(p);
		boolean bolL = block1.contains(p);
		boolean bolR = block2.contains(p);
		boolean bolRect = textrec.contains(p);
		if (bolLine || bolL || bolR || bolRect) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * 価線を更新する
	 * </p>
	 */
	private void calcTangLinePos() {
		// Calls calcOrigLocation on the line, the counterpart of the calcAwtLocation used in
		// asynchronizedCalculate, then re-anchors both blocks on the endpoints and clears
		// calcOrigLocate so the work is not repeated.
		line.calcOrigLocation();
		block1.setOperatorBlock(line.getP1(), 1);
		block2.setOperatorBlock(line.getP2(), 1);
		calcOrigLocate = false;
	}

	public void calcOrigData() {
		// The line is recomputed only when it is placed and has a pending change; the text box is
		// refreshed on every call because it can be dragged on its own.
		if (this.drawStatus == INITIALIZED && calcOrigLocate) {
			calcTangLinePos();
		}
		textrec.calcOrigLocation();
	}

	/**
	 * Both blocks move with the endpoints; calcOrigLocate stays true until calcTangLinePos or
	 * asynchronizedCalculate clears it.
	 */
	protected void setLine(Point2D p1, Point2D p2) {
		line.setLine(p1, p2);
		block1.setOperatorBlock(p1, 1);
		block2.setOperatorBlock(p2, 1);

		calcOrigLocate = true;
	}

	public Icon getIcon() {
		return null;
	}

	/**
	 * <p>
	 * 非同期な計算をする（主にAWTの座標更新使用） ： AWTローケルの更新
	 * </p>
	 * 
	 */
	public void asynchronizedCalculate() {

		// Runs only after synchronizedCalculate has raised reCalculate, and only for a placed
		// line.
		if (!reCalculate) { // 3）再計算フラグ
			return;
		}
		if (this.drawStatus != INITIALIZED) {
			return;
		}

		// データエリアサイズを取得する
		Dimension size = chartArea.getSize();
		Rectangle textbounds = textrec.getBounds();

		// Gap between the line and the text box's top, measured before the line is recomputed so
		// the box can follow it: line y 200 and box y 160 give 40.
		int textRecYGap = (int) line.getP1().getY() - (int) textbounds.getY();

		// 原始座標から表示座標を更新
		line.calcAwtLocation();

		Point2D p1 = line.getP1();
		Point2D p2 = line.getP2();

		// Only y is taken from the recomputed line; x is forced to span the whole area, so a
		// change in width stretches the line.
		p1.setLocation(0, p1.getY());
		p2.setLocation(size.width, p2.getY());

		line.setNewLine(p1, p2);

		block1.setOperatorBlock(p1, 1);
		block2.setOperatorBlock(p2, 1);

		// The box keeps its gap (new line y 120 puts it at 80); if that falls above 0 (line y 20
		// gives -20) or below the area height, it is mirrored to the other side of the line, here
		// y 60.
		textbounds.y = (int) p1.getY() - textRecYGap;

		// 範囲外対策
		if (textbounds.y < 0) {
			textbounds.y = (int) p1.getY() + textRecYGap;
		} else if (textbounds.y > size.height) {
			textbounds.y = (int) p1.getY() + textRecYGap;
		}

		textrec.setRect(textbounds);
		textrec.calcLinkPostion();

		// 再計算完了状態へ
		reCalculate = false;
		// Both flags are cleared, so a later calcOrigData does not rewrite the stored position
		// from this screen-only recomputation.
		calcOrigLocate = false;
	}

	/**
	 * <p>
	 * 図形描く
	 * </p>
	 * 
	 * @param g
	 *            Graphics
	 */
	public void drawShape(Graphics g) {

		if (!this.isVisible()) {
			return;
		}

		// Drawing goes to a copy of the Graphics, so the color and stroke do not carry over to
		// other shapes; the copy is disposed in finally.
		Graphics2D g2 = (Graphics2D) g.create();

		try {
			g2.setColor(this.getColor());
			g2.setStroke(new BasicStroke(this.getLineWidth()));

			g2.draw(line);
			if (isSelected()) {
				g2.draw(block1);
				g2.draw(block2);
			}
			textrec.drawShape(g2);

			// The price label is line.getPoint1().y formatted to the instrument's digit count and
			// drawn 5 pixels right of the left end at the line's height.
			int digit = chartArea.getChartDataInfo().getInstrument().getDigit();
			String value = DecimalUtil.formatDoubleParam(line.getPoint1().y, digit);
			g2.drawString(value, (int) line.getP1().getX() + 5, (int) line.getP1().getY());
		} finally {
			g2.dispose();
		}
	}

	/**
	 * <p>
	 * 同期的計算をする（主に内容データ使用）： 非同期より先に呼ばれる、内容を計算
	 * </p>
	 * 
	 */
	public void synchronizedCalculate() {
		// 1）原始データ再取得を要求したか
		if (chartArea.isForceValidChildComp()) {
			// 2）再計算フラグを立つ
			reCalculate = true;
		}
	}

	public void mousePressed(MouseEvent e) {
		if (!this.isVisible()) {
			return;
		}
		// Drag tracking is cleared so that the first drag event of this gesture measures zero
		// movement.
		dragEnd = null;
		dragStart = null;

		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();

		Dimension size = chartArea.getSize();

		if (e.getButton() == MouseEvent.BUTTON1) {

			if (drawStatus == PREDRAWING) {
				Point p1 = new Point();
				Point p2 = new Point();
				p1.x = 0;
				// Screen y minus the area and canvas offsets gives the area y: a click at y 300
				// with offsets 50 and 20 puts the line at 230.
				p1.y = (int) p.getY() - (areaLocate.y + canvasLocate.y);

				p2.x = size.width;
				p2.y = (int) p.getY() - (areaLocate.y + canvasLocate.y);

				this.setLine(p1, p2);
				drawStatus = INITIALIZED;

				// The text box goes 40 pixels above the line, or 40 below when the line is within
				// 40 pixels of the top; its x is the midpoint of the line.
				int tempY = (int) (line.getP2().getY() - 40);
				if (tempY < 0) {
					tempY = (int) (line.getP2().getY() + 40);
				}
				textrec.initPosition(new Point((int) (line.getP1().getX() + line.getP2().getX()) / 2, tempY));

				// The position is stored at once, because setLine left calcOrigLocate set.
				this.calcTangLinePos();
			} else if (drawStatus == INITIALIZED) {
				this.setSelected(true);

				p.x = p.x - (areaLocate.x + canvasLocate.x);
				p.y = p.y - (areaLocate.y + canvasLocate.y);
				boolean bolLine = line.contains(p);
				boolean bolL = block1.contains(p);
				boolean bolR = block2.contains(p);
				boolean bolRect = textrec.contains(p);

				// When hits overlap, the text box wins, then the left block, the right block and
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
		} else if (drawStatus == INITIALIZED) {
			// Other buttons only select a line that is already placed.
			this.setSelected(true);
		}
	}

	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;

		// textrec各点を更新
		textrec.mouseReleased(e);

		// Stores the position of any drag that just ended, then clears the picks so that the next
		// drag needs a new press.
		calcOrigData();

		// ポイントを解除
		selectedBlock = null;
		selectedLine = null;
		textRectSelected = false;
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * <p>
	 * ドラッグ処理
	 * </p>
	 * 
	 * @param e
	 *            MouseEvent
	 */
	public void mouseDragged(MouseEvent e) {
		if (!isVisible() || this.drawStatus != INITIALIZED) {
			return;
		}

		Point p = e.getPoint();
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();

		Dimension size = chartArea.getSize();

		Point pp = new Point();
		pp.x = p.x - (areaLocate.x + canvasLocate.x);
		// pp.y keeps the raw event y; only differences between events are used, so the offset
		// cancels.
		pp.y = p.y;

		// 変わり差計算
		dragEnd = pp;
		if (dragStart == null) {
			dragStart = dragEnd;
		}
		// Movement since the previous event: 0 on the first event, 5 when y goes from 300 to 305.
		int distY = dragEnd.y - dragStart.y;

		if (isSelected() && drawStatus == INITIALIZED) {

			if (selectedBlock != null) {
				// Dragging either block moves the whole line vertically, the same as dragging the
				// line, and the event is passed to the text box too.
				if (selectedBlock.equals(block1)) {

					moveLine(size, distY);
					textrec.mouseDragged(e);
				} else if (selectedBlock.equals(block2)) {
					moveLine(size, distY);
					textrec.mouseDragged(e);
				}
			} else if (selectedLine != null) {
				// 直線自身を移動
				moveLine(size, distY);
				textrec.mouseDragged(e);
			} else if (textRectSelected) {
				textrec.mouseDragged(e);
			}
		}

		dragStart = dragEnd;
	}

	/**
	 * Both ends shift by distY and x is re-spanned from 0 to the area width; the int cast
	 * truncates any fractional y.
	 */
	private void moveLine(Dimension size, int distY) {
		Point2D p11 = line.getP1();
		Point pp11 = new Point();

		pp11.x = 0;
		pp11.y = (int) (p11.getY() + distY);

		Point2D p12 = line.getP2();
		Point pp12 = new Point();
		pp12.x = size.width;
		pp12.y = (int) (p12.getY() + distY);

		setLine(pp11, pp12);
	}

	public void leftMove() {
	}

	public void changeLookAndFeel(String lafName) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void updateClientColor() {
	}

}
