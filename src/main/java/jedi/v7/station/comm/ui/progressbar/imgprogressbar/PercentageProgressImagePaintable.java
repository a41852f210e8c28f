package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import java.awt.Graphics;

/**
 * Painting callback for PercentageProgressImageBar. The shown implementation disposes the Graphics
 * it receives.
 */
public interface PercentageProgressImagePaintable {
	
	/**
	 * paints the progress bar
	 * @param g
	 */
	public void paintImg(Graphics g);
	
}
