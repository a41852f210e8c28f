/*
 * Concrete sample table that offers no popup menu for any cell and identifies itself with the
 * fixed table ID "MyTestTable".
 */
package test;

import javax.swing.JPopupMenu;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class MyTestTable extends JediFilterableSortTable<MyTableCellNode> {

	private static final long serialVersionUID = 2988975598788942577L;

	public MyTestTable(JediActualColumnFilterableTableModel<MyTableCellNode> model) {
		super(model);
	}

	@Override
	protected JPopupMenu createPopupeMenu(MyTableCellNode t, String columnID, int row, int column) {
		return null;
	}

	@Override
	public String getTableID() {
		return "MyTestTable";
	}
}
