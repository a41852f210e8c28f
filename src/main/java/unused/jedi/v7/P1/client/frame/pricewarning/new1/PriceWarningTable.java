/*
 * A table of price-warning rows, identified as "pricewarning", whose right-click menu offers
 * deletion for warnings whose isPriceReach is 0. Deleting asks for confirmation and then sends the
 * row's guid to the trade API. The table itself does not remove the row.
 */
package unused.jedi.v7.P1.client.frame.pricewarning.new1;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class PriceWarningTable extends JediFilterableSortTable<PriceWaringNode> {
	
	private static final long serialVersionUID = 7103245775007841633L;

	public PriceWarningTable(
			JediActualColumnFilterableTableModel<PriceWaringNode> model) {
		super(model);
	}

	@Override
	public String getTableID() {
		return "pricewarning";
	}

	@Override
	protected JPopupMenu createPopupeMenu(final PriceWaringNode t, String columnID,
			int row, int column) {
		JPopupMenu menu = new JPopupMenu();
		
		// only warnings that have not been reached yet can be deleted
		boolean priceReach = t.getIsPriceReach() == 0;

		// Rows that have already been reached get an empty menu.
		if (priceReach){
			menu.add(createDelPriceWarningAction(t));
		}
		return menu;
	}
	
	private Action createDelPriceWarningAction(final PriceWaringNode t){
		Action action = new AbstractAction(){
			public void actionPerformed(ActionEvent e) {
				// t is the node captured when the menu was built, not the current selection.
				if (t != null){
					String str = Lang.DoYouWantDelPriceWarning;
					int option = JOptionPane.showConfirmDialog(PriceWarningTable.this.getParent(),str,Lang.DialogTitle_DelPriceWarning,JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
					// Cancel, or closing the confirmation box, leaves the warning untouched.
					if (option == JOptionPane.OK_OPTION){
						TradeAPI.getInstance().deletePriceWarning(t.getGuid());
					}
				}
			}
		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_DelPriceWarning);
		return action;
	}
	
}
