// Stand-in for JIDE Action Framework's DefaultDockableBarDockableHolder (commercial, not on Maven Central).
package com.jidesoft.action;

import java.awt.BorderLayout;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;

/**
 * A frame with bars at the top of its content pane and a docking area in its centre. The content
 * pane keeps a BorderLayout, so callers may add e.g. a status bar at its bottom.
 */
public class DefaultDockableBarDockableHolder extends JFrame {

    private static final long serialVersionUID = 1L;

    private final DockableBarManager dockableBarManager;
    private final DockingManager dockingManager;

    public DefaultDockableBarDockableHolder() throws HeadlessException {
        this("");
    }

    public DefaultDockableBarDockableHolder(String title) throws HeadlessException {
        super(title);
        JPanel barArea = new JPanel();
        JPanel dockingArea = new JPanel();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(barArea, BorderLayout.NORTH);
        getContentPane().add(dockingArea, BorderLayout.CENTER);
        dockableBarManager = new DockableBarManager(barArea);
        dockingManager = new DefaultDockingManager(this, dockingArea);
    }

    public DockableBarManager getDockableBarManager() {
        return dockableBarManager;
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }
}
