package jedi.v7.P1.client.frame.component;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A label painted over a gradient background: the start, middle and end colours and the paint
 * type work as in GradientPanel, which does the painting.
 */
public class GradientLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	private final GradientPanel painter = new GradientPanel();

	private Insets margin = new Insets(0, 0, 0, 0);

	public GradientLabel() {
		painter.setOpaque(false);
	}

	public GradientLabel(int paintType) {
		this();
		painter.setPaintType(paintType);
	}

	public void setPaintType(int paintType) {
		painter.setPaintType(paintType);
		repaint();
	}

	public void setStartColor(Color color) {
		painter.setStartColor(color);
		repaint();
	}

	public Color getStartColor() {
		return painter.getStartColor();
	}

	public void setMidColor(Color color) {
		painter.setMidColor(color);
		repaint();
	}

	public Color getMidColor() {
		return painter.getMidColor();
	}

	public void setEndColor(Color color) {
		painter.setEndColor(color);
		repaint();
	}

	public Color getEndColor() {
		return painter.getEndColor();
	}

	/** The space between the edge and the text, kept as an empty border. */
	public void setMargin(Insets insets) {
		margin = insets == null ? new Insets(0, 0, 0, 0) : insets;
		setBorder(BorderFactory.createEmptyBorder(margin.top, margin.left, margin.bottom, margin.right));
	}

	public Insets getMargin() {
		return margin;
	}

	@Override
	protected void paintComponent(Graphics g) {
		painter.setSize(getWidth(), getHeight());
		Graphics pg = g.create();
		try {
			painter.paintComponent(pg);
		} finally {
			pg.dispose();
		}
		super.paintComponent(g);
	}
}
