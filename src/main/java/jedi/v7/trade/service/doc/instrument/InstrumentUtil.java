package jedi.v7.trade.service.doc.instrument;

import java.math.BigDecimal;
import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;

/**
 * Price helpers of one instrument: its point size, price format, current snapshot and the price
 * shifts set for groups and accounts.
 */
public class InstrumentUtil {
	private final String instrument;
	private final HashMap<String, PriceShift> groupShiftMap = new HashMap<String, PriceShift>();
	private final HashMap<Long, PriceShift> accountShiftMap = new HashMap<Long, PriceShift>();

	public InstrumentUtil(String instrument) throws Exception {
		if (InstrumentDoc.getInstrumentDoc().getInstrument(instrument) == null) {
			throw new Exception("Instrument " + instrument + " not found");
		}
		this.instrument = instrument;
	}

	private Instrument getInstrument() {
		return InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
	}

	/**
	 * The value of one point: 10^-digits.
	 */
	public double getOnePointPrice() {
		return Math.pow(10, -getInstrument().getDigits());
	}

	/**
	 * The price with digits + extraDigit decimals, rounded half up.
	 */
	public String formatPrice(double price) {
		Instrument ins = getInstrument();
		return new BigDecimal(Double.toString(price)).setScale(ins.getDigits() + ins.getExtraDigit(), BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * The current quote without shifts; throws when no quote has arrived yet.
	 */
	public PriceSnapShot getPriceSnapShot() {
		QuoteData quote = InstrumentDoc.getInstrumentDoc().getQuoteData(instrument);
		if (quote == null) {
			throw new RuntimeException("Quote for " + instrument + " not found");
		}
		return new PriceSnapShot(instrument, quote.getBid(), quote.getAsk(), getOnePointPrice());
	}

	public synchronized PriceShift getPriceShift4Group(String group) {
		return groupShiftMap.get(group);
	}

	public synchronized PriceShift getPriceShift4Account(long account) {
		return accountShiftMap.get(Long.valueOf(account));
	}

	public synchronized void setPriceShift4Group(String group, PriceShift shift) {
		groupShiftMap.put(group, shift);
	}

	public synchronized void setPriceShift4Account(long account, PriceShift shift) {
		accountShiftMap.put(Long.valueOf(account), shift);
	}

	public synchronized void clearPriceShift() {
		groupShiftMap.clear();
		accountShiftMap.clear();
	}
}
