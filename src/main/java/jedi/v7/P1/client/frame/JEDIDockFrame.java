/*
 * Wraps a `FramePanel` in a dockable frame. The factory methods register the frame with the
 * panel's `DockPanel` docking manager and install the panel as content pane. They then copy
 * titles, title bar, label, tooltip and icon from the panel and set the undocked bounds.
 * `getFramePanel`, `getFrameKey` and `updateColor` all read back through that content pane, so
 * they rely on the factory having set it.
 */
package jedi.v7.P1.client.frame;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.PopupMenuCustomizer;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.panel.TitleLabel;
import jedi.v7.P1.client.util.LayoutTools;

public class JEDIDockFrame extends DockableFrame implements UpdateColorHandler
{
    
    /**
     * Private, so frames come only from `createDSFrame`, keyed by the panel's frame key.
     */
    private JEDIDockFrame(String key)
    {
        super(key);
    }

    public static JEDIDockFrame createDSFrame(FramePanel framePanel)
    {
        // Returns null both for a missing panel and for one not shown by default, so callers must
        // null-check. Otherwise bounds come from `LayoutTools` given 200, 200 and the panel's
        // `DockPanel`.
        if (framePanel == null || !framePanel.isDefaultShowFrame())
            return null;
        return createDSFrame(framePanel, LayoutTools.getCenterComponentBounds(200, 200,
                                                                              framePanel.getDockPanel()));
    }

    private static JEDIDockFrame createDSFrame(FramePanel framePanel, Rectangle bounds)
    {
        return createDSFrame(framePanel, bounds, -1);
    }

    public FramePanel getFramePanel()
    {
        return (FramePanel)getContentPane();
    }

    public String getFrameKey()
    {
        return getFramePanel().getFrameKey();
    }

    public static JEDIDockFrame createDSFrame(FramePanel framePanel, Rectangle bounds, int defaultDockingArea)
    {
        DockPanel dockPanel = framePanel.getDockPanel();
        // Without a `DockPanel` there is no docking manager to register with, so no frame is made.
        if (dockPanel == null)
            return null;
        JEDIDockFrame frame = new JEDIDockFrame(framePanel.getFrameKey());
        frame.setAvailableButtons(17);
        // Registration comes first: the later `frame.getDockingManager()` calls reach the manager
        // through this registration.
        dockPanel.getDockingManager().addFrame(frame);

        frame.setContentPane(framePanel);

        frame.applyFrameTitles(framePanel);
        frame.setUndockedBounds(bounds);

        // The customizer and context-menu flag are set on the shared manager, so they apply to
        // every frame in that `DockPanel`. The empty body leaves the menu as the manager builds
        // it.
        frame.getDockingManager().setPopupMenuCustomizer(new PopupMenuCustomizer() {
                    public void customizePopupMenu(JPopupMenu popupMenu, DockingManager dockingManager,
                                                   DockableFrame dockableFrame, boolean tabGroupMenu) {
                    }
                });
        frame.getDockingManager().setShowContextMenu(true);
        return frame;
    }

    public void applyFrameTitles(FramePanel framePanel)
    {
        // The listener is added before `setTitle` so the title label receives the first title
        // change. Each call adds this and the dockable-frame listener again, so repeated calls on
        // one frame register duplicates.
        this.addPropertyChangeListener("title", framePanel.getFrameTitleLabel().getFrameTitleChangeListener());
        setTitle(framePanel.getFrameTitle());
        setTabTitle(framePanel.getFrameTabTitle());
        setSideTitle(framePanel.getFrameSideTitle());
        setTitleBarComponent(framePanel.getFrameTitleBar());
        this.setTitleLabelComponent(framePanel.getFrameTitleLabel());
        String tooltip = framePanel.getFrameTooltip();
        // A null tooltip leaves the frame's existing tooltip in place.
        if (tooltip != null)
            setToolTipText(tooltip);

        this.addDockableFrameListener(framePanel.getFrameTitleLabel());

        // Set after `setTitleLabelComponent` so the overriding `setFrameIcon` finds the
        // `TitleLabel` and passes the icon to it too.
        setFrameIcon(framePanel.getPanelIcon());		

        this.validate();
        this.updateUI();
    }
    
    @Override
    public void setFrameIcon(Icon icon)
    {
        super.setFrameIcon(icon);
        // If the label component is not a `TitleLabel`, only the frame's own icon changes.
        JComponent compo = this.getTitleLabelComponent();
        if(compo instanceof TitleLabel)
        {
            ((TitleLabel)compo).setFrameIcon(icon);
        }
    }

    @Override
    public void updateColor()
    {
        FramePanel framePanel = getFramePanel();
        if (framePanel != null)
            framePanel.updateColor();
    }
}
