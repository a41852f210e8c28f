// Stand-in for JIDE Grids' SortableTableModel (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of an actual model in the order of one sorted column. Rows are compared through
 * compare(Object, Object, int), which subclasses override; by default it uses getComparator and
 * then the values' natural order.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener {

    private static final long serialVersionUID = 1L;

    private final TableModel actualModel;
    private int[] rows = new int[0];
    private int sortColumn = -1;
    private boolean ascending = true;
    private boolean sortable = true;
    private boolean autoResort = true;

    public SortableTableModel(TableModel model) {
        this.actualModel = model;
        model.addTableModelListener(this);
        resetRows();
    }

    public TableModel getActualModel() {
        return actualModel;
    }

    public int getActualRowAt(int row) {
        return row >= 0 && row < rows.length ? rows[row] : row;
    }

    public int getRowCount() {
        return actualModel.getRowCount();
    }

    public int getColumnCount() {
        return actualModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return actualModel.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return actualModel.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return actualModel.getValueAt(getActualRowAt(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return actualModel.isCellEditable(getActualRowAt(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        actualModel.setValueAt(value, getActualRowAt(row), column);
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /** When set, a change of the actual model's data sorts the rows again. */
    public boolean isAutoResort() {
        return autoResort;
    }

    public void setAutoResort(boolean autoResort) {
        this.autoResort = autoResort;
    }

    // This stand-in sorts by one column at a time, so there is no multi-column order to set.
    public void setMultiColumnSortable(boolean multiColumnSortable) {
    }

    public void setSortPriority(int sortPriority) {
    }

    /** Sorts by the column, ascending first and reversing on each further call for it. */
    public void sortColumn(int column) {
        if (!isSortable() || column < 0 || column >= getColumnCount())
            return;
        ascending = column != sortColumn || !ascending;
        sortColumn = column;
        sortRows();
        fireTableDataChanged();
    }

    /** The comparator for a column's values, or null for their natural order. */
    public Comparator getComparator(int column) {
        return null;
    }

    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2, int column) {
        Comparator comparator = getComparator(column);
        if (comparator != null)
            return comparator.compare(o1, o2);
        if (o1 == null || o2 == null)
            return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
        if (o1 instanceof Comparable && o1.getClass().isInstance(o2))
            return ((Comparable) o1).compareTo(o2);
        return o1.toString().compareTo(o2.toString());
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            resetRows();
            if (sortColumn >= getColumnCount())
                sortColumn = -1;
            sortRows();
            fireTableStructureChanged();
        } else if (rows.length != actualModel.getRowCount()) {
            resetRows();
            if (sortColumn >= 0) {
                sortRows();
                fireTableDataChanged();
            } else {
                fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
            }
        } else if (sortColumn >= 0) {
            if (autoResort)
                sortRows();
            if (rows.length > 0)
                fireTableRowsUpdated(0, rows.length - 1);
        } else {
            fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
        }
    }

    private void resetRows() {
        rows = new int[actualModel.getRowCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = i;
    }

    private void sortRows() {
        if (sortColumn < 0)
            return;
        final int column = sortColumn;
        Integer[] order = new Integer[rows.length];
        for (int i = 0; i < order.length; i++)
            order[i] = i;
        Comparator<Integer> byValue = (a, b) -> compare(actualModel.getValueAt(a, column),
                                                         actualModel.getValueAt(b, column), column);
        Arrays.sort(order, ascending ? byValue : byValue.reversed());
        for (int i = 0; i < order.length; i++)
            rows[i] = order[i];
    }
}
