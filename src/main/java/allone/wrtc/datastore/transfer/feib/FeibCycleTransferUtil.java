/*
 * Folds single quotes into OHLC bars for minute-to-month cycles and answers which cycles exist.
 * transferToCycleData validates a quote and dispatches to toMxData for sub-day bars or toDxData
 * for day, week and month bars. Both clone the previous bar, find the quote's period through
 * getHistoricalTimeFromGivenTime, and then either start a new bar or extend the current one.
 * Quotes must arrive in time order, because an earlier period throws. Every method is static and
 * no state is kept.
 */
package allone.wrtc.datastore.transfer.feib;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.exception.HistroyDataCumulateException;
import allone.wrtc.datastore.transfer.DefaultCycleTransferUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 提供将输入数据分笔(Quote)累加为各级所需的周期数据的方法。
 */
public class FeibCycleTransferUtil implements QuoteInterface {

	private static final long serialVersionUID = 7007289050197460961L;
	
	/**
	 * 将分笔数据累加为周期数据。<br>
	 * 注意：quoteData传入不能为null,且不能是收盘数据
	 * @param lastHisData 上一条周期数据，没有时传null。本方法
	 * 不会改变此参数的状态
	 * @param quoteData 分笔
	 * @param cycle 周期
	 * @param cumulateBid true(使用Bid价);<br>
	 * 			   false(使用Ask价)
	 * @return 非空 累加后的周期数据 <br>
	 * @throws Exception Bid价非正、<br>
	 * 			    未知的cycle、<br>
	 * 			    quoteData为null或是收盘数据、<br>
	 * 			    分笔比周期数据更老、<br>
	 * 			    日期格式非法时
	 */
	public static CycleData transferToCycleData(CycleData lastHisData,
			QuoteData quoteData, int cycle, boolean cumulateBid) throws Exception {
		// The bid check runs first but skips a null quote, which the next check rejects; a bid of
		// zero or less aborts the cumulation.
		if (quoteData != null && quoteData.getBid() <= 0) {
			throw new HistroyDataCumulateException(lastHisData, quoteData, cycle, "Bid < 0");
		}
		
		// quoteData传入不能为null,且不能是收盘数据
		if (quoteData == null || quoteData.isClose()) {
			throw new HistroyDataCumulateException(lastHisData, quoteData, cycle, "closed");
		}
		
		// TIMESHARE is cumulated like a one-minute bar; YEAR and TIK are not listed and fall to
		// the default.
		switch (cycle) {
		case MIN1: case MIN5: case MIN10:
		case MIN15: case MIN30: case HOUR1:
		case MIN90: case MIN180:
		case HOUR2: case HOUR4:
		case HOUR6: case HOUR8: case TIMESHARE:
			return toMxData(lastHisData, quoteData, cycle, cumulateBid);
		case DAY: case WEEK: case MONTH:
			return toDxData(lastHisData, quoteData, cycle, cumulateBid);
		default:
			throw new HistroyDataCumulateException(lastHisData, quoteData, cycle, "Unknown cycle");
		}
	}
	
	/**
	 * Uses the quote time both as the tick's construction time and as its data time.
	 */
	public static TikData transferToTikData(QuoteData quoteData) {
		TikData data = new TikData(quoteData.getInstrument(), quoteData.getQuoteTime(), quoteData.getYclosePrice());
		data.setBid(quoteData.getBid());
		data.setAsk(quoteData.getAsk());
		data.setDataTime(quoteData.getQuoteTime());
		data.setVolume(quoteData.getVolume());
		return data;
	}
	
	/**
	 * 生成分钟及小时线。
	 * @param lastHisData
	 * @param quoteData
	 * @param cycle
	 * @param cumulateBid
	 * @return 累加后的周期数据 <br>
	 * @throws Exception 分笔所属周期时间比上一条数据更老、<br>
	 * 			  	周期时间计算出错时 
	 */
	private static CycleData toMxData(CycleData lastHisData, QuoteData quoteData,
			int cycle, boolean cumulateBid) throws Exception {
		// An empty trade day is enough here, because every cycle routed to this method has a gap
		// below one day, so the date string is never parsed.
		long curTime = FeibCycleTransferUtil.getHistoricalTimeFromGivenTime(
				quoteData.getQuoteTime(), cycle, "");
		if (curTime < 0) {
			throw new HistroyDataCumulateException(lastHisData, quoteData, cycle, "Cycle err!");
		}
		
		CycleData node = null;
		if (lastHisData == null) {
			node = new CycleData(quoteData.getInstrument(),
					quoteData.getQuoteTime(), quoteData.getQuoteDay(), quoteData.getYclosePrice());
			node.setNewData(true);
		} else {// MXData
			// Values are set on the clone, never on lastHisData itself.
			node = (CycleData) lastHisData.clone();
			// 分笔须按时间先后顺序流入，否则报错
			long lastTime = FeibCycleTransferUtil.getHistoricalTimeFromGivenTime(
					node.getDataTime(), cycle, "");
			// Bucket times are compared, not raw times, so a later quote in the same bucket
			// passes. For example, with MIN5 and floor rounding, a last bar at 900000 and a quote
			// at 1000000 both map to 900000, and the bar is extended.
			if (curTime < lastTime) {
				throw new HistroyDataCumulateException(lastHisData, quoteData, cycle, "Old quote");
			}
			
			node.setNewData(lastTime < curTime);
		}
		
		if (node.isNewData()) {
			node.setOpenPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setClosePrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			
			node.setHighPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setLowPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			
			// The bar's time becomes the bucket time, replacing the raw quote time the constructor
			// received when there was no previous bar.
			node.setDataTime(curTime);
			node.setVolume(quoteData.getVolume());
		} else {
			// Extending a bar keeps its open, widens high and low with the chosen price, moves
			// close to it and adds the quote's volume to the running total.
			node.setHighPrice(Math.max(cumulateBid ? quoteData.getBid() : 
				quoteData.getAsk(), lastHisData.getHighPrice()));
			node.setLowPrice(Math.min(cumulateBid ? quoteData.getBid()
					: quoteData.getAsk(), lastHisData.getLowPrice()));
			node.setClosePrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			
			node.setVolume(node.getVolume() + quoteData.getVolume());
		}
		
		return node;
	}
	
	/**
	 * 生成日、周、月线的cycleData
	 * @param lastHisData
	 * @param quoteData
	 * @param cycle
	 * @param cumulateBid
	 * @return 累加后的周期数据 <br>
	 * @throws Exception 分笔日期比上一条数据更老、<br>
	 * 			  	未知周期、<br>
	 * 			  	日期格式非法时 
	 */
	private static CycleData toDxData(CycleData lastHisData, QuoteData quoteData,
			int cycle, boolean cumulateBid) throws Exception {
		CycleData node = null;
		if (lastHisData == null) {
			node = new CycleData(quoteData.getInstrument(), quoteData.getQuoteTime(),
					quoteData.getQuoteDay(), quoteData.getYclosePrice());
			node.setNewData(true);
			// Week and month bars start at their period date (the Friday or the month end), and
			// their quote day is reformatted from that time; a day bar keeps the raw quote time
			// and day.
			if (cycle != DAY) {
				long periodTime = getHistoricalTimeFromGivenTime(
						quoteData.getQuoteTime(), cycle, quoteData.getQuoteDay());
				node.setDataTime(periodTime);
				node.setQuoteDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date(periodTime)));
			}
		} else {// DWData
			node = (CycleData) lastHisData.clone();
			if (cycle == DAY) {
				// Trade days are compared as yyyy-MM-dd strings, whose fixed width makes text
				// order match date order; an equal day updates the same bar, while an earlier one
				// throws.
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
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date quoteDate = sdf.parse(quoteData.getQuoteDay());
				if (cycle == MONTH) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(quoteDate);
					// Setting day 1 and then rolling back one day wraps within the month without
					// changing it, which gives the last day: a quote on the 15th of a 30-day month
					// goes to the 1st and rolls to the 30th.
					calendar.set(Calendar.DAY_OF_MONTH, 1);
					calendar.roll(Calendar.DAY_OF_MONTH, -1);
					node.setQuoteDay(sdf.format(calendar.getTime()));
					node.setDataTime(calendar.getTimeInMillis());
					if (node.getDataTime() == lastHisData.getDataTime()) {
						node.setNewData(false);
					} else if (node.getDataTime() > lastHisData.getDataTime()) {
						node.setNewData(true);
					} else {
						throw new Exception("Old quote,Quote Day="
								+ quoteData.getQuoteDay() + ",HisData tradeDay="
								+ lastHisData.getQuoteDay());
					}
					
				} else if (cycle == WEEK) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(quoteDate);
					// Moves to the Friday of the quote's calendar week, where week edges follow
					// the default locale's first day of week. So a Sunday maps to the following
					// Friday when weeks start on Sunday, and to the preceding one when they start
					// on Monday.
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
					node.setQuoteDay(sdf.format(calendar.getTime()));
					node.setDataTime(calendar.getTimeInMillis());
					if (node.getDataTime() == lastHisData.getDataTime()) {
						node.setNewData(false);
					} else if (node.getDataTime() > lastHisData.getDataTime()) {
						node.setNewData(true);
					} else {
						throw new Exception("Old quote,Quote Day="
								+ quoteData.getQuoteDay() + ",HisData tradeDay="
								+ lastHisData.getQuoteDay());
					}
					
				} else {
					throw new Exception("Unknow cycle for " + cycle);
				}
				
			}
		}
		
		// A day bar is not accumulated tick by tick: open, high, low, amount and volume come from
		// the quote's own day values, and close comes from its bid whatever cumulateBid says.
		if (cycle == DAY) {
			node.setOpenPrice(quoteData.getOpenPrice());
			node.setClosePrice(quoteData.getBid());
			node.setHighPrice(quoteData.getHighPrice());
			node.setLowPrice(quoteData.getLowPrice());
			node.setAmount(quoteData.getAmount());
			node.setVolume(quoteData.getVolume());
			
		} else if (node.isNewData()) {
			// A new week or month bar starts every price at the bid or ask chosen by cumulateBid.
			node.setOpenPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setClosePrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setHighPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setLowPrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			node.setAmount(quoteData.getAmount());
			node.setVolume(quoteData.getVolume());
		} else {
			node.setHighPrice(Math.max(cumulateBid ? quoteData.getBid() : quoteData.getAsk(), 
					lastHisData.getHighPrice()));
			node.setLowPrice(Math.min(cumulateBid ? quoteData.getBid() : quoteData.getAsk(),
					lastHisData.getLowPrice()));
			node.setClosePrice(cumulateBid ? quoteData.getBid() : quoteData.getAsk());
			
			node.setAmount(node.getAmount() + quoteData.getAmount());
			node.setVolume(node.getVolume() + quoteData.getVolume());
		}
		
		return node;
	}
	
	/**
	 * 计算某个周期的间隔
	 * 
	 * @param cycle
	 * 
	 * @return 本周期对应的间隔对应的毫秒，未知周期为0 <br>
	 */
	public static long getGapFromCycle(int cycle) {
		// Gaps are fixed millisecond lengths, with MONTH as 31 days (31 × 86400000) and YEAR as
		// 365 days; week and month bars are placed by calendar rules instead.
		switch (cycle) {
		case MIN1: case TIMESHARE:
			return 60000L;
		case MIN5:
			return 300000L;
		case MIN10:
			return 600000L;
		case MIN15:
			return 900000L;
		case MIN30:
			return 1800000L;
		case HOUR1:
			return 3600000L;
		case MIN90:
			return 5400000L;
		case MIN180:
			return 10800000L;
		case DAY:
			return 86400000L;
		case WEEK:
			return 604800000L;
		case MONTH:
			return 2678400000L;
		case YEAR:
			return 31536000000L;
		case HOUR2:
			return 7200000L;
		case HOUR4:
			return 14400000L;
		case HOUR6:
			return 21600000L;
		case HOUR8:
			return 28800000L;
		default:
			return 0L;
		}
	}
	
	/**
	 * 按照周期给出指定时间点所属的周期时间点 <br>
	 * 日以下的周期按间隔取整(向下或向上由DefaultCycleTransferUtil.isTimeFloorNoCeil决定)，
	 * 日及以上的周期由tradeDay推算 <br>
	 * 
	 * @param realTime
	 * @param cycle
	 * @param tradeDay   日期格式 yyyy-MM-dd
	 * 
	 * @return 本周期对应的时间点对应的毫秒 <br>
	 * @throws Exception 日期字符串非法时 <br>
	 */
	private static long getHistoricalTimeFromGivenTime(long realTime, int cycle, String tradeDay) throws Exception {
		
		long gap = getGapFromCycle(cycle);
		long cycletime = realTime;
		// Sub-day buckets are multiples of the gap counted from the epoch in UTC, so HOUR4 edges
		// fall every four UTC hours. Floor labels a bucket by its start and ceil by its end, so a
		// quote at 1000000 under MIN5 gives 900000 or 1200000.
		if (gap < getGapFromCycle(DAY)) {
			if (DefaultCycleTransferUtil.isTimeFloorNoCeil) {
				cycletime = (long) Math.floor(((double) realTime / gap)) * gap;
			} else {
				cycletime = (long) Math.ceil(((double) realTime / gap)) * gap;
			}
		} else {
			// Day and longer cycles ignore realTime and derive the period from the trade day at
			// midnight in the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date tradeDayDate = sdf.parse(tradeDay);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(tradeDayDate);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			if (cycle != DAY) {// 月线取月末，周线取周五
				if (cycle == MONTH) {
					calendar.set(Calendar.DAY_OF_MONTH, 1);
					calendar.roll(Calendar.DAY_OF_MONTH, -1);
				} else if (cycle == WEEK) {
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
				}
			}
			
			cycletime = calendar.getTimeInMillis();
		}
		
		return cycletime;
	}
	
	/**
	 * 得到基础数据周期，本类中即为周期本身
	 * @param cycle
	 * @return
	 */
	public static int convertToBasicCycle(int cycle){
		return cycle;
	}

	/**
	 * 判断是否为基础数据周期
	 * @param cycle
	 * @return
	 */
	public static boolean isBasicCycle(int cycle) {
		// Linear search over a freshly built array of the ten basic cycles.
		int[] cycles = getAllBasicDataCycle();
		for (int i = 0; i < cycles.length; i++) {
			if (cycles[i] == cycle) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 所有基础数据周期
	 * @return
	 */
	public static int[] getAllBasicDataCycle() {
		return new int[] { MIN1, MIN5, MIN15, MIN30, HOUR1, HOUR2, HOUR4, DAY, WEEK, MONTH };
	}

	/**
	 * 所有数据周期，本类中与基础数据周期相同
	 * @param isBid
	 * @return
	 */
	public static int[] getAllDataCycle(boolean isBid) {
		// isBid does not change the result.
		return getAllBasicDataCycle();
	}
	
	/**
	 * 判断是否为数据周期
	 * @param cycle
	 * @param isBid
	 * @return
	 */
	public static boolean isDataCycle(int cycle, boolean isBid) {
		// Both branches accept the same sixteen cycles, TIK included, and reject everything else,
		// including TIMESHARE and YEAR.
		if (isBid) {
			switch(cycle){
			case TIK: case MIN1: case MIN5: case MIN10:
			case MIN15: case MIN30: case HOUR1: case MIN90:
			case MIN180: case DAY: case WEEK: case MONTH:
			case HOUR2: case HOUR4: case HOUR6: case HOUR8:
				return true;
			default:
				return false;
			}
		}
		
		switch(cycle){
		case TIK: case MIN1: case MIN5: case MIN10:
		case MIN15: case MIN30: case HOUR1: case MIN90:
		case MIN180: case DAY: case WEEK: case MONTH:
		case HOUR2: case HOUR4: case HOUR6: case HOUR8:
			return true;
		default:
			return false;
		}
	}
}
