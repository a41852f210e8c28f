// Stand-in for JIDE Grids' SortableTable (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/** A table over a SortableTableModel that sorts by a column when its header is clicked. */
public class SortableTable extends JideTable {

    private static final long serialVersionUID = 1L;

    private boolean sortable = true;
    private TableCellRenderer defaultCellRenderer;

    public SortableTable(TableModel model) {
        super(model instanceof SortableTableModel ? model : new SortableTableModel(model));
        JTableHeader header = getTableHeader();
        if (header != null)
            header.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1
                            || header.getResizingColumn() != null)
                        return;
                    int column = header.columnAtPoint(e.getPoint());
                    TableModel m = getModel();
                    if (column >= 0 && isSortable() && m instanceof SortableTableModel)
                        ((SortableTableModel) m).sortColumn(convertColumnIndexToModel(column));
                }
            });
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setAutoResort(boolean autoResort) {
        if (getModel() instanceof SortableTableModel)
            ((SortableTableModel) getModel()).setAutoResort(autoResort);
    }

    /** The row of the actual model shown at a view row. */
    public int getActualRowAt(int row) {
        int modelRow = row < 0 ? row : convertRowIndexToModel(row);
        TableModel m = getModel();
        return m instanceof SortableTableModel ? ((SortableTableModel) m).getActualRowAt(modelRow) : modelRow;
    }

    /** A renderer for every cell whose column has no renderer of its own. */
    public void setDefaultCellRenderer(TableCellRenderer renderer) {
        this.defaultCellRenderer = renderer;
        repaint();
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (defaultCellRenderer != null && getColumnModel().getColumn(column).getCellRenderer() == null)
            return defaultCellRenderer;
        return super.getCellRenderer(row, column);
    }

}
