/*
 * Holds the colour settings and the gridding and cross-line sub-properties of a canvas as a
 * serializable, cloneable bean. The ordinate-area, canvas-area, shadow-border and focus-rectangle
 * getters fall back to a WrtcColor default whenever their field is null, so passing null to their
 * setters restores the default. The canvas background and the two sub-property getters return
 * their field unchanged and can return null. clone gives a shallow copy, so the original and the
 * copy share the same GriddingLineProperty and CrossLineProperty objects.
 */
package allone.wrtc.frame.canvas;

import allone.wrtc.frame.canvas.component.CrossLineProperty;
import allone.wrtc.frame.canvas.component.GriddingLineProperty;
import allone.wrtc.frame.canvas.config.WrtcColor;

import java.awt.Color;
import java.io.Serializable;

public class WrtcCanvasProperty implements Serializable, Cloneable {

	private static final long serialVersionUID = -3214098230054264511L;

	/**
	 * Has no fallback, unlike the other colours: getCanvasBackground returns null until a colour
	 * is set.
	 */
	protected Color canvasBackground;

	protected Color shadowBorderColor;

	protected Color canvasFocusRectColor;
	
	protected Color canvasAreaBackground;
	
	protected Color ordinateAreaBackground;
	

	public Color getOrdinateAreaBackground() {
		return ordinateAreaBackground == null ? WrtcColor.Color_OrdinateArea_bg
				: ordinateAreaBackground;
	}

	public Color getCanvasAreaBackground() {
		return canvasAreaBackground == null ? WrtcColor.Color_CanvasArea_bg
				: canvasAreaBackground;
	}

	public void setOrdinateAreaBackground(Color color) {
		ordinateAreaBackground = color;
	}

	public void setCanvasAreaBackground(Color color) {
		canvasAreaBackground = color;
	}

	protected GriddingLineProperty griddingLineProperty;

	protected CrossLineProperty crossLineProperty;

	public GriddingLineProperty getGriddingLineProperty() {
		return griddingLineProperty;
	}

	public CrossLineProperty getCrossLineProperty() {
		return crossLineProperty;
	}

	public void setCrossLineProperty(CrossLineProperty crossLineProperty) {
		this.crossLineProperty = crossLineProperty;
	}

	public void setGriddingLineProperty(
			GriddingLineProperty griddingLineProperty) {
		this.griddingLineProperty = griddingLineProperty;
	}

	public Color getCanvasBackground() {
		return canvasBackground;
	}

	public void setCanvasBackground(Color canvasBackground) {
		this.canvasBackground = canvasBackground;
	}

	public Color getShadowBorderColor() {
		return shadowBorderColor == null ? WrtcColor.Color_Canvas_Shadow
				: shadowBorderColor;
	}

	public void setShadowBorderColor(Color shadowBorderColor) {
		this.shadowBorderColor = shadowBorderColor;
	}

	public Color getCanvasFocusRectColor() {
		return canvasFocusRectColor == null ? WrtcColor.Color_Canvas_FocusRectColor
				: canvasFocusRectColor;
	}

	public void setCanvasFocusRectColor(Color canvasFocusRectColor) {
		this.canvasFocusRectColor = canvasFocusRectColor;
	}

	/**
	 * Because the class implements Cloneable, Object.clone succeeds here; the catch would hand
	 * back this same instance rather than a copy.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception ex) {
			return this;
		}
	}
}
