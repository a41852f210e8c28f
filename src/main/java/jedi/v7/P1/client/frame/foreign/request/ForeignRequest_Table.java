/*
 * Table of pending delivery requests whose right-click menu offers one action: cancel the clicked
 * request. The action asks for confirmation, sends a cancel for that row's order ID on the default
 * account through TradeAPI, and reports success or failure in a dialog.
 */
package jedi.v7.P1.client.frame.foreign.request;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.model.JediActualColumnFilterableTableModel;

public class ForeignRequest_Table extends JediFilterableSortTable<ForexDeliveryOrder>
{
    private static final long serialVersionUID = 2988975598788942577L;

    public ForeignRequest_Table(JediActualColumnFilterableTableModel<ForexDeliveryOrder> model)
    {
        super(model);
    }

    /**
     * Builds a fresh menu on each call; the same single cancel item is offered whatever row or
     * column was clicked.
     */
    @Override
    protected JPopupMenu createPopupeMenu(ForexDeliveryOrder order, String columnID, int row, int column)
    {

        JPopupMenu menu = new JPopupMenu();

        menu.add(createCancelRequestAction(order));

        return menu;
    }

    /**
     * The order is captured when the menu is built, so the action cancels the row that was
     * right-clicked even if the table changes before the item is chosen.
     */
    private Action createCancelRequestAction(final ForexDeliveryOrder t)
    {
        Action action = new AbstractAction() {
            private static final long serialVersionUID = 4413453853169808559L;

            @Override
            public void actionPerformed(ActionEvent e)
            {
                int optResult = JOptionPane.showConfirmDialog(ForeignRequest_Table.this, Lang.LANG10108, Lang.LANG10105,
                                                              JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

                if( optResult == JOptionPane.YES_OPTION )
                {
                    // The cancel call runs synchronously inside actionPerformed, on the event
                    // thread, so the UI waits until TradeAPI returns.
                    TradeResult result = TradeAPI.getInstance().doCancelForexDelieveryTrade(CommDataUtil.getDefaultAccount(), t.getOrderId());
                    // Only the TradeAPI result decides which message is shown; this action does
                    // not touch the table model.
                    if( result.isSucceed() )
                    {
                        JOptionPane.showMessageDialog(ForeignRequest_Table.this,Lang.CommLabel_CommitSuccess);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(ForeignRequest_Table.this,Lang.CommLabel_CommitFailed, "", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }

        };


        // Sets the menu item's label text.
        action.putValue(Action.NAME, Lang.LANG10107);

        return action;
    }

    @Override
    public String getTableID()
    {
        return "ForeignRequest";
    }


}
