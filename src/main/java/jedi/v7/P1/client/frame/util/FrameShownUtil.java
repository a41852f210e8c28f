/*
 * Tells whether a JIDE dockable frame with the given title is currently showing, using the
 * DockingManager of the main frame's dock panel, which is read once when the class loads.
 */
package jedi.v7.P1.client.frame.util;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.DockPanel;

public class FrameShownUtil {

	private static final DockPanel dockPanel = MainFrame.getInstance().getDockPanel();
	
	
	public static boolean isShowing(final String title){
		DockingManager dockingManager= dockPanel.getDockingManager();
		DockableFrame frame= dockingManager.getFrame(title);
		return frame.isShowing();
	}
}
