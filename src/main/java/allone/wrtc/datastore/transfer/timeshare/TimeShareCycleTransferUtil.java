/*
 * Turns incoming quotes into bars (CycleData) or ticks (TikData) for time-share data.
 * transferToCycleData checks the quote, then sends intraday cycles to toMxData and day, week and
 * month cycles to toDxData. Each of those takes the previous bar, or null, and returns either a
 * fresh bar or a merged copy, marked by isNewData. Bar times are aligned by
 * getHistoricalTimeFromGivenTime, which buckets intraday timestamps by getGapFromCycle's length
 * and maps longer cycles to calendar days. The remaining static methods list and test which cycles
 * count as basic or data cycles for bid and ask.
 */
package allone.wrtc.datastore.transfer.timeshare;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.exception.HistroyDataCumulateException;
import allone.wrtc.datastore.transfer.DefaultCycleTransferUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeShareCycleTransferUtil implements QuoteInterface {

	private static final long serialVersionUID = 1728173812322428055L;

	/**
	 * Quotes with a bid of zero or below and closed quotes are rejected with
	 * HistroyDataCumulateException, as is any cycle outside the two case lists; TIK, for example,
	 * has no case here.
	 */
	public static CycleData transferToCycleData(CycleData lastHisData,
			QuoteData quoteData, int cycle, boolean cumulateBid)
			throws Exception {
		if (quoteData.getBid() <= 0)
			throw new HistroyDataCumulateException(lastHisData, quoteData,
					cycle, "Bid < 0");
		if (quoteData != null && !quoteData.isClose()) {
			switch (cycle) {
			case MIN1:
			case MIN5:
			case MIN10:
			case MIN15:
			case MIN30:
			case HOUR1:
			case MIN90:
			case MIN180:
			case HOUR2:
			case HOUR4:
			case HOUR6:
			case HOUR8:
			case TIMESHARE:
				return toMxData(lastHisData, quoteData, cycle, cumulateBid);
			case DAY:

			case WEEK:

			case MONTH:
				return toDxData(lastHisData, quoteData, cycle, cumulateBid);

			default:
				throw new HistroyDataCumulateException(lastHisData, quoteData,
						cycle, "Unknown cycle");
			}
		} else {
			throw new HistroyDataCumulateException(lastHisData, quoteData,
					cycle, "closed");
		}
	}

	/**
	 * Copies instrument, previous close, bid, ask and volume into a new tick; the quote time is
	 * used both in the constructor and as the tick's data time.
	 */
	public static TikData transferToTikData(QuoteData quoteData) {

		TikData data = new TikData(quoteData.getInstrument(),
				quoteData.getQuoteTime(), quoteData.getYclosePrice());

		data.setBid(quoteData.getBid());
		data.setAsk(quoteData.getAsk());

		data.setDataTime(quoteData.getQuoteTime());
		data.setVolume(quoteData.getVolume());
		return data;
	}

	/**
	 * 分钟/小时周期的累积
	 * 
	 * @param lastHisData
	 *            上一根K线，可为null
	 * @param quoteData
	 *            当前报价
	 * @return
	 */
	private static CycleData toMxData(CycleData lastHisData,
			QuoteData quoteData, int cycle, boolean cumulateBid)
			throws Exception {

		// 判断是否要合并:
		long curTime = getHistoricalTimeFromGivenTime(
				quoteData.getQuoteTime(), cycle, "");
		// A negative bucket time is rejected as a cycle error before any bar is built.
		if (curTime < 0)
			throw new HistroyDataCumulateException(lastHisData,
					quoteData, cycle, "Cycle err!");
		CycleData node = null;
		// With no previous bar, a new bar starts from the quote's instrument, time, day and
		// previous close, and is always marked new.
		if (lastHisData == null) {
			node = new CycleData(quoteData.getInstrument(),
					quoteData.getQuoteTime(), quoteData.getQuoteDay(),
					quoteData.getYclosePrice());
			node.setNewData(true);
		} else {
			node = (CycleData) lastHisData.clone();

			// Re-bucketing the stored dataTime gives the same value, because new bars store the
			// already aligned curTime; with MIN5 (gap 300000 ms), a stored 600000 stays 600000. An
			// earlier bucket throws, the same bucket merges, and a later bucket starts a new bar.
			long lastTime = getHistoricalTimeFromGivenTime(
					node.getDataTime(), cycle, "");
			if (curTime < lastTime)
				throw new HistroyDataCumulateException(lastHisData,
						quoteData, cycle, "Old quote");
			node.setNewData(lastTime < curTime);
		}

		// A new bar opens with open, close, high and low all equal to one price: the bid if
		// cumulateBid is set, else the ask. Its dataTime is the bucket start.
		if (node.isNewData()) {

			node.setOpenPrice(cumulateBid ? quoteData.getBid() : quoteData
					.getAsk());
			node.setClosePrice(cumulateBid ? quoteData.getBid()
					: quoteData.getAsk());
			node.setHighPrice(cumulateBid ? quoteData.getBid()
					: quoteData.getAsk());
			node.setLowPrice(cumulateBid ? quoteData.getBid() : quoteData
					.getAsk());
			node.setDataTime(curTime);
			node.setVolume(quoteData.getVolume());
		} else {

			// Merging widens high and low against the previous bar and moves close to the latest
			// price. It keeps open and dataTime and adds the quote's volume.
			node.setHighPrice(Math.max(cumulateBid ? quoteData.getBid()
					: quoteData.getAsk(), lastHisData.getHighPrice()));
			node.setLowPrice(Math.min(cumulateBid ? quoteData.getBid()
					: quoteData.getAsk(), lastHisData.getLowPrice()));
			node.setClosePrice(cumulateBid ? quoteData.getBid() : quoteData
					.getAsk());
			node.setVolume(node.getVolume() + quoteData.getVolume());
		}

		return node;
	}

	/**
	 * 日、周、月周期的累积
	 * 
	 * @param lastHisData
	 *            上一根K线，可为null
	 * @param quoteData
	 *            当前报价
	 * @return
	 */
	private static CycleData toDxData(CycleData lastHisData,
			QuoteData quoteData, int cycle, boolean cumulateBid)
			throws Exception {
		CycleData node = null;
		// A first WEEK or MONTH bar gets its dataTime moved to midnight of the week's Friday or
		// the month's last day; a first DAY bar gets no dataTime change here.
		if (lastHisData == null) {
			node = new CycleData(quoteData.getInstrument(),
					quoteData.getQuoteTime(), quoteData.getQuoteDay(),
					quoteData.getYclosePrice());
			node.setNewData(true);
			if (cycle == WEEK || cycle == MONTH)
				node.setDataTime(getHistoricalTimeFromGivenTime(
						quoteData.getQuoteTime(), cycle, quoteData.getQuoteDay()));
		} else {
			node = (CycleData) lastHisData.clone();
			// DAY bars compare the quote-day strings, and yyyy-MM-dd strings sort in date order. A
			// smaller day throws, an equal day merges and a greater day starts a new bar. The
			// bar's day and time then follow the latest quote.
			if (cycle == DAY) {

				int compare = quoteData.getQuoteDay().compareTo(
						lastHisData.getQuoteDay());
				if (compare < 0) {
					throw new Exception("Old quote,Quote Day="
							+ quoteData.getQuoteDay() + ",HisData tradeDay="
							+ lastHisData.getQuoteDay());
				}
				node.setNewData(compare > 0);
				node.setQuoteDay(quoteData.getQuoteDay());
				node.setDataTime(quoteData.getQuoteTime());
			} else {
				// The parsed date is at midnight, so this dataTime matches what
				// getHistoricalTimeFromGivenTime gives a first bar. Equal dataTime therefore means
				// the same period.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date quoteDate = sdf.parse(quoteData.getQuoteDay());
				if (cycle == MONTH) {
					// 月线的时间取当月最后一天
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(quoteDate);
					calendar.set(Calendar.DATE, 1);
					calendar.roll(Calendar.DATE, -1);

					node.setQuoteDay(sdf.format(calendar.getTime()));
					node.setDataTime(calendar.getTimeInMillis());

					// The same period end merges, a later one starts a new bar, and an earlier one
					// throws.
					if (node.getDataTime() == lastHisData.getDataTime()) {
						node.setNewData(false);
					} else if (node.getDataTime() > lastHisData
							.getDataTime()) {
						node.setNewData(true);
					} else {
						throw new Exception("Old quote,Quote Day="
								+ quoteData.getQuoteDay() + ",HisData tradeDay="
								+ lastHisData.getQuoteDay());
					}
				} else if (cycle == WEEK) {
					// 周线的时间取本周的星期五
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(quoteDate);
					calendar.set(Calendar.DAY_OF_WEEK, 6);

					node.setQuoteDay(sdf.format(calendar.getTime()));
					node.setDataTime(calendar.getTimeInMillis());

					if (node.getDataTime() == lastHisData.getDataTime()) {
						node.setNewData(false);
					} else if (node.getDataTime() > lastHisData
							.getDataTime()) {
						node.setNewData(true);
					} else {
						throw new Exception("Old quote,Quote Day="
								+ quoteData.getQuoteDay() + ",HisData tradeDay="
								+ lastHisData.getQuoteDay() + ",Node data="
								+ node.getQuoteDay());
					}
				} else {
					throw new Exception("Unknow cycle for " + cycle);
				}
			}
		}
		// DAY bars take open, high, low, amount and volume from the quote as they stand, and close
		// at its bid; they replace the bar's values rather than add to them.
		if (cycle == DAY) {
			node.setOpenPrice(quoteData.getOpenPrice());
			node.setClosePrice(quoteData.getBid());
			node.setHighPrice(quoteData.getHighPrice());
			node.setLowPrice(quoteData.getLowPrice());
			node.setAmount(quoteData.getAmount());
			node.setVolume(quoteData.getVolume());
		} else if (node.isNewData()) {

			// Week and month prices come from the bid alone; cumulateBid plays no part in this
			// method.
			node.setOpenPrice(quoteData.getBid());
			node.setClosePrice(quoteData.getBid());
			node.setHighPrice(quoteData.getBid());
			node.setLowPrice(quoteData.getBid());
			node.setAmount(quoteData.getAmount());
			node.setVolume(quoteData.getVolume());
		} else {

			// Merging keeps open, widens high and low, and adds amount and volume to the running
			// totals.
			node.setHighPrice(Math.max(quoteData.getBid(),
					lastHisData.getHighPrice()));
			node.setLowPrice(Math.min(quoteData.getBid(), lastHisData
					.getLowPrice()));
			node.setClosePrice(quoteData.getBid());
			node.setAmount(node.getAmount() + quoteData.getAmount());
			node.setVolume(node.getVolume() + quoteData.getVolume());
		}
		return node;
	}

	/**
	 * Returns the cycle length in milliseconds; for example, HOUR4 is 60000 × 240 = 14400000.
	 * MONTH is 31 days and YEAR is 365 days. Unlisted cycles such as TIK give 0.
	 */
	public static long getGapFromCycle(int cycle) {
		switch (cycle) {
		case MIN1:
		case TIMESHARE:
			return 60 * 1000L;

		case MIN5:
			return 60 * 1000L * 5L;

		case MIN10:
			return 60 * 1000L * 10L;

		case MIN15:
			return 60 * 1000L * 15L;

		case MIN30:
			return 60 * 1000L * 30L;

		case HOUR1:
			return 60 * 1000L * 60L;

		case MIN90:
			return 60 * 1000L * 90L;

		case HOUR2:
			return 60 * 1000L * 120L;

		case MIN180:
			return 60 * 1000L * 180L;
		case HOUR4:
			return 60 * 1000L * 240L;
		case HOUR6:
			return 60 * 1000L * 360L;
		case HOUR8:
			return 60 * 1000L * 480L;

		case DAY:

			return 60 * 1000L * 1440L;

		case WEEK:

			return 60 * 1000L * 10080L;

		case MONTH:

			return 60 * 1000L * 44640L;

		case YEAR:

			return 60 * 1000L * 525600L;

		default:
			return 0L;
		}
	}

	private static long getHistoricalTimeFromGivenTime(long realTime,
			int cycle, String tradeDay) throws Exception {
		long gap = getGapFromCycle(cycle);

		long cycletime = realTime;
		// Cycles shorter than a day, including TIMESHARE, bucket the raw timestamp. DAY and longer
		// ignore realTime and work from tradeDay, which must then parse as yyyy-MM-dd. toMxData
		// passes an empty tradeDay, and its cycles all take the intraday branch.
		if (gap < getGapFromCycle(DAY)) {
			// The time snaps to a multiple of gap. With MIN1 (60000 ms), 125000 becomes 120000
			// under floor or 180000 under ceil. Already aligned times stay the same either way.
			if (DefaultCycleTransferUtil.isTimeFloorNoCeil)
				cycletime = (long) Math.floor(realTime / (double) gap) * gap;
			else
				cycletime = (long) Math.ceil(realTime / (double) gap) * gap;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date tradeDayDate = sdf.parse(tradeDay);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(tradeDayDate);
			// Zeroing the time of day gives local midnight of the chosen day in the default time
			// zone.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			if (cycle == DAY)
				;
			else if (cycle == MONTH) {
				// Setting day 1 and then rolling back one day wraps within the same month to its
				// last day, since roll never changes the month; a 31-day month gives day 31.
				calendar.set(Calendar.DATE, 1);
				calendar.roll(Calendar.DATE, -1);

			} else if (cycle == WEEK) {
				// Value 6 is Calendar.FRIDAY, so the date moves to the Friday of the same week, as
				// the calendar's locale defines that week.
				calendar.set(Calendar.DAY_OF_WEEK, 6);
			}
			cycletime = calendar.getTimeInMillis();
		}
		return cycletime;
	}

	/**
	 * Every cycle maps to itself.
	 */
	public static int convertToBasicCycle(int cycle) {
		return cycle;
	}

	/**
	 * Does a linear scan of a freshly built list; only membership matters.
	 */
	public static boolean isBasicCycle(int cycle) {
		int[] cycles = getAllBasicDataCycle();
		for (int i = 0; i < cycles.length; i++) {
			if (cycles[i] == cycle)
				return true;
		}
		return false;
	}

	/**
	 * Fourteen cycles; MIN10 and MIN180 are not among them, though transferToCycleData accepts
	 * both.
	 */
	public static int[] getAllBasicDataCycle() {
		return new int[] { TIMESHARE, MIN1, MIN5, MIN15, MIN30, HOUR1, MIN90, HOUR2, HOUR4, HOUR6,
				HOUR8, DAY, WEEK, MONTH };
	}

	/**
	 * The bid side lists eleven cycles, including TIMESHARE, DAY, WEEK and MONTH; the ask side
	 * lists only seven intraday ones.
	 */
	public static int[] getAllDataCycle(boolean isBid) {
		if (isBid)
			return new int[] { TIMESHARE, MIN1, MIN5, MIN15, MIN30, HOUR1, HOUR2, HOUR4, DAY,
					WEEK, MONTH };
		else
			return new int[] { MIN1, MIN5, MIN15, MIN30, HOUR1, HOUR2, HOUR4 };
	}

	/**
	 * Accepts more cycles than getAllDataCycle lists: TIK, MIN10, MIN90, MIN180, HOUR6 and HOUR8
	 * pass for both sides, while TIMESHARE, DAY, WEEK and MONTH pass only for bid.
	 */
	public static boolean isDataCycle(int cycle, boolean isBid) {
		if (isBid) {
			switch (cycle) {
			case TIK:
			case MIN1:
			case MIN5:
			case MIN10:
			case MIN15:
			case MIN30:
			case HOUR1:
			case MIN90:
			case MIN180:
			case DAY:
			case WEEK:
			case MONTH:
			case HOUR2:
			case HOUR4:
			case HOUR6:
			case HOUR8:
			case TIMESHARE:
				return true;
			default:
				return false;
			}
		} else {
			switch (cycle) {
			case TIK:
			case MIN1:
			case MIN5:
			case MIN10:
			case MIN15:
			case MIN30:
			case HOUR1:
			case MIN90:
			case MIN180:
			case HOUR2:
			case HOUR4:
			case HOUR6:
			case HOUR8:
				return true;
			default:
				return false;
			}
		}
	}

}
