/*
 * Binds the closed-position model to a sortable, filterable table known by the id
 * "closedposition", with no popup menu for any cell.
 */
package jedi.v7.P1.client.frame.closeposition;

import javax.swing.JPopupMenu;

import jedi.v7.P1.client.config.ui.ConfigurableFilterableSortTable;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.station.comm.IDs.TradeTableConstant;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class ClosePositionTable extends ConfigurableFilterableSortTable<TSettled4CFD> implements TradeTableConstant
{

	public ClosePositionTable(JediActualColumnFilterableTableModel closePosTableModel)
	{
		super(closePosTableModel);
	}
	
	@Override
	public String getTableID()
	{
		return "closedposition";
	}

	/**
	 * Returns null for every row and column, so no context menu is built here.
	 */
	@Override
	protected JPopupMenu createPopupeMenu(TSettled4CFD t, String columnID, int row, int column)
	{
		return null;
	}
	
}
