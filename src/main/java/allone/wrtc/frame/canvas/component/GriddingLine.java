/*
 * Draws a grid over the canvas area. Vertical lines go at each position in vParam and horizontal
 * lines at each position in hParam, and every line spans the stored size. Callers first bind the
 * canvas area, which also sets size, then supply scale arrays through updateCoordinateHParam and
 * updateCoordinateVParam. synchronizedCalculate refreshes size from the canvas area before
 * drawShape paints. The color comes from GriddingLineProperty, and a look-and-feel change resets
 * it to the theme color.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.OrdinateArea;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.OrdinateScaleData;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;

public class GriddingLine extends WrtcComponent {
	protected CanvasArea canvasArea;

	protected OrdinateArea ordinateArea;

	protected boolean drawHLine = true;
	protected boolean drawVLine = true;

	private OrdinateScaleData[] hParam;
	private OrdinateScaleData[] vParam;
	
	protected GriddingLineProperty griddingLineProperty = new GriddingLineProperty();
	
	public GriddingLine() {
		super();
		// The grid starts hidden; something else must make it visible.
		visible = false;
	}

	public void setCanvasArea(CanvasArea coordinateArea) {
		this.canvasArea = coordinateArea;
		// Size is captured here so that drawing before the first synchronizedCalculate still has
		// bounds.
		size = coordinateArea.getSize();
	}
	
	public void setOrdinateArea(OrdinateArea rulerHArea) {
		this.ordinateArea = rulerHArea;
	}
	
	public void updateCoordinateHParam(OrdinateScaleData[] xParam) {
		hParam = xParam;
	}
	
	public void updateCoordinateVParam(OrdinateScaleData[] yParam) {
		vParam = yParam;
	}
	
	@Override
	public void drawShape(Graphics graphics) {
		// Draws on a copy of the graphics so the color change does not leak to later painting; the
		// finally block disposes the copy.
		Graphics2D g2 = (Graphics2D) graphics.create();
		// The property falls back to WrtcColor.Color_GriddingLine while no color has been set.
		Color girdColor = griddingLineProperty.getGriddingLineColor();
		try {
			if (griddingLineProperty != null) {
				g2.setColor(girdColor);
			}
			// Vertical lines are drawn first, so horizontal lines paint over them where they
			// cross.
			if (isDrawVLine()) {
				drawVLine(g2);
			}
			if (isDrawHLine()) {
				drawHLine(g2);
			}
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Returns true only when vertical lines are enabled and a vParam array has been supplied.
	 */
	protected boolean isDrawVLine() {
		if (drawVLine && vParam != null) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isDrawHLine() {
		if (drawHLine && hParam != null) {
			return true;
		} else {
			return false;
		}
	}

	protected void drawVLine(Graphics graphics) {
		int pos = 0;
		if (vParam != null) {
			for (int i = 0; i < vParam.length; i++) {
				pos = vParam[i].scaleLinePos;
				// Each line runs full height at x = scaleLinePos; for example, positions {10, 50}
				// with height 200 draw (10,0)-(10,200) and (50,0)-(50,200).
				graphics.drawLine(pos, 0, pos, size.height);
			}
		}
	}

	protected void drawHLine(Graphics graphics) {
		int pos = 0;
		if (hParam != null) {
			for (int i = 0; i < hParam.length; i++) {
				pos = hParam[i].scaleLinePos;
				graphics.drawLine(0, pos, size.width, pos);
			}
		}
	}
	
	@Override
	public void asynchronizedCalculate() { }

	@Override
	public void synchronizedCalculate() {
		// canvasArea must already be bound through setCanvasArea, or this dereferences null.
		size = canvasArea.getSize();
	}
	
	public GriddingLineProperty getGriddingLineProperty() {
		return griddingLineProperty;
	}

	public void setGriddingLineProperty(GriddingLineProperty griddingLineProperty) {
		// Null is ignored, so this setter never leaves the property null.
		if (griddingLineProperty == null) {
			return;
		}
		this.griddingLineProperty = griddingLineProperty;
	}

	@Override
	public void updateClientColor() {
		if (griddingLineProperty == null) {
			griddingLineProperty = new GriddingLineProperty();
		}
		// Overwrites any custom grid color with the theme color.
		griddingLineProperty.setGriddingLineColor(WrtcColor.Color_GriddingLine);
	}

	@Override
	public void changeLookAndFeel(String newHueColor) {
		updateClientColor();
	}

	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	public void updateUIText() {
		
	}
}
