/*
 * Adds access to a Swing component that paints the progress using the shared parameters.
 */
package jedi.v7.station.comm.ui.progressbar.imgprogressbar;

import javax.swing.JComponent;

public interface PercentageProgressImageBarCreatorInterface extends PercentageProgressImageParamInterface {

	public JComponent getProgressBar();
	
}
