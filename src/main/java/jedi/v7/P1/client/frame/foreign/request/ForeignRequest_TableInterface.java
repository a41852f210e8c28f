/*
 * Holds the column ID strings that link the request model's columns to the comparator's branches.
 */
package jedi.v7.P1.client.frame.foreign.request;

public interface ForeignRequest_TableInterface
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
    /**
     * The text of this ID is "DeliveryPric", so code matching this column should use the constant
     * rather than a spelled-out name.
     */
    String DeliveryPrice = "DeliveryPric";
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
}
