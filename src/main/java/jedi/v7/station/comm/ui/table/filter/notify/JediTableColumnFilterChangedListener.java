/*
 * Callback invoked after a table's column filter changes.
 */
package jedi.v7.station.comm.ui.table.filter.notify;

public interface JediTableColumnFilterChangedListener {
    public void onJediTableColumnFilterChanged();
}
