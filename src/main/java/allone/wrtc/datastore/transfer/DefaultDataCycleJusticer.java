/*
 * Answers which cycles are basic from DefaultCycleTransferUtil's fixed list; getAllBasicDataCycle
 * returns a fresh copy on each call.
 */
package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.BasicDataCycleJusticer;

public class DefaultDataCycleJusticer implements BasicDataCycleJusticer {
	private static final long serialVersionUID = 6887458431911416025L;

	public int[] getAllBasicDataCycle() {
		return DefaultCycleTransferUtil.getAllBasicDataCycle();
	}

	public boolean isBasicDataCycle(int cycle) {
		return DefaultCycleTransferUtil.isBasicCycle(cycle);
	}
}
