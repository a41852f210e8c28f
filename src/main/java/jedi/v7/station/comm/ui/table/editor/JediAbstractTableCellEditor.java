/*
 * Base cell editor for JediFilterableSortTable: it looks up the column's ID from the table and
 * hands the value, cast to the row type, to a subclass that builds the editor component. An
 * exception from the subclass is printed and turns into a null component.
 */
package jedi.v7.station.comm.ui.table.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;

public abstract class JediAbstractTableCellEditor<T> extends AbstractCellEditor implements TableCellEditor {
    private static final long serialVersionUID = -6366433993207717268L;

    public JediAbstractTableCellEditor() {
    }

    /**
     * Reports the class of the first column, or Object when the table has no columns; a table with
     * three columns still gives one entry, the class of column 0.
     */
    public Class[] getEmployedColumnClass(JediFilterableSortTable table) {
        if (table.getColumnCount() > 0) {
            return new Class[]{table.getColumnClass(0)};
        } else {
            return new Class[]{Object.class};
        }
    }

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        if (!(table instanceof JediFilterableSortTable)) {
            throw new RuntimeException("Table type error!");
        }
        JediFilterableSortTable<T> jediTable = (JediFilterableSortTable) table;
        T castedValue = (T) value;
        String columnID = jediTable.getColumnID(column);
        try {
            return getTableCellEditorComponentWithID(jediTable, castedValue, isSelected, row, column, columnID);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract Component getTableCellEditorComponentWithID(JediFilterableSortTable<T> jediTable,
            T castedValue, boolean isSelected, int row, int column,
            String columnID);

    /**
     * Always returns null, so an editor whose edits must reach the table overrides this.
     */
    public Object getCellEditorValue() {
        return null;
    }
}
