/*
 * Swing component that hands all its painting to a PercentageProgressImagePaintable, which
 * RiskLevelImageCreator supplies as itself.
 */
package jedi.v7.station.comm.ui.progressbar.risklevel;

import java.awt.Graphics;

import javax.swing.JComponent;

import jedi.v7.station.comm.ui.progressbar.imgprogressbar.PercentageProgressImagePaintable;

public class RiskLevelImageBar extends JComponent {

	private static final long serialVersionUID = -7476659505689609124L;

	private PercentageProgressImagePaintable paintable = null;

	/*package*/RiskLevelImageBar(PercentageProgressImagePaintable paintable) {
		this.paintable = paintable;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// A copy of g is passed because RiskLevelImageCreator.paintImg disposes the Graphics it
		// receives, and Swing must still be able to use the original g.
		Graphics scratchGraphics = (g == null) ? null : g.create();
		paintable.paintImg(scratchGraphics);
	}
}
