/*
 * Shows a guide index made of a horizontal line across the canvas area and a value label on the
 * right ordinate area, both read from the shared GuidesIndexProperty. initGuidesIndex must run
 * before any calculation or drawing, because the children hold no area until then. Calculation,
 * color and visibility calls are passed to the line and then to the label. The package-visible
 * reCalculate flag is shared: the children raise it when their area forces revalidation and read
 * it to decide whether to recompute, and drawShape clears it after a visible paint.
 */
package allone.wrtc.frame.canvas.component;

import allone.wrtc.frame.canvas.WrtcCanvas;
import allone.wrtc.frame.component.WrtcComponentCalcThread;

import java.awt.Graphics;
import java.util.Locale;

public class GuidesIndex extends WrtcComponent {

	private WrtcCanvas canvas;
	private GuidesIndexLine indexLine;
	private GuidesIndexLabel indexLabel;
	/**
	 * The setter replaces this only with non-null values, so the children can read it without null
	 * checks.
	 */
	protected GuidesIndexProperty labelProperty = new GuidesIndexProperty();
	// 是否需要重新计算
	boolean reCalculate = true;

	public GuidesIndex() {
		initComponent();
	}

	public void initGuidesIndex(WrtcCanvas canvas) {
		this.canvas = canvas;
		indexLine.initGuidesIndexLine(canvas.getCanvasArea());
		indexLabel.initGuidesIndexLabel(canvas.getRightOridnateArea());
	}

	public void repaint() {
		// Queues the whole canvas, not just this component, on the calculation thread.
		WrtcComponentCalcThread.getInstance().addCalcComponent(canvas);
	}

	public GuidesIndexLine getGuidesIndexLine() {
		return indexLine;
	}

	public GuidesIndexLabel getGuidesIndexLabel() {
		return indexLabel;
	}

	private void initComponent() {
		indexLine = new GuidesIndexLine(this);
		indexLabel = new GuidesIndexLabel(this);
		// Calls the overriding setVisible, which also hides the two children created just above.
		setVisible(false);
	}

	public void setGuidesIndexProperty(GuidesIndexProperty property) {
		if (property != null) {
			this.labelProperty = property;
			reCalculate = true;
		}
	}

	public GuidesIndexProperty getGuidesIndexProperty() {
		// Copies the visible state into the property on every read, including the children's reads
		// during drawing.
		labelProperty.setVisible(isVisible());
		return labelProperty;
	}

	public void asynchronizedCalculate() {
		if (indexLine != null) {
			indexLine.asynchronizedCalculate();
		}
		if (indexLabel != null) {
			indexLabel.asynchronizedCalculate();
		}
	}

	public void drawShape(Graphics graphics) {
		if (isVisible()) {
			if (indexLine != null) {
				indexLine.drawComponentShape(graphics);
			}
			if (indexLabel != null) {
				indexLabel.drawComponentShape(graphics);
			}
			// Cleared only after a visible paint; while the index is hidden, a pending
			// recalculation stays pending until it is shown.
			reCalculate = false;
		}
	}

	public void synchronizedCalculate() {
		if (indexLine != null) {
			indexLine.synchronizedCalculate();
		}
		if (indexLabel != null) {
			indexLabel.synchronizedCalculate();
		}
	}

	public void changeLookAndFeel(String hue) {
		if (indexLine != null) {
			indexLine.changeLookAndFeel(hue);
		}
		if (indexLabel != null) {
			indexLabel.changeLookAndFeel(hue);
		}
	}

	public void setVisible(boolean b) {
		super.setVisible(b);
		if (indexLine != null) {
			indexLine.setVisible(b);
		}
		if (indexLabel != null) {
			indexLabel.setVisible(b);
		}
	}

	public void updateClientColor() {
		if (indexLine != null) {
			indexLine.updateClientColor();
		}
		if (indexLabel != null) {
			indexLabel.updateClientColor();
		}
	}

	public void changeLanguage(Locale locale) {
		updateUIText();
	}

	public void updateUIText() {
	}
}
