package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.exception.CycleDataTransferException;

/**
 * Builds the bars of one cycle from the bars of its basic cycle (arrays newest first).
 */
public interface ICycleDataTransfer {
	public CycleData[] transferCycleData(int transferFromCycle, int transferToCycle,
			CycleData[] transferData, boolean isBid) throws CycleDataTransferException;
}
