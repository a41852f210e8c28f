// Stand-in for JIDE Docking Framework's FrameContainer (commercial, not on Maven Central).
package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

/** The tabbed container that holds the dockable frames docked at one place. */
public class FrameContainer extends JideTabbedPane {

    private static final long serialVersionUID = 1L;

    public FrameContainer() {
        super(BOTTOM);
        setHideOneTab(true);
    }

    public DockableFrame getFrameAt(int index) {
        return (DockableFrame) getComponentAt(index);
    }
}
