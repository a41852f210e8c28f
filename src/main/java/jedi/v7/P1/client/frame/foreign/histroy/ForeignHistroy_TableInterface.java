/*
 * Column IDs shared by the history table model, which pairs them with header labels, and the
 * comparator, which picks the field to sort by. Each value is spelled exactly as its constant's
 * name. Type, QuotePrice, DeliveryPrice, OptName, OptType and IpAddress have comparator branches
 * but are not in the model's column list.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

public interface ForeignHistroy_TableInterface
{
	String OrderId = "OrderId";
	String CurrencyName = "CurrencyName";
	String Ticket = "Ticket";
	String Account = "Account";
	String UserName = "UserName";
	String UserComment = "UserComment";
	String Instrument = "Instrument";
	String Type = "Type";
	String QuotePrice = "QuotePrice";
	String DeliveryPrice = "DeliveryPrice";
	String SellCcy = "SellCcy";
	String SellAmount = "SellAmount";
	String BuyCcy = "BuyCcy";
	String BuyAmount = "BuyAmount";
	String Commission = "Commission";
	String State = "State";
	String TradeDay = "TradeDay";
	String TradeTime = "TradeTime";
	String OptName = "OptName";
	String OptType = "OptType";
	String IpAddress = "IpAddress";
	String Description = "Description";
	String DeliveryDealer = "DeliveryDealer";
	String DeliveryTime = "DeliveryTime";
	String DeliveryIp = "DeliveryIp";
}
