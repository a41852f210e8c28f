/*
 * A sortable, filterable table of summary rows built on a model the caller passes in. It shows no
 * popup menu, because createPopupeMenu returns null, and it reports a fixed table id.
 */
package jedi.v7.P1.client.frame.openpossummary;

import javax.swing.JPopupMenu;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class OpenPosSummary_Table extends JediFilterableSortTable<OpenPosSummary_TableCellNode>{

	private static final long serialVersionUID = 2988975598788942577L;

	public OpenPosSummary_Table(JediActualColumnFilterableTableModel<OpenPosSummary_TableCellNode> model) 
	{
		super(model);
	}

	@Override
	protected JPopupMenu createPopupeMenu(OpenPosSummary_TableCellNode t, String columnID, int row, int column) 
	{
		return null;
	}

	@Override
	public String getTableID() 
	{
		return "openpossuummary";
	}

}
