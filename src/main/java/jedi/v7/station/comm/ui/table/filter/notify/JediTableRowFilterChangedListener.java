/*
 * Callback invoked after a table's row filter changes.
 */
package jedi.v7.station.comm.ui.table.filter.notify;

public interface JediTableRowFilterChangedListener {
    public void onJediTableRowFilterChanged();
}
