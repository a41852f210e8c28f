/*
 * Small square hit area around a point on an indicator line, used to test whether a mouse point
 * falls on it.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.frame.canvas.CanvasArea;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class GuidesSelectBlock extends Rectangle2D.Float {
	private final double OPERATOR_REC_INNER_WIDTH = 5;// 定位点中心在线上，向两侧各延伸
	private static final long serialVersionUID = 8686305147501286465L;
	protected GuidesDataLine guidesLine;

	public GuidesSelectBlock(GuidesDataLine guidesLine) {
		this.guidesLine = guidesLine;
	}

	public boolean contains(Point point) {
		Point p = new Point(point);
		CanvasArea guidesArea = guidesLine.getGuidesArea();
		Point canvasLocate = guidesArea.getParentCanvas().getAwtLocation();
		Point areaLocate = guidesArea.getAwtLocation();
		// The mouse point is shifted by the area's and the parent canvas's AWT locations so it is
		// compared in the area's own coordinates.
		p.x -= areaLocate.x + canvasLocate.x;
		p.y -= areaLocate.y + canvasLocate.y;
		return this.contains(p.x, p.y);
	}

	public void setOperatorBlock(Point2D p, double borderW) {
		// With borderW 1 and a point at (50, 80), the rectangle starts at (47, 77) and is 7 by 7.
		super.setRect(p.getX() - 2 * 1 - borderW, p.getY() - 2 * 1 - borderW, OPERATOR_REC_INNER_WIDTH
				+ 2 * borderW, OPERATOR_REC_INNER_WIDTH + 2 * borderW);
	}
}
