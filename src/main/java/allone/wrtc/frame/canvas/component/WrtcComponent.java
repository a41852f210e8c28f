package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.LookAndFeelChangeInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base of every drawn part of a chart. Not a Swing component: it has a location (relative to its
 * parent) and a size, and draws itself, translated to its location, when visible. Its data is
 * worked out in two steps (synchronizedCalculate, then asynchronizedCalculate) before drawing.
 */
public abstract class WrtcComponent implements GUIDataCalculater, LookAndFeelChangeInterface {

	protected Point awtLocate = new Point();
	protected Dimension size = new Dimension();
	protected boolean visible = true;
	protected boolean selected = false;
	protected Color background;
	protected boolean enabled = true;

	public Point getAwtLocation() {
		return new Point(awtLocate);
	}

	public void setAwtLocation(Point location) {
		awtLocate = new Point(location);
	}

	public Dimension getSize() {
		return new Dimension(size);
	}

	public void setSize(Dimension size) {
		this.size = new Dimension(size);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	/**
	 * @param p a point in the parent's coordinates
	 */
	public boolean containsPoint(Point p) {
		return p != null && new Rectangle(awtLocate, size).contains(p);
	}

	/**
	 * Draws the component at its location when it is visible.
	 */
	public void drawComponentShape(Graphics g) {
		if (!isVisible()) {
			return;
		}
		Graphics g2 = g.create();
		try {
			g2.translate(awtLocate.x, awtLocate.y);
			drawShape(g2);
		} finally {
			g2.dispose();
		}
	}

	/** Draws the component in its own coordinates. */
	public void drawShape(Graphics g) {
	}

	/** Fills the component's box with its background colour. */
	protected void drawBackgroundRight(Graphics g) {
		if (background != null) {
			g.setColor(background);
			g.fillRect(0, 0, size.width, size.height);
		}
	}

	/** The first calculation step, done only while the component is visible. */
	public void invokeSynCalc() {
		if (isVisible()) {
			synchronizedCalculate();
		}
	}

	/** The second calculation step, done only while the component is visible. */
	public void invokeAsynCalc() {
		if (isVisible()) {
			asynchronizedCalculate();
		}
	}

	/** Works out everything the component draws, while it is visible. */
	public void calculateGUIData() {
		invokeSynCalc();
		invokeAsynCalc();
	}

	public void synchronizedCalculate() {
	}

	public void asynchronizedCalculate() {
	}

	/** Takes the colours of the current colour set. */
	public void updateClientColor() {
	}

	public void changeLookAndFeel(String hueName) {
	}

	public void destroy() {
	}
}
