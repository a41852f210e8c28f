package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.transfer.timeshare.TimeShareCycleTransferUtil;
import allone.wrtc.datastore.util.WrtcQuoteUtil;

/**
 * The default cycle set: a few basic cycles are loaded (tick, M1, M5, M30, H2, D, W, MN) and the
 * others are built from them (M10/M15 from M5, H1/M90/M180 from M30, H4/H6/H8 from H2, time-share
 * from M1).
 */
public class DefaultCycleTransferUtil implements QuoteInterface {
	private static final long serialVersionUID = -1391541478470130911L;

	/**
	 * true: a bar is stamped with the start of its period; false (the default, as the bars built
	 * by HistoryDataTransfer are): with its end
	 */
	public static boolean isTimeFloorNoCeil = false;

	private static final int[] BASIC_CYCLES = { TIK, MIN1, MIN5, MIN30, HOUR2, DAY, WEEK, MONTH };
	private static final int[] DATA_CYCLES = { TIMESHARE, MIN1, MIN5, MIN10, MIN15, MIN30, HOUR1, MIN90, MIN180, HOUR2, HOUR4,
			HOUR6, HOUR8, DAY, WEEK, MONTH };

	/**
	 * Adds a quote to the last bar, or starts a new bar (isNewData) when the quote falls in a later
	 * period. Bars are built as in the time-share set.
	 */
	public static CycleData transferToCycleData(CycleData lastHisData, QuoteData quoteData,
			int cycle, boolean cumulateBid) throws Exception {
		return TimeShareCycleTransferUtil.transferToCycleData(lastHisData, quoteData, cycle,
				cumulateBid);
	}

	public static TikData transferToTikData(QuoteData quoteData) {
		return TimeShareCycleTransferUtil.transferToTikData(quoteData);
	}

	public static int convertToBasicCycle(int cycle) {
		return WrtcQuoteUtil.getBasicCycle(cycle);
	}

	public static boolean isBasicCycle(int cycle) {
		for (int c : BASIC_CYCLES) {
			if (c == cycle) {
				return true;
			}
		}
		return false;
	}

	public static int[] getAllBasicDataCycle() {
		return BASIC_CYCLES.clone();
	}

	public static int[] getAllDataCycle(boolean isBid) {
		return DATA_CYCLES.clone();
	}

	public static boolean isDataCycle(int cycle, boolean isBid) {
		return cycle == TIK || convertToBasicCycle(cycle) != 0;
	}
}
