// Stand-in for JIDE Docking Framework's PopupMenuCustomizer (commercial, not on Maven Central).
package com.jidesoft.docking;

import javax.swing.JPopupMenu;

/** Changes the context menu of a dockable frame before it is shown. */
public interface PopupMenuCustomizer {

    void customizePopupMenu(JPopupMenu menu, DockingManager dockingManager, DockableFrame frame,
                            boolean onTab);
}
