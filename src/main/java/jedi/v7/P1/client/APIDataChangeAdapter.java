/*
 * Gives every callback of the listener interface an empty body, so a subclass overrides only the
 * events it handles and does nothing for the rest. The class holds no state, so one instance can
 * be shared between several registrations.
 */
package jedi.v7.P1.client;

import allone.NewsServer.dataStrcture.SimpleNewsNode;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

/**
 * An APIDataChangeListener that ignores every change; subclasses override the ones they follow.
 */
public class APIDataChangeAdapter implements APIDataChangeListener
{
	public void onMoneyAccountChanged(Long moneyAccountID) {}

	public void onInstrumentTypeChanged(String type) {}

	public void onInstrumentChanged(String instrument) {}

	public void onRolloverChanged(String instrument) {}

	public void onTradeTypeChanged() {}

	public void onInstrumentGroupCfgChanged(String groupName, String tradeType) {}

	/**
	 * Takes a primitive long, unlike the boxed Long of the money-account callbacks. An override
	 * must copy each parameter type exactly; otherwise it overloads the method, and the empty
	 * version here is still the one called.
	 */
	public void onInstrumentAccountCfgChanged(long accountID, String instrument) {}

	public void onOrderChanged(Long moneyAccountID) {}

	public void onTradeChanged(Long moneyAccountID) {}

	public void onNewQuote(QuoteData quotedata) {}

	public void onNewBidVolumn(String instrument, double volumn) {}

	public void onNewAskVolumn(String instrument, double volumn) {}

	public void onSimpleNews(SimpleNewsNode sn) {}

	public void onOrderTrade(Long orderID) {}

	public void onMessageReceive(MessageToAccount message) {}

	public void onPriceWarningReached(PriceWarning priceWarning) {}

	public void onMktOrderHasSendToMarket(String sendOrderID, String instrument) {}

	public void onAccountFundDepositChanged(long accountID) {}
}
