/*
 * Shows one text at the top left of a chart area and turns it blue while the mouse is over it.
 * setTextInformataion places the component and sizes it from the text's length, and containsPoint
 * tests the mouse against those bounds only while there is text to show.
 */
package allone.wrtc.frame.canvas.news;

import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.component.WrtcComponent;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * A text at the top left of the main chart.
 */
public class TextPicture extends WrtcComponent {
	private static final int LEFT = 4;
	private static final int HEIGHT = 14;
	private final BasicChartArea chartArea;
	private TextInformation textInformation;
	private boolean mouseOver;

	public TextPicture(BasicChartArea chartArea) {
		this.chartArea = chartArea;
	}

	public TextInformation getTextInformation() {
		return textInformation;
	}

	public void setTextInformataion(TextInformation textInformation) {
		this.textInformation = textInformation;
		String text = textInformation == null ? null : textInformation.getText();
		awtLocate = new Point(LEFT, 0);
		// The width is estimated at 7 pixels per character, so "News" gives 28 by 14. A null text
		// gives a 0 by 0 size, which nothing can hit.
		size.setSize(text == null ? 0 : text.length() * 7, text == null ? 0 : HEIGHT);
	}

	@Override
	public boolean isVisible() {
		return visible && textInformation != null && textInformation.getText() != null;
	}

	@Override
	public boolean containsPoint(Point p) {
		return isVisible() && super.containsPoint(p);
	}

	@Override
	public void drawShape(Graphics g) {
		g.setColor(mouseOver ? java.awt.Color.BLUE : java.awt.Color.DARK_GRAY);
		// The baseline is 3 pixels above the bottom of the 14-pixel height.
		g.drawString(textInformation.getText(), 0, HEIGHT - 3);
	}

	public void mouseMoved(MouseEvent e) {
		Point p = new Point(e.getPoint());
		Point canvas = chartArea.getParentCanvas().getAwtLocation();
		Point area = chartArea.getAwtLocation();
		p.translate(-(canvas.x + area.x), -(canvas.y + area.y));
		// The event point is shifted into chart-area coordinates in the same way as for the line
		// picture.
		mouseOver = containsPoint(p);
	}
}
