/*
 * Shared behaviour for line-based analysis shapes: dragging a line in steps, and finding the point
 * on a subclass-chosen dock line nearest to a given point. Each drag call moves the line and
 * stores the drag point and its data unit, so the next call moves only by the step since then.
 * Roaming sets flags asking for recalculation, and data changes are ignored here.
 */
package allone.wrtc.frame.canvas.analyzeshape;

import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Point;
import java.awt.geom.Point2D;

public abstract class AnalyzeLineShape extends AnalyzeShape {

	protected BasicAnalyzeLine selectedLine;

	protected Point draggedUsedPoint;

	protected int draggedUsedPointUnit;

	protected boolean leftMove;

	/**
	 * 功能：位置矩形停靠的边线
	 * 
	 * @return
	 */
	protected abstract BasicAnalyzeLine getTextRectDockLine();

	/**
	 * 功能：用于拖动线
	 * 
	 * @param line
	 * @param distY
	 * @param p
	 */
	public void moveLineMiddleLocation(BasicAnalyzeLine line, int distY,
			Point p) {
		Point canvasLocate = chartArea.getParentCanvas().getAwtLocation();
		Point areaLocate = chartArea.getAwtLocation();

		Point2D p1 = line.getP1();

		Point pp1 = new Point();
		pp1.y = (int) (p1.getY() + distY);

		Point2D p2 = line.getP2();
		Point pp2 = new Point();
		pp2.y = (int) (p2.getY() + distY);

		// Horizontal moves snap to data units: the mouse x, made relative to the chart area,
		// becomes unit m and then its pixel mx, and nx is the pixel of the stored unit. Both ends
		// shift by mx - nx, for example 200 - 180 = 20 pixels, while the vertical shift comes from
		// distY alone.
		int m = FacesUtil.calcHisUnitByAwtPos(p.x - canvasLocate.x
				- areaLocate.x, chartArea, true);
		int mx = FacesUtil.calcAwtPosByHisUnit(m, chartArea);
		int nx = FacesUtil
				.calcAwtPosByHisUnit(draggedUsedPointUnit, chartArea);

		pp1.x = (int) p1.getX() + mx - nx;
		pp2.x = (int) p2.getX() + mx - nx;
		line.setLine(pp1, pp2);

		// The field must already hold the drag start's unit before the first call.
		draggedUsedPoint = p;
		// 重新获取拖动点的原始数据
		draggedUsedPointUnit = FacesUtil.calcHisUnitByAwtPos(
				draggedUsedPoint.x - canvasLocate.x - areaLocate.x, chartArea,
				true);
	}

	/**
	 * 功能：获取点到线的最近点
	 * 
	 * @param p
	 * @return
	 */
	public Point2D getClosestPoint(Point p) {
		BasicAnalyzeLine textRectDockLine = getTextRectDockLine();
		Point2D p1 = textRectDockLine.getP1();
		Point2D p2 = textRectDockLine.getP2();

		double temp_y1 = p1.getY();
		double temp_x1 = p1.getX();
		double temp_y2 = p2.getY();
		double temp_x2 = p2.getX();
		double temp_y3 = p.getY();
		double temp_x3 = p.getX();
		double temp_y = 0;
		double temp_x = 0;
		// Projects p onto the line through the two ends; for example, ends (0,0) and (10,10) with
		// p at (10,0) give (5,5).
		if (temp_y1 == temp_y2) {
			temp_y = temp_y1;
			temp_x = temp_x3;
		} else if (temp_x1 == temp_x2) {
			temp_x = temp_x1;
			temp_y = temp_y3;
		} else {
			temp_x = (temp_y3 * (temp_x2 - temp_x1) * (temp_y2 - temp_y1)
					+ (temp_x2 - temp_x1) * (temp_x2 - temp_x1) * temp_x3 + (temp_y2 - temp_y1)
					* (temp_y2 * temp_x1 - temp_y1 * temp_x2))
					/ ((temp_y2 - temp_y1) * (temp_y2 - temp_y1) + (temp_x2 - temp_x1)
							* (temp_x2 - temp_x1));
			temp_y = temp_y3 - (temp_x2 - temp_x1) * (temp_x - temp_x3)
					/ (temp_y2 - temp_y1);
		}

		// Clamps the result to the segment, by y for vertical lines and otherwise by x, snapping
		// to an end; for example, p at (30,0) projects to (15,15) and becomes (10,10).
		if (temp_x1 == temp_x2) {		// 防止两点在一个竖直的直线上这种情况，不做拱点
			if(temp_y >= Math.max(temp_y1, temp_y2)){
				temp_y = Math.max(temp_y1, temp_y2);
			}else if(temp_y <= Math.min(temp_y1, temp_y2)){
				temp_y = Math.min(temp_y1, temp_y2);
			}
		}else{
			if (temp_x >= Math.max(temp_x1, temp_x2)) {
				if (temp_x1 > temp_x2) {
					temp_x = temp_x1;
					temp_y = temp_y1;
				} else {
					temp_x = temp_x2;
					temp_y = temp_y2;
				}
			} else if (temp_x <= Math.min(temp_x1, temp_x2)) {
				if (temp_x1 < temp_x2) {
					temp_x = temp_x1;
					temp_y = temp_y1;
				} else {
					temp_x = temp_x2;
					temp_y = temp_y2;
				}
			}
		}

		Point2D tempP = new Point2D.Float();
		tempP.setLocation(temp_x, temp_y);

		return tempP;
	}

	public Point2D getClosestPoint2(Point p) {
		BasicAnalyzeLine textRectDockLine = getTextRectDockLine();
		Point2D p1 = textRectDockLine.getP1();
		Point2D p2 = textRectDockLine.getP2();
		Point2D tempP = new Point2D.Float();
		// Outside the ends' x span, the nearer end is returned, with p1 winning a tie.
		if ((p.x < p1.getX() && p.x < p2.getX())
				|| (p.x > p1.getX() && p.x > p2.getX())) {
			double temp1 = Point2D
					.distance(p.x, p.y, p1.getX(), p1.getY());
			double temp2 = Point2D
					.distance(p.x, p.y, p2.getX(), p2.getY());
			double temp = temp1;
			tempP = p1;
			if (temp>temp2){
				temp=temp2;
				tempP = p2;
			}
		} else {
			// Inside the span, y is interpolated at p.x and truncated; for example, ends (0,0) and
			// (10,20) with x at 5 give y 10. A vertical line clamps p.y to the ends' y range
			// instead.
			if(p1.getX()-p2.getX()!=0){
				int tempy = (int) (p1.getY() - (int) (((float) (p1.getX() - p.x) / (float) (p1
					.getX() - p2.getX())) * (float) (p1.getY() - p2.getY())));
				tempP.setLocation(p.x, tempy);
			} else {
				tempP.setLocation(p.x, Math.max(Math.min(p.y,
						Math.max(p1.getY(), p2.getY())),
						Math.min(p1.getY(), p2.getY())));
			}
		}

		return tempP;
	}

	/**
	 * 功能：漫游时调用
	 */
	public void leftMove() {
		leftMove = true;
		reCalculate = true;
	}

	public void analyzeShapeDataChange(TrendResult[] trendResults) {
	}

}
