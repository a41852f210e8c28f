/*
 * Holds the current trade day, per-instrument market open times and a preset open time, and
 * notifies ITradeDayChangeListener objects when the trade day changes. An open time comes from the
 * per-instrument map, then the preset, then today at 04:00:00, and the close time is derived from
 * the open time.
 */
package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.ITradeDayChangeListener;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.datastore.util.TimeUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

public class QuoteSysCtx implements IQuoteSysCtx {

	/** 交易日 **/
	private String tradeDay;

	/** 品种的开盘时间 **/
	private Map<String, Date> openTimeMap = new ConcurrentHashMap<String, Date>();

	private EventListenerList listenerList;

	/**
	 * The fallback open time for instruments without their own entry; it stays null until
	 * setMktOpenTime(Date) is called.
	 */
	private Date presetOpenTime;

	/**
	 * 构造方法。
	 */
	public QuoteSysCtx() {
		listenerList = new EventListenerList();
	}

	@Override
	public String getCurrentTradeDay() {
		return tradeDay;
	}

	@Override
	public void setCurrentTradeDay(String currentTradeDay) {
		if (currentTradeDay == null) {
			return;
		}
		// A null day is ignored and an equal day returns early, so listeners hear only real
		// changes.
		if (currentTradeDay.equals(this.tradeDay)) {
			return;
		}
		this.tradeDay = currentTradeDay;
		// Listeners run on the caller's thread after the field is updated, and each receives the
		// new day.
		fireTradeDayChanged();
	}

	/**
	 * 触发交易日发生变化。
	 */
	private void fireTradeDayChanged() {
		for (ITradeDayChangeListener listener : listenerList.getListeners(ITradeDayChangeListener.class)) {
			listener.tradeDayChanged(this.tradeDay);
		}
	}

	@Override
	public Date getMktOpenTime(String instrument) throws Exception {
		Date openTime = openTimeMap.get(instrument);
		if (openTime != null) {
			return openTime;
		}
		if (presetOpenTime == null) {
			return TimeUtil.parseDBDateStr(TimeUtil.formatToDayTime(new Date()) + " 04:00:00");
		}
		return presetOpenTime;
	}

	/**
	 * Adds 86,400,000 ms (24 hours) to the resolved open time, so an open of 04:00 on one day
	 * gives a close of 04:00 the next day.
	 */
	@Override
	public Date getMktCloseTime(String instrument) throws Exception {
		// 收盘时间为开盘时间后一天
		return new Date(getMktOpenTime(instrument).getTime() + 86400000L);
	}

	@Override
	public void addTradeDayChangeListener(ITradeDayChangeListener tradeDayListener) {
		EventUtil.addListenerIfNoRegister(tradeDayListener, ITradeDayChangeListener.class, listenerList);
	}

	@Override
	public void removeTradeDayChangeListener(ITradeDayChangeListener tradeDayListener) {
		EventUtil.removeListener(tradeDayListener, ITradeDayChangeListener.class, listenerList);
	}

	@Override
	public void setMktOpenTime(String instrument, Date date) {
		// ConcurrentHashMap rejects nulls, so a null instrument or date throws
		// NullPointerException.
		openTimeMap.put(instrument, date);
	}
	/**
	 * 预设一个开盘时间，用于未单独设置开盘时间的品种。<br>
	 * 已设置的品种开盘时间将被清空
	 *
	 * @param date
	 */
	@Override
	public void setMktOpenTime(Date date) {
		this.presetOpenTime = date;
		// Times set per instrument after this call still take precedence over the preset; only
		// earlier ones are lost.
		openTimeMap.clear();
	}

}
