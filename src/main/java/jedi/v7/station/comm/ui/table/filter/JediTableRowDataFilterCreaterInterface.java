/*
 * Supplies a row filter with a UI component for it, and accepts listeners told when the row filter
 * changes.
 */
package jedi.v7.station.comm.ui.table.filter;

import javax.swing.JComponent;

import jedi.v7.station.comm.ui.table.filter.notify.JediTableRowFilterChangedListener;

public interface JediTableRowDataFilterCreaterInterface<T> {
    public void addJediTableRowFilterChangedListener(JediTableRowFilterChangedListener listener);

    public JComponent getUI();

    public JediTableRowDataFilterInterface<T> getFilter();
}
