/*
 * Holder panel whose docking manager is a `DSDockingManager` built over the panel itself. The
 * constructor locks tab reordering, floating and autohiding, and keeps tab docking and auto
 * docking on. Its `setEasyTabDock(false)` overrides the true value set by the `DSDockingManager`
 * constructor.
 */
package jedi.v7.P1.client.frame;

import com.jidesoft.docking.DockableHolderPanel;
import com.jidesoft.docking.DockingManager;

import javax.swing.RootPaneContainer;

public class DockPanel extends DockableHolderPanel {

    private static final long serialVersionUID = 3898369766719095170L;

    private String _title;

    public DockPanel(RootPaneContainer frame) {
        super(frame);
        getDockingManager().setTabReorderAllowed(false);//不允许拖动tab
		getDockingManager().setDoubleClickAction(1);
		getDockingManager().setEasyTabDock(false);
		getDockingManager().setTabDockAllowed(true);
		getDockingManager().setAutoDocking(true);	
		getDockingManager().setAutohidable(false);
        getDockingManager().setFloatable(false);
    }
	
	/**
	 * Passing this panel as the content container is what lets `DSDockingManager.getDockPanel`
	 * cast back to `DockPanel`.
	 */
	protected DockingManager createDockingManager(RootPaneContainer frame) {
		return new DSDockingManager(frame, this);
	}

    @Override
    public String toString() {
        // Frame and tab code that prints the panel shows `getTitle`, so the result is whatever
        // `_title` holds.
        return getTitle();
    }

    public String getTitle() {
        return _title;
    }
}
