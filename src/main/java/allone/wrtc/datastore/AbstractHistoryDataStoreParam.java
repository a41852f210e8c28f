/*
 * Keeps one in-memory list of bars for a history type and feeds live quotes into it. The
 * constructor fills the list from loaded history, combineHistoryData merges bars fetched later by
 * their time, and receiveQuote asks the subclass's cumulateToTikData or cumulateToCycleData for
 * the tick or bar a quote yields. The list is guarded by its own monitor in every method that
 * reads or changes it. Listeners are told of a new bar only after that monitor is released.
 */
package allone.wrtc.datastore;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataComparator;
import allone.wrtc.datastore.comm.HistoryDataStoreParam;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.util.EventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * The bars (or ticks) of one history type, held newest first. Quotes of the instrument are
 * accumulated into the newest bar, or start a new one, which the cumulate listeners are told of.
 */
public abstract class AbstractHistoryDataStoreParam implements HistoryDataStoreParam {
	private static final long serialVersionUID = 1838047752542125880L;

	private final HistoryDataType hisDataType;
	/** newest first */
	private final ArrayList<HistoryData> datas = new ArrayList<HistoryData>();
	/**
	 * Passed on to cumulateToCycleData with each quote; needCumulate false makes receiveQuote
	 * ignore every quote.
	 */
	private final boolean cumulateBid;
	private final boolean needCumulate;
	/**
	 * Holds the cumulate listeners told of each tick or bar that receiveQuote puts at the front.
	 */
	private final EventListenerList listenerList = new EventListenerList();

	public AbstractHistoryDataStoreParam(HistoryDataType hisDataType,
			List<? extends HistoryData> origHisDatas, boolean isDesc, boolean cumulateBid,
			boolean needCumulate) {
		this.hisDataType = (HistoryDataType) hisDataType.clone();
		this.cumulateBid = cumulateBid;
		this.needCumulate = needCumulate;
		if (origHisDatas != null) {
			datas.addAll(origHisDatas);
			// A list given oldest first is turned round, e.g. times 1,2,3 end up as 3,2,1 from
			// index 0.
			if (!isDesc) {
				Collections.reverse(datas);
			}
		}
	}

	public HistoryDataType getHistoryDataType() {
		return (HistoryDataType) hisDataType.clone();
	}

	public String getInstrument() {
		return hisDataType.getInstrument();
	}

	/**
	 * The held list is newest first whatever order the constructor was given, so this never
	 * varies.
	 */
	public boolean isSortAsDesc() {
		return true;
	}

	public HistoryData[] getHistoryDataArray() {
		return getHistoryDataArray(false);
	}

	/**
	 * The array is always a new one; with cloneArray the bars in it are copies too. Its type is
	 * TikData[] for ticks and CycleData[] otherwise.
	 */
	public HistoryData[] getHistoryDataArray(boolean cloneArray) {
		synchronized (datas) {
			// The array type follows the cycle so callers can cast the result to TikData[] or
			// CycleData[].
			HistoryData[] array = hisDataType.getDataCycle() == QuoteInterface.TIK ? new TikData[datas.size()]
					: new CycleData[datas.size()];
			for (int i = 0; i < array.length; i++) {
				HistoryData data = datas.get(i);
				array[i] = cloneArray ? (HistoryData) data.clone() : data;
			}
			return array;
		}
	}

	public int getDataNum() {
		synchronized (datas) {
			return datas.size();
		}
	}

	/**
	 * Adds the bars whose times are not held yet (older bars fetched later) and keeps the newest
	 * first order.
	 */
	public boolean combineHistoryData(HistoryData[] hisData) {
		if (hisData == null || hisData.length == 0) {
			return false;
		}
		synchronized (datas) {
			// Times already held. The set also gains each accepted time, so a duplicate inside
			// hisData is skipped too, e.g. held 3,2 and given 2,1,1 adds a single bar of time 1.
			Set<Long> times = new HashSet<Long>();
			for (HistoryData data : datas) {
				times.add(data.getDataTime());
			}
			boolean added = false;
			for (HistoryData data : hisData) {
				if (data != null && times.add(data.getDataTime())) {
					datas.add(data);
					added = true;
				}
			}
			// Sorted only when something was added, since the appended bars sit at the end out of
			// order.
			if (added) {
				Collections.sort(datas, new HistoryDataComparator(true));
			}
			return added;
		}
	}

	public boolean receiveQuote(QuoteData quoteData) {
		if (!needCumulate || quoteData == null
				|| !hisDataType.getInstrument().equalsIgnoreCase(quoteData.getInstrument())) {
			return false;
		}
		// Set only when a tick or bar goes to the front; a bar that updates the newest one in
		// place leaves it null, so listeners hear of new bars only.
		HistoryData created = null;
		synchronized (datas) {
			try {
				if (hisDataType.getDataCycle() == QuoteInterface.TIK) {
					created = cumulateToTikData(quoteData);
					// Every quote becomes a new tick at index 0.
					datas.add(0, created);
				} else {
					// The newest bar is handed over so the subclass can extend it or start the
					// next one.
					CycleData last = datas.isEmpty() ? null : (CycleData) datas.get(0);
					CycleData bar = cumulateToCycleData(last, quoteData,
							hisDataType.getDataCycle(), cumulateBid);
					// With an empty list the first bar is always added, whatever isNewData says.
					if (last == null || bar.isNewData()) {
						datas.add(0, bar);
						created = bar;
					} else {
						// Replaced rather than left alone because the returned bar may be a
						// different object carrying the updated prices.
						datas.set(0, bar);
					}
				}
			} catch (Exception e) {
				// No listener is told and the caller gets false.
				return false;
			}
		}
		// Listeners run on the thread that delivered the quote, outside the list's monitor.
		if (created != null) {
			for (HistoryDataCumulateListener listener : listenerList
					.getListeners(HistoryDataCumulateListener.class)) {
				listener.newHistoryDataCreated(created);
			}
		}
		return true;
	}

	public boolean addHistoryDataCumulateListener(HistoryDataCumulateListener hdcListener) {
		return EventUtil.addListenerIfNoRegister(hdcListener, HistoryDataCumulateListener.class,
				listenerList);
	}

	public void removeHistoryDataCumulateListener(HistoryDataCumulateListener hdcListener) {
		EventUtil.removeListener(hdcListener, HistoryDataCumulateListener.class, listenerList);
	}
}
