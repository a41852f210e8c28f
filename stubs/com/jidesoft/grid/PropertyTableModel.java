// Stand-in for JIDE Grids' PropertyTableModel (commercial, not on Maven Central).
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** A two-column model, name and value, with one row per Property. */
public class PropertyTableModel<T extends Property> extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final List<T> properties;

    public PropertyTableModel(List<T> properties) {
        this.properties = new ArrayList<T>(properties);
    }

    public T getPropertyAt(int row) {
        return properties.get(row);
    }

    public int getRowCount() {
        return properties.size();
    }

    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Name" : "Value";
    }

    public Object getValueAt(int row, int column) {
        Property p = properties.get(row);
        return column == 0 ? p.getName() : p.getValue();
    }
}
