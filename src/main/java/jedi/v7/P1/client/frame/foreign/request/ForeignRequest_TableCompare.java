/*
 * Orders request rows for column sorting by dispatching on the column ID to the base class's typed
 * helpers. Order ID, ticket, account and trade time compare as longs; type, state and option type
 * compare as ints. Prices, amounts and commission compare as doubles, and text fields compare as
 * strings. A column ID with no branch compares as equal (0).
 */
package jedi.v7.P1.client.frame.foreign.request;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

public class ForeignRequest_TableCompare extends JediTableAbstractRowComparator<ForexDeliveryOrder>
{
    @Override
    protected int doInnerCompare(ForexDeliveryOrder o1, ForexDeliveryOrder o2, String columnID)
    {
        // IDs are matched against the ForeignRequest_TableInterface constants, so a column sorts
        // by value only if its model ID is exactly one of these strings.
        if( columnID.equals(ForeignRequest_TableInterface.OrderId) )
        {
            return compareLong(o1.getOrderId(), o2.getOrderId());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.CurrencyName) )
        {
            return compareString(o1.getCurrencyName(), o2.getCurrencyName());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Ticket) )
        {
            // Sorts by ticket number alone, numerically; for example, ticket 99 comes before
            // ticket 100, not after it as in a text sort.
            return compareLong(o1.getTicket(), o2.getTicket());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Account) )
        {
            return compareLong(o1.getAccount(), o2.getAccount());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.UserName) )
        {
            return compareString(o1.getUserName(), o2.getUserName());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.UserComment) )
        {
            return compareString(o1.getUserComment(), o2.getUserComment());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Instrument) )
        {
            return compareString(o1.getInstrument(), o2.getInstrument());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Type) )
        {
            // Type, State and OptType sort by their raw integer codes, not by any label shown for
            // them; for example, state 1 sorts before state 2 whatever their names.
            return compareInt(o1.getType(), o2.getType());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.QuotePrice) )
        {
            // Prices and amounts compare as doubles, so 9.5 sorts before 10.0, unlike a text sort
            // of their formatted strings.
            return compareDouble(o1.getQuotePrice(), o2.getQuotePrice());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.DeliveryPrice) )
        {
            return compareDouble(o1.getDeliveryPrice(), o2.getDeliveryPrice());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.SellCcy) )
        {
            return compareString(o1.getSellCcy(), o2.getSellCcy());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.SellAmount) )
        {
            return compareDouble(o1.getSellAmount(), o2.getSellAmount());

        }
        else if( columnID.equals(ForeignRequest_TableInterface.BuyCcy) )
        {
            return compareString(o1.getBuyCcy(), o2.getBuyCcy());

        }
        else if( columnID.equals(ForeignRequest_TableInterface.BuyAmount) )
        {
            return compareDouble(o1.getBuyAmount(), o2.getBuyAmount());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Commission) )
        {
            return compareDouble(o1.getCommission(), o2.getCommission());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.State) )
        {
            return compareInt(o1.getState(), o2.getState());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.TradeDay) )
        {
            // TradeDay is compared as a string, so its order is lexicographic.
            return compareString(o1.getTradeDay(), o2.getTradeDay());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.TradeTime) )
        {
            // Compares epoch milliseconds by calling getTime() on both values, so each row here
            // must carry a trade time.
            return compareLong(o1.getTradeTime().getTime(), o2.getTradeTime().getTime());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.OptName) )
        {
            return compareString(o1.getOptName(), o2.getOptName());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.OptType) )
        {
            return compareInt(o1.getOptType(), o2.getOptType());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.IpAddress) )
        {
            return compareString(o1.getIpAddress(), o2.getIpAddress());
        }
        else if( columnID.equals(ForeignRequest_TableInterface.Description) )
        {
            return compareString(o1.getDescription(), o2.getDescription());
        }

        // Any column ID not matched above falls through to 0, so the pair counts as equal.
        return 0;
    }

}
