package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import java.awt.Image;

/**
 * <p>sets the colors, string, font and the progress size to paint the Progress bar into an image</p>
 * <p>can generate an image for user to use </p>
 * <p>Or user can use the JComponent generated to be used in their project</p>
 * 
 * 
 */
public interface PercentageProgressImageCreatorInterface extends PercentageProgressImageParamInterface {
	
	/**
	 * Returns an image of the current settings. It is made again only when a setting has changed
	 * since the last call.
	 */
	public Image getImage();
	
}
