// Stand-in for JIDE Action Framework's CommandBar (commercial, not on Maven Central).
package com.jidesoft.action;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/** A tool bar or, with setMenuBar(true), the main menu bar. */
public class CommandBar extends DockableBar implements SwingConstants {

    private static final long serialVersionUID = 1L;

    private int orientation = HORIZONTAL;
    private boolean menuBar;

    public CommandBar() {
        this("");
    }

    public CommandBar(String key) {
        super(key);
        setOrientation(HORIZONTAL);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setLayout(new BoxLayout(this, orientation == VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        revalidate();
    }

    public boolean isMenuBar() {
        return menuBar;
    }

    /** The menu bar takes the whole width of its row. */
    public void setMenuBar(boolean menuBar) {
        this.menuBar = menuBar;
        setStretch(menuBar);
    }

    /** Adds a flat button for the action. */
    public JButton add(Action action) {
        JButton button = new JButton(action);
        button.setFocusable(false);
        button.setBorderPainted(false);
        button.setOpaque(false);
        if (button.getIcon() != null)
            button.setHideActionText(true);
        add(button);
        return button;
    }
}
