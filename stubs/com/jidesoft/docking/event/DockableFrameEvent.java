// Stand-in for JIDE Docking Framework's DockableFrameEvent (commercial, not on Maven Central).
package com.jidesoft.docking.event;

import java.awt.AWTEvent;

import com.jidesoft.docking.DockableFrame;

/** A state change of a dockable frame; the id names which DockableFrameListener method gets it. */
public class DockableFrameEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    public static final int DOCKABLE_FRAME_ADDED = 4099;
    public static final int DOCKABLE_FRAME_REMOVED = 4100;
    public static final int DOCKABLE_FRAME_SHOWN = 4101;
    public static final int DOCKABLE_FRAME_HIDDEN = 4102;
    public static final int DOCKABLE_FRAME_DOCKED = 4103;
    public static final int DOCKABLE_FRAME_FLOATING = 4104;
    public static final int DOCKABLE_FRAME_ACTIVATED = 4105;
    public static final int DOCKABLE_FRAME_DEACTIVATED = 4106;
    public static final int DOCKABLE_FRAME_TABSHOWN = 4107;
    public static final int DOCKABLE_FRAME_TABHIDDEN = 4108;
    public static final int DOCKABLE_FRAME_MAXIMIZED = 4109;
    public static final int DOCKABLE_FRAME_RESTORED = 4110;

    public DockableFrameEvent(DockableFrame source, int id) {
        super(source, id);
    }

    public DockableFrame getDockableFrame() {
        return (DockableFrame) getSource();
    }

    /** Calls the listener method matching this event's id. */
    public void dispatch(DockableFrameListener l) {
        // This stub defines no autohide ids, so no event ever reaches dockableFrameAutohidden or
        // dockableFrameAutohideShowing, and unknown ids are dropped; the JIDE event class has ids
        // for both autohide changes.
        switch (getID()) {
        case DOCKABLE_FRAME_ADDED: l.dockableFrameAdded(this); break;
        case DOCKABLE_FRAME_REMOVED: l.dockableFrameRemoved(this); break;
        case DOCKABLE_FRAME_SHOWN: l.dockableFrameShown(this); break;
        case DOCKABLE_FRAME_HIDDEN: l.dockableFrameHidden(this); break;
        case DOCKABLE_FRAME_DOCKED: l.dockableFrameDocked(this); break;
        case DOCKABLE_FRAME_FLOATING: l.dockableFrameFloating(this); break;
        case DOCKABLE_FRAME_ACTIVATED: l.dockableFrameActivated(this); break;
        case DOCKABLE_FRAME_DEACTIVATED: l.dockableFrameDeactivated(this); break;
        case DOCKABLE_FRAME_TABSHOWN: l.dockableFrameTabShown(this); break;
        case DOCKABLE_FRAME_TABHIDDEN: l.dockableFrameTabHidden(this); break;
        case DOCKABLE_FRAME_MAXIMIZED: l.dockableFrameMaximized(this); break;
        case DOCKABLE_FRAME_RESTORED: l.dockableFrameRestored(this); break;
        default: break;
        }
    }
}
