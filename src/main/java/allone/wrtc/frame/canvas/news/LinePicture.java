/*
 * Draws a horizontal line with optional text across the chart area at the y that a price maps to,
 * and picks it by how near a point's y is to that line. Both setChartArea and setLineInformation
 * must be called first: until then isVisible is false, so drawShape draws nothing and contains
 * answers false. mouseMoved turns the event point into chart-area coordinates and sets a hover
 * flag that, like selection, thickens the line, and mouseExited clears it.
 */
package allone.wrtc.frame.canvas.news;

import allone.wrtc.frame.canvas.chart.BasicChartArea;
import allone.wrtc.frame.canvas.component.OperableComponent;
import allone.wrtc.frame.tools.FacesUtil;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A horizontal line with a text at a price of the main chart (an order or news mark).
 */
public class LinePicture extends OperableComponent {
	/** pixels around the line that still select it */
	private static final int PICK_GAP = 3;
	private BasicChartArea chartArea;
	private LineInformation lineInformation;
	private boolean mouseOver;

	public void setChartArea(BasicChartArea chartArea) {
		this.chartArea = chartArea;
	}

	public LineInformation getLineInformation() {
		return lineInformation;
	}

	public void setLineInformation(LineInformation lineInformation) {
		this.lineInformation = lineInformation;
	}

	private int getLineY() {
		return FacesUtil.convertToFaceValue(lineInformation.getPrice(), chartArea);
	}

	@Override
	public boolean isVisible() {
		return visible && chartArea != null && lineInformation != null;
	}

	/** @param p a point in the chart area's coordinates */
	public boolean contains(Point p) {
		// Picks within PICK_GAP pixels on either side, at any x: with the line at y 100, points
		// from y 97 to 103 select it.
		return isVisible() && Math.abs(p.y - getLineY()) <= PICK_GAP;
	}

	@Override
	public boolean containsPoint(Point p) {
		return contains(p);
	}

	@Override
	public void drawShape(Graphics g) {
		if (!isVisible()) {
			return;
		}
		int y = getLineY();
		int width = chartArea.getSize().width;
		g.setColor(lineInformation.getColor());
		g.drawLine(0, y, width, y);
		if (selected || mouseOver) {
			// A second line one pixel lower makes a selected or hovered line two pixels thick.
			g.drawLine(0, y + 1, width, y + 1);
		}
		if (lineInformation.getText() != null) {
			// The text sits at x 2 with its baseline 2 pixels above the line.
			g.drawString(lineInformation.getText(), 2, y - 2);
		}
	}

	public void mouseMoved(MouseEvent e) {
		if (chartArea == null) {
			return;
		}
		Point p = new Point(e.getPoint());
		Point canvas = chartArea.getParentCanvas().getAwtLocation();
		Point area = chartArea.getAwtLocation();
		// Both the canvas and the area offsets are subtracted. For example, a canvas at (10, 5),
		// an area at (0, 20) and an event at (50, 130) give (40, 105).
		p.translate(-(canvas.x + area.x), -(canvas.y + area.y));
		mouseOver = contains(p);
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		mouseOver = false;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
}
