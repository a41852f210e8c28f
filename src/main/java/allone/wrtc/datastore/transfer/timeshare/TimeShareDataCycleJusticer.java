/*
 * Answers basic-cycle questions from TimeShareCycleTransferUtil's fixed list of fourteen cycles,
 * testing membership by a linear scan of that list.
 */
package allone.wrtc.datastore.transfer.timeshare;

import allone.wrtc.datastore.BasicDataCycleJusticer;

public class TimeShareDataCycleJusticer implements BasicDataCycleJusticer {

	private static final long serialVersionUID = -1302686318204331968L;

	@Override
	public int[] getAllBasicDataCycle()
	{
		return TimeShareCycleTransferUtil.getAllBasicDataCycle();
	}

	@Override
	public boolean isBasicDataCycle(int cycle)
	{
		return TimeShareCycleTransferUtil.isBasicCycle(cycle);
	}

}
