/*
 * Holds process-wide trading settings behind one static instance: the system config, trade-type
 * and base-currency tables, trade-control strategies, the abnormal-trade check config, and order
 * and ticket ID counters. Setters replace each table, and lookups read it under that table's own
 * monitor. Setting the system config also recomputes a day string counted back from the trade day,
 * and instrument lookups go through InstrumentDoc.
 */
package jedi.v7.trade.service.doc.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.AbnormalTradeCheckConfig;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.SystemConfig;
import jedi.v7.comm.datastruct.DB.TradeCtrlStrategy;
import jedi.v7.comm.datastruct.DB.TradeTypeConfig;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class SystemDoc {

	private static SystemDoc systemDoc = new SystemDoc();

	private SystemConfig systemConfig;
	private Object tradeTypeLock = new Object();
	private Object basicCurrencyLock = new Object();
	private String noExMarginTradeOpenDay;
	/**
	 * SimpleDateFormat is not thread-safe, so every parse and format on it runs inside
	 * synchronized(tradeDayFormatter).
	 */
	private SimpleDateFormat tradeDayFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");

	private AbnormalTradeCheckConfig abnormalTradeCheckConfig = null;
	/**
	 * Only ever replaced whole by setTradeCtrlStrategys and only read afterwards, so volatile lets
	 * readers see a complete map without a lock.
	 */
	private volatile HashMap tradeCtrlStrategyMap = new HashMap();

	private long orderID;
	private long ticketID;

	private HashMap tradeTypesMap = new HashMap();
	private HashMap tradeTypeNameKeyByInstrumentTypeMap = new HashMap();
	private HashMap basicCurrencyMap = new HashMap();

	public SystemConfig getSystemConfig() {
		return systemConfig;
	}

	public void setSystemConfig(SystemConfig systemConfig) {
		this.systemConfig = systemConfig;
		__calcualateNoExMarginTradeOpenDay();
	}

	public String getNoExMarginTradeOpenDay() {
		return noExMarginTradeOpenDay;
	}

	/**
	 * Reads systemConfig, so a config must be set first. It counts back the configured number of
	 * weekdays from the trade day; from a Monday with a count of 2 it passes Sunday and Saturday
	 * uncounted, then Friday (1) and Thursday (2), giving Thursday. A count of zero or less, or a
	 * trade day that won't parse, leaves the result null.
	 */
	public void __calcualateNoExMarginTradeOpenDay() {
		String tradeDayStr = systemConfig.getTradeDay();
		if (systemConfig.getMarginEXDueDay() <= 0) {
			noExMarginTradeOpenDay = null;
			return;
		}
		java.util.Date tradeDay = null;

		synchronized (tradeDayFormatter) {
			try {
				tradeDay = tradeDayFormatter.parse(tradeDayStr);
			} catch (ParseException e) {
				e.printStackTrace();
				noExMarginTradeOpenDay = null;
				return;
			}
		}

		// step back the given number of working days, skipping weekends
		Calendar cal = Calendar.getInstance();
		cal.setTime(tradeDay);
		for (int i = 0; i < systemConfig.getMarginEXDueDay();) {
			cal.add(Calendar.DATE, -1);
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
				i++;
			}
		}
		synchronized (tradeDayFormatter) {
			noExMarginTradeOpenDay = tradeDayFormatter.format(cal.getTime());
		}
	}

	public TradeTypeConfig getTradeTypes(String typeName) {
		synchronized (tradeTypeLock) {
			return (TradeTypeConfig) tradeTypesMap.get(typeName);
		}
	}

	public TradeTypeConfig[] getTradeTypesVector() {
		synchronized (tradeTypeLock) {
			return (TradeTypeConfig[]) tradeTypesMap.values().toArray(
					new TradeTypeConfig[0]);
		}
	}

	public void setTradeTypeConfig(TradeTypeConfig[] ttcs) {
		if (ttcs == null) {
			return;
		}
		// Both maps are cleared and rebuilt under one lock, so readers never see one table from
		// the old configs and the other from the new. Instrument types are split on ';', and when
		// two configs list the same type, the later one wins.
		synchronized (tradeTypeLock) {
			tradeTypesMap.clear();
			tradeTypeNameKeyByInstrumentTypeMap.clear();
			for (int i = 0; i < ttcs.length; i++) {
				TradeTypeConfig ttc = ttcs[i];
				tradeTypesMap.put(ttc.getTradeTypeName(), ttc);
				String[] instrumenttypes = (ttc
						.getInstrumentType()).split(";");
				for (int index = 0; index < instrumenttypes.length; index++) {
					tradeTypeNameKeyByInstrumentTypeMap.put(
							instrumenttypes[index], ttc.getTradeTypeName());
				}
			}
		}
	}

	public void setBasicCurrency(BasicCurrency[] currencys) {
		if (currencys == null) {
			return;
		}
		synchronized (basicCurrencyLock) {
			// Clearing first drops currencies missing from the new array; a repeated currency name
			// keeps the last entry.
			basicCurrencyMap.clear();
			for (int i = 0; i < currencys.length; i++) {
				BasicCurrency curr = currencys[i];
				basicCurrencyMap.put(curr.getCurrencyName(), curr);
			}
		}
	}

	public BasicCurrency[] getBasicCurrencyVector() {
		synchronized (basicCurrencyLock) {
			return (BasicCurrency[]) basicCurrencyMap.values().toArray(
					new BasicCurrency[0]);
		}
	}

	public BasicCurrency getBasicCurrency(String currencyName) {
		synchronized (basicCurrencyLock) {
			return (BasicCurrency) basicCurrencyMap.get(currencyName);
		}
	}

	/**
	 * 系统是否能够进行交易方法
	 */
	public boolean isTradeEnable(String tradeTypeName) {
		if (systemConfig.getIsTradeable() == 0) {
			return false;
		}
		// An unknown trade type name makes getTradeTypes return null; the resulting exception is
		// caught and reported as not tradeable.
		try {
			if (getTradeTypes(tradeTypeName)
					.getIsTradeable() == 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getTradeType4InstrumentType(String instrumentType) {
		synchronized (tradeTypeLock) {
			return (String) tradeTypeNameKeyByInstrumentTypeMap
					.get(instrumentType);
		}
	}

	public TradeTypeConfig getTradeTypes4Instrument(
			String instrumentName) {
		// Goes from instrument name to instrument type, then to trade type name, then to that
		// type's config.
		Instrument instrument = InstrumentDoc.getInstrumentDoc()
				.getInstrument(instrumentName);
		String tradeTypeName = getTradeType4InstrumentType(instrument
				.getInstrumentType());
		return getTradeTypes(tradeTypeName);
	}

	/**
	 * 系统封盘了
	 */
	public boolean isSystemOpened() {
		if (systemConfig.getCloseStatus() == 1) {
			return true;
		} else {
			return false;
		}
	}

	public String getSystemBasicCurrencyName() {
		return systemConfig.getBatchCurrency();
	}

	public static SystemDoc getSystemDoc() {
		return systemDoc;
	}

	public long parseTradeDay(String tradeDay) throws ParseException {
		synchronized (tradeDayFormatter) {
			return tradeDayFormatter.parse(tradeDay).getTime();
		}
	}

	public String formatTradeDay(long time) {
		synchronized (tradeDayFormatter) {
			return tradeDayFormatter.format(new java.util.Date(time));
		}
	}

	private Object lock_for_IDs = new Object();

	public long getNextOrderID() {
		synchronized (lock_for_IDs) {
			// Any value under 1000, including the initial 0, seeds the counter with a random start
			// from 98654 to 99653; after that each ID is the previous one plus one.
			if (orderID < 1000) {
				orderID = (long) (Math.random() * 1000) + 98654;
				return orderID;
			}
			return ++orderID;
		}
	}

	public void setOrderID(long orderID) {
		synchronized (lock_for_IDs) {
			// Stores 50 above the given ID, so after setOrderID(2000) the next ID is 2051.
			this.orderID = orderID + 50;
		}
	}

	public long getNextTicketID() {
		synchronized (lock_for_IDs) {
			if (ticketID < 1000) {
				ticketID = (long) (Math.random() * 1000) + 98654;
				return ticketID;
			}
			return ++ticketID;
		}
	}

	public void setTicketID(long ticketID) {
		synchronized (lock_for_IDs) {
			// Uses the same offset of 50 as order IDs; setTicketID(500) stores 550, which is still
			// under 1000, so the next call reseeds randomly.
			this.ticketID = ticketID + 50;
		}
	}

	public AbnormalTradeCheckConfig getAbnormalTradeCheckConfig() {
		return abnormalTradeCheckConfig;
	}

	public void setAbnormalTradeCheckConfig(
			AbnormalTradeCheckConfig abnormalTradeCheckConfig) {
		this.abnormalTradeCheckConfig = abnormalTradeCheckConfig;
	}

	public void setTradeCtrlStrategys(TradeCtrlStrategy[] vec) {
		// Builds a fresh map and publishes it in one assignment; strategies sharing an ID keep the
		// last one.
		HashMap newMap = new HashMap();
		for (int i = 0; i < vec.length; i++) {
			newMap.put(vec[i].getStrategyId(), vec[i]);
		}
		tradeCtrlStrategyMap = newMap;
	}

	public TradeCtrlStrategy[] getTradeCtrlStrategyVec() {
		return (TradeCtrlStrategy[]) tradeCtrlStrategyMap.values().toArray(
				new TradeCtrlStrategy[0]);
	}

	public TradeCtrlStrategy getTradeCtrlStrategy(String id) {
		return (TradeCtrlStrategy) tradeCtrlStrategyMap.get(id);
	}

	/**
	 * 获取科目委托策略
	 * 
	 * @param idVec
	 *            策略的id
	 */
	public TradeCtrlStrategy getTradeCtrlStrategy(String[] idVec) {
		// Merges the listed strategies into the strictest combination, starting from a new
		// TradeCtrlStrategy. A 0 in autoMkt or isTradeable from any source clears that flag, while
		// delay, price move and trade delay take the largest value and max lots the smallest. Null
		// and unknown IDs are skipped, so an empty array returns the untouched new instance.
		TradeCtrlStrategy strategy = new TradeCtrlStrategy();
		for (int i = 0; i < idVec.length; i++) {
			String id = idVec[i];
			if (id != null) {
				TradeCtrlStrategy tcs = getTradeCtrlStrategy(id);
				if (tcs != null) {
					if (tcs.getAutoMkt() == 0) {
						strategy.setAutoMkt((short) 0);
					}
					strategy.setDelay(Math.max(strategy.getDelay(),
							tcs.getDelay()));
					if (tcs.getIsTradeable() == 0) {
						strategy.setIsTradeable((short) 0);
					}
					strategy.setMaxLots(Math.min(strategy.getMaxLots(),
							tcs.getMaxLots()));
					strategy.setPriceMove(Math.max(strategy.getPriceMove(),
							tcs.getPriceMove()));

					strategy.setTradeDelay(Math.max(strategy.getTradeDelay(),
							tcs.getTradeDelay()));
					// Caps the trade delay at 60000 after each merge, so a source with 90000 still
					// yields 60000.
					strategy.setTradeDelay(Math.min(
							strategy.getTradeDelay(), 60000L));
				}
			}
		}
		return strategy;
	}

}
