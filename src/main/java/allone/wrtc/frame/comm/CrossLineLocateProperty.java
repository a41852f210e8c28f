/*
 * Records where a cross-line cursor sits: its screen point, the data unit and time label under it,
 * and whether its vertical line is drawn.
 */
package allone.wrtc.frame.comm;

import java.awt.Point;

public class CrossLineLocateProperty {

	/**
	 * -1 means no data unit; in that case isValid needs a time label.
	 */
	private int hisDataUnit = -1;
	private Point locate = new Point();
	private String timeLabel;
	
	private boolean drawVLine = true;

	

	public CrossLineLocateProperty() {
	}

	public String getTimeLabel() {
		return timeLabel;
	}

	public void setTimeLabel(String timeLabel) {
		this.timeLabel = timeLabel;
	}

	
	

	public int getHisDataUnit() {
		return hisDataUnit;
	}

	public void setHisDataUnit(int hisDataUnit) {
		this.hisDataUnit = hisDataUnit;
	}

	public Point getLocate() {
		return locate;
	}

	public void setLocate(Point locate) {
		this.locate = locate;
	}

	@Override
	public boolean equals(Object obj) {
		// Two cursors are equal when their time labels match and their points match; two null
		// labels count as matching. The data unit and the vertical-line flag are ignored.
		if ( ! (obj instanceof CrossLineLocateProperty))
			return false;
		CrossLineLocateProperty prop = (CrossLineLocateProperty) obj;

		boolean sameLabel = this.timeLabel == null ? prop.timeLabel == null : this.timeLabel.equals(prop.timeLabel);
		if (sameLabel && this.locate.equals(prop.locate))
			return true;
		return false;
	}
	
	/**
	 * 用来保证 对象能被正确使用
	 * @return boolean
	 */
	public boolean isValid() {
		// Valid when at least one position key is known. For example, a null label with unit 3
		// passes, but a null label with unit -1 fails.
		if (this.timeLabel == null && this.hisDataUnit < 0)
			return false;
		
		return true;
	}

	public boolean isDrawVLine() {
		return drawVLine;
	}

	public void setDrawVLine(boolean drawVLine) {
		this.drawVLine = drawVLine;
	}

	
}
