// Stand-in for JIDE Grids' TableUtils (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/** Table helpers. */
public class TableUtils {

    /** Sets each column's width to fit its header and the widest of its cells. */
    public static void autoResizeAllColumns(JTable table) {
        for (int c = 0; c < table.getColumnCount(); c++) {
            TableColumn column = table.getColumnModel().getColumn(c);
            int width = 15;
            TableCellRenderer header = column.getHeaderRenderer();
            if (header == null && table.getTableHeader() != null)
                header = table.getTableHeader().getDefaultRenderer();
            if (header != null) {
                Component comp = header.getTableCellRendererComponent(table, column.getHeaderValue(), false,
                                                                      false, -1, c);
                width = Math.max(width, comp.getPreferredSize().width);
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                width = Math.max(width, comp.getPreferredSize().width);
            }
            width += table.getIntercellSpacing().width + 4;
            column.setPreferredWidth(width);
            column.setWidth(width);
        }
        table.revalidate();
    }
}
