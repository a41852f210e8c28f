/*
 * Table of price warnings whose first column is a fixed 18-pixel icon column and whose right-click
 * menu holds a single delete entry. The delete action reads the PriceWarning object stored in
 * model column 0 of the row under the popup. After the user confirms, it deletes the warning
 * through TradeAPI and then removes it from the underlying table model.
 */
package jedi.v7.P1.client.frame.pricewarning;

import com.jidesoft.grid.SortableTableModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.PriceWarning;

/**
 * 显示价格警示的表格
 */
public class PriceWarningTable extends MTP3ClientTable {

	/**
	 * An instance initializer, so the action exists before the constructor body calls
	 * resetAllTableColumn.
	 */
	private Action delPriceWarningAction = createDelPriceWarningAction();
	
	public PriceWarningTable(MTP3SortableTableModel model) {
		super(model);

		resetAllTableColumn();
	}

	private Action createDelPriceWarningAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// Column 0 of the sortable model holds the PriceWarning object itself;
				// popupMenuRowIndex is the row the popup was opened on.
				PriceWarning message = (PriceWarning) sortableModel.getValueAt(popupMenuRowIndex, 0);
				if (message != null) {
					String str = Lang.DoYouWantDelPriceWarning;
					int option = JOptionPane.showConfirmDialog(getParent(), str, Lang.DialogTitle_DelPriceWarning,
							JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
					if (option == JOptionPane.OK_OPTION) {
						// The warning is deleted on the server first, then removed locally;
						// getModel returns the sortable wrapper, so the real model is reached
						// through getActualModel.
						TradeAPI.getInstance().deletePriceWarning(message.getGuid());
						((PriceWarningTableModel) ((SortableTableModel) getModel()).getActualModel()).deletePriceWarning(message.getGuid());
					}
				}
			}
		};
		action.putValue(AbstractAction.NAME, Lang.CommLabel_Action_DelPriceWarning);
		return action;
	}
	
	public void resetAllTableColumn() {
		TableColumn column = null;

		int accuracy = 0;

		// Model column 0 is converted to its view index so the icon column keeps its fixed width
		// even after columns are reordered.
		column = this.getColumnModel().getColumn(this.convertColumnIndexToView(accuracy));
		column.setResizable(false);
		column.setMaxWidth(18);
		column.setMinWidth(18);
		column.setPreferredWidth(18);
		sizeColumnsToFit(0);// 自适应大小.
		super.resetAllTableColumn();
	}
	
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		PopupMenuCustomizer customizer = new PopupMenuCustomizer() {

			public void customize(JPopupMenu menu) {
				// The menu is cleared on each popup so the single delete entry is not added again
				// and again.
				menu.removeAll();

				PriceWarning priceWarning = (PriceWarning) sortableModel.getValueAt(popupMenuRowIndex, 0);

				menu.add(delPriceWarningAction);
			}
		};

		return customizer;
	}

	public String getTableID() {
		return "pricewarning";
	}
}
