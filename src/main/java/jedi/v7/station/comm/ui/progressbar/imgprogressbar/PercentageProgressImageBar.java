package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Component that leaves all painting to its paintable. Only PercentageProgressImageCreator
 * constructs it.
 */
public class PercentageProgressImageBar extends JComponent {
	
	private static final long serialVersionUID = -7476659505689609124L;
	private PercentageProgressImagePaintable paintable = null;
	
	PercentageProgressImageBar(PercentageProgressImagePaintable paintable){
		this.paintable = paintable;
	}
	
	/**
	 * lets the paintable draw the progress onto a copy of the graphics
	 */
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		// paintImg disposes the Graphics it receives, so it gets a copy and not the caller's.
		Graphics g2 = g==null?null : g.create();
		paintable.paintImg(g2);
	}

}
