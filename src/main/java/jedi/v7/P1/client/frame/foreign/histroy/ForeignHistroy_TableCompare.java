/*
 * Orders two delivery-history rows by the single field that the sort column's ID names. An if/else
 * chain matches the ID against the constants in ForeignHistroy_TableInterface. It then calls the
 * base class's compareLong, compareString, compareInt or compareDouble, according to the field's
 * type. All 25 constants have a branch, including the six that the model does not show as columns.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.station.comm.ui.table.compare.JediTableAbstractRowComparator;

public class ForeignHistroy_TableCompare extends JediTableAbstractRowComparator<ForexDeliveryOrderHis>
{
	@Override
	protected int doInnerCompare(ForexDeliveryOrderHis o1, ForexDeliveryOrderHis o2, String columnID)
	{
		// The first matching ID wins, and columnID is dereferenced at once, so it must not be
		// null. TradeTime and DeliveryTime compare getTime() milliseconds, so both rows need
		// non-null dates for those columns. TradeDay, by contrast, compares as a string, so its
		// order is lexical: "2" sorts after "10".
		if (columnID.equals(ForeignHistroy_TableInterface.OrderId))
			return compareLong(o1.getOrderId(), o2.getOrderId());
		else if (columnID.equals(ForeignHistroy_TableInterface.CurrencyName))
			return compareString(o1.getCurrencyName(), o2.getCurrencyName());
		else if (columnID.equals(ForeignHistroy_TableInterface.Ticket))
			return compareLong(o1.getTicket(), o2.getTicket());
		else if (columnID.equals(ForeignHistroy_TableInterface.Account))
			return compareLong(o1.getAccount(), o2.getAccount());
		else if (columnID.equals(ForeignHistroy_TableInterface.UserName))
			return compareString(o1.getUserName(), o2.getUserName());
		else if (columnID.equals(ForeignHistroy_TableInterface.UserComment))
			return compareString(o1.getUserComment(), o2.getUserComment());
		else if (columnID.equals(ForeignHistroy_TableInterface.Instrument))
			return compareString(o1.getInstrument(), o2.getInstrument());
		else if (columnID.equals(ForeignHistroy_TableInterface.Type))
			return compareInt(o1.getType(), o2.getType());
		else if (columnID.equals(ForeignHistroy_TableInterface.QuotePrice))
			return compareDouble(o1.getQuotePrice(), o2.getQuotePrice());
		else if (columnID.equals(ForeignHistroy_TableInterface.DeliveryPrice))
			return compareDouble(o1.getDeliveryPrice(), o2.getDeliveryPrice());
		else if (columnID.equals(ForeignHistroy_TableInterface.SellCcy))
			return compareString(o1.getSellCcy(), o2.getSellCcy());
		else if (columnID.equals(ForeignHistroy_TableInterface.SellAmount))
			return compareDouble(o1.getSellAmount(), o2.getSellAmount());
		else if (columnID.equals(ForeignHistroy_TableInterface.BuyCcy))
			return compareString(o1.getBuyCcy(), o2.getBuyCcy());
		else if (columnID.equals(ForeignHistroy_TableInterface.BuyAmount))
			return compareDouble(o1.getBuyAmount(), o2.getBuyAmount());
		else if (columnID.equals(ForeignHistroy_TableInterface.Commission))
			return compareDouble(o1.getCommission(), o2.getCommission());
		else if (columnID.equals(ForeignHistroy_TableInterface.State))
			return compareInt(o1.getState(), o2.getState());
		else if (columnID.equals(ForeignHistroy_TableInterface.TradeDay))
			return compareString(o1.getTradeDay(), o2.getTradeDay());
		else if (columnID.equals(ForeignHistroy_TableInterface.TradeTime))
			return compareLong(o1.getTradeTime().getTime(), o2.getTradeTime().getTime());
		else if (columnID.equals(ForeignHistroy_TableInterface.OptName))
			return compareString(o1.getOptName(), o2.getOptName());
		else if (columnID.equals(ForeignHistroy_TableInterface.OptType))
			return compareInt(o1.getOptType(), o2.getOptType());
		else if (columnID.equals(ForeignHistroy_TableInterface.IpAddress))
			return compareString(o1.getIpAddress(), o2.getIpAddress());
		else if (columnID.equals(ForeignHistroy_TableInterface.Description))
			return compareString(o1.getDescription(), o2.getDescription());
		else if (columnID.equals(ForeignHistroy_TableInterface.DeliveryDealer))
			return compareString(o1.getDeliveryDealer(), o2.getDeliveryDealer());
		else if (columnID.equals(ForeignHistroy_TableInterface.DeliveryTime))
			return compareLong(o1.getDeliveryTime().getTime(), o2.getDeliveryTime().getTime());
		else if (columnID.equals(ForeignHistroy_TableInterface.DeliveryIp))
			return compareString(o1.getDeliveryIp(), o2.getDeliveryIp());
		// Reached only for an ID that has no branch above; any two rows then compare as equal for
		// that column.
		return 0;
	}
}
