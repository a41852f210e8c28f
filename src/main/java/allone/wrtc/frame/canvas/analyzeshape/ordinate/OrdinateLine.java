/*
 * A vertical analysis line that snaps to history-data positions on the chart's x axis and spans
 * the chart area's full height, with end blocks, a docked text box and a rotated time label. A
 * left click while PREDRAWING turns the click x into a history index, snaps to that index's x,
 * stores its time label and switches to INITIALIZED. Later presses pick the text box, a block or
 * the line, and drags re-snap the line to the index under the mouse. setLine marks calcOrigLocate
 * so that mouseReleased can store the new position. After synchronizedCalculate raises
 * reCalculate, asynchronizedCalculate re-snaps the line from its stored location, and a set
 * leftMove flag steps it one index further.
 */
package allone.wrtc.frame.canvas.analyzeshape.ordinate;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.frame.canvas.analyzeshape.AnalyzeLineShape;
import allone.wrtc.frame.canvas.analyzeshape.BasicAnalyzeLine;
import allone.wrtc.frame.canvas.analyzeshape.OperateBlock;
import allone.wrtc.frame.canvas.chart.ChartCanvas;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.tools.FacesUtil;
import allone.wrtc.frame.tools.WrtcTimeUtil;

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
 * 
 * 垂直線 : 垂直線
 * 
 */
public class OrdinateLine extends AnalyzeLineShape {

	protected OperateBlock block1;

	protected OperateBlock block2;

	protected BasicAnalyzeLine line;

	/** ドラッグ過程での始発点 */
	protected Point dragStart;

	/** ドラッグ過程での終端点 */
	protected Point dragEnd;
	
	/**
	 * Time label of the history entry the line is snapped to; it is rewritten on every snap and is
	 * null when no label is produced.
	 */
	protected String timeStr = "";

	public OrdinateLine() {
		super();
		this.block1 = new OperateBlock(this);
		this.block2 = new OperateBlock(this);
		this.line = new BasicAnalyzeLine(this);
	}

	@Override
	public String getAnalyzeName() {
		return "OrdinateLine";
	}

	@Override
	public float getProportion() {
		return 0;
	}

	@Override
	public String getProportionName() {
		return null;
	}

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
	 * Hit test against the line, both blocks and the text box; a mouse point needs the canvas and
	 * area offsets removed first, as mousePressed does.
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

	@Override
	protected BasicAnalyzeLine getTextRectDockLine() {
		return line;
	}

	/**
	 * <p>
	 * 価線を更新する
	 * </p>
	 */
	private void calcTangLinePos() {
		// Stores the line's location through calcOrigLocation, re-anchors the blocks and clears
		// calcOrigLocate.
		line.calcOrigLocation();
		block1.setOperatorBlock(line.getP1(), 1);
		block2.setOperatorBlock(line.getP2(), 1);
		calcOrigLocate = false;
	}

	public void calcOrigData() {
		if (this.drawStatus == INITIALIZED && calcOrigLocate) {
			calcTangLinePos();
		}
		textrec.calcOrigLocation();
	}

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
	 * 非同期な計算など（主にAWTの座標更新） ： AWTローケル/時間
	 * </p>
	 * 
	 */
	public void asynchronizedCalculate() {

		// Skips while a drag is in progress (dragStart is set), so a recalculation cannot move the
		// line away from the mouse; it also needs reCalculate and a placed line.
		if (dragStart != null || !reCalculate) {
			return;
		}
		if (this.drawStatus != INITIALIZED) {
			return;
		}

		// データエリアサイズを取得する
		Dimension size = chartArea.getSize();
		Rectangle rectangle = textrec.getBounds();
		// Horizontal gap from the text box to the line, taken before the line moves: line x 300
		// and box x 260 give 40.
		int textrecX = (int) (line.getP1().getX() - rectangle.x);
		// 原始座標から表示座標を更新
		line.calcAwtLocation();
		Point2D p1 = line.getP1();
		Point2D p2 = line.getP2();
		// History index at the recomputed x; the line is then put back at that index's exact x, so
		// it stays on a data position.
		int hisUnit = FacesUtil.calcHisUnitByAwtPos((int) p1.getX(), chartArea, true);
		// With leftMove set, the index is incremented and the line and its text box move to that
		// index's x; the stored locations are recomputed at once because the position really
		// changed, and the flag is cleared.
		if(leftMove){
			hisUnit ++;
			int x = FacesUtil.calcAwtPosByHisUnit(hisUnit, chartArea);
			timeStr = getHistoryDataTimeByIndex(hisUnit);
			p1.setLocation(x, 0);
			p2.setLocation(x, size.height);
			line.setLine(p1, p2);
			line.calcOrigLocation();
			// テキスト枠を線と同じだけ移動
			rectangle.x = (int) line.getP1().getX() - textrecX;
			textrec.setRect(rectangle);
			textrec.calcLinkPostion();
			textrec.calcOrigLocation();
			leftMove = false;
		}else{
			int x = FacesUtil.calcAwtPosByHisUnit(hisUnit, chartArea);
			timeStr = getHistoryDataTimeByIndex(hisUnit);
			p1.setLocation(x, 0);
			p2.setLocation(x, size.height);
			line.setNewLine(p1, p2);
			textrec.calcAwtLocation();
		}
		// The blocks follow the final endpoints in both branches.
		block1.setOperatorBlock(line.getP1(), 1);
		block2.setOperatorBlock(line.getP2(), 1);
		// 再計算完了状態へ
		reCalculate = false;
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

		Graphics2D g2 = (Graphics2D) g.create();

		try {
			g2.setColor(this.getColor());
			g2.setStroke(new BasicStroke(this.getLineWidth()));

			g2.draw(line);
			//draw time str
			String label = timeStr != null ? timeStr : "";
			// The label is rotated a quarter turn so it reads downward along the line; its width
			// is subtracted from the bottom y so the text ends at the bottom of the area, 3 pixels
			// right of the line.
			int width = (int) g2.getFontMetrics().getStringBounds(label, g2).getWidth();
			g2.translate((int) line.getP1().getX() + 3, (int) line.getP2().getY() - width);
			g2.rotate(Math.PI / 2);
			g2.drawString(label, 0, 0);
			// The rotation and translation are undone in reverse order, so the blocks and text box
			// are drawn upright.
			g2.rotate(-Math.PI / 2);
			g2.translate(- (int) line.getP1().getX() - 3, - (int) line.getP2().getY() + width);
			
			if (isSelected()) {
				g2.draw(block1);
				g2.draw(block2);
			}
			textrec.drawShape(g2);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * <p>
	 * 同期的計算をする（主に内容データ使用）： 非同期の前に呼ばれ 値を心得る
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
				//jump to perfect location
				int hisUnit = FacesUtil.calcHisUnitByAwtPos((int)p.getX() -  canvasLocate.x -  areaLocate.x, chartArea, true);
				int x = FacesUtil.calcAwtPosByHisUnit(hisUnit, chartArea);
				timeStr = getHistoryDataTimeByIndex(hisUnit);
				p1.x = x;
				p1.y = 0;

				p2.x = x;
				p2.y = size.height;

				// calcOrigLocate stays set here; the stored position is written when mouseReleased
				// calls calcOrigData.
				this.setLine(p1, p2);
				drawStatus = INITIALIZED;

				// The text box goes 40 pixels left of the line at half the area height, or 40
				// right when the line is within 40 pixels of the left edge.
				int tempX = (int) (line.getP2().getX() - 40);
				if (tempX < 0) {
					tempX = (int) (line.getP2().getX() + 40);
				}
				textrec.initPosition(new Point(tempX, size.height/2));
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
			// Other buttons only select a placed line.
			this.setSelected(true);
		}
	}

	public void mouseReleased(MouseEvent e) {
		dragEnd = null;
		dragStart = null;

		// textrec各点を更新
		textrec.mouseReleased(e);

		// Stores the position of a drag that just ended, then clears the picks.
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
		pp.y = p.y;

		// No distance is computed, because moveLine snaps straight to the mouse x; a non-null
		// dragStart still holds off asynchronizedCalculate until release.
		dragEnd = pp;
		if (dragStart == null) {
			dragStart = dragEnd;
		}

		if (isSelected() && drawStatus == INITIALIZED) {

			if (selectedBlock != null) {
				if (selectedBlock.equals(block1)) {

					// Dragging a block or the line re-snaps the line to the raw event point, and
					// the text box receives the event too.
					moveLine(size, p);
					textrec.mouseDragged(e);
				} else if (selectedBlock.equals(block2)) {
					moveLine(size, p);
					textrec.mouseDragged(e);
				}
			} else if (selectedLine != null) {
				moveLine(size, p);
				textrec.mouseDragged(e);
			} else if (textRectSelected) {
				textrec.mouseDragged(e);
			}
		}

		dragStart = dragEnd;
	}

	/**
	 * Looks up entry i on the parent canvas, which must be a ChartCanvas or the cast throws, and
	 * formats its time with the chart's data settings. Any other entry type, or an exception while
	 * formatting, gives null, which drawShape shows as an empty label.
	 */
	private String getHistoryDataTimeByIndex(int i) {
		ChartCanvas chartCanvas = (ChartCanvas) (chartArea.getParentCanvas());
		HistoryData hisData = chartCanvas.getHistoryDataByIndex(i);
		ChartDataTypeParam chartDataParam = chartArea.getChartDataInfo();
		try{
			if (hisData instanceof CycleData) {
				CycleData cycleData = (CycleData) hisData;
				return WrtcTimeUtil.getQuoteTimeLabel(cycleData, chartDataParam);
			} else if (hisData instanceof TikData) {
				TikData tikData = (TikData) hisData;
				return WrtcTimeUtil.getQuoteTimeLabel(tikData, chartDataParam);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 飛移動させます
	 * 
	 * @param size
	 * @param p 
	 */
	private void moveLine(Dimension size, Point p) {
		// p is the raw event point, so the offsets are subtracted here before it is turned into a
		// history index: event x 420 with offsets 20 and 50 is tested at 350.
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();
		
		Point pp11 = new Point();
		int x = (int)p.getX();
		int hisUnit = FacesUtil.calcHisUnitByAwtPos(x -  canvasLocate.x -  areaLocate.x, chartArea, true);
		int newX = FacesUtil.calcAwtPosByHisUnit(hisUnit, chartArea);
		timeStr = getHistoryDataTimeByIndex(hisUnit);
		pp11.x = newX;
		pp11.y = 0;

		Point pp12 = new Point();
		pp12.x = newX;
		pp12.y = size.height;

		setLine(pp11, pp12);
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
