/*
 * Orders the rows of the open-position table by the column in the inherited index field. A row is
 * either a single trade (TTrade4CFD) or an aggregate (TradeIntegrateNode), and the two kinds use
 * different column numbers. A pair of mixed kinds, or any index that is not handled, compares as
 * 0. Stop, limit and move-gap columns read the trade's linked order from UserDoc, and the
 * market-price column reads live quotes from InstrumentDoc. The amount columns 12, 14 and 16 are
 * converted into the account's base currency through DocUtil before comparing. The static helpers
 * give signed lots and a market price, and they also serve the table's display.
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

public class TTradeCFDComparator extends TableParamComparator {
	public int compare(Object o1, Object o2) {
		// Both arguments must be of the same row kind; a null or a mixed pair fails both type
		// tests and falls through to the final return of 0.
		if(o1 instanceof TTrade4CFD&&o2 instanceof TTrade4CFD){
			TTrade4CFD openPosNode1 = (TTrade4CFD) o1;
			TTrade4CFD openPosNode2 = (TTrade4CFD) o2;

			// identity shortcut
			if (openPosNode1 == openPosNode2) {
				return 0;
			}

			if (openPosNode1 == null)
				return -1; // null is lower than non-null.
			else if (openPosNode2 == null) // second arg is null, non-null is
											// higher
				return 1;
			
						
			switch(index){
				case 0:
					return openPosNode1.getInstrument().compareToIgnoreCase(openPosNode2.getInstrument());
				case 1:
					return (openPosNode1.getTicket()==openPosNode2.getTicket()?0:(openPosNode1.getTicket()>openPosNode2.getTicket()?1:-1));
				case 2:
					return (openPosNode1.getAccount()==openPosNode2.getAccount()?0:(openPosNode1.getAccount()>openPosNode2.getAccount()?1:-1));
				case 3:
					double lots1=getLots(openPosNode1);
					double lots2=getLots(openPosNode2);
					// Values closer than 0.0001 count as equal; for example 1.23450 and 1.23455
					// compare as 0.
					return (Math.abs(lots1-lots2)<0.0001?0:(lots1>lots2?1:-1));
				case 4:
					// Works on the raw buy/sell codes, so the sign, not the size, of the result
					// carries the order.
					return openPosNode1.getBuySell()-openPosNode2.getBuySell();
				case 5:
					return (Math.abs(openPosNode1.getOpenPrice() - openPosNode2.getOpenPrice()) < 0.0001 ? 0
							: (openPosNode1.getOpenPrice() > openPosNode2.getOpenPrice() ? 1 : -1));
				case 6:
					double price1=getMKTPrice(openPosNode1);
					double price2=getMKTPrice(openPosNode2);					
					// A trade whose instrument has no quote gets a market price of 0, so it sorts
					// below trades that have quotes.
					return (Math.abs(price1-price2)<0.0001?0:(price1>price2?1:-1));
				case 7:					
					double stopPrice1=getStopPrice(openPosNode1);
					double stopPrice2=getStopPrice(openPosNode2);					
					return (Math.abs(stopPrice1-stopPrice2)<0.0001?0:(stopPrice1>stopPrice2?1:-1));
				case 8:
					int moveGap1=0;
					int moveGap2=0;
					// Only a linked order with a move gap above 0.00001 counts; a trade with no
					// linked order, a missing order or a zero gap uses 0.
					if(openPosNode1.getCorOrderID()>0){
						TOrders4CFD orderCFD=UserDoc.getUserDoc().getOrder4CFD(openPosNode1.getCorOrderID());
						if(orderCFD!=null&&orderCFD.getStopMoveGap()>0.00001){
							moveGap1=orderCFD.getStopMoveGap();
						}
					}
					
					if(openPosNode2.getCorOrderID()>0){
						TOrders4CFD orderCFD=UserDoc.getUserDoc().getOrder4CFD(openPosNode2.getCorOrderID());
						if(orderCFD!=null&&orderCFD.getStopMoveGap()>0.00001){
							moveGap2=orderCFD.getStopMoveGap();
						}
					}
					// Returns the raw difference of the two gaps, for example 5 - 0 = 5, not a
					// value limited to -1, 0 or 1.
					return moveGap1-moveGap2;
					
				case 9:					
					double limitPrice1=getLimitPrice(openPosNode1);
					double limitPrice2=getLimitPrice(openPosNode2);					
					return (Math.abs(limitPrice1-limitPrice2)<0.0001?0:(limitPrice1>limitPrice2?1:-1));	
				case 10:
					String instr1 = CommDataUtil.getCurrencyShortName(openPosNode1.getInstrument());
					String instr2 = CommDataUtil.getCurrencyShortName(openPosNode2.getInstrument());
					return instr1.compareToIgnoreCase(instr2);
				case 11:
					// Positions whose float P/L is not yet fixed sort below fixed ones, and two
					// unfixed positions count as equal whatever their values.
					if(!openPosNode1.is_hasBeenFixed()&&!openPosNode2.is_hasBeenFixed()){
						return 0;
					}else if(!openPosNode1.is_hasBeenFixed()){
						return -1;
					}else if(!openPosNode2.is_hasBeenFixed()){
						return 1;
					}			
					return (Math.abs(openPosNode1.get_floatPL() - openPosNode2.get_floatPL()) < 0.0001 ? 0
							: (openPosNode1.get_floatPL() > openPosNode2.get_floatPL() ? 1 : -1));
				case 12:
					if(!openPosNode1.is_hasBeenFixed()&&!openPosNode2.is_hasBeenFixed()){
						return 0;
					}else if(!openPosNode1.is_hasBeenFixed()){
						return -1;
					}else if(!openPosNode2.is_hasBeenFixed()){
						return 1;
					}
					
					// Converts the float P/L from the instrument's currency into the account's
					// base currency, so that accounts with different currencies can be compared.
					String currency1=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode1.getInstrument()).getCurrencyName();
			        String basicCur1=UserDoc.getUserDoc().getAccountStore(openPosNode1.getAccount()).getBasicCurrency();
			        double money1=0;
			        // If the conversion throws, the amount stays 0 and the row is compared as if
			        // it had no P/L.
			        try {
			        	money1=DocUtil.exchangeToBalanceMoney(currency1, openPosNode1.get_floatPL(), basicCur1, openPosNode1.getAccount());
					} catch (Exception e) {					
					}

			        
			        String currency2=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode2.getInstrument()).getCurrencyName();
			        String basicCur2=UserDoc.getUserDoc().getAccountStore(openPosNode2.getAccount()).getBasicCurrency();	 
			        double money2=0;
			        try {
			        	money2=DocUtil.exchangeToBalanceMoney(currency2, openPosNode2.get_floatPL(), basicCur2, openPosNode2.getAccount());
					} catch (Exception e) {
					}

					return (Math.abs(money1 - money2) < 0.0001 ? 0: (money1 > money2 ? 1 : -1));
				case 13:	
					return (Math.abs(openPosNode1.getCommision_4Open() - openPosNode2.getCommision_4Open()) < 0.0001 ? 0
							: (openPosNode1.getCommision_4Open() > openPosNode2.getCommision_4Open() ? 1 : -1));
				case 14:
					// Commission in base currency; this follows the same conversion as column 12,
					// and a failed conversion leaves 0.
					String currency14=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode1.getInstrument()).getCurrencyName();
				    String basicCur14=UserDoc.getUserDoc().getAccountStore(openPosNode1.getAccount()).getBasicCurrency();
				    double commission14=0;
				        try {
				        	commission14=DocUtil.exchangeToBalanceMoney(currency14, openPosNode1.getCommision_4Open(), basicCur14, openPosNode1.getAccount());
						} catch (Exception e) {					
						}
				        String basicCur2_14=UserDoc.getUserDoc().getAccountStore(openPosNode2.getAccount()).getBasicCurrency();
				        String currency2_14=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode2.getInstrument()).getCurrencyName();
				        double commission2_14=0;
				        try {
				        	commission2_14=DocUtil.exchangeToBalanceMoney(currency2_14, openPosNode2.getCommision_4Open(), basicCur2_14, openPosNode2.getAccount());
						} catch (Exception e) {
						}
						return (Math.abs(commission14 - commission2_14) < 0.0001 ? 0
								: (commission14 > commission2_14 ? 1 : -1));
				case 15:
					return (Math.abs(openPosNode1.getRollover() - openPosNode2.getRollover()) < 0.0001 ? 0
							: (openPosNode1.getRollover() > openPosNode2.getRollover() ? 1 : -1));
				case 16:
					// Rollover in base currency; this also follows the pattern of column 12.
					String currency16=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode1.getInstrument()).getCurrencyName();
				    String basicCur16=UserDoc.getUserDoc().getAccountStore(openPosNode1.getAccount()).getBasicCurrency();
				    double rollover16=0;
				        try {
				        	rollover16=DocUtil.exchangeToBalanceMoney(currency16, openPosNode1.getRollover(), basicCur16, openPosNode1.getAccount());
						} catch (Exception e) {					
						}
				        String basicCur2_16=UserDoc.getUserDoc().getAccountStore(openPosNode2.getAccount()).getBasicCurrency();
				        String currency2_16=InstrumentDoc.getInstrumentDoc().getInstrument(openPosNode2.getInstrument()).getCurrencyName();
				        double rollover2_16=0;
				        try {
				        	rollover2_16=DocUtil.exchangeToBalanceMoney(currency2_16, openPosNode2.getRollover(), basicCur2_16, openPosNode2.getAccount());
						} catch (Exception e) {
						}
						return (Math.abs(rollover16 - rollover2_16) < 0.0001 ? 0
								: (rollover16 > rollover2_16 ? 1 : -1));
				case 17:					
					return (Math.abs(openPosNode1.get_marginOccupied4OpenTrade()-openPosNode2.get_marginOccupied4OpenTrade())<0.0001?0:(openPosNode1.get_marginOccupied4OpenTrade()>openPosNode2.get_marginOccupied4OpenTrade()?1:-1));	
				
				case 18:					
					// Compares opening times in milliseconds with a three-way test rather than
					// subtraction.
					return (openPosNode1.getOpenTime().getTime()==openPosNode2.getOpenTime().getTime()?0:(openPosNode1.getOpenTime().getTime()>openPosNode2.getOpenTime().getTime()?1:-1));
			}
			
		return 0;
		}else if(o1 instanceof TradeIntegrateNode&&o2 instanceof TradeIntegrateNode){
			TradeIntegrateNode openPosNode1 = (TradeIntegrateNode) o1;
			TradeIntegrateNode openPosNode2 = (TradeIntegrateNode) o2;

			// identity shortcut
			if (openPosNode1 == openPosNode2) {
				return 0;
			}

			if (openPosNode1 == null)
				return -1; // null is lower than non-null.
			else if (openPosNode2 == null) // second arg is null, non-null is
											// higher
				return 1;
			
						
			// Aggregate rows use their own column numbers, 0 to 7, which do not match the column
			// numbers used for single trades.
			switch(index){
				case 0:
					return openPosNode1.getInstrument().compareToIgnoreCase(openPosNode2.getInstrument());
				case 1:
					return (openPosNode1.getAccount()==openPosNode2.getAccount()?0:(openPosNode1.getAccount()>openPosNode2.getAccount()?1:-1));
				case 2:
					double lots1=getLots(openPosNode1);
					double lots2=getLots(openPosNode2);
					return (Math.abs(lots1-lots2)<0.0001?0:(lots1>lots2?1:-1));					
				case 3:
					// This column uses the tighter tolerance 0.00001, so prices 0.00005 apart are
					// still ordered here, while the trade branch would treat them as equal.
					return (Math.abs(openPosNode1.getOpenPrice() - openPosNode2.getOpenPrice()) < 0.00001 ? 0
							: (openPosNode1.getOpenPrice() > openPosNode2.getOpenPrice() ? 1 : -1));
				case 4:
					double price1=getMKTPrice(openPosNode1);
					double price2=getMKTPrice(openPosNode2);					
					return (Math.abs(price1-price2)<0.0001?0:(price1>price2?1:-1));
				case 5:
					return (Math.abs(openPosNode1.getFloatPL() - openPosNode2.getFloatPL()) < 0.0001 ? 0
							: (openPosNode1.getFloatPL() > openPosNode2.getFloatPL() ? 1 : -1));	
				case 6:
					return (Math.abs(openPosNode1.getCommision() - openPosNode2.getCommision()) < 0.0001 ? 0
							: (openPosNode1.getCommision() > openPosNode2.getCommision() ? 1 : -1));
				case 7:
					return (Math.abs(openPosNode1.getRollover() - openPosNode2.getRollover()) < 0.0001 ? 0
							: (openPosNode1.getRollover() > openPosNode2.getRollover() ? 1 : -1));							
			}
			
		}
		// Reached for mixed or null pairs and for any aggregate index that is not handled.
		return 0;
	}	
	/**
	 * A buy (code 1) is priced at the bid. Any other code is priced at the ask as adjusted by
	 * PriceUtil.getShiftedAskPrice for the account and instrument. The result is 0 when there is
	 * no quote.
	 */
	public static double getMKTPrice(TTrade4CFD openPosition){
		QuoteData quoteData=InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
		if(quoteData!=null){
			return openPosition.getBuySell()==1?quoteData.getBid():PriceUtil.getShiftedAskPrice(quoteData.getAsk(),openPosition.getAccount(),openPosition.getInstrument());
		}
		return 0;
	}
	/**
	 * A positive CorOrderID links the trade to an order in UserDoc. The result is that order's
	 * current stop price, or 0 when there is no link or no such order.
	 */
	public static double getStopPrice(TTrade4CFD openPosition){
		if(openPosition.getCorOrderID()>0){
			TOrders4CFD orderCFD=UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
			return orderCFD==null?0:orderCFD.getCurrentStopPrice();
		}		
		return 0;
	}
	/**
	 * Uses the same lookup as getStopPrice but returns the linked order's limit price.
	 */
	public static double getLimitPrice(TTrade4CFD openPosition){
		if(openPosition.getCorOrderID()>0){
			TOrders4CFD orderCFD=UserDoc.getUserDoc().getOrder4CFD(openPosition.getCorOrderID());
			return orderCFD==null?0:orderCFD.getLimitPrice();
		}		
		return 0;
	}
	
	/**
	 * A buySell of 1 keeps the lots positive and anything else negates them; for example a sell of
	 * 2 lots gives -2.
	 */
	public static double getLots(TTrade4CFD openPosition){
		return openPosition.getBuySell()==1?openPosition.getLots():openPosition.getLots()*-1;
	}
	
	/**
	 * Uses the same rule as the trade overload, but the side comes from the boolean isBuysell,
	 * where true means buy.
	 */
	public static double getMKTPrice(TradeIntegrateNode openPosition){
		QuoteData quoteData=InstrumentDoc.getInstrumentDoc().getQuoteData(openPosition.getInstrument());
		if(quoteData!=null){
			return openPosition.isBuysell()?quoteData.getBid():PriceUtil.getShiftedAskPrice(quoteData.getAsk(),openPosition.getAccount(),openPosition.getInstrument());
		}
		return 0;
	}
	
	public static double getLots(TradeIntegrateNode openPosition){
		return openPosition.isBuysell()?openPosition.getLots():openPosition.getLots()*-1;
	}
}
