/*
 * Orders price table rows by the column chosen in the inherited index field. Two strings compare
 * case-insensitively. Two QuoteData objects compare by the column's value: instrument name, expiry
 * text, bid, shifted ask, change from yesterday's close, relative change, low, high or quote time.
 * Most price columns treat values within 0.0001 as equal. Column 1, unknown columns and mixed
 * types all return 0.
 */
package jedi.v7.P1.client.frame.price;

import jedi.v7.P1.client.frame.component.TableParamComparator;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.util.PriceUtil;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceNodeComparator extends TableParamComparator {
	public int compare(Object o1, Object o2) {
		if(o1 instanceof String && o2 instanceof String){
			return ((String)o1).compareToIgnoreCase((String)o2);
		}
		if (o1 instanceof QuoteData && o2 instanceof QuoteData) {
			QuoteData priceNode1 = (QuoteData) o1;
			QuoteData priceNode2 = (QuoteData) o2;
			if (priceNode1 == priceNode2) {
				return 0;
			}
			if (priceNode1 == null) {
				return -1;
			}
			if (priceNode2 == null) {
				return 1;
			}
			switch (index) {
                case 0: {
				return priceNode1.getInstrument().compareToIgnoreCase(priceNode2.getInstrument());
			}
                case 1: {
				return 0;
			}
                case 2: {
                    // Each instrument's expiry text is compared as a plain string, so rows follow
                    // the character order of the formatted times.
                    String expireTime1 = CommDataUtil.getInstrumentExpireTime(InstrumentDoc.getInstrumentDoc().getInstrument(priceNode1.getInstrument()));
                    String expireTime2 = CommDataUtil.getInstrumentExpireTime(InstrumentDoc.getInstrumentDoc().getInstrument(priceNode2.getInstrument()));
                    return expireTime1.compareTo(expireTime2);
			}
                case 3: {
				// Bids within 0.0001 count as equal. For example, 1.23451 against 1.23455 gives 0,
				// while 1.2345 against 1.2347 gives -1.
				return Math.abs(priceNode1.getBid() - priceNode2.getBid()) < 0.0001
	                			? 0 : priceNode1.getBid() > priceNode2.getBid() ? 1 : -1;
			}
                case 4: {
                    // Each ask is shifted for the default account through PriceUtil first, so rows
                    // sort by the shifted ask rather than the raw one.
                    double price1 = PriceUtil.getShiftedAskPrice(priceNode1.getAsk(), CommDataUtil.getDefaultAccount(), priceNode1.getInstrument());
                    double price2 = PriceUtil.getShiftedAskPrice(priceNode2.getAsk(), CommDataUtil.getDefaultAccount(), priceNode2.getInstrument());
                    return Math.abs(price1 - price2) < 0.0001
                            ? 0 : price1 > price2 ? 1 : -1;
			}
                case 5: {
                    // Change is bid minus yesterday's close. For example, bid 1.2050 and close
                    // 1.2000 give 0.0050.
                    double change1 = priceNode1.getBid() - priceNode1.getYclosePrice();
                    double change2 = priceNode2.getBid() - priceNode2.getYclosePrice();
                    return Math.abs(change1 - change2) < 0.0001
                            ? 0 : change1 > change2 ? 1 : -1;
			}
                case 6: {
                    // Relative change, so bid 105 and close 100 give 0.05. A zero close yields
                    // infinity or NaN. In that case Double.compare orders the values, with NaN
                    // above everything, instead of the 0.000001 tolerance test.
                    double  margin1 = (priceNode1.getBid() - priceNode1.getYclosePrice()) / priceNode1.getYclosePrice();
                    double  margin2 = (priceNode2.getBid() - priceNode2.getYclosePrice()) / priceNode2.getYclosePrice();
                    if (Double.isNaN(margin1 - margin2) || Double.isInfinite(margin1 - margin2)) {
                        return Double.compare(margin1, margin2);
                    }
                    return  Math.abs(margin1 - margin2)<0.000001
                            ? 0 : margin1 > margin2 ? 1 : -1;
			}
                case 7: {
                    return Math.abs(priceNode1.getLowPrice() - priceNode2.getLowPrice()) < 0.0001
                            ? 0 : priceNode1.getLowPrice() > priceNode2.getLowPrice() ? 1 : -1;
			}
                case 8: {
                    return Math.abs(priceNode1.getHighPrice() - priceNode2.getHighPrice()) < 0.0001
                            ? 0 : priceNode1.getHighPrice() > priceNode2.getHighPrice() ? 1 : -1;
			}
                case 9: {
                    // Quote times are compared exactly, and later times sort after earlier ones.
                    return priceNode1.getQuoteTime() == priceNode2.getQuoteTime()
                            ? 0 : priceNode1.getQuoteTime() > priceNode2.getQuoteTime() ? 1 : -1;
            }
		}
		}
		// Mixed or unsupported types and unknown columns fall through here and are treated as
		// equal.
		return 0;
	}
}
