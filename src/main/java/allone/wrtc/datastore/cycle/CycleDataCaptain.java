/*
 * Serves cycle-based history data through one shared instance that forwards each query and
 * listener call to a single CycleDataStore. The store is created in the constructor and registered
 * with OrigDataCaptain as both instrument listener and quote receiver, so it gets the raw data it
 * turns into cycle data. Cycle queries go through the store's current CycleTransfer, which
 * setCycleTransfer replaces. destroyCaptain unregisters and destroys the store but keeps the same
 * instance in place.
 */
package allone.wrtc.datastore.cycle;

import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.exception.CycleDataTransferException;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.transfer.ICycleDataTransfer;

/**
 * 各种Cycle行情对外提供数据的总指挥
 */
public class CycleDataCaptain implements CycleTransfer {
	/** serialVersionUID */
	private static final long	serialVersionUID	= 6510336390142056613L;
	
	private CycleDataStore cycleDataStore;
	/**
	 * Created lazily by getInstance and never cleared by destroyCaptain.
	 */
	private static CycleDataCaptain instance;
	
	private CycleDataCaptain() {
		init();
	}
	
	private static Object initLock = new Object();
	/**
	 * Holding initLock across the null check and the construction means concurrent first calls
	 * build only one captain and one store.
	 */
	public static CycleDataCaptain getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new CycleDataCaptain();
			}
		}
		return instance;
	}
	
	public void setCycleTransfer(CycleTransfer cycleTransfer) {
		cycleDataStore.setCycleTransfer(cycleTransfer);
	}
	
	public CycleTransfer getCycleTransfer() {
		return cycleDataStore.getCycleTransfer();
	}
	
	/**
	 * The store must exist before it is registered, and both registrations share this one store
	 * object.
	 */
	private void init() {
		cycleDataStore = new CycleDataStore();
		OrigDataCaptain.getInstance().addInstrumentListener(cycleDataStore);
		OrigDataCaptain.getInstance().addQuoteReceiver(cycleDataStore);
	}
	
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType) {
		return cycleDataStore.getHistoryDataArray(dataType);
	}
	
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType, boolean isDesc) {
		return cycleDataStore.getHistoryDataArray(dataType, isDesc);
	}
	
	public void addHistoryDataListener(HistoryDataListener listener) throws RequestHistoryDataException, CycleDataTransferException {
		cycleDataStore.addHistoryDataListener(listener);
	}
	
	public void removeHistoryDataListener(HistoryDataListener listener) {
		cycleDataStore.removeHistoryDataListener(listener);
	}

	public void addHistoryDataLoadProgressListener(HistoryDataLoadProgressListener progressListener) {
		cycleDataStore.addHistoryDataLoadProgressListener(progressListener);
	}
	
	public void removeHistoryDataLoadProgressListener(HistoryDataLoadProgressListener progressListener) {
		cycleDataStore.removeHistoryDataLoadProgressListener(progressListener);
	}
	
	/**
	 * The registrations are removed first so no instrument or quote callbacks reach the store
	 * while or after it is destroyed.
	 */
	protected void destroy() {
		OrigDataCaptain.getInstance().removeInstrumentListener(cycleDataStore);
		OrigDataCaptain.getInstance().removeQuoteReceiver(cycleDataStore);
		cycleDataStore.destroy();
	}
	
	public static void destroyCaptain() {
		// Copying the static field into a local means the null check and the destroy call use the
		// same reference.
		CycleDataCaptain captain = instance;
		if (captain != null) {
			captain.destroy();
		}
	}

	/**
	 * These cycle queries take whatever CycleTransfer the store holds at call time, so they follow
	 * any earlier setCycleTransfer call.
	 */
	public int convertToBasicCycle(int cycle) {
		return cycleDataStore.getCycleTransfer().convertToBasicCycle(cycle);
	}

	public int[] getAllDataCycle(boolean isBid) {
		return cycleDataStore.getCycleTransfer().getAllDataCycle(isBid);
	}
	
	public boolean isDataCycle(int cycle, boolean isBid) {
		return cycleDataStore.getCycleTransfer().isDataCycle(cycle, isBid);
	}
	
	public int[] getAllBasicDataCycle() {
		return cycleDataStore.getCycleTransfer().getAllBasicDataCycle();
	}
	
	public boolean isBasicDataCycle(int cycle) {
		return cycleDataStore.getCycleTransfer().isBasicDataCycle(cycle);
	}

	public boolean addHistoryDataCumulateListener(HistoryDataCumulateListener listener) {
		return cycleDataStore.addHistoryDataCumulateListener(listener);
	}

	public void removeHistoryDataCumulateListener(HistoryDataCumulateListener listener) {
		cycleDataStore.removeHistoryDataCumulateListener(listener);
	}

	public HistoryData[] regetHistoryData(HistoryDataType dataType, long timeLine, int dataNum) {
		return cycleDataStore.regetHistoryData(dataType, timeLine, dataNum);
	}

	/**
	 * 是否在加载历史数据中
	 */
	public boolean isRequestingHistoryData(HistoryDataType dataType) {
		// The loading state is looked up under the basic cycle. The requested cycle goes through
		// convertToBasicCycle, and a new HistoryDataType with the same instrument and bid flag is
		// passed to OrigDataCaptain.
		return OrigDataCaptain.getInstance()
				.isRequestingHistoryData(new HistoryDataType(dataType.getInstrument(), convertToBasicCycle(dataType.getDataCycle()), dataType.isBid()));
	}

	public void setCycleDataTransfer(ICycleDataTransfer dataTransfer) {
		cycleDataStore.setCycleDataTransfer(dataTransfer);
	}
}
