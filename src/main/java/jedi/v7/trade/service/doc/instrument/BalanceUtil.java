package jedi.v7.trade.service.doc.instrument;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * Converts money from one currency into another through the CASH pair that InstrumentDoc names
 * for them. A gain is converted at the rate the holder gets, a cost at the rate the holder pays.
 */
public class BalanceUtil {
	private final String instrumentCurrency;
	private final String balanceCurrency;

	public BalanceUtil(String instrumentCurrency, String balanceCurrency) throws Exception {
		if (!instrumentCurrency.equals(balanceCurrency)
				&& InstrumentDoc.getInstrumentDoc().getBalanceInstrumentName(instrumentCurrency, balanceCurrency) == null) {
			throw new Exception("No instrument to convert " + instrumentCurrency + " to " + balanceCurrency);
		}
		this.instrumentCurrency = instrumentCurrency;
		this.balanceCurrency = balanceCurrency;
	}

	public static String getBalanceUtilName(String instrumentCurrency, String balanceCurrency) {
		return instrumentCurrency + "-" + balanceCurrency;
	}

	public String getUtilName() {
		return getBalanceUtilName(instrumentCurrency, balanceCurrency);
	}

	public double getBalanceMoney(double money) {
		return getBalanceMoney(money, null);
	}

	/**
	 * money in the instrument currency, in the balance currency; with an account, at the
	 * prices shifted for its group and itself.
	 */
	public double getBalanceMoney(double money, Long accountID) {
		if (instrumentCurrency.equals(balanceCurrency)) {
			return money;
		}
		String name = InstrumentDoc.getInstrumentDoc().getBalanceInstrumentName(instrumentCurrency, balanceCurrency);
		Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(name);
		InstrumentUtil util = InstrumentDoc.getInstrumentDoc().getInstrumentUtil(name);
		PriceSnapShot shot = util.getPriceSnapShot();
		if (accountID != null) {
			GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(accountID);
			if (groupDoc != null) {
				shot.setGroupPriceShift(util.getPriceShift4Group(groupDoc.getGroupConfig().getGroupName()));
			}
			shot.setAccountPriceShift(util.getPriceShift4Account(accountID.longValue()));
		}
		if (ins.getMerchandiseName().equals(instrumentCurrency)) {
			// pair instrumentCurrency/balanceCurrency: sell it at the bid, buy it back at the ask
			return money * (money >= 0 ? shot.getBid() : shot.getAsk());
		}
		// pair balanceCurrency/instrumentCurrency: buy the balance currency at the ask, sell at the bid
		return money / (money >= 0 ? shot.getAsk() : shot.getBid());
	}
}
