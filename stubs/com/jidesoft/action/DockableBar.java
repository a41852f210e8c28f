// Stand-in for JIDE Action Framework's DockableBar (commercial, not on Maven Central).
package com.jidesoft.action;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuBar;

/**
 * A bar that a DockableBarManager places in the rows above the docking area. It is a JMenuBar so
 * that menus added to it open as top-level menus.
 */
public class DockableBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    private final String key;
    private String title;
    private int initSide = 1;
    private int initMode = 2;
    private int initIndex;
    private boolean hidable = true;
    private boolean hidden;
    private boolean floatable = true;
    private boolean stretch;
    private boolean rearrangable = true;
    private DockableBarManager dockableBarManager;

    public DockableBar(String key) {
        this.key = key;
        this.title = key;
        setName(key);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                if (e.isPopupTrigger() && dockableBarManager != null)
                    dockableBarManager.getContextMenu().show(e.getComponent(), e.getX(), e.getY());
            }
        });
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getInitSide() {
        return initSide;
    }

    public void setInitSide(int initSide) {
        this.initSide = initSide;
    }

    public int getInitMode() {
        return initMode;
    }

    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    /** The row the bar starts in; bars with the same index share a row. */
    public int getInitIndex() {
        return initIndex;
    }

    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }

    public boolean isHidable() {
        return hidable;
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    public boolean isHidden() {
        return hidden;
    }

    void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isFloatable() {
        return floatable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    /** A stretched bar takes the free width of its row. */
    public boolean isStretch() {
        return stretch;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    /** Bars are not dragged between rows in this stand-in, so the flag is only kept. */
    public boolean isRearrangable() {
        return rearrangable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }

    public DockableBarManager getDockableBarManager() {
        return dockableBarManager;
    }

    void setDockableBarManager(DockableBarManager dockableBarManager) {
        this.dockableBarManager = dockableBarManager;
    }
}
