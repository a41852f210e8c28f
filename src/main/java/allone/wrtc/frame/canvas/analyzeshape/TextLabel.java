/*
 * Displays a text label for one curve segment of an AnalyzeShape, with a dashed leader line from
 * the label's centre to the closest point on the shape. The label's position is held twice: as the
 * inherited pixel rectangle and as origP in data-unit/value terms. calcOrigLocation converts
 * pixels to data, and calcAwtLocation converts data back to pixels. drawShape draws nothing until
 * initPosition has run and the text is non-empty. Dragging moves the pixel rectangle and then
 * re-derives origP.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.comm.DataUnitsRange;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 用于某个曲线段的解释文字
 */
public class TextLabel extends Rectangle2D.Float implements MouseListener, MouseMotionListener {
	/**
	 * Last drag position in chart-area pixels; null between drags, so the first drag event moves
	 * the label by zero.
	 */
	protected Point dragStart;
	protected Point dragEnd;

	//在判断某个单位是否属于某个周期时，用于处理鼠标点击的模糊区时的容差
	private final double MAX_GAP_FOR_CONTAIN = 1;
	//框内容与框边框边距
	private final double OPERATOR_REC_INNER_WIDTH = 2;

	//字符串左右边距。
	protected int strMargin = 1;
	//字符串上下边距。
	protected int tbMargin = 0;

	protected boolean selected = false;

	/**
	 * x is a fractional data-unit index and y a vertical value, derived from the pixel top-left by
	 * calcOrigLocation.
	 */
	private Point2D.Float origP = new Point2D.Float();
	
	//边宽
	private double borderW;

	private String text = "";

	@SuppressWarnings("unused")
	private boolean visible = false;
	
	protected int textSubX = 0;
	protected int textSubY = 0;

	protected AnalyzeShape analyzeShape;
	
	/**
	 * Set only by initPosition; until then drawShape returns without drawing.
	 */
	private boolean initedPositoin = false;

	//脚注所在矩形跟与该文字脚注对应曲线段的联接。文字所在矩形中心点。
	protected Point2D linkP_TextRect;
	//与矩形联接的点
	protected Point2D linkP_Line;
	
	/**
	 * Dash pattern for the leader line: 3 pixels drawn, 5 skipped.
	 */
	protected float[] f = new float[] { 3, 5 };
	
	protected Font font = new Font("Dialog", Font.PLAIN, 12);
	
	public TextLabel(AnalyzeShape analyzeShape) {
		this.analyzeShape = analyzeShape;
	}
	public TextLabel() {
	}
	
	public Font getFont() {
		return font;
	}
	
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Width and height are still 0 here, so the link centre computed below equals the top-left
	 * point until the first paint sizes the label.
	 */
	public void initPosition(Point p) {
		super.x = p.x;
		super.y = p.y;

		calcOrigLocation();
		
		calcLinkPostion();
		initedPositoin = true;
	}
	
	public void calcLinkPostion() {
		//文字所在矩形中心点。
		Point textRectPoint = new Point((int) ((getX() * 2 + width) / 2), 
										(int) ((getY() * 2 + height) / 2)); 
		
		Point2D linkPoint = analyzeShape.getClosestPoint(textRectPoint);
		
		linkP_Line = linkPoint;
		linkP_TextRect = textRectPoint;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * The point is first shifted into the shape's own coordinates. The rectangle is then widened
	 * by the tolerance and border; with borderW 0, x=10 and width=40, hits span 9 ≤ px < 53.
	 */
	public boolean contains(Point point) {
		Point p = new Point(point);

		p.x -= analyzeShape.getAwtLocation().x;
		p.y -= analyzeShape.getAwtLocation().y;

		Rectangle rect = new Rectangle();
		rect.setBounds(//
				(int) (getX() - MAX_GAP_FOR_CONTAIN)//
				, (int) (getY() - MAX_GAP_FOR_CONTAIN)//
				, (int) (2 * (borderW + MAX_GAP_FOR_CONTAIN) + OPERATOR_REC_INNER_WIDTH + width)//
				, (int) (2 * (borderW + MAX_GAP_FOR_CONTAIN) + OPERATOR_REC_INNER_WIDTH + height)//
				);

		return rect.contains(p);
	}

	/**
	 * Guards the one-time horizontal centring in drawShape.
	 */
	private boolean flag = false;
	public void drawShape(Graphics g) {
		if (!initedPositoin || text.length() <= 0)
			return;

		Graphics2D g2 = (Graphics2D) g.create();
		try {

			// Size is recomputed on every paint from font metrics plus margins and line width on
			// both sides; text 30px wide, strMargin 1, lineWidth 1 gives width 34.
			width = g2.getFontMetrics(font).stringWidth(text) + 2 * (strMargin + analyzeShape.getLineWidth());//字符串宽
			height = g2.getFontMetrics(font).getHeight() + 2 * (tbMargin + analyzeShape.getLineWidth());//字符串高

			// On the first paint only, once the width is known, x moves left by half so the label
			// is centred on its initial point. origP is refreshed to match.
			if (!flag) {
				x -= width / 2F;
				calcOrigLocation();
				flag = true;
			}

			// Recomputed on every paint so the leader line follows the shape and the label.
			calcLinkPostion();

			float[] df = new float[] {1, 2};
			g2.setStroke(new BasicStroke(analyzeShape.getLineWidth(), BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 10, df, 1));//脚注使用细线
//			BasicStroke.CAP_BUTT 指定末端没有装饰的未封闭子路径的结尾。
//			BasicStroke.JOIN_MITER	通过扩展外部边缘直到这两条线段相交的点，连接路径段。
			if (analyzeShape.isOpaque()) {
				g2.setColor(analyzeShape
						.getChartArea()
						.getParentCanvas()
						.getCanvasProperty()
						.getCanvasAreaBackground());
				g2.fill(this);
			}
			
			drawText(g2);
			
			// The border follows the owning shape's selection, not this label's selected field.
			if (analyzeShape.isSelected()) {
				g2.draw(this);
			}
		} finally {
			// Disposing the copy keeps stroke, colour and font changes from leaking into the
			// caller's Graphics.
			g2.dispose();
		}
	}

	private void drawText( Graphics2D g) {
		// Whitespace-only text draws nothing, not even the leader line.
		if (text == null || text.trim().equals(""))
			return;
		
		int fontHeight = g.getFontMetrics(getFont()).getHeight();
		g.setStroke(new BasicStroke(analyzeShape.getLineWidth()));//框线使用细线
		g.setFont(getFont());
		g.setColor(analyzeShape.getColor());
        // The baseline is approximated at three quarters of the font height below the inner top;
        // height 16, lineWidth 1, tbMargin 0 gives y+13.
        g.drawString(text, //
				x + strMargin + analyzeShape.getLineWidth(), //
				(int) (y + analyzeShape.getLineWidth() + tbMargin + fontHeight * 3D/4)); //目前不能控制大小字体的上下对齐
        //根据文字与曲线中间的连线：
        if (linkP_Line != null && linkP_TextRect != null) {
			g.setStroke(new BasicStroke(analyzeShape.getLineWidth(), BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_MITER, 1, f, 1));//使用虚线
			
    		g.drawLine((int) linkP_Line.getX(), (int) linkP_Line.getY(), //
    				(int) linkP_TextRect.getX(), (int) linkP_TextRect.getY());
        }
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent event) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent event) {
		// Clearing both points makes the next drag start with a zero delta.
		dragStart = dragEnd = null;
	}

	public Point2D getOrigP() {
		return origP;
	}

	public void setOrigP(double origX, double origY) {
		origP.setLocation(origX, origY);
	}

	/**
	 * 计算当前在所处凸形panel的具体位置信息
	 */
	public void calcOrigLocation() {
		CanvasArea chartArea = analyzeShape.getChartArea();
		int dataCycleWidth = chartArea.getDataCycleWidth();

		DataUnitsRange unitRange = chartArea.getCanvasDataUnitsRange();
		int firstUnit = unitRange.getFirstDataUnit();
		int firstUnitPos = unitRange.getFirstDataPos();

		ValueRange vertRange = chartArea.getFaceVertRange();
		Dimension size = chartArea.getSize();
		float max = vertRange.getMaxValue();
		float min = vertRange.getMinValue();

		float vert1X = (float) ((firstUnitPos - getX()) / dataCycleWidth + firstUnit);
		float vert1Y = (float) FacesUtil.convertToOrigValue((int) getY(), max, min, 0, size.height);

		origP.setLocation(vert1X, vert1Y);
	}

	/**
	 * Inverse of calcOrigLocation: 500 - (40-20)*10 gives x 300 again. The current width and
	 * height are kept.
	 */
	public void calcAwtLocation() {
		Point awtPoint = new Point();

		CanvasArea chartArea = analyzeShape.getChartArea();
		DataUnitsRange canvasRange = chartArea.getCanvasDataUnitsRange();
		int firstUnitPos = canvasRange.getFirstDataPos();

		ValueRange faceVertRange = chartArea.getFaceVertRange();
		Dimension chartSize = chartArea.getSize();

		int dataCycleWidth = chartArea.getDataCycleWidth();
		int firstUnit = canvasRange.getFirstDataUnit();

		awtPoint.x = (int) (firstUnitPos - ((origP.x - firstUnit) * dataCycleWidth));

		awtPoint.y = FacesUtil.convertToFacesValue(origP.y, //
				faceVertRange.getMaxValue(), //
				faceVertRange.getMinValue(), //
				0, chartSize.height);

		// 根据位置和原有宽高生成矩形
		this.setRect(awtPoint.x, awtPoint.y, //
				this.getWidth(), //
				this.getHeight());
		
		calcLinkPostion();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent
	 * )
	 */
	@Override
	public void mouseDragged(MouseEvent event) {
		// The event point is converted into chart-area coordinates by subtracting the canvas and
		// area offsets, then the delta since the previous event is added to x and y.
		Point point = event.getPoint();
		Point canvasLocate = analyzeShape.getChartArea().getParentCanvas().getAwtLocation();
		Point areaLocate = analyzeShape.getChartArea().getAwtLocation();

		Point pointInArea = new Point();
		pointInArea.x = point.x - areaLocate.x - canvasLocate.x;
		pointInArea.y = point.y - areaLocate.y - canvasLocate.y;

		dragEnd = pointInArea;
		if (dragStart == null) {
			dragStart = dragEnd;
		}

		int distX = dragEnd.x - dragStart.x;
		int distY = dragEnd.y - dragStart.y;

		x += distX;
		y += distY;

		// origP is refreshed so a later calcAwtLocation keeps the dragged position. The leader
		// line is updated on the next drawShape.
		calcOrigLocation();
		dragStart = dragEnd;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseMoved(MouseEvent event) {
	}

	/**
	 * The label's own flag; drawShape does not consult it.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
