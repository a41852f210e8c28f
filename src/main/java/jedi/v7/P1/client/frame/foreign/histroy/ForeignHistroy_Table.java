/*
 * A sortable, filterable table of ForexDeliveryOrderHis rows drawn from the given model. It builds
 * no popup menu for any cell, and it reports "ForeignHistroyFrame" as its table ID.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

import javax.swing.JPopupMenu;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class ForeignHistroy_Table extends JediFilterableSortTable<ForexDeliveryOrderHis>
{
	private static final long	serialVersionUID	= 2988975598788942577L;

	public ForeignHistroy_Table(JediActualColumnFilterableTableModel<ForexDeliveryOrderHis> model)
	{
		// The rows, the columns and the refresh all come from the model passed in here.
		super(model);
	}

	@Override
	protected JPopupMenu createPopupeMenu(ForexDeliveryOrderHis t, String columnID, int row, int column)
	{
		return null;
	}

	@Override
	public String getTableID()
	{
		return "ForeignHistroyFrame";// 此处可处理原始表格字段列表的存储ID
	}
}
