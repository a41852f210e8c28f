/*
 * Shows news rows in single-selection mode with the first model column pinned to a fixed width. No
 * table ID or popup menu customizer is supplied.
 */
package jedi.v7.P1.client.news;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;

public class NewsTable extends MTP3ClientTable {

	public NewsTable(MTP3SortableTableModel model) {
		super(model);
		getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// Sets column widths once at construction, after the base table has created its columns
		// from the model.
		resetAllTableColumn();
	}

	@Override
	public String getTableID() {
		return null;
	}

	@Override
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		return null;
	}

	public void resetAllTableColumn() {
		TableColumn column;
		// Finds model column 0 by its view position, so the right column is pinned even if the
		// user has reordered columns.
		column = this.getColumnModel().getColumn(convertColumnIndexToView(0));
		column.setResizable(true);
		column.setMaxWidth(150);
		// With minimum and maximum both at 150 pixels, the column cannot change width even though
		// it is marked resizable.
		column.setMinWidth(150);
		column.setPreferredWidth(150);
		this.sizeColumnsToFit(0);

		super.resetAllTableColumn();
	}

}
