/*
 * Turns each delivery-history record into cell text chosen by the column ID string, and centres
 * every cell. Prices and amounts are formatted by DecimalUtil, times by TimeUtil, and the state
 * code by LangCaptain as a localized label; text fields are returned as stored.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

import javax.swing.JLabel;

import jedi.v7.P1.client.config.LangCaptain;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.station.comm.ui.table.render.JediDefaultAbstractTableCellRender;

public class ForeignHistroy_TableRender extends JediDefaultAbstractTableCellRender<ForexDeliveryOrderHis>
{

    private static final long serialVersionUID = 1578949694540080498L;

    /**
     * Walks the if/else chain and returns the first matching column's text; an unknown column ID
     * yields an empty string rather than null.
     */
    @Override
    protected String getCellText(JediFilterableSortTable<ForexDeliveryOrderHis> table, ForexDeliveryOrderHis value,
            int row, int column, String columnID)
    {
        if( columnID.equals("OrderId") )
        {
            return String.valueOf(value.getOrderId());
        }
        else if( columnID.equals("CurrencyName") )
        {
            return value.getCurrencyName();
        }
        else if( columnID.equals("Ticket") )
        {
            // Joins the ticket and split number; for example, ticket 1234 with split 2 renders as
            // "1234(2)".
            return new StringBuilder().append(value.getTicket()).append("(")
                    .append(value.getSplitno()).append(")").toString();
        }
        else if( columnID.equals("Account") )
        {
            return String.valueOf(value.getAccount());
        }
        else if( columnID.equals("UserName") )
        {
            return value.getUserName();
        }
        else if( columnID.equals("UserComment") )
        {
            return value.getUserComment();
        }
        else if( columnID.equals("Instrument") )
        {
            return value.getInstrument();
        }
        else if( columnID.equals("Type") )
        {
            // Appending to a StringBuilder prints the raw type value with no label lookup; OptType
            // below is handled the same way.
            return new StringBuilder().append(value.getType()).toString();
        }
        else if( columnID.equals("QuotePrice") )
        {
            // The record's instrument is passed along so DecimalUtil can pick the price format for
            // that instrument.
            return DecimalUtil.formatPrice(value.getQuotePrice(), value.getInstrument());
        }
        else if( columnID.equals("DeliveryPrice") )
        {
            return DecimalUtil.formatPrice(value.getDeliveryPrice(), value.getInstrument());
        }
        else if( columnID.equals("SellCcy") )
        {
            return value.getSellCcy();
        }
        else if( columnID.equals("SellAmount") )
        {
            // Amounts and commission use the generic double format, not the instrument-specific
            // price format.
            return DecimalUtil.formatDouble(value.getSellAmount());
        }
        else if( columnID.equals("BuyCcy") )
        {
            return value.getBuyCcy();
        }
        else if( columnID.equals("BuyAmount") )
        {
            return DecimalUtil.formatDouble(value.getBuyAmount());
        }
        else if( columnID.equals("Commission") )
        {
            return DecimalUtil.formatDouble(value.getCommission());
        }
        else if( columnID.equals("State") )
        {
            // The state code is shown as a localized label rather than its numeric value.
            return LangCaptain.getForeignDeliveryState(value.getState());
        }
        else if( columnID.equals("TradeDay") )
        {
            return value.getTradeDay();
        }
        else if( columnID.equals("TradeTime") )
        {
            // Trade time and delivery time are both printed in TimeUtil's DB time format.
            return TimeUtil.formatToDBTime(value.getTradeTime());
        }
        else if( columnID.equals("OptName") )
        {
            return value.getOptName();
        }
        else if( columnID.equals("OptType") )
        {
            return new StringBuilder().append(value.getOptType()).toString();
        }
        else if( columnID.equals("IpAddress") )
        {
            return value.getIpAddress();
        }
        else if( columnID.equals("Description") )
        {
            return value.getDescription();
        }
        else if( columnID.equals("DeliveryDealer") )
        {
            return value.getDeliveryDealer();
        }
        else if( columnID.equals("DeliveryTime") )
        {
            return TimeUtil.formatToDBTime(value.getDeliveryTime());
        }
        else if( columnID.equals("DeliveryIp") )
        {
            return value.getDeliveryIp();
        }
        return "";
    }



    /**
     * Every column is centred; all arguments are ignored.
     */
    @Override
    protected int getHorizontalAlignment(JediFilterableSortTable<ForexDeliveryOrderHis> table, ForexDeliveryOrderHis value,
            int row, int column, String columnID)
    {

        return JLabel.CENTER;
    }
}
