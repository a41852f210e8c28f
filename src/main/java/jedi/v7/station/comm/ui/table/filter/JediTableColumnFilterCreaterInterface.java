/*
 * Supplies a column filter together with a UI component for it, and accepts listeners told when
 * that filter changes.
 */
package jedi.v7.station.comm.ui.table.filter;

import javax.swing.JComponent;

import jedi.v7.station.comm.ui.table.filter.notify.JediTableColumnFilterChangedListener;

public interface JediTableColumnFilterCreaterInterface {
    public JComponent getUI();

    public JediTableColumnFilterInterface getFilter();

    public void addListener(JediTableColumnFilterChangedListener listener);
}
