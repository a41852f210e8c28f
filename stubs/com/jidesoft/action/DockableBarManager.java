// Stand-in for JIDE Action Framework's DockableBarManager (commercial, not on Maven Central).
package com.jidesoft.action;

import java.awt.Component;
import java.awt.Container;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Places the bars of a frame in rows above its content: a bar's row is its init index until the
 * layout is changed. Bars can be hidden and shown from the context menu, and the layout is saved
 * to and loaded from a properties text file.
 */
public class DockableBarManager {

    private final Container barArea;
    private final Map<String, DockableBar> bars = new LinkedHashMap<String, DockableBar>();
    private final Map<String, Integer> rows = new HashMap<String, Integer>();

    public DockableBarManager(Container barArea) {
        this.barArea = barArea;
        barArea.setLayout(new BoxLayout(barArea, BoxLayout.Y_AXIS));
    }

    public void addDockableBar(DockableBar bar) {
        bars.put(bar.getKey(), bar);
        bar.setDockableBarManager(this);
        layoutBars();
    }

    public DockableBar getDockableBar(String key) {
        return bars.get(key);
    }

    public List<String> getAllDockableBarNames() {
        return new ArrayList<String>(bars.keySet());
    }

    /** A fresh menu on each call, with one check item per bar that shows or hides it. */
    public JPopupMenu getContextMenu() {
        JPopupMenu menu = new JPopupMenu();
        for (final DockableBar bar : bars.values()) {
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(bar.getTitle(), !bar.isHidden());
            item.setEnabled(bar.isHidden() || bar.isHidable());
            item.addActionListener(e -> {
                bar.setHidden(!item.isSelected());
                layoutBars();
            });
            menu.add(item);
        }
        return menu;
    }

    public void resetToDefault() {
        rows.clear();
        for (DockableBar bar : bars.values())
            bar.setHidden(false);
        layoutBars();
    }

    public void loadLayoutDataFromFile(String fileName) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            p.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (DockableBar bar : bars.values()) {
            String v = p.getProperty("bar." + bar.getKey());
            if (v == null)
                continue;
            String[] s = v.split(",");
            rows.put(bar.getKey(), Integer.parseInt(s[0]));
            bar.setHidden(Boolean.parseBoolean(s[1]));
        }
        layoutBars();
    }

    public void saveLayoutDataToFile(String fileName) {
        Properties p = new Properties();
        for (DockableBar bar : bars.values())
            p.setProperty("bar." + bar.getKey(), rowOf(bar) + "," + bar.isHidden());
        try (OutputStream out = new FileOutputStream(fileName)) {
            p.store(out, "dockable bar layout");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int rowOf(DockableBar bar) {
        Integer row = rows.get(bar.getKey());
        return row != null ? row : bar.getInitIndex();
    }

    /**
     * Only the bar's row is used here: each bar's init side and init mode are ignored, so every
     * visible bar sits in a row above the content. JIDE can instead dock bars on any side of the
     * frame or let them float.
     */
    private void layoutBars() {
        barArea.removeAll();
        List<DockableBar> visible = new ArrayList<DockableBar>();
        for (DockableBar bar : bars.values())
            if (!bar.isHidden())
                visible.add(bar);
        visible.sort(Comparator.comparingInt(this::rowOf));
        JPanel row = null;
        int rowIndex = Integer.MIN_VALUE;
        boolean stretched = false;
        for (DockableBar bar : visible) {
            if (row == null || rowOf(bar) != rowIndex) {
                finishRow(row, stretched);
                row = new JPanel();
                row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
                row.setAlignmentX(Component.LEFT_ALIGNMENT);
                barArea.add(row);
                rowIndex = rowOf(bar);
                stretched = false;
            }
            if (bar.getAlignmentX() == Component.RIGHT_ALIGNMENT && !stretched) {
                row.add(Box.createHorizontalGlue());
                stretched = true;
            }
            bar.setMaximumSize(bar.isStretch() ? null : bar.getPreferredSize());
            stretched |= bar.isStretch();
            row.add(bar);
        }
        finishRow(row, stretched);
        barArea.revalidate();
        barArea.repaint();
    }

    private static void finishRow(JPanel row, boolean stretched) {
        if (row != null && !stretched)
            row.add(Box.createHorizontalGlue());
    }
}
