/*
 * Picks an x position for a floating text label by scanning candidate end positions. After init
 * resets the state, callers move endX with setEndX and call setOptimaLocation at each step, then
 * read the choice with getOptimaLocation.
 */
package allone.wrtc.frame.canvas.chart.pen;

public class FloatingArticleProperty {

	private int width = 0;
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// The width estimate is 6 per character, so "abc" gives 18; value must not be null.
		driftWidth = this.value.length() * 6;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	private int startX = 0;

	public void setStartX() {
		this.startX = 0;
	}

	private int endX = 0;

	public int getEndX() {
		return endX;
	}

	public void setEndX(int endX) {
		this.endX = endX;
		if (this.startX == 0) {
			this.startX = this.endX + this.width;
		}
	}

	private int driftWidth = 0;
	private float leftX = 0;
	private boolean firstSurvey = true;

	public void setFirstSurvery() {
		this.firstSurvey = true;
	}

	private void setLeftX(float leftX) {
		this.leftX = leftX;
	}

	private int dirftY = 0;

	public int getDirftY() {
		return dirftY;
	}

	public void setDirftY(int dirftY) {
		this.dirftY = dirftY;
	}

	public int getDriftWidth() {
		return driftWidth;
	}

	private float usableArea = 0;
	private float minArea = 0;

	public void init(int leftX) {
		this.setLeftX(leftX);
		setStartX();
		this.optimaLocation = 0;
		this.usableArea = 0;
		this.minArea = 0;
		this.firstSurvey = true;
	}

	private int optimaLocation = 0;

	public int getOptimaLocation() {
		if (optimaLocation == 0) {
			optimaLocation = endX - (driftWidth + 2);
		}
		return optimaLocation;
	}

	public void setOptimaLocation(float lastPointY,float endPointY) {
		float area = 0;
		if (lastPointY > endPointY) {
			// Run width since startX: for example, startX 310 and endX 290 give 20, enough for an
			// 18-wide label, so endX becomes a candidate if it is the nearest to leftX so far.
			usableArea = startX - endX;
			if (usableArea >= driftWidth) {
				startX = endX;
				area = Math.abs(leftX - endX);
				if (firstSurvey) {
					minArea = area;
					optimaLocation=endX;
					firstSurvey = false;
					usableArea = 0;
				} else if (area < minArea) {
					minArea = area;
					optimaLocation=endX;
				}
				usableArea = 0;
			} 
		}
		else{
			// A point that fails the test restarts the run at endX.
			startX = endX; 
			usableArea = 0;
		}
	}
}
