// Stand-in for JIDE Docking Framework's DockableFrameListener (commercial, not on Maven Central).
package com.jidesoft.docking.event;

import java.util.EventListener;

/** Receives the state changes of a dockable frame. */
public interface DockableFrameListener extends EventListener {

    void dockableFrameAdded(DockableFrameEvent event);

    void dockableFrameRemoved(DockableFrameEvent event);

    void dockableFrameShown(DockableFrameEvent event);

    void dockableFrameHidden(DockableFrameEvent event);

    void dockableFrameDocked(DockableFrameEvent event);

    void dockableFrameFloating(DockableFrameEvent event);

    void dockableFrameAutohidden(DockableFrameEvent event);

    void dockableFrameAutohideShowing(DockableFrameEvent event);

    void dockableFrameActivated(DockableFrameEvent event);

    void dockableFrameDeactivated(DockableFrameEvent event);

    void dockableFrameTabShown(DockableFrameEvent event);

    void dockableFrameTabHidden(DockableFrameEvent event);

    void dockableFrameMaximized(DockableFrameEvent event);

    void dockableFrameRestored(DockableFrameEvent event);
}
