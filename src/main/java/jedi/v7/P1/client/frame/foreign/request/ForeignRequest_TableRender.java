/*
 * Turns each ForexDeliveryOrder row into cell text. getCellText compares the column ID with the
 * constants imported from ForeignRequest_TableInterface and picks the matching getter. Amounts are
 * formatted through DecimalUtil, the state through LangCaptain and the trade time through
 * TimeUtil.
 */
package jedi.v7.P1.client.frame.foreign.request;

import static jedi.v7.P1.client.frame.foreign.request.ForeignRequest_TableInterface.*;

import javax.swing.JLabel;

import jedi.v7.P1.client.config.LangCaptain;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediDefaultAbstractTableCellRender;

/**
 * Renders pending delivery requests as text keyed by the column IDs of
 * ForeignRequest_TableInterface, as the history table does. Every cell is centered.
 */
public class ForeignRequest_TableRender extends JediDefaultAbstractTableCellRender<ForexDeliveryOrder>
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String getCellText(JediFilterableSortTable<ForexDeliveryOrder> table, ForexDeliveryOrder value,
            int row, int column, String columnID)
    {
        // The checks run top to bottom and the first matching ID returns. columnID must not be
        // null, since each check calls equals on it.
        if( columnID.equals(OrderId) ) return String.valueOf(value.getOrderId());
        if( columnID.equals(CurrencyName) ) return value.getCurrencyName();
        if( columnID.equals(Ticket) ) return String.valueOf(value.getTicket());
        if( columnID.equals(Account) ) return String.valueOf(value.getAccount());
        if( columnID.equals(UserName) ) return value.getUserName();
        if( columnID.equals(UserComment) ) return value.getUserComment();
        if( columnID.equals(Instrument) ) return value.getInstrument();
        if( columnID.equals(SellCcy) ) return value.getSellCcy();
        // Sell amount, buy amount and commission all go through DecimalUtil.formatDouble, so the
        // three columns share one number style.
        if( columnID.equals(SellAmount) ) return DecimalUtil.formatDouble(value.getSellAmount());
        if( columnID.equals(BuyCcy) ) return value.getBuyCcy();
        if( columnID.equals(BuyAmount) ) return DecimalUtil.formatDouble(value.getBuyAmount());
        if( columnID.equals(Commission) ) return DecimalUtil.formatDouble(value.getCommission());
        // The state is shown as the text LangCaptain gives for its code, not as the raw code.
        if( columnID.equals(State) ) return LangCaptain.getForeignDeliveryState(value.getState());
        if( columnID.equals(TradeDay) ) return value.getTradeDay();
        if( columnID.equals(TradeTime) ) return TimeUtil.formatToDBTime(value.getTradeTime());
        // Any ID with no branch above shows an empty cell, including a new constant in
        // ForeignRequest_TableInterface that is not handled here.
        return "";
    }

    @Override
    protected int getHorizontalAlignment(JediFilterableSortTable<ForexDeliveryOrder> table, ForexDeliveryOrder value,
            int row, int column, String columnID)
    {
        return JLabel.CENTER;
    }
}
