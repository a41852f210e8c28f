/*
 * Answers cycle questions for time-share data: data-cycle questions go to
 * TimeShareCycleTransferUtil's static methods, while basic-cycle questions go to the
 * OrigDataCaptain singleton rather than the util's own basic list.
 */
package allone.wrtc.datastore.transfer.timeshare;

import allone.wrtc.datastore.cycle.CycleTransfer;
import allone.wrtc.datastore.orig.OrigDataCaptain;

/**
 * 分时数据的周期转换：数据周期交给TimeShareCycleTransferUtil，基础周期交给OrigDataCaptain。
 */
public class TimeShareCycleTransfer implements CycleTransfer {

	private static final long serialVersionUID = 419474457078880019L;

	/**
	 * The util returns the cycle unchanged, so every cycle counts as its own basic cycle.
	 */
	@Override
	public int convertToBasicCycle(int cycle)
	{
		return TimeShareCycleTransferUtil.convertToBasicCycle(cycle);
	}

	@Override
	public int[] getAllDataCycle(boolean isBid)
	{
		return TimeShareCycleTransferUtil.getAllDataCycle(isBid);
	}

	@Override
	public boolean isDataCycle(int cycle, boolean isBid)
	{
		return TimeShareCycleTransferUtil.isDataCycle(cycle, isBid);
	}

	@Override
	public int[] getAllBasicDataCycle()
	{
		return OrigDataCaptain.getInstance().getAllBasicDataCycle();
	}

	@Override
	public boolean isBasicDataCycle(int cycle)
	{
		return OrigDataCaptain.getInstance().isBasicDataCycle(cycle);
	}

}
