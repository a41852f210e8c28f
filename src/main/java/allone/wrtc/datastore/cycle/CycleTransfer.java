package allone.wrtc.datastore.cycle;

import allone.wrtc.datastore.BasicDataCycleJusticer;

/**
 * Maps every data cycle to the basic cycle it is built from.
 */
public interface CycleTransfer extends BasicDataCycleJusticer {
	public int convertToBasicCycle(int cycle);

	public int[] getAllDataCycle(boolean isBid);

	public boolean isDataCycle(int cycle, boolean isBid);
}
