/*
 * Caches derived-cycle bars per asked type and fans them out to listeners. addHistoryDataListener
 * registers at most one BasicDataListener per type key with OrigDataCaptain, shared by every
 * listener of that type. Its callbacks run basicDataChanged, which transfers the basic bars, swaps
 * the cache entry and queues the hand-off on the Swing event thread. removeHistoryDataListener
 * undoes this when the last listener of a type goes, and destroy undoes it for all types. The
 * three maps are guarded by this object's monitor, listenerList holds both data and cumulate
 * listeners, and calls into OrigDataCaptain are made with the monitor released.
 */
package allone.wrtc.datastore.cycle;

import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.AbstractHistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.HistoryDataLoadResult;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.InstrumentListener;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.exception.CycleDataTransferException;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.transfer.DefaultCycleTransferUtil;
import allone.wrtc.datastore.transfer.ICycleDataTransfer;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.datastore.util.HistoryDataTransfer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * History of every data cycle. A cycle is loaded through OrigDataCaptain under its basic cycle
 * (CycleTransfer.convertToBasicCycle); each time the basic bars change they are transferred to
 * the asked cycle, cached (newest first) and handed to its listeners on the event thread. A quote
 * that starts a new bar of the asked cycle is told to its cumulate listeners.
 */
public class CycleDataStore implements InstrumentListener, QuoteReceiver {
	private static final long serialVersionUID = -2404826658318826416L;

	/**
	 * Replaceable through the setters, which ignore null, so neither field is ever null.
	 */
	private CycleTransfer cycleTransfer = new DefaultCycleTransfer();
	private ICycleDataTransfer cycleDataTransfer = new DefaultCycleDataTransfer();
	private final EventListenerList listenerList = new EventListenerList();
	/** key of the asked type: its listener at OrigDataCaptain */
	private final Map<String, BasicDataListener> basicListeners = new HashMap<String, BasicDataListener>();
	/** key of the asked type: its bars, newest first */
	private final Map<String, HistoryData[]> cache = new HashMap<String, HistoryData[]>();
	/**
	 * Maps each caller's progress listener to the forwarding wrapper registered at
	 * OrigDataCaptain, so the wrapper can be found again for removal.
	 */
	private final Map<HistoryDataLoadProgressListener, HistoryDataLoadProgressListener> progressListeners = new HashMap<HistoryDataLoadProgressListener, HistoryDataLoadProgressListener>();

	public CycleTransfer getCycleTransfer() {
		return cycleTransfer;
	}

	public void setCycleTransfer(CycleTransfer cycleTransfer) {
		if (cycleTransfer != null) {
			this.cycleTransfer = cycleTransfer;
		}
	}

	public void setCycleDataTransfer(ICycleDataTransfer dataTransfer) {
		if (dataTransfer != null) {
			this.cycleDataTransfer = dataTransfer;
		}
	}

	private HistoryDataType toBasicType(HistoryDataType type) {
		// Same instrument and bid flag, with the cycle swapped for the one it is built from.
		return new HistoryDataType(type.getInstrument(),
				cycleTransfer.convertToBasicCycle(type.getDataCycle()), type.isBid());
	}

	public HistoryData[] getHistoryDataArray(HistoryDataType dataType) {
		return getHistoryDataArray(dataType, true);
	}

	/**
	 * @return a copy of the cached bars, newest first when isDesc, or null when none are loaded
	 */
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType, boolean isDesc) {
		HistoryData[] datas;
		synchronized (this) {
			// In this class cached arrays are only replaced, never written to, so copying after
			// the monitor is released is enough.
			datas = cache.get(dataType.getKey());
		}
		if (datas == null) {
			return null;
		}
		// Shallow copy: the caller may reorder it without touching the cache, but the bars are the
		// cached objects.
		HistoryData[] copy = datas.clone();
		if (!isDesc) {
			// Swaps ends inward, e.g. length 4 swaps 0 with 3 and 1 with 2; length 0 or 1 does
			// nothing.
			for (int i = 0, j = copy.length - 1; i < j; i++, j--) {
				HistoryData t = copy[i];
				copy[i] = copy[j];
				copy[j] = t;
			}
		}
		return copy;
	}

	public void addHistoryDataListener(final HistoryDataListener listener)
			throws RequestHistoryDataException, CycleDataTransferException {
		if (listener == null) {
			return;
		}
		HistoryDataType type = listener.getHistoryDataType();
		// A type outside the data cycles is refused with error code 3 before anything is
		// registered.
		if (!cycleTransfer.isDataCycle(type.getDataCycle(), type.isBid())) {
			throw new RequestHistoryDataException(3, type.getDataCycle() + " is not a data cycle!");
		}
		// Registered first, so bars coming back for the type find it in listenerList.
		EventUtil.addListenerIfNoRegister(listener, HistoryDataListener.class, listenerList);
		BasicDataListener basicListener;
		HistoryData[] cached;
		synchronized (this) {
			basicListener = basicListeners.get(type.getKey());
			cached = cache.get(type.getKey());
			// Only the first listener of a key creates the basic listener. It is put in the map
			// before registration so basicDataChanged's key check accepts bars delivered for it;
			// for later listeners basicListener becomes null and then means nothing to register.
			if (basicListener == null) {
				basicListener = new BasicDataListener(toBasicType(type), type);
				basicListeners.put(type.getKey(), basicListener);
			} else {
				basicListener = null;
			}
		}
		if (basicListener != null) {
			try {
				OrigDataCaptain.getInstance().addHistoryDataListener(basicListener);
			} catch (RequestHistoryDataException e) {
				// Registration failed: the map entry and the caller's listener are both removed
				// and the exception is rethrown.
				synchronized (this) {
					basicListeners.remove(type.getKey());
				}
				EventUtil.removeListener(listener, HistoryDataListener.class, listenerList);
				throw e;
			}
		} else if (cached != null) {
			final HistoryData[] datas = cached;
			onEventThread(new Runnable() {
				public void run() {
					handOn(listener, datas, false);
				}
			});
		}
	}

	public void removeHistoryDataListener(HistoryDataListener listener) {
		if (listener == null) {
			return;
		}
		EventUtil.removeListener(listener, HistoryDataListener.class, listenerList);
		HistoryDataType type = listener.getHistoryDataType();
		// Another listener of an equal type still needs the basic listener and cache, so both
		// stay.
		for (HistoryDataListener l : listenerList.getListeners(HistoryDataListener.class)) {
			if (type.equals(l.getHistoryDataType())) {
				return;
			}
		}
		BasicDataListener basicListener;
		synchronized (this) {
			basicListener = basicListeners.remove(type.getKey());
			// The cache goes with the basic listener, so a later add for this type loads afresh.
			cache.remove(type.getKey());
		}
		if (basicListener != null) {
			OrigDataCaptain.getInstance().removeHistoryDataListener(basicListener);
		}
	}

	/**
	 * The listener hears of the loads of the basic cycle its type is built from.
	 */
	public void addHistoryDataLoadProgressListener(final HistoryDataLoadProgressListener progressListener) {
		if (progressListener == null) {
			return;
		}
		// The wrapper carries the basic type, since OrigDataCaptain reports loads of the basic
		// cycle; it passes both calls straight through.
		HistoryDataLoadProgressListener forward = new AbstractHistoryDataLoadProgressListener(
				toBasicType(progressListener.getHistoryDataType())) {
			private static final long serialVersionUID = 1L;

			public void startLoadHistoryData() {
				progressListener.startLoadHistoryData();
			}

			public void loadHistoryDataFinished(HistoryDataLoadResult loadResult) {
				progressListener.loadHistoryDataFinished(loadResult);
			}
		};
		HistoryDataLoadProgressListener old;
		synchronized (this) {
			// A second add of the same listener replaces its wrapper, and the old one leaves
			// OrigDataCaptain before the new one joins, so progress is not reported twice; on a
			// first add old is null.
			old = progressListeners.put(progressListener, forward);
		}
		OrigDataCaptain.getInstance().removeHistoryDataLoadProgressListener(old);
		OrigDataCaptain.getInstance().addHistoryDataLoadProgressListener(forward);
	}

	public void removeHistoryDataLoadProgressListener(HistoryDataLoadProgressListener progressListener) {
		HistoryDataLoadProgressListener forward;
		synchronized (this) {
			forward = progressListeners.remove(progressListener);
		}
		// Listeners that were never added are ignored.
		if (forward != null) {
			OrigDataCaptain.getInstance().removeHistoryDataLoadProgressListener(forward);
		}
	}

	public boolean addHistoryDataCumulateListener(HistoryDataCumulateListener listener) {
		return EventUtil.addListenerIfNoRegister(listener, HistoryDataCumulateListener.class,
				listenerList);
	}

	public void removeHistoryDataCumulateListener(HistoryDataCumulateListener listener) {
		EventUtil.removeListener(listener, HistoryDataCumulateListener.class, listenerList);
	}

	/**
	 * Loads dataNum older bars of the basic cycle before timeLine; the basic store then hands the
	 * merged bars on, which renews this cycle. Returns the loaded bars in this cycle.
	 */
	public HistoryData[] regetHistoryData(HistoryDataType dataType, long timeLine, int dataNum) {
		HistoryDataType basicType = toBasicType(dataType);
		HistoryData[] basic = OrigDataCaptain.getInstance().regetHistoryData(basicType, timeLine, dataNum);
		// null when OrigDataCaptain returns nothing; a failed transfer prints its trace and also
		// yields null.
		if (basic == null) {
			return null;
		}
		try {
			return transfer(basicType, dataType, basic);
		} catch (CycleDataTransferException e) {
			e.printStackTrace();
			return null;
		}
	}

	private HistoryData[] transfer(HistoryDataType basicType, HistoryDataType type, HistoryData[] basic)
			throws CycleDataTransferException {
		// Bars are returned unchanged when there is nothing to convert: the asked cycle is the
		// basic one, or the array holds no bars, e.g. ticks. An empty array still goes on to the
		// transfer.
		if (basic == null || basicType.getDataCycle() == type.getDataCycle()
				|| !(basic instanceof CycleData[] || basic.length == 0 || basic[0] instanceof CycleData)) {
			return basic;
		}
		// Copied into a CycleData[] because the transfer takes that array type, even when basic is
		// declared HistoryData[].
		CycleData[] bars = new CycleData[basic.length];
		System.arraycopy(basic, 0, bars, 0, basic.length);
		CycleData[] result = cycleDataTransfer.transferCycleData(basicType.getDataCycle(),
				type.getDataCycle(), bars, type.isBid());
		// A null result becomes an empty array.
		return result == null ? new CycleData[0] : result;
	}

	private void basicDataChanged(HistoryDataType basicType, final HistoryDataType type,
			HistoryData[] basic, final boolean regetData) throws CycleDataTransferException {
		// Transferred before taking the monitor, so a long conversion does not hold up readers of
		// the cache.
		final HistoryData[] datas = transfer(basicType, type, basic);
		final HistoryData[] old;
		synchronized (this) {
			// The type was removed, or the store destroyed, while the bars were on their way; they
			// are dropped rather than cached again.
			if (!basicListeners.containsKey(type.getKey())) {
				return;
			}
			// The previous array is kept to detect a new newest bar below.
			old = cache.put(type.getKey(), datas);
		}
		onEventThread(new Runnable() {
			public void run() {
				for (HistoryDataListener listener : listenerList.getListeners(HistoryDataListener.class)) {
					if (type.equals(listener.getHistoryDataType())) {
						handOn(listener, datas, regetData);
					}
				}
				// A new bar is recognised by the newest time moving forward, e.g. old[0] at 10:00
				// and datas[0] at 10:05. When only the newest bar's prices changed the times are
				// equal and nobody is told; reget loads bring older bars and are excluded.
				if (!regetData && old != null && old.length > 0 && datas.length > 0
						&& datas[0].getDataTime() > old[0].getDataTime()) {
					for (HistoryDataCumulateListener listener : listenerList
							.getListeners(HistoryDataCumulateListener.class)) {
						if (type.equals(listener.getHistoryDataType())) {
							listener.newHistoryDataCreated(datas[0]);
						}
					}
				}
			}
		});
	}

	/**
	 * The listeners (the chart's pens among them) draw from what they are handed on the event
	 * thread, so bars reach them there, in the order they came, whichever thread brought them.
	 */
	private static void onEventThread(Runnable r) {
		// invokeLater queues even when called on the event thread, and queued runnables run in
		// submission order.
		SwingUtilities.invokeLater(r);
	}

	private static void handOn(HistoryDataListener listener, HistoryData[] datas, boolean regetData) {
		try {
			// Each listener gets its own copy of the array, so reordering it affects neither the
			// cache nor the others; an exception is printed and does not stop the loop in
			// basicDataChanged.
			listener.historyDataChanged(datas.clone(), regetData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Quotes reach this store through the basic cycles' history (see BasicDataListener), which
	 * OrigDataCaptain updates before it hands the quote here; nothing is left to do.
	 */
	public boolean receiveQuote(QuoteData quoteData) {
		return false;
	}

	public String getInstrument() {
		// null makes quote providers hand this store quotes of every instrument.
		return null;
	}

	public void instrumentAdded(Instrument instrument) {
	}

	public synchronized void instrumentRemoved(Instrument instrument) {
		// Drops cached bars whose newest bar is of the removed instrument, compared ignoring case;
		// empty arrays are kept, and the basic listeners stay registered, so a later change of the
		// basic bars fills the cache again.
		if (instrument == null) {
			return;
		}
		for (Iterator<HistoryData[]> it = cache.values().iterator(); it.hasNext();) {
			HistoryData[] datas = it.next();
			if (datas.length > 0 && datas[0].getInstrument().equalsIgnoreCase(instrument.getInstrument())) {
				it.remove();
			}
		}
	}

	public void instrumentChanged(Instrument origInstrument, Instrument newInstrument) {
	}

	public void destroy() {
		// Everything is taken out of the maps under the monitor, then deregistered after it is
		// released; bars still in flight are dropped by basicDataChanged's key check.
		BasicDataListener[] listeners;
		HistoryDataLoadProgressListener[] forwards;
		synchronized (this) {
			listeners = basicListeners.values().toArray(new BasicDataListener[0]);
			forwards = progressListeners.values().toArray(new HistoryDataLoadProgressListener[0]);
			basicListeners.clear();
			progressListeners.clear();
			cache.clear();
		}
		for (BasicDataListener l : listeners) {
			OrigDataCaptain.getInstance().removeHistoryDataListener(l);
		}
		for (HistoryDataLoadProgressListener l : forwards) {
			OrigDataCaptain.getInstance().removeHistoryDataLoadProgressListener(l);
		}
		EventUtil.clearListener(HistoryDataListener.class, listenerList);
		EventUtil.clearListener(HistoryDataCumulateListener.class, listenerList);
	}

	/** Listens to the basic cycle for one asked type. */
	private class BasicDataListener extends AbstractHistoryDataListener {
		private static final long serialVersionUID = 1L;
		private final HistoryDataType type;

		BasicDataListener(HistoryDataType basicType, HistoryDataType type) {
			// super gets the basic type, so getHistoryDataType returns the basic type while type
			// is the one asked for.
			super(basicType);
			this.type = type;
		}

		public void historyDataChanged(HistoryData[] hisData, boolean regetData)
				throws CycleDataTransferException {
			basicDataChanged(getHistoryDataType(), type, hisData, regetData);
		}
	}

	/** The default cycle set of DefaultCycleTransferUtil; basic cycles as OrigDataCaptain has them. */
	private static class DefaultCycleTransfer implements CycleTransfer {
		private static final long serialVersionUID = 1L;

		public int convertToBasicCycle(int cycle) {
			return DefaultCycleTransferUtil.convertToBasicCycle(cycle);
		}

		/**
		 * The default helpers ignore isBid, so bid and ask share one cycle set.
		 */
		public int[] getAllDataCycle(boolean isBid) {
			return DefaultCycleTransferUtil.getAllDataCycle(isBid);
		}

		public boolean isDataCycle(int cycle, boolean isBid) {
			return DefaultCycleTransferUtil.isDataCycle(cycle, isBid);
		}

		public int[] getAllBasicDataCycle() {
			return OrigDataCaptain.getInstance().getAllBasicDataCycle();
		}

		public boolean isBasicDataCycle(int cycle) {
			return OrigDataCaptain.getInstance().isBasicDataCycle(cycle);
		}
	}

	/**
	 * Default conversion through the static HistoryDataTransfer helper.
	 */
	private static class DefaultCycleDataTransfer implements ICycleDataTransfer {
		public CycleData[] transferCycleData(int transferFromCycle, int transferToCycle,
				CycleData[] transferData, boolean isBid) throws CycleDataTransferException {
			return HistoryDataTransfer.transferCycleData(transferFromCycle, transferToCycle,
					transferData, isBid);
		}
	}
}
