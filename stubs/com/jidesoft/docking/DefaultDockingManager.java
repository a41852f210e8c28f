// Stand-in for JIDE Docking Framework's DefaultDockingManager (commercial, not on Maven Central).
package com.jidesoft.docking;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.jidesoft.docking.event.DockableFrameEvent;

/**
 * Docks frames at the four sides of a workspace inside the content container: frames with the same
 * side and index share one tabbed FrameContainer, different indexes on a side are split. Frames can
 * also float in their own window, be hidden, or be maximized over the whole container. There is no
 * drag-and-drop docking and no autohide. The layout file is a properties text file.
 */
public class DefaultDockingManager implements DockingManager {

    private static final int[] SIDES = { DockContext.DOCK_SIDE_WEST, DockContext.DOCK_SIDE_EAST,
            DockContext.DOCK_SIDE_NORTH, DockContext.DOCK_SIDE_SOUTH };

    private final RootPaneContainer rootPaneContainer;
    private final Container contentContainer;
    private final JPanel workspace = new JPanel(new BorderLayout());
    private final Map<String, DockableFrame> frames = Collections.synchronizedMap(new LinkedHashMap<String, DockableFrame>());
    private final Map<String, Integer> modeBeforeHide = new HashMap<String, Integer>();
    private final Map<String, JDialog> floatingWindows = new HashMap<String, JDialog>();
    private final Map<String, String> selectedInGroup = new HashMap<String, String>();
    private final Map<Integer, SideSplit> sideSplits = new HashMap<Integer, SideSplit>();
    private final Map<Integer, Integer> sideSizes = new HashMap<Integer, Integer>();
    private boolean showWorkspace = true;
    private boolean showContextMenu = true;
    private boolean floatable = true;
    private boolean continuousLayout = true;
    private int doubleClickAction;
    private PopupMenuCustomizer popupMenuCustomizer;
    private String activeKey;
    private String maximizedKey;
    private boolean layoutPending;
    private boolean building;

    public DefaultDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
        this.rootPaneContainer = rootPaneContainer;
        this.contentContainer = contentContainer;
        contentContainer.setLayout(new BorderLayout());
        contentContainer.add(workspace, BorderLayout.CENTER);
        // A press anywhere inside a frame activates it.
        Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
            if (event.getID() != MouseEvent.MOUSE_PRESSED || !(event.getSource() instanceof Component))
                return;
            Component c = (Component) event.getSource();
            DockableFrame f = c instanceof DockableFrame ? (DockableFrame) c
                    : (DockableFrame) SwingUtilities.getAncestorOfClass(DockableFrame.class, c);
            if (f != null && frames.get(f.getKey()) == f)
                activateFrame(f.getKey());
        }, AWTEvent.MOUSE_EVENT_MASK);
    }

    public Container getContentContainer() {
        return contentContainer;
    }

    public RootPaneContainer getRootPaneContainer() {
        return rootPaneContainer;
    }

    public JComponent getWorkspace() {
        return workspace;
    }

    public void setShowWorkspace(boolean show) {
        showWorkspace = show;
        scheduleLayout();
    }

    public FrameContainer customizeFrameContainer(FrameContainer frameContainer) {
        return frameContainer;
    }

    public void addFrame(DockableFrame frame) {
        frames.put(frame.getKey(), frame);
        frame.setDockingManager(this);
        frame.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ADDED);
        scheduleLayout();
    }

    public DockableFrame getFrame(String key) {
        return frames.get(key);
    }

    public Collection<String> getAllFrames() {
        synchronized (frames) {
            return new ArrayList<String>(frames.keySet());
        }
    }

    public List<String> getAllFrameNames() {
        synchronized (frames) {
            return new ArrayList<String>(frames.keySet());
        }
    }

    public void showFrame(String key, boolean activate) {
        DockableFrame f = frames.get(key);
        if (f == null)
            return;
        DockContext c = f.getContext();
        if (c.getMode() == DockContext.STATE_HIDDEN) {
            Integer before = modeBeforeHide.remove(key);
            c.setMode(before != null ? before : DockContext.STATE_FRAMEDOCKED);
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_SHOWN);
        }
        selectedInGroup.put(groupId(c), key);
        layoutNow();
        if (activate)
            activateFrame(key);
    }

    public void hideFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || f.getContext().getMode() == DockContext.STATE_HIDDEN)
            return;
        modeBeforeHide.put(key, f.getContext().getMode());
        f.getContext().setMode(DockContext.STATE_HIDDEN);
        if (key.equals(maximizedKey))
            maximizedKey = null;
        if (key.equals(activeKey)) {
            activeKey = null;
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
        }
        f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_HIDDEN);
        layoutNow();
    }

    public void activateFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || key.equals(activeKey))
            return;
        if (f.getContext().getMode() == DockContext.STATE_HIDDEN) {
            showFrame(key, true);
            return;
        }
        DockableFrame old = activeKey == null ? null : frames.get(activeKey);
        activeKey = key;
        if (old != null)
            old.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
        Container parent = f.getParent();
        if (parent instanceof FrameContainer && ((FrameContainer) parent).getSelectedComponent() != f)
            ((FrameContainer) parent).setSelectedComponent(f);
        f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED);
    }

    public void notifyFrame(String key) {
        final DockableFrame f = frames.get(key);
        if (f == null || key.equals(activeKey) || f.getContext().getMode() == DockContext.STATE_HIDDEN)
            return;
        final JComponent bar = f.getTitleBar();
        final Color normal = bar.getBackground();
        final boolean opaque = bar.isOpaque();
        final Timer timer = new Timer(300, null);
        timer.addActionListener(new java.awt.event.ActionListener() {
            int count;

            public void actionPerformed(java.awt.event.ActionEvent e) {
                boolean on = count % 2 == 0 && count < 6;
                bar.setOpaque(on || opaque);
                bar.setBackground(on ? Color.ORANGE : normal);
                Container parent = f.getParent();
                if (parent instanceof FrameContainer) {
                    int i = ((FrameContainer) parent).indexOfComponent(f);
                    if (i >= 0)
                        ((FrameContainer) parent).setBackgroundAt(i, on ? Color.ORANGE : null);
                }
                bar.repaint();
                if (++count > 6)
                    timer.stop();
            }
        });
        timer.start();
    }

    /** Restores the frames to the places their contexts were first given. */
    public void loadLayoutData() {
        // JIDE's loadLayoutData reads the layout stored under the profile key and falls back to
        // the initial layout only when none is stored. This stub never reads stored data: it
        // always resets each context and also clears the hide history, the maximized frame and the
        // saved side sizes.
        for (DockableFrame f : frames.values())
            f.getContext().reset();
        modeBeforeHide.clear();
        maximizedKey = null;
        sideSizes.clear();
        layoutNow();
    }

    public void loadLayoutDataFromFile(String fileName) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            p.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        showWorkspace = Boolean.parseBoolean(p.getProperty("workspace", "true"));
        String max = p.getProperty("maximized", "");
        maximizedKey = max.length() == 0 ? null : max;
        for (int side : SIDES) {
            String size = p.getProperty("size." + side);
            if (size != null)
                sideSizes.put(side, Integer.parseInt(size));
        }
        for (DockableFrame f : frames.values()) {
            String v = p.getProperty("frame." + f.getKey());
            if (v == null)
                continue;
            String[] s = v.split(",");
            f.getContext().setMode(Integer.parseInt(s[0]));
            f.getContext().setPlace(Integer.parseInt(s[1]), Integer.parseInt(s[2]));
            if (s.length >= 8)
                modeBeforeHide.put(f.getKey(), Integer.parseInt(s[7]));
            if (s.length >= 7)
                f.setUndockedBounds(new Rectangle(Integer.parseInt(s[3]), Integer.parseInt(s[4]),
                                                  Integer.parseInt(s[5]), Integer.parseInt(s[6])));
        }
        for (String name : p.stringPropertyNames())
            if (name.startsWith("selected."))
                selectedInGroup.put(name.substring("selected.".length()), p.getProperty(name));
        layoutNow();
    }

    public void saveLayoutDataToFile(String fileName) {
        captureSizes();
        Properties p = new Properties();
        p.setProperty("workspace", String.valueOf(showWorkspace));
        p.setProperty("maximized", maximizedKey == null ? "" : maximizedKey);
        for (Map.Entry<Integer, Integer> e : sideSizes.entrySet())
            p.setProperty("size." + e.getKey(), String.valueOf(e.getValue()));
        for (DockableFrame f : frames.values()) {
            DockContext c = f.getContext();
            JDialog window = floatingWindows.get(f.getKey());
            if (window != null)
                f.setUndockedBounds(window.getBounds());
            Rectangle b = f.getUndockedBounds() != null ? f.getUndockedBounds() : new Rectangle(0, 0, 200, 200);
            Integer before = modeBeforeHide.get(f.getKey());
            p.setProperty("frame." + f.getKey(), c.getMode() + "," + c.getSide() + "," + c.getIndex() + ","
                    + b.x + "," + b.y + "," + b.width + "," + b.height
                    + "," + (before != null ? before : DockContext.STATE_FRAMEDOCKED));
        }
        for (Map.Entry<String, String> e : selectedInGroup.entrySet())
            p.setProperty("selected." + e.getKey(), e.getValue());
        try (OutputStream out = new FileOutputStream(fileName)) {
            p.store(out, "dockable frame layout");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Layout data lives only in the files the program names, so the key is not used. */
    public void setProfileKey(String profileKey) {
    }

    /** The split order is fixed in this stand-in: west and east inside north and south. */
    public void setInitSplitPriority(int priority) {
    }

    public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
        this.popupMenuCustomizer = customizer;
    }

    public void setShowContextMenu(boolean show) {
        this.showContextMenu = show;
    }

    public void setDoubleClickAction(int action) {
        this.doubleClickAction = action;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public void setContinuousLayout(boolean continuousLayout) {
        this.continuousLayout = continuousLayout;
        scheduleLayout();
    }

    // Dragging frames, autohide and outlines are not part of this stand-in, so these settings have
    // nothing to act on.
    public void setTabReorderAllowed(boolean allowed) {
    }

    public void setEasyTabDock(boolean easyTabDock) {
    }

    public void setTabDockAllowed(boolean allowed) {
    }

    public void setAutoDocking(boolean autoDocking) {
    }

    public void setAutohidable(boolean autohidable) {
    }

    public void setShowTitleOnOutline(boolean show) {
    }

    // ------------------------------------------------------------------ actions from the frames

    void titleDoubleClicked(DockableFrame f) {
        if (doubleClickAction == 1)
            toggleMaximized(f.getKey());
        else if (floatable)
            toggleFloating(f.getKey());
    }

    void toggleMaximized(String key) {
        DockableFrame f = frames.get(key);
        if (f == null)
            return;
        if (key.equals(maximizedKey)) {
            maximizedKey = null;
            layoutNow();
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_RESTORED);
        } else if (f.getContext().getMode() == DockContext.STATE_FRAMEDOCKED) {
            maximizedKey = key;
            layoutNow();
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED);
        }
    }

    void toggleFloating(String key) {
        DockableFrame f = frames.get(key);
        if (f == null)
            return;
        int mode = f.getContext().getMode();
        if (mode == DockContext.STATE_FLOATING) {
            f.getContext().setMode(DockContext.STATE_FRAMEDOCKED);
            layoutNow();
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DOCKED);
        } else if (mode == DockContext.STATE_FRAMEDOCKED) {
            if (key.equals(maximizedKey))
                maximizedKey = null;
            f.getContext().setMode(DockContext.STATE_FLOATING);
            layoutNow();
            f.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_FLOATING);
        }
    }

    void frameTitleChanged(DockableFrame f) {
        Container parent = f.getParent();
        if (parent instanceof FrameContainer) {
            int i = ((FrameContainer) parent).indexOfComponent(f);
            if (i >= 0) {
                ((FrameContainer) parent).setTitleAt(i, f.getTabTitle());
                ((FrameContainer) parent).setIconAt(i, f.getFrameIcon());
            }
        }
        JDialog window = floatingWindows.get(f.getKey());
        if (window != null)
            window.setTitle(f.getTitle());
    }

    void showContextMenu(final DockableFrame f, Component invoker, int x, int y, boolean onTab) {
        if (!showContextMenu)
            return;
        JPopupMenu menu = new JPopupMenu();
        final String key = f.getKey();
        int mode = f.getContext().getMode();
        if (floatable) {
            JMenuItem item = new JMenuItem(mode == DockContext.STATE_FLOATING ? "Dock" : "Float");
            item.addActionListener(e -> toggleFloating(key));
            menu.add(item);
        }
        if (mode == DockContext.STATE_FRAMEDOCKED) {
            JMenuItem item = new JMenuItem(key.equals(maximizedKey) ? "Restore" : "Maximize");
            item.addActionListener(e -> toggleMaximized(key));
            menu.add(item);
        }
        JMenuItem hide = new JMenuItem("Hide");
        hide.addActionListener(e -> hideFrame(key));
        menu.add(hide);
        if (popupMenuCustomizer != null)
            popupMenuCustomizer.customizePopupMenu(menu, this, f, onTab);
        if (menu.getComponentCount() > 0)
            menu.show(invoker, x, y);
    }

    // ------------------------------------------------------------------ layout

    private static String groupId(DockContext c) {
        return c.getSide() + "." + c.getIndex();
    }

    private void scheduleLayout() {
        if (layoutPending)
            return;
        layoutPending = true;
        SwingUtilities.invokeLater(this::layoutNow);
    }

    private void captureSizes() {
        for (Map.Entry<Integer, SideSplit> e : sideSplits.entrySet()) {
            int extent = e.getValue().sideExtent();
            if (extent > 0)
                sideSizes.put(e.getKey(), extent);
        }
    }

    private void layoutNow() {
        layoutPending = false;
        building = true;
        try {
            if (maximizedKey == null)
                captureSizes();
            sideSplits.clear();
            contentContainer.removeAll();
            DockableFrame maximized = maximizedKey == null ? null : frames.get(maximizedKey);
            if (maximized != null && maximized.getContext().getMode() == DockContext.STATE_FRAMEDOCKED) {
                contentContainer.add(maximized, BorderLayout.CENTER);
            } else {
                maximizedKey = null;
                Component center = showWorkspace ? workspace : null;
                for (int side : SIDES) {
                    Component c = buildSide(side);
                    if (c == null)
                        continue;
                    center = center == null ? c : split(side, c, center);
                }
                if (center != null)
                    contentContainer.add(center, BorderLayout.CENTER);
            }
            layoutFloating();
            contentContainer.validate();
            contentContainer.repaint();
        } finally {
            building = false;
        }
    }

    private Component split(int side, Component sideComponent, Component center) {
        Integer size = sideSizes.get(side);
        boolean horizontal = side == DockContext.DOCK_SIDE_WEST || side == DockContext.DOCK_SIDE_EAST;
        boolean first = side == DockContext.DOCK_SIDE_WEST || side == DockContext.DOCK_SIDE_NORTH;
        SideSplit pane = new SideSplit(horizontal, first, size != null ? size : (horizontal ? 300 : 220),
                                       first ? sideComponent : center, first ? center : sideComponent);
        sideSplits.put(side, pane);
        return pane;
    }

    /** A split between a side and the rest that gives the side its extent at its first layout. */
    private class SideSplit extends JSplitPane {

        private static final long serialVersionUID = 1L;

        private final boolean first;
        private final int extent;
        private boolean applied;

        SideSplit(boolean horizontal, boolean first, int extent, Component left, Component right) {
            super(horizontal ? HORIZONTAL_SPLIT : VERTICAL_SPLIT, DefaultDockingManager.this.continuousLayout, left, right);
            this.first = first;
            this.extent = extent;
            setResizeWeight(first ? 0 : 1);
            setBorder(null);
        }

        @Override
        public void doLayout() {
            int total = getOrientation() == HORIZONTAL_SPLIT ? getWidth() : getHeight();
            if (!applied && total > 0) {
                applied = true;
                setDividerLocation(first ? extent : Math.max(0, total - extent - getDividerSize()));
            }
            super.doLayout();
        }

        /** The side's current extent, or -1 before the first layout. */
        int sideExtent() {
            Component side = first ? getLeftComponent() : getRightComponent();
            return !applied ? -1 : getOrientation() == HORIZONTAL_SPLIT ? side.getWidth() : side.getHeight();
        }
    }

    private Component buildSide(int side) {
        TreeMap<Integer, List<DockableFrame>> groups = new TreeMap<Integer, List<DockableFrame>>();
        for (DockableFrame f : frames.values()) {
            DockContext c = f.getContext();
            if (c.getMode() == DockContext.STATE_FRAMEDOCKED && c.getSide() == side)
                groups.computeIfAbsent(c.getIndex(), i -> new ArrayList<DockableFrame>()).add(f);
        }
        Component result = null;
        boolean horizontal = side == DockContext.DOCK_SIDE_NORTH || side == DockContext.DOCK_SIDE_SOUTH;
        for (List<DockableFrame> group : groups.values()) {
            Component c = buildGroup(group);
            if (result == null) {
                result = c;
            } else {
                JSplitPane pane = new JSplitPane(horizontal ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT,
                                                 continuousLayout, result, c);
                pane.setResizeWeight(0.5);
                pane.setBorder(null);
                result = pane;
            }
        }
        return result;
    }

    private Component buildGroup(List<DockableFrame> group) {
        final String groupId = groupId(group.get(0).getContext());
        final FrameContainer container = customizeFrameContainer(new FrameContainer());
        String selected = selectedInGroup.get(groupId);
        int selectedIndex = 0;
        for (DockableFrame f : group) {
            if (f.getKey().equals(selected))
                selectedIndex = container.getTabCount();
            container.addTab(f.getTabTitle(), f.getFrameIcon(), f);
        }
        container.setSelectedIndex(selectedIndex);
        selectedInGroup.put(groupId, group.get(selectedIndex).getKey());
        container.addChangeListener(e -> {
            if (building || container.getSelectedIndex() < 0)
                return;
            DockableFrame now = container.getFrameAt(container.getSelectedIndex());
            DockableFrame before = frames.get(selectedInGroup.get(groupId));
            selectedInGroup.put(groupId, now.getKey());
            if (before != null && before != now)
                before.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_TABHIDDEN);
            now.fireDockableFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_TABSHOWN);
        });
        container.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                int i = container.indexAtLocation(e.getX(), e.getY());
                if (e.isPopupTrigger() && i >= 0)
                    showContextMenu(container.getFrameAt(i), container, e.getX(), e.getY(), true);
            }
        });
        return container;
    }

    private void layoutFloating() {
        Window owner = rootPaneContainer instanceof Window ? (Window) rootPaneContainer
                : SwingUtilities.getWindowAncestor(contentContainer);
        for (DockableFrame f : frames.values()) {
            final String key = f.getKey();
            JDialog window = floatingWindows.get(key);
            if (f.getContext().getMode() == DockContext.STATE_FLOATING) {
                if (window == null) {
                    window = new JDialog(owner, f.getTitle());
                    window.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    window.addWindowListener(new WindowAdapter() {
                        @Override
                        public void windowClosing(WindowEvent e) {
                            hideFrame(key);
                        }
                    });
                    Rectangle b = f.getUndockedBounds();
                    window.setBounds(b != null && b.width > 0 ? b : new Rectangle(100, 100, 200, 200));
                    floatingWindows.put(key, window);
                }
                window.getContentPane().add(f, BorderLayout.CENTER);
                window.validate();
                window.setVisible(true);
            } else if (window != null) {
                f.setUndockedBounds(window.getBounds());
                floatingWindows.remove(key);
                window.dispose();
            }
        }
    }
}
