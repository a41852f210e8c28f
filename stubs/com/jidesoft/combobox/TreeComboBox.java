// Stand-in for JIDE Grids' TreeComboBox (commercial, not on Maven Central).
package com.jidesoft.combobox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** A combo box whose popup is a tree; the selected item is the TreePath of the chosen node. */
public class TreeComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    private final TreeModel treeModel;
    private JTree tree;

    public TreeComboBox(TreeModel treeModel) {
        super(new SelectionModel());
        this.treeModel = treeModel;
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                          boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, convertElementToString(value), index, selected,
                                                          focus);
            }
        });
    }

    @Override
    public void updateUI() {
        // Swing's JComboBox takes its UI from the current look and feel. This override always
        // installs a basic combo UI whose popup shows the tree, so a look-and-feel change never
        // replaces it.
        setUI(new BasicComboBoxUI() {
            @Override
            protected ComboPopup createPopup() {
                return new TreePopup(comboBox);
            }
        });
    }

    protected JTree createTree(TreeModel model) {
        return new JTree(model);
    }

    public TreeModel getTreeModel() {
        return treeModel;
    }

    public JTree getTree() {
        if (tree == null)
            tree = createTree(getTreeModel());
        return tree;
    }

    public TreeCellRenderer getCellRenderer() {
        return getTree().getCellRenderer();
    }

    /** The text shown for a selected item. */
    protected String convertElementToString(Object item) {
        if (item instanceof TreePath)
            return String.valueOf(((TreePath) item).getLastPathComponent());
        return item == null ? "" : item.toString();
    }

    /** Any path can be selected, whether or not the popup has shown it. */
    @Override
    public void setSelectedItem(Object item) {
        getModel().setSelectedItem(item);
    }

    /** Holds only the selection; firing a change makes JComboBox fire its item and action events. */
    private static class SelectionModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {

        private static final long serialVersionUID = 1L;

        private Object selected;

        public void setSelectedItem(Object item) {
            if (item == null ? selected != null : !item.equals(selected)) {
                selected = item;
                fireContentsChanged(this, -1, -1);
            }
        }

        public Object getSelectedItem() {
            return selected;
        }

        public int getSize() {
            return selected == null ? 0 : 1;
        }

        public Object getElementAt(int index) {
            return selected;
        }
    }

    private class TreePopup extends BasicComboPopup {

        private static final long serialVersionUID = 1L;

        private final MouseAdapter treeClick = new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                TreePath path = getTree().getPathForLocation(e.getX(), e.getY());
                if (path != null) {
                    TreeComboBox.this.setSelectedItem(path);
                    TreeComboBox.this.setPopupVisible(false);
                }
            }
        };

        TreePopup(JComboBox<Object> combo) {
            super(combo);
        }

        @Override
        public void show() {
            removeAll();
            JTree t = getTree();
            t.removeMouseListener(treeClick);
            t.addMouseListener(treeClick);
            Object item = TreeComboBox.this.getSelectedItem();
            if (item instanceof TreePath)
                t.setSelectionPath((TreePath) item);
            JScrollPane scroll = new JScrollPane(t);
            scroll.setPreferredSize(new Dimension(Math.max(comboBox.getWidth(), 150), 200));
            add(scroll);
            super.show();
        }
    }
}
