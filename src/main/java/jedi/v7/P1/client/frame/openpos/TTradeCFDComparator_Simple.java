/*
 * Orders the rows of the open-position table by the chosen column. Two row kinds are handled:
 * single CFD trades and integrated nodes, and each kind numbers its columns differently. Both rows
 * must be the same kind. Most double columns count as equal within 0.0001. Market price, stop
 * price, limit price and lots come from the static helpers, which read live quotes and linked
 * orders from the shared InstrumentDoc and UserDoc singletons. Mixed row kinds and unknown column
 * numbers compare as equal.
 */
package jedi.v7.P1.client.frame.openpos;

import jedi.v7.P1.client.frame.component.TableParamComparator;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

public class TTradeCFDComparator_Simple extends TableParamComparator {
	public int compare(Object o1, Object o2) {
		if (o1 instanceof TTrade4CFD && o2 instanceof TTrade4CFD) {
			TTrade4CFD openPosNode1 = (TTrade4CFD) o1;
			TTrade4CFD openPosNode2 = (TTrade4CFD) o2;
			if (openPosNode1 == openPosNode2) {
				return 0;
			}
			if (openPosNode1 == null) {
				return -1;
			}
			if (openPosNode2 == null) {
				return 1;
			}
			// The inherited index selects the column. In this branch, columns 0 to 16 follow the
			// single-trade layout, and any other value breaks out and returns 0.
			switch (index) {
			case 0: {//instrument
				return openPosNode1.getInstrument().compareToIgnoreCase(openPosNode2.getInstrument());
			}
			case 1: {//ticket
				// Ticket and account are compared with explicit branches, so the result is always
				// -1, 0 or 1.
				return (openPosNode1.getTicket() == openPosNode2.getTicket()) ? 0 : (openPosNode1.getTicket() > openPosNode2.getTicket() ? 1
						: -1);
			}
			case 2: {//account
				return (openPosNode1.getAccount() == openPosNode2.getAccount()) ? 0 : (openPosNode1.getAccount() > openPosNode2.getAccount() ? 1
						: -1);
			}
			case 3: {//lots
				// Lots carry a sign by direction, so longs and shorts separate. A buy of 2.0 gives
				// 2.0 and a sell of 1.5 gives -1.5, so the sell sorts first in ascending order.
				double lots1 = getLots(openPosNode1);
				double lots2 = getLots(openPosNode2);
				return (Math.abs(lots1 - lots2) < 0.0001 ? 0 : (lots1 > lots2 ? 1 : -1));
			}
			case 4: {//buysell
				// The sign of the buySell difference gives the order; only its sign matters to a
				// sort.
				return openPosNode1.getBuySell() - openPosNode2.getBuySell();
			}
			case 5: {//open price
				return Math.abs(openPosNode1.getOpenPrice() - openPosNode2.getOpenPrice()) < 0.0001 ? 0
						: (openPosNode1.getOpenPrice() > openPosNode2.getOpenPrice() ? 1 : -1);
			}
			case 6: {//mkt price
				// Each row uses the price its own side would close at, so two rows on the same
				// instrument but opposite sides can differ by the spread.
				double price1 = getMKTPrice(openPosNode1);
				double price2 = getMKTPrice(openPosNode2);
				return Math.abs(price1 - price2) < 0.0001 ? 0 : (price1 > price2 ? 1 : -1);
			}
			case 7: {//stop price
				double stopPrice1 = getStopPrice(openPosNode1);
				double stopPrice2 = getStopPrice(openPosNode2);
				return Math.abs(stopPrice1 - stopPrice2) < 0.0001 ? 0 : (stopPrice1 > stopPrice2 ? 1 : -1);
			}
			case 8: {//tralling gap
				// A gap stays 0 when there is no linked order, the order is not found, or its gap
				// is not above 0.00001. Such rows tie with each other and sort below rows that
				// have a positive gap.
				int moveGap1 = 0;
				int moveGap2 = 0;
				if (openPosNode1.getCorOrderID() > 0l) {
					TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosNode1.getCorOrderID());
					if (orderCFD != null && orderCFD.getStopMoveGap() > 0.00001) {
						moveGap1 = orderCFD.getStopMoveGap();
					}
				}

				if (openPosNode2.getCorOrderID() > 0l) {
					TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosNode2.getCorOrderID());
					if (orderCFD != null && orderCFD.getStopMoveGap() > 0.00001) {
						moveGap2 = orderCFD.getStopMoveGap();
					}
				}
				return (moveGap1 - moveGap2);
			}
			case 9: {//limit price
				double limitPrice1 = getLimitPrice(openPosNode1);
				double limitPrice2 = getLimitPrice(openPosNode2);
				return Math.abs(limitPrice1 - limitPrice2) < 0.0001 ? 0 : (limitPrice1 > limitPrice2 ? 1 : -1);
			}
			case 10: {//instrument Currency Name
				String instr1 = CommDataUtil.getCurrencyShortName(openPosNode1.getInstrument());
				String instr2 = CommDataUtil.getCurrencyShortName(openPosNode2.getInstrument());
				return instr1.compareToIgnoreCase(instr2);
			}
			case 11: {
				// Rows whose hasBeenFixed flag is not set sort before set ones and tie among
				// themselves. Only when both are set is the raw float P/L compared, in the
				// instrument's own currency.
				if (!openPosNode1.is_hasBeenFixed() && !openPosNode2.is_hasBeenFixed()) {
					return 0;
				}
				if (!openPosNode1.is_hasBeenFixed()) {
					return -1;
				}
				if (!openPosNode2.is_hasBeenFixed()) {
					return 1;
				}
				return (Math.abs(openPosNode1.get_floatPL() - openPosNode2.get_floatPL()) < 0.0001 ? 0 : (openPosNode1.get_floatPL() > openPosNode2
						.get_floatPL() ? 1 : -1));
			}
			case 12: {//float pl
				if (!openPosNode1.is_hasBeenFixed() && !openPosNode2.is_hasBeenFixed()) {
					return 0;
				}
				if (!openPosNode1.is_hasBeenFixed()) {
					return -1;
				}
				if (!openPosNode2.is_hasBeenFixed()) {
					return 1;
				}
				// Each P/L is converted into its account's basic currency, so rows from accounts
				// in different currencies compare by value. If a conversion throws, that row
				// counts as 0: a failed row with P/L 50 then sorts as 0, below a row worth 10.
				String currency1 = InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode1.getInstrument()).getCurrencyName();
				String basicCur1 = UserDoc.getUserDoc().getAccountStore(openPosNode1.getAccount()).getBasicCurrency();
				double money1 = 0;
				try {
					money1 = DocUtil.exchangeToBalanceMoney(currency1, openPosNode1.get_floatPL(), basicCur1, openPosNode1.getAccount());
				} catch (Exception ex) {
					money1 = 0;
				}
				String currency2 = InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode2.getInstrument()).getCurrencyName();
				String basicCur2 = UserDoc.getUserDoc().getAccountStore(openPosNode2.getAccount()).getBasicCurrency();
				double money2 = 0;
				try {
					money2 = DocUtil.exchangeToBalanceMoney(currency2, openPosNode2.get_floatPL(), basicCur2, openPosNode2.getAccount());
				} catch (Exception ex) {
					money2 = 0;
				}
				return Math.abs(money1 - money2) < 0.0001 ? 0 : (money1 > money2 ? 1 : -1);
			}
			case 13: {//rollover
				return Math.abs(openPosNode1.getRollover() - openPosNode2.getRollover()) < 0.0001 ? 0
						: (openPosNode1.getRollover() > openPosNode2.getRollover() ? 1 : -1);
			}
			case 14: {//Rollover Balance
				// Rollover is converted into each account's basic currency in the same way, and a
				// failed conversion again counts as 0.
				String currency1 = InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode1.getInstrument()).getCurrencyName();
				String basicCur1 = UserDoc.getUserDoc().getAccountStore(openPosNode1.getAccount()).getBasicCurrency();
				double money1 = 0;
				try {
					money1 = DocUtil.exchangeToBalanceMoney(currency1, openPosNode1.getRollover(), basicCur1, openPosNode1.getAccount());
				} catch (Exception ex) {
					money1 = 0;
				}
				String basicCur2 = UserDoc.getUserDoc().getAccountStore(openPosNode2.getAccount()).getBasicCurrency();
				String currency2 = InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode2.getInstrument()).getCurrencyName();
				double money2 = 0;
				try {
					money2 = DocUtil.exchangeToBalanceMoney(currency2, openPosNode2.getRollover(), basicCur2, openPosNode2.getAccount());
				} catch (Exception ex) {
					money2 = 0;
				}
				return Math.abs(money1 - money2) < 0.0001 ? 0 : (money1 > money2 ? 1 : -1);
			}
			case 15: {//Occupied margin
				return Math.abs(openPosNode1.get_marginOccupied4OpenTrade() - openPosNode2.get_marginOccupied4OpenTrade()) < 0.0001 ? 0
						: (openPosNode1.get_marginOccupied4OpenTrade() > openPosNode2.get_marginOccupied4OpenTrade() ? 1 : -1);
			}
			case 16: {//open time
				// Open times are compared as epoch milliseconds, so rows opened in the same
				// millisecond tie.
				return (openPosNode1.getOpenTime().getTime() == openPosNode2.getOpenTime().getTime()) ? 0 : (openPosNode1.getOpenTime()
						.getTime() > openPosNode2.getOpenTime().getTime() ? 1 : -1);
			}
			default:
				break;
			}
		} else if (o1 instanceof TradeIntegrateNode && o2 instanceof TradeIntegrateNode) {
			TradeIntegrateNode openPosNode1 = (TradeIntegrateNode) o1;
			TradeIntegrateNode openPosNode2 = (TradeIntegrateNode) o2;
			if (openPosNode1 == openPosNode2) {
				return 0;
			}
			if (openPosNode1 == null) {
				return -1;
			}
			if (openPosNode2 == null) {
				return 1;
			}
			switch (index) {
			case 0: {//instrument
				return openPosNode1.getInstrument().compareToIgnoreCase(openPosNode2.getInstrument());
			}
			case 1: {//account
				return openPosNode1.getAccount() == openPosNode2.getAccount() ? 0 : (openPosNode1.getAccount() > openPosNode2.getAccount() ? 1
						: -1);
			}
			case 2: {//lots
				double lots1 = getLots(openPosNode1);
				double lots2 = getLots(openPosNode2);
				return Math.abs(lots1 - lots2) < 0.0001 ? 0 : (lots1 > lots2 ? 1 : -1);
			}
			case 3: {//open price
				// Open price here uses a tighter tolerance of 0.00001, ten times finer than the
				// other double columns.
				return Math.abs(openPosNode1.getOpenPrice() - openPosNode2.getOpenPrice()) < 0.00001 ? 0
						: (openPosNode1.getOpenPrice() > openPosNode2.getOpenPrice() ? 1 : -1);
			}
			case 4: {//mkt price
				double price1 = getMKTPrice(openPosNode1);
				double price2 = getMKTPrice(openPosNode2);
				return Math.abs(price1 - price2) < 0.0001 ? 0 : (price1 > price2 ? 1 : -1);
			}
			case 5: {//floating PL
				// Floating P/L is compared raw, with no currency conversion, unlike column 12 for
				// single trades.
				return Math.abs(openPosNode1.getFloatPL() - openPosNode2.getFloatPL()) < 0.0001 ? 0
						: (openPosNode1.getFloatPL() > openPosNode2.getFloatPL() ? 1 : -1);
			}
			case 6: {//rollover
				return Math.abs(openPosNode1.getRollover() - openPosNode2.getRollover()) < 0.0001 ? 0
						: (openPosNode1.getRollover() > openPosNode2.getRollover() ? 1 : -1);
			}
			}
		}
		// Reached when the rows are of different kinds or of an unhandled type, or when the column
		// index is unknown. All such cases compare as equal.
		return 0;
	}

	/**
	 * Returns the bid when buySell is 1. Otherwise it returns the ask as adjusted by PriceUtil for
	 * this account and instrument. It returns 0 when no quote has arrived for the instrument.
	 */
	public static double getMKTPrice(TTrade4CFD openPosition) {
		QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
		if (quoteData != null) {
			double price = (openPosition.getBuySell() == 1 ? quoteData.getBid() : PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
					openPosition.getAccount(), openPosition.getInstrument()));
			return price;
		}
		return 0;
	}

	/**
	 * The stop price is read from the order linked by corOrderID. It is 0 when the id is not
	 * positive or when UserDoc has no such order.
	 */
	public static double getStopPrice(TTrade4CFD openPosition) {
		if (openPosition.getCorOrderID() > 0l) {
			TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
			return (orderCFD == null ? 0 : orderCFD.getCurrentStopPrice());
		}
		return 0;
	}

	/**
	 * Works the same way as getStopPrice but reads the linked order's limit price; it returns 0
	 * under the same conditions.
	 */
	public static double getLimitPrice(TTrade4CFD openPosition) {
		if (openPosition.getCorOrderID() > 0l) {
			TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
			return (orderCFD == null ? 0 : orderCFD.getLimitPrice());
		}
		return 0;
	}

	public static double getLots(TTrade4CFD openPosition) {
		// Lots stay positive when buySell is 1 and are negated for any other value.
		return (openPosition.getBuySell() == 1 ? openPosition.getLots() : -1 * openPosition.getLots());
	}

	/**
	 * Mirrors the trade version for integrated nodes, where a true isBuysell selects the bid.
	 */
	public static double getMKTPrice(TradeIntegrateNode openPosition) {
		QuoteData quoteData = InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
		if (quoteData != null) {
			double price = (openPosition.isBuysell() ? quoteData.getBid() : PriceUtil.getShiftedAskPrice(quoteData.getAsk(),
					openPosition.getAccount(), openPosition.getInstrument()));
			return price;
		}
		return 0;
	}

	public static double getLots(TradeIntegrateNode openPosition) {
		// Lots stay positive when isBuysell is true and are negated otherwise, so integrated rows
		// sort longs above shorts like single trades.
		return (openPosition.isBuysell() ? openPosition.getLots() : -1 * openPosition.getLots());
	}
}
