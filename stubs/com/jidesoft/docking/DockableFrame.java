// Stand-in for JIDE Docking Framework's DockableFrame (commercial, not on Maven Central).
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

/**
 * A frame that a DockingManager docks, tabs, floats or hides: a title bar over a content pane.
 */
public class DockableFrame extends JPanel {

    private static final long serialVersionUID = 1L;

    public static final int BUTTON_CLOSE = 1;
    public static final int BUTTON_FLOATING = 2;
    public static final int BUTTON_MAXIMIZE = 16;

    private final String key;
    private final DockContext context = new DockContext();
    private DockingManager dockingManager;
    private Container contentPane = new JPanel();
    private String title;
    private String tabTitle;
    private String sideTitle;
    private Icon frameIcon;
    private Rectangle undockedBounds;
    private int availableButtons = BUTTON_CLOSE;
    private JComponent titleLabelComponent;
    private JComponent titleBarComponent;
    private final JLabel defaultTitleLabel = new JLabel();
    private final JPanel titleBar = new JPanel(new BorderLayout());

    public DockableFrame(String key) {
        super(new BorderLayout());
        this.key = key;
        this.title = key;
        setName(key);
        titleBar.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        titleBar.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                titleMouse(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                titleMouse(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && dockingManager instanceof DefaultDockingManager)
                    ((DefaultDockingManager) dockingManager).titleDoubleClicked(DockableFrame.this);
            }
        });
        add(titleBar, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
        rebuildTitleBar();
    }

    private void titleMouse(MouseEvent e) {
        if (e.isPopupTrigger() && dockingManager instanceof DefaultDockingManager)
            ((DefaultDockingManager) dockingManager).showContextMenu(this, e.getComponent(), e.getX(), e.getY(),
                                                                  false);
    }

    public String getKey() {
        return key;
    }

    public DockContext getContext() {
        return context;
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    void setDockingManager(DockingManager dockingManager) {
        this.dockingManager = dockingManager;
    }

    public Container getContentPane() {
        return contentPane;
    }

    public void setContentPane(Container contentPane) {
        remove(this.contentPane);
        this.contentPane = contentPane;
        add(contentPane, BorderLayout.CENTER);
        revalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        String old = this.title;
        this.title = title;
        defaultTitleLabel.setText(title);
        firePropertyChange("title", old, title);
        changed();
    }

    public String getTabTitle() {
        return tabTitle != null ? tabTitle : title;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
        changed();
    }

    public String getSideTitle() {
        return sideTitle != null ? sideTitle : getTabTitle();
    }

    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    public Icon getFrameIcon() {
        return frameIcon;
    }

    public void setFrameIcon(Icon frameIcon) {
        Icon old = this.frameIcon;
        this.frameIcon = frameIcon;
        defaultTitleLabel.setIcon(frameIcon);
        firePropertyChange("frameIcon", old, frameIcon);
        changed();
    }

    public Rectangle getUndockedBounds() {
        return undockedBounds;
    }

    public void setUndockedBounds(Rectangle undockedBounds) {
        this.undockedBounds = undockedBounds;
    }

    /** A mask of BUTTON_CLOSE, BUTTON_FLOATING and BUTTON_MAXIMIZE for the title bar. */
    public void setAvailableButtons(int availableButtons) {
        this.availableButtons = availableButtons;
        rebuildTitleBar();
    }

    public JComponent getTitleLabelComponent() {
        return titleLabelComponent;
    }

    public void setTitleLabelComponent(JComponent titleLabelComponent) {
        this.titleLabelComponent = titleLabelComponent;
        rebuildTitleBar();
    }

    public void setTitleBarComponent(JComponent titleBarComponent) {
        this.titleBarComponent = titleBarComponent;
        rebuildTitleBar();
    }

    private void rebuildTitleBar() {
        titleBar.removeAll();
        titleBar.add(titleLabelComponent != null ? titleLabelComponent : defaultTitleLabel, BorderLayout.WEST);
        if (titleBarComponent != null)
            titleBar.add(titleBarComponent, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 0));
        buttons.setOpaque(false);
        if ((availableButtons & BUTTON_FLOATING) != 0)
            buttons.add(titleButton("\u2197", "float", new Runnable() {
                public void run() {
                    ((DefaultDockingManager) dockingManager).toggleFloating(key);
                }
            }));
        if ((availableButtons & BUTTON_MAXIMIZE) != 0)
            buttons.add(titleButton("\u25a1", "maximize", new Runnable() {
                public void run() {
                    ((DefaultDockingManager) dockingManager).toggleMaximized(key);
                }
            }));
        // This stub draws only the float, maximize and close buttons and ignores any other bit of
        // the mask, while the JIDE frame also offers an autohide button.
        if ((availableButtons & BUTTON_CLOSE) != 0)
            buttons.add(titleButton("\u00d7", "hide", new Runnable() {
                public void run() {
                    dockingManager.hideFrame(key);
                }
            }));
        titleBar.add(buttons, BorderLayout.EAST);
        titleBar.revalidate();
    }

    private JButton titleButton(String text, String tip, final Runnable action) {
        JButton button = new JButton(text);
        button.setToolTipText(tip);
        button.setMargin(new java.awt.Insets(0, 3, 0, 3));
        button.setFocusable(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.addActionListener(e -> {
            if (dockingManager instanceof DefaultDockingManager)
                action.run();
        });
        return button;
    }

    JPanel getTitleBar() {
        return titleBar;
    }

    private void changed() {
        if (dockingManager instanceof DefaultDockingManager)
            ((DefaultDockingManager) dockingManager).frameTitleChanged(this);
    }

    public void addDockableFrameListener(DockableFrameListener l) {
        listenerList.add(DockableFrameListener.class, l);
    }

    void fireDockableFrameEvent(int id) {
        DockableFrameEvent event = new DockableFrameEvent(this, id);
        for (DockableFrameListener l : listenerList.getListeners(DockableFrameListener.class))
            event.dispatch(l);
    }

    @Override
    public String toString() {
        return key;
    }
}
