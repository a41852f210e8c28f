package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

/**
 * Settings of a guide's reference line: its value, line colour, label colours and whether it
 * shows.
 */
public class GuidesIndexProperty implements Serializable, Cloneable {
	private static final long serialVersionUID = -5380664425384466702L;

	private float indexValue;
	private Color lineColor = WrtcColor.Color_GuidesIndexLine;
	private Color bgColor_Label = WrtcColor.Color_GuidesIndexLabel_bg;
	private Color fgColor_Label = WrtcColor.Color_GuidesIndexLabel_fg;
	private boolean visible = true;

	public float getIndexValue() {
		return indexValue;
	}

	public void setIndexValue(float indexValue) {
		this.indexValue = indexValue;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public Color getBgColor_Label() {
		return bgColor_Label;
	}

	public void setBgColor_Label(Color bgColor_Label) {
		this.bgColor_Label = bgColor_Label;
	}

	public Color getFgColor_Label() {
		return fgColor_Label;
	}

	public void setFgColor_Label(Color fgColor_Label) {
		this.fgColor_Label = fgColor_Label;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
