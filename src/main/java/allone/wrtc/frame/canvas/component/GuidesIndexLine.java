/*
 * Draws the guide's horizontal line across the canvas area at the pixel row matching the index
 * value. When the shared reCalculate flag is set, asynchronizedCalculate maps the value to y
 * through the area's global vertical range and height. synchronizedCalculate raises the flag when
 * the area forces child revalidation. initGuidesIndexLine must bind the area before any
 * calculation or drawing.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.CanvasArea;
import allone.wrtc.frame.canvas.config.WrtcColor;
import allone.wrtc.frame.comm.ValueRange;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Locale;

/**
 * 指示线
 */
public class GuidesIndexLine extends WrtcComponent {

	protected CanvasArea guidesArea;
	
	private GuidesIndex guidesIndex;
	
	public GuidesIndexLine(GuidesIndex guidesIndex) {
		super();
		this.guidesIndex = guidesIndex;
	}

	public void initGuidesIndexLine(CanvasArea guidesArea) {
		this.guidesArea = guidesArea;
	}
	
	public void drawShape(Graphics graphics) {
		
		if (!isVisible()) {
			return;
		}
		// Draws on a copy of the graphics so the color change stays local; the finally block
		// disposes the copy.
		Graphics2D g2 = (Graphics2D) graphics.create();
		try {
			GuidesIndexProperty indexProperty = guidesIndex.getGuidesIndexProperty();
			Color c = indexProperty.getLineColor() == null ? WrtcColor.Color_GuidesIndexLine
					: indexProperty.getLineColor();
			g2.setColor(c);
			// The length is the area width less awtLocate.x; for example, a width of 600 and x = 0
			// give a 600 px line.
			g2.drawLine(0, 0, guidesArea.getSize().width - awtLocate.x, 0);
		} finally {
			g2.dispose();
		}
	}

    public void asynchronizedCalculate() {
		if (guidesIndex.reCalculate) {
			calcIndexLinePosData();
		}
	}

	/**
	 * 计算指示线位置
	 */
	protected void calcIndexLinePosData() {
		
		// This uses the global vertical range, while the label uses the ordinate area's face
		// range; if the two ranges differ, the line and label sit on different rows.
		ValueRange faceVertRange = guidesArea.getGlobeFaceVertRange();
		GuidesIndexProperty indexProperty = guidesIndex.getGuidesIndexProperty();
		awtLocate.y = FacesUtil.convertToFacesValue(indexProperty
				.getIndexValue(), faceVertRange.getMaxValue(), faceVertRange
				.getMinValue(), 0, guidesArea.getSize().height);
	}

	public void synchronizedCalculate() {
		// This only raises the flag; GuidesIndex.drawShape clears it after painting.
		if (guidesArea.isForceValidChildComp()) {
			guidesIndex.reCalculate = true;
		}
	}

	public void changeLookAndFeel(String hue) {
		updateClientColor();
	}
	
	public void updateClientColor() {
		if (guidesIndex != null) {
			GuidesIndexProperty indexProperty = guidesIndex
					.getGuidesIndexProperty();
			// Resets every color in the shared property to the theme defaults, replacing any
			// custom values.
			indexProperty.setBgColor_Label(WrtcColor.Color_GuidesIndexLabel_bg);
			indexProperty.setFgColor_Label(WrtcColor.Color_GuidesIndexLabel_fg);
			indexProperty.setLineColor(WrtcColor.Color_GuidesIndexLine);
		}
	}

	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	public void updateUIText() {
		
	}
}
