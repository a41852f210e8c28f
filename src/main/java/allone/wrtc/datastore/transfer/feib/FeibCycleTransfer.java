/*
 * Adapts the CycleTransfer contract for tick-by-tick data: cycle conversion and data-cycle checks
 * go to the static FeibCycleTransferUtil, while basic-cycle queries go to the OrigDataCaptain
 * singleton.
 */
package allone.wrtc.datastore.transfer.feib;

import allone.wrtc.datastore.cycle.CycleTransfer;
import allone.wrtc.datastore.orig.OrigDataCaptain;

/**
 * 集中负责从分笔数据到各级周期数据的转换，并指定
 * 原始数据-&gt;基础数据-&gt;衍生数据的转换关系
 */
public class FeibCycleTransfer implements CycleTransfer {
	private static final long serialVersionUID = -6709309725491497659L;

	public FeibCycleTransfer(){}
	
	public int convertToBasicCycle(int cycle){
		return FeibCycleTransferUtil.convertToBasicCycle(cycle);
	}
	
	public int[] getAllDataCycle(boolean isBid) {
		return FeibCycleTransferUtil.getAllDataCycle(isBid);
	}
	
	public boolean isDataCycle(int cycle, boolean isBid) {
		return FeibCycleTransferUtil.isDataCycle(cycle, isBid);
	}
	
	public int[] getAllBasicDataCycle() {
		// Basic cycles come from the shared OrigDataCaptain instance, not from
		// FeibCycleTransferUtil's own list.
		return OrigDataCaptain.getInstance().getAllBasicDataCycle();
	}

	public boolean isBasicDataCycle(int cycle) {
		return OrigDataCaptain.getInstance().isBasicDataCycle(cycle);
	}
}
