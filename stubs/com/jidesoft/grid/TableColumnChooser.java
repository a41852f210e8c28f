// Stand-in for JIDE Grids' TableColumnChooser (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Lets the user hide and show a table's columns, from the header's context menu or from a dialog
 * opened by a button. Column numbers are model indexes; fixed columns cannot be hidden.
 */
public class TableColumnChooser {

    /** The chooser that install uses, when the table holds one under this client property. */
    public static final String CLIENT_PROPERTY = "TableColumnChooser";
    private static final String HIDDEN_COLUMNS = "TableColumnChooser.hidden";

    /** A button that opens the column dialog; columns in excludedColumns are not listed. */
    public static AbstractButton getTableColumnChooserButton(final JTable table, final int[] fixedColumns,
                                                             final int[] excludedColumns) {
        JButton button = new JButton(new AbstractAction("...") {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                showDialog(table, fixedColumns, excludedColumns);
            }
        });
        button.setFocusable(false);
        button.setMargin(new java.awt.Insets(0, 0, 0, 0));
        return button;
    }

    /** Shows the chooser's menu on a popup click on the table header. */
    public static void install(final JTable table) {
        final JTableHeader header = table.getTableHeader();
        if (header == null)
            return;
        header.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                if (!e.isPopupTrigger())
                    return;
                Object chooser = table.getClientProperty(CLIENT_PROPERTY);
                TableColumnChooser c = chooser instanceof TableColumnChooser ? (TableColumnChooser) chooser
                        : new TableColumnChooser();
                JPopupMenu menu = new JPopupMenu();
                c.createColumnChooserMenuItems(menu, header, null, header.columnAtPoint(e.getPoint()));
                if (menu.getComponentCount() > 0)
                    menu.show(header, e.getX(), e.getY());
            }
        });
    }

    /** One check item per column; the items of fixed columns are disabled. */
    protected void createColumnChooserMenuItems(JPopupMenu popup, JTableHeader header, int[] fixedColumns,
                                                int clickingColumn) {
        final JTable table = header.getTable();
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            final int column = i;
            final JCheckBoxMenuItem item = new JCheckBoxMenuItem(table.getModel().getColumnName(i),
                                                                 isColumnVisible(table, i));
            item.setEnabled(!contains(fixedColumns, i));
            item.addActionListener(e -> setColumnVisible(table, column, item.isSelected()));
            popup.add(item);
        }
    }

    private static void showDialog(JTable table, int[] fixedColumns, int[] excludedColumns) {
        int count = table.getModel().getColumnCount();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        JCheckBox[] boxes = new JCheckBox[count];
        for (int i = 0; i < count; i++) {
            if (contains(excludedColumns, i))
                continue;
            boxes[i] = new JCheckBox(table.getModel().getColumnName(i), isColumnVisible(table, i));
            boxes[i].setEnabled(!contains(fixedColumns, i));
            panel.add(boxes[i]);
        }
        JScrollPane scroll = new JScrollPane(panel);
        scroll.setPreferredSize(new java.awt.Dimension(240, Math.min(400, 30 + 24 * count)));
        if (JOptionPane.showConfirmDialog(table, scroll, "", JOptionPane.OK_CANCEL_OPTION,
                                          JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return;
        for (int i = 0; i < count; i++)
            if (boxes[i] != null)
                setColumnVisible(table, i, boxes[i].isSelected());
    }

    private static boolean contains(int[] columns, int column) {
        if (columns != null)
            for (int c : columns)
                if (c == column)
                    return true;
        return false;
    }

    private static TableColumn findColumn(JTable table, int modelIndex) {
        TableColumnModel cm = table.getColumnModel();
        for (int i = 0; i < cm.getColumnCount(); i++)
            if (cm.getColumn(i).getModelIndex() == modelIndex)
                return cm.getColumn(i);
        return null;
    }

    private static boolean isColumnVisible(JTable table, int modelIndex) {
        return findColumn(table, modelIndex) != null;
    }

    @SuppressWarnings("unchecked")
    private static void setColumnVisible(JTable table, int modelIndex, boolean visible) {
        Map<Integer, TableColumn> hidden = (Map<Integer, TableColumn>) table.getClientProperty(HIDDEN_COLUMNS);
        if (hidden == null) {
            hidden = new HashMap<Integer, TableColumn>();
            table.putClientProperty(HIDDEN_COLUMNS, hidden);
        }
        TableColumnModel cm = table.getColumnModel();
        TableColumn column = findColumn(table, modelIndex);
        if (!visible && column != null) {
            hidden.put(modelIndex, column);
            cm.removeColumn(column);
        } else if (visible && column == null) {
            column = hidden.remove(modelIndex);
            if (column == null) {
                column = new TableColumn(modelIndex);
                column.setHeaderValue(table.getModel().getColumnName(modelIndex));
            }
            cm.addColumn(column);
            // Back between the columns of lower and higher model index.
            int target = 0;
            for (int i = 0; i < cm.getColumnCount() - 1; i++)
                if (cm.getColumn(i).getModelIndex() < modelIndex)
                    target = i + 1;
            cm.moveColumn(cm.getColumnCount() - 1, target);
        }
    }
}
