// Stand-in for JIDE Docking Framework's DockableHolderPanel (commercial, not on Maven Central).
package com.jidesoft.docking;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

/** A panel whose dockable frames are laid out by its own docking manager. */
public class DockableHolderPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final DockingManager dockingManager;

    public DockableHolderPanel(RootPaneContainer frame) {
        dockingManager = createDockingManager(frame);
    }

    protected DockingManager createDockingManager(RootPaneContainer frame) {
        return new DefaultDockingManager(frame, this);
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
