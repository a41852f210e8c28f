/*
 * Orders the rows of a trade table, where each row is either an open trade (TTrade4CFD) or a
 * pending order (TOrders4CFD), by the column being sorted. compare checks that both rows have the
 * same runtime type and hands them to compare_Trade or compare_Order. Each of these tests the
 * column ID against fixed names in turn and derives one sortable value per row. Some values are
 * read straight from the row; others are looked up in the shared InstrumentDoc, SystemDoc and
 * UserDoc singletons, such as instrument currency, account balance currency, live quotes or the
 * order linked to a trade. Doubles within 1e-05 of each other count as equal, and unknown columns
 * or mixed row types give 0.
 */
package jedi.v7.P1.client.frame.trade1;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.station.comm.IDs.TradeTableConstant;
import jedi.v7.station.comm.ui.table.compare.JediTableRowComparable;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.DocUtil;

public class TradeTableRowComparator implements JediTableRowComparable ,TradeTableConstant{

	@Override
	public int compare(Object o1, Object o2, String columnID) {
		
		// A trade compared with an order, or a null row, fails both instanceof tests and falls
		// through to 0, so such pairs never reorder.
		if(o1 instanceof TTrade4CFD &&
		   o2 instanceof TTrade4CFD
				){
			return compare_Trade(
					(TTrade4CFD)o1,
					(TTrade4CFD)o2,
					columnID);
		}else if(o1 instanceof TOrders4CFD &&
				   o2 instanceof TOrders4CFD
				){
					return compare_Order(
							(TOrders4CFD)o1,
							(TOrders4CFD)o2,
							columnID);
				}
		
		return 0;
	}

	private int compare_Trade(TTrade4CFD trade1,
			TTrade4CFD trade2, 
			String columnID) {
		
		// columnID must not be null, because equals is called on it in every branch. Account ids
		// are compared with an explicit three-way test rather than by subtracting them.
		if(columnID.equals("Account")){
			return trade1.getAccount()==trade2.getAccount()?0:trade1.getAccount()>trade2.getAccount()?1:-1; 
		}else if(columnID.equals("BalanceCurrency"))
		{
			// Compares the currency short name taken from each instrument. String.compareTo is
			// case-sensitive and lexicographic, and a null name would throw.
			String currency1 = CommDataUtil.getCurrencyShortName(trade1.getInstrument());
			String currency2 = CommDataUtil.getCurrencyShortName(trade2.getInstrument());
			
			return currency1.compareTo(currency2);
		}else if(columnID.equals("Commision"))
		{
			double commision1 = 0;
			double commision2 = 0;
			
			// The commission counts only when the instrument's currency is a basic currency known
			// to SystemDoc. Otherwise it stays 0 and sorts among zero-commission trades. An
			// instrument unknown to InstrumentDoc would throw here.
			String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			BasicCurrency basicCur1 = SystemDoc.getSystemDoc().getBasicCurrency(currency1);
			if(basicCur1!=null)
			{
				commision1 = trade1.getCommision_4Open();
			}
			
			String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			BasicCurrency basicCur2 = SystemDoc.getSystemDoc().getBasicCurrency(currency2);
			if(basicCur2!=null)
			{
				commision2 = trade2.getCommision_4Open();
			}
			
			// Tolerant comparison: for 1.000004 versus 1.000000 the difference is 4e-6, which is
			// below 1e-05, so the result is 0. For 1.00002 versus 1.0 the result is 1.
			return (Math.abs(commision1-commision2)<1e-05)?0:commision1>commision2?1:-1;
			
		}else if(columnID.equals("Commision_BalanceCurrency"))
		{
			double commision_Balance1 = 0;
			double commision_Balance2 = 0;
			
			String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			String accCur1 = UserDoc.getUserDoc().getAccountStore(trade1.getAccount()).getBasicCurrency();
			// Converts the raw commission from the instrument currency into the balance currency
			// of that trade's own account before comparing. Two trades on accounts with different
			// balance currencies are therefore compared in different units.
			commision_Balance1 = DocUtil.exchangeToBalanceMoney(currency1, trade1.getCommision_4Open(), accCur1, trade1.getAccount());
			
			String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			String accCur2 = UserDoc.getUserDoc().getAccountStore(trade2.getAccount()).getBasicCurrency();
			commision_Balance2 = DocUtil.exchangeToBalanceMoney(currency2, trade2.getCommision_4Open(), accCur2,trade2.getAccount());
			
			return (Math.abs(commision_Balance1-commision_Balance2)<1e-05)?0:commision_Balance1>commision_Balance2?1:-1;
			
		}else if(columnID.equals("ExpireTime"))
		{
			// Trades have no expiry value to sort on, so every pair counts as equal in this
			// column.
			return 0;
		}else if(columnID.equals("FloatPL")){
			
			double floatpl1 = 0;
			double floatpl2 = 0;
			// Float P/L is read only once the trade is flagged as fixed. Until then it sorts as 0.
			if(trade1.is_hasBeenFixed()){
				floatpl1 = trade1.get_floatPL();
			}
			if(trade2.is_hasBeenFixed()){
				floatpl2 = trade2.get_floatPL();
			}
			return (Math.abs(floatpl1-floatpl2)<1e-05)?0:floatpl1>floatpl2?1:-1;
			
			
		}
		else if(columnID.equals("FloatPL_BalanceCurrency")){
			
			double floatpl_Balance1 = 0;
			double floatpl_Balance2 = 0;
			// The same fixed-flag rule applies as for FloatPL, and only a fixed P/L is converted
			// into the account's balance currency.
			if(trade1.is_hasBeenFixed()){String currency=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			String basicCur = UserDoc.getUserDoc().getAccountStore(trade1.getAccount()).getBasicCurrency();
			floatpl_Balance1 = DocUtil.exchangeToBalanceMoney(currency, trade1.get_floatPL(), basicCur, trade1.getAccount());
			}
			if(trade2.is_hasBeenFixed()){String currency=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			String basicCur = UserDoc.getUserDoc().getAccountStore(trade2.getAccount()).getBasicCurrency();
			floatpl_Balance2 = DocUtil.exchangeToBalanceMoney(currency, trade2.get_floatPL(), basicCur,  trade2.getAccount());
			}
			return (Math.abs( floatpl_Balance1- floatpl_Balance2)<1e-05)?0: floatpl_Balance1> floatpl_Balance2?1:-1;
			
		}
		else if(columnID.equals("Instrument"))
		{
			return trade1.getInstrument().compareTo(trade2.getInstrument());	
		}else if(columnID.equals("Limit"))
		{
			double ifLimitPrice1 = 0;
			double ifLimitPrice2 = 0;
			// A trade's limit comes from its linked order (a positive getCorOrderID). It is 0 when
			// there is no link, when UserDoc has no such order, or when the limit price is not
			// above 1e-05.
			if(trade1.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade1.getCorOrderID());
				if(orderCFD!=null && orderCFD.getLimitPrice()>1e-05)
				{
					ifLimitPrice1 =  orderCFD.getLimitPrice();
				}
			}
			
			if(trade2.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade2.getCorOrderID());
				if(orderCFD!=null && orderCFD.getLimitPrice()>1e-05)
				{
					ifLimitPrice2 =  orderCFD.getLimitPrice();
				}
			}
			
			return (Math.abs(ifLimitPrice1-ifLimitPrice2)<1e-05)?0:ifLimitPrice1>ifLimitPrice2?1:-1;
			
		}else if(columnID.equals("Lots"))
		{
			// Signed lots: a buySell of 1 keeps the lots positive and any other code negates them.
			// For example, a 2-lot row with a code other than 1 becomes -2 and sorts below a 1-lot
			// row with code 1.
			double lots1 = trade1.getBuySell() ==1?trade1.getLots() * 1:trade1.getLots() * -1;
			double lots2 = trade2.getBuySell() ==1?trade2.getLots() * 1:trade2.getLots() * -1;
			
			return (Math.abs(lots1-lots2)<1e-05)?0:lots1>lots2?1:-1;
			
		}else if(columnID.equals("MktPrice"))
		{
			double price1 = 0;
			double price2 = 0;
			
			QuoteData quoteData1 = InstrumentDoc.getInstrumentDoc().getQuoteData(trade1.getInstrument());
			if(quoteData1!=null)
			{
				// Rows with buySell 1 take the bid. All others take the ask shifted by PriceUtil
				// for that account and instrument. When no quote is available the price stays 0.
				price1 = trade1.getBuySell()==1?quoteData1.getBid():PriceUtil.getShiftedAskPrice(quoteData1.getAsk(), trade1.getAccount(), trade1.getInstrument());
			}
			
			QuoteData quoteData2 = InstrumentDoc.getInstrumentDoc().getQuoteData(trade2.getInstrument());
			if(quoteData2!=null)
			{
				price2 = trade2.getBuySell()==1?quoteData2.getBid():PriceUtil.getShiftedAskPrice(quoteData2.getAsk(), trade2.getAccount(), trade2.getInstrument());
			}

			return (Math.abs(price1-price2)<1e-05)?0:price1>price2?1:-1;
			
		}else if(columnID.equals("OpenPrice"))
		{
			double openPrice1=trade1.getOpenPrice();
			double openPrice2=trade2.getOpenPrice();
			return (Math.abs(openPrice1-openPrice2)<1e-05)?0:openPrice1>openPrice2?1:-1;
			
		}else if(columnID.equals("OpenTime"))
		{
			// Open times use their own compareTo, so a null open time on the first trade would
			// throw.
			return trade1.getOpenTime().compareTo(trade2.getOpenTime());	
			
		}else if(columnID.equals("OrderID"))
		{
			// OrderID for trades sorts by ticket number.
			return trade1.getTicket()==trade2.getTicket()?0:trade1.getTicket()>trade2.getTicket()?1:-1;
			
		}else if(columnID.equals("Rollover"))
		{
			double rollover1 = 0;
			double rollover2 = 0;
			
			// The same basic-currency rule as for Commision applies: rollover counts only if
			// SystemDoc knows the instrument currency.
			String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			BasicCurrency basicCur1 = SystemDoc.getSystemDoc().getBasicCurrency(currency1);
			if(basicCur1!=null)
			{
				rollover1 = trade1.getRollover();
			}
			
			String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			BasicCurrency basicCur2 = SystemDoc.getSystemDoc().getBasicCurrency(currency2);
			if(basicCur2!=null)
			{
				rollover2 = trade2.getRollover();
			}
			return (Math.abs(rollover1-rollover2)<1e-05)?0:rollover1>rollover2?1:-1;
			
		}else if(columnID.equals("Rollover_BalanceCurrency"))
		{
			double rollover_Balance1 = 0;
			double rollover_Balance2 = 0;
			
			String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			String accCur1 = UserDoc.getUserDoc().getAccountStore(trade1.getAccount()).getBasicCurrency();
			// Rollover is converted into each trade's own account balance currency, in the same
			// way as Commision_BalanceCurrency.
			rollover_Balance1 = DocUtil.exchangeToBalanceMoney(currency1, trade1.getRollover(), accCur1, trade1.getAccount());
			
			String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			String accCur2 = UserDoc.getUserDoc().getAccountStore(trade2.getAccount()).getBasicCurrency();
			rollover_Balance2 = DocUtil.exchangeToBalanceMoney(currency2, trade2.getRollover(), accCur2,trade2.getAccount());
			
			return (Math.abs(rollover_Balance1-rollover_Balance2)<1e-05)?0:rollover_Balance1>rollover_Balance2?1:-1;
			
		}else if(columnID.equals("Stop"))
		{
			double ifStopPrice1 = 0;
			double ifStopPrice2 = 0;
			
			// The stop is the linked order's current stop price, with the same fallbacks to 0 as
			// the Limit column.
			if(trade1.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade1.getCorOrderID());
				if(orderCFD!=null && orderCFD.getCurrentStopPrice()>1e-05)
				{
					ifStopPrice1 =  orderCFD.getCurrentStopPrice();
				}
			}
			
			if(trade2.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade2.getCorOrderID());
				if(orderCFD!=null && orderCFD.getCurrentStopPrice()>1e-05)
				{
					ifStopPrice2 =  orderCFD.getCurrentStopPrice();
				}
			}
			
			return (Math.abs(ifStopPrice1-ifStopPrice2)<1e-05)?0:ifStopPrice1>ifStopPrice2?1:-1;
			
		}else if(columnID.equals("StopMove"))
		{
			int stopMove1 = 0;
			int stopMove2 = 0;
			
			if(trade1.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade1.getCorOrderID());
				// The gap is an int, so the test against 1e-05 means the gap must be at least 1 to
				// count.
				if(orderCFD!=null && orderCFD.getStopMoveGap()>1e-05)
				{
					stopMove1=orderCFD.getStopMoveGap();
				}
			}
			
			if(trade2.getCorOrderID()>0)
			{
				TOrders4CFD orderCFD = UserDoc.getUserDoc().getOrder4CFD(trade2.getCorOrderID());
				if(orderCFD!=null && orderCFD.getStopMoveGap()>1e-05)
				{
					stopMove2=orderCFD.getStopMoveGap();
				}
			}
			
			return (stopMove1==stopMove2)?0:stopMove1>stopMove2?1:-1;
			
		}else if(columnID.equals("TradeType"))
		{
			// Sorts by the raw buy/sell code, so rows are grouped by direction.
			return trade1.getBuySell()==trade2.getBuySell()?0:trade1.getBuySell()>trade2.getBuySell()?1:-1;
			
		}else if(columnID.equals("UsedMargin"))
		{
			double marginOcc1 = 0;
			double marginOcc2 = 0;
			
			marginOcc1=trade1.get_marginOccupied4OpenTrade();
			marginOcc2=trade2.get_marginOccupied4OpenTrade();
				
			return (Math.abs(marginOcc1-marginOcc2)<1e-05)?0:marginOcc1>marginOcc2?1:-1;
			
		}else if(columnID.equals("UsedMargin_BalanceCurrency"))
		{
			double marginOcc_Balance1 = 0;
			double marginOcc_Balance2 = 0;
			
			String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(trade1.getInstrument()).getCurrencyName();
			String accCur1 = UserDoc.getUserDoc().getAccountStore(trade1.getAccount()).getBasicCurrency();
			// Margin is converted into each trade's own account balance currency before comparing.
			marginOcc_Balance1 = DocUtil.exchangeToBalanceMoney(currency1, trade1.get_marginOccupied4OpenTrade(), accCur1, trade1.getAccount());
			
			String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(trade2.getInstrument()).getCurrencyName();
			String accCur2 = UserDoc.getUserDoc().getAccountStore(trade2.getAccount()).getBasicCurrency();
			marginOcc_Balance2 = DocUtil.exchangeToBalanceMoney(currency2, trade2.get_marginOccupied4OpenTrade(), accCur2, trade2.getAccount());

			
			return (Math.abs(marginOcc_Balance1-marginOcc_Balance2)<1e-05)?0:marginOcc_Balance1>marginOcc_Balance2?1:-1;
			
		}
		
		// Any column not named above leaves trades unordered.
		return 0;
	}

	private int compare_Order(TOrders4CFD order1,
			TOrders4CFD order2, 
			String columnID) {
		
		if(columnID.equals("Account")){
			return order1.getAccount()==order2.getAccount()?0:order1.getAccount()>order2.getAccount()?1:-1; 
		}
		else if(columnID.equals("ExpireTime"))
		{
			// A null expiry is shown as the Lang.GTC label, and other expiries are formatted as DB
			// time text. Both are compared as strings, so the GTC label sorts against timestamps
			// by character order, not by time.
			String time1 = order1.getExpiryTime() == null?Lang.GTC:TimeUtil.formatToDBTime(order1.getExpiryTime());
			String time2 = order2.getExpiryTime() == null?Lang.GTC:TimeUtil.formatToDBTime(order2.getExpiryTime());
			
			return time1.compareTo(time2);	
		}
		else if(columnID.equals("Instrument"))
		{
			return order1.getInstrument().compareTo(order2.getInstrument());	
			
		}else if(columnID.equals("Limit"))
		{
			double ifLimitPrice1 = 0;
			double ifLimitPrice2 = 0;
			// IFD limit prices below 0.0001 count as 0. This threshold is separate from the 1e-05
			// equality tolerance used in the return.
			if(order1.getIFDLimitPrice()<0.0001 )
			{
				ifLimitPrice1=0;
			}else
				{
				ifLimitPrice1=order1.getIFDLimitPrice();
				}
			
			if(order2.getIFDLimitPrice()<0.0001)
			{
				ifLimitPrice2 = 0;
			}else
				{
				ifLimitPrice2=order2.getIFDLimitPrice();
				}
			
			return (Math.abs(ifLimitPrice1-ifLimitPrice2)<1e-05)?0:ifLimitPrice1>ifLimitPrice2?1:-1;
			
		}else if(columnID.equals("Lots"))
		{
			// Orders use getBuysell, spelled differently from the trade getter, with the same sign
			// rule: a code of 1 is positive and any other code is negative.
			double lots1 = order1.getBuysell() ==1?order1.getLots() * 1:order1.getLots() * -1;
			double lots2 = order2.getBuysell() ==1?order2.getLots() * 1:order2.getLots() * -1;
			
			return (Math.abs(lots1-lots2)<1e-05)?0:lots1>lots2?1:-1;
			
		}else if(columnID.equals("MktPrice"))
		{
			double price1 = 0;
			double price2 = 0;
			
			QuoteData quoteData1 = InstrumentDoc.getInstrumentDoc().getQuoteData(order1.getInstrument());
			if(quoteData1!=null)
			{
				price1 = order1.getBuysell()==1?quoteData1.getBid():PriceUtil.getShiftedAskPrice(quoteData1.getAsk(), order1.getAccount(), order1.getInstrument());
			}
			
			QuoteData quoteData2 = InstrumentDoc.getInstrumentDoc().getQuoteData(order2.getInstrument());
			if(quoteData2!=null)
			{
				price2 = order2.getBuysell()==1?quoteData2.getBid():PriceUtil.getShiftedAskPrice(quoteData2.getAsk(), order2.getAccount(), order2.getInstrument());
			}

			return (Math.abs(price1-price2)<1e-05)?0:price1>price2?1:-1;
			
		}else if(columnID.equals("OpenPrice"))
		{
			double openPrice1=0;
			double openPrice2=0;
			
			// An order's open price is the larger of its limit and current stop price. For limit
			// 1.2 and stop 0 the result is 1.2, for limit 0 and stop 1.35 it is 1.35, and when
			// both are under 0.0001 it is 0.
			if(order1.getLimitPrice()<0.0001 && order1.getCurrentStopPrice()<0.0001)
			{
				openPrice1=0;
			}else
				{
				openPrice1=order1.getLimitPrice()>=order1.getCurrentStopPrice()?order1.getLimitPrice():order1.getCurrentStopPrice();
				}
			
			if(order2.getLimitPrice()<0.0001 && order2.getCurrentStopPrice()<0.0001)
			{
				openPrice2=0;
			}else
				{
				openPrice2=order2.getLimitPrice()>=order2.getCurrentStopPrice()?order2.getLimitPrice():order2.getCurrentStopPrice();
				}
			
			return (Math.abs(openPrice1-openPrice2)<1e-05)?0:openPrice1>openPrice2?1:-1;
			
		}else if(columnID.equals("OpenTime"))
		{
			return order1.getOpenTime().compareTo(order2.getOpenTime());	
			
		}else if(columnID.equals("OrderID"))
		{
			// Order ids are compared three-way, as the trade ticket is.
			return order1.getOrderID()==order2.getOrderID()?0:order1.getOrderID()>order2.getOrderID()?1:-1;
			
		}else if(columnID.equals("Rollover") ||
				 columnID.equals("Rollover_BalanceCurrency") ||
				 columnID.equals("UsedMargin") ||
				 columnID.equals("UsedMargin_BalanceCurrency") ||
				 columnID.equals("StopMove") ||
				 columnID.equals("FloatPL") ||
				 columnID.equals("FloatPL_BalanceCurrency") ||
				 columnID.equals("BalanceCurrency") ||
				 columnID.equals("Commision")||
				 columnID.equals("Commision_BalanceCurrency")
				)
		{
			// these columns do not apply to pending orders
			return 0;
			
		}else if(columnID.equals("Stop"))
		{
			double ifStopPrice1 = 0;
			double ifStopPrice2 = 0;
			
			// IFD stop prices below 0.0001 count as 0, the same rule as the IFD limit above.
			if(order1.getIFDStopPrice()<0.0001)
			{
				ifStopPrice1 = 0;
			}else
				{
				ifStopPrice1=order1.getIFDStopPrice();
				}
			
			if(order2.getIFDStopPrice()<0.0001)
			{
				ifStopPrice2 = 0;
			}else
				{
				ifStopPrice2=order2.getIFDStopPrice();
				}
			
			return (Math.abs(ifStopPrice1-ifStopPrice2)<1e-05)?0:ifStopPrice1>ifStopPrice2?1:-1;
			
		}else if(columnID.equals("TradeType"))
		{
			// Groups orders by buy/sell code, matching the trade branch.
			return order1.getBuysell()==order2.getBuysell()?0:order1.getBuysell()>order2.getBuysell()?1:-1;
			
		}
		
		// Any column not named above leaves orders unordered.
		return 0;
	}

}
