/*
 * Supplies one fixed trade-table column filter per instance: it offers no editor component (getUI
 * returns null) and drops any listener passed to addListener.
 */
package jedi.v7.P1.client.frame.trade1;

import javax.swing.JComponent;

import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterCreaterInterface;
import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterInterface;
import jedi.v7.station.comm.ui.table.filter.notify.JediTableColumnFilterChangedListener;

public class TradeTableColumnFilterCreater implements
		JediTableColumnFilterCreaterInterface {

	private JediTableColumnFilterInterface filter = new TradeTableTableColumnFilter();
	
	@Override
	public JComponent getUI() {
		return null;
	}

	@Override
	public JediTableColumnFilterInterface getFilter() {
		return filter;
	}

	@Override
	public void addListener(JediTableColumnFilterChangedListener columnFilterListener) {
	}

}
