/*
 * Holds the grid line color for serialization; the getter returns WrtcColor.Color_GriddingLine
 * while no color is set.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

public class GriddingLineProperty implements Serializable {

	private static final long serialVersionUID = -1789089248136663621L;

	protected Color griddingLineColor;

	public Color getGriddingLineColor() {
		return griddingLineColor == null ? WrtcColor.Color_GriddingLine
				: griddingLineColor;
	}

	public void setGriddingLineColor(Color griddingLineColor) {
		this.griddingLineColor = griddingLineColor;
	}
}
