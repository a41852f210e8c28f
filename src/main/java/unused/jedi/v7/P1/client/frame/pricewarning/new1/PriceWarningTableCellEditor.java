/*
 * A cell editor that returns null for every table, node, row and column, so it never supplies an
 * editing component.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.Component;

import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.editor.JediAbstractTableCellEditor;

public class PriceWarningTableCellEditor extends
		JediAbstractTableCellEditor<PriceWaringNode> {

	private static final long serialVersionUID = -980026455084328648L;

	@Override
	public Component getTableCellEditorComponentWithID(
			JediFilterableSortTable<PriceWaringNode> table,
			PriceWaringNode value, boolean isSelected, int row, int column,
			String columnID) {
		return null;
	}

}
