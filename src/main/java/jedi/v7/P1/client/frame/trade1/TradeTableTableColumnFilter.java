/*
 * Column filter for the trade table that reports every column ID as not visible.
 */
package jedi.v7.P1.client.frame.trade1;

import jedi.v7.station.comm.ui.table.filter.JediTableColumnFilterInterface;

public class TradeTableTableColumnFilter implements
		JediTableColumnFilterInterface {

	@Override
	public boolean isVisable(String columnID) {
		return false;
	}

}
