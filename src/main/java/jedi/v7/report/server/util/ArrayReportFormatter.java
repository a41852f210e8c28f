package jedi.v7.report.server.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Builds one report row as a list of strings, one column per add call; a null value gives an empty
 * column.
 */
public class ArrayReportFormatter {

	private final ArrayList<String> list = new ArrayList<String>();

	public void add(String value) {
		list.add(value == null ? "" : value);
	}

	public void add(int value) {
		list.add(String.valueOf(value));
	}

	public void add(long value) {
		list.add(String.valueOf(value));
	}

	public void add(double value) {
		list.add(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
	}

	/**
	 * A price of the instrument, written with the instrument's digits; in full when the instrument
	 * is not known.
	 */
	public void add(double price, String instrument) {
		Instrument ins = instrument == null ? null : InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		if (ins == null) {
			add(price);
		} else {
			list.add(BigDecimal.valueOf(price).setScale(ins.getDigits() + ins.getExtraDigit(), RoundingMode.HALF_UP).toPlainString());
		}
	}

	public void add(Date value) {
		list.add(value == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value));
	}

	public ArrayList<String> getList() {
		return list;
	}
}
