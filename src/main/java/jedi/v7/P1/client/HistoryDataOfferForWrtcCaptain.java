package jedi.v7.P1.client;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataProvider;
import allone.wrtc.datastore.comm.HistoryDataStoreParam;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.util.TimeUtil;
import allone.wrtc.datastore.util.WrtcQuoteUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.client.station.api.CSTS.CSTSCaptain;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.TikValue;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1005;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1005;
import jedi.v7.trade.service.doc.system.SystemDoc;

/**
 * The chart's history source. The quote history server answers with ticks (IP_QDB1004: the last ones,
 * IP_QDB1005: those before a time or tick number), so the ticks are fed as quotes, oldest first, into the
 * chart's own store for the type, which builds the bars of the cycle as it builds them from live quotes.
 * Arrays are newest first. The time-share cycle (317) is today's minute bars, gaps filled from the previous
 * close.
 */
public class HistoryDataOfferForWrtcCaptain implements HistoryDataProvider
{
	private static final long serialVersionUID = 4378104529823746130L;

	/** bars wanted on the first load */
	private static final int HISTORY_BARS = 300;
	/** ticks asked for at a time */
	private static final int TICK_PAGE = 5000;
	private static final int MAX_PAGES = 20;

	public HistoryData[] getHistoryData(HistoryDataType hisDataType) throws RequestHistoryDataException
	{
		setMktOpenTime(hisDataType.getInstrument());
		if (hisDataType.getDataCycle() == QuoteInterface.TIMESHARE)
		{
			return getTimeShareData(hisDataType);
		}
		return loadHistoryData(hisDataType, 0, HISTORY_BARS);
	}

	/**
	 * Called with the time of the oldest bar held and the number of bars wanted before it.
	 */
	public HistoryData[] regetHistoryData(HistoryDataType hisDataType, long timeLine, long dataNum)
	{
		try
		{
			return loadHistoryData(hisDataType, timeLine, (int) dataNum);
		}
		catch (RequestHistoryDataException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/** The time-share view shows today only, so there is nothing older to load. */
	public boolean isCanRegetHistoryData(HistoryDataType hisDataType)
	{
		return hisDataType.getDataCycle() != QuoteInterface.TIMESHARE;
	}

	/**
	 * Bars (or ticks) before "before" (ms; 0 = up to now), at least "bars" of them when the server has the
	 * ticks. A bar cut by the first tick fetched, or by "before", is dropped.
	 */
	private HistoryData[] loadHistoryData(HistoryDataType type, long before, int bars)
			throws RequestHistoryDataException
	{
		LinkedList<TikValue> ticks = new LinkedList<TikValue>();
		boolean more = true;
		HistoryDataStoreParam param = null;
		for (int page = 0; page < MAX_PAGES && more; page++)
		{
			int limit = type.isTik() ? bars : TICK_PAGE;
			List<TikValue> list = ticks.isEmpty() ? requestTicks(type.getInstrument(), limit, before, 0)
					: requestTicks(type.getInstrument(), limit, 0, ticks.getFirst().getNum());
			ticks.addAll(0, list);
			more = list.size() == limit && !ticks.isEmpty() && ticks.getFirst().getNum() > 0;
			param = buildHistoryData(type, ticks);
			if (type.isTik() || param.getDataNum() > bars)
			{
				break;
			}
		}
		if (before > 0 && !type.isTik() && !ticks.isEmpty())
		{
			// A quote at "before" joins the newest bar when that bar is the one held already
			// (or starts one); either way the newest is dropped.
			if (param.receiveQuote(toQuoteData(type.getInstrument(), ticks.getLast(), before, new DayState())))
			{
				return dropEnds(param.getHistoryDataArray(), 1, more ? 1 : 0);
			}
		}
		return dropEnds(param.getHistoryDataArray(), 0, more && !type.isTik() ? 1 : 0);
	}

	/** Today's ticks in minute bars from the market's open, gaps filled by fixTimeShareData. */
	private HistoryData[] getTimeShareData(HistoryDataType type) throws RequestHistoryDataException
	{
		IP_QDB1004 ip = new IP_QDB1004();
		ip.setInstrument(type.getInstrument());
		ip.setLimit(0);
		ip.setToday(true);
		LinkedList<TikValue> ticks = ((OP_QDB1004) trade(ip)).getList();
		HistoryData[] datas = buildHistoryData(type, ticks).getHistoryDataArray();
		List<HistoryData> list = new ArrayList<HistoryData>(Arrays.asList(datas));
		double yclose = OrigDataCaptain.getInstance().getYclosePrice(type.getInstrument());
		if (yclose <= 0 && ticks != null && !ticks.isEmpty())
		{
			yclose = ticks.getFirst().getBid();
		}
		try
		{
			Date openTime = OrigDataCaptain.getInstance().getMktOpenTime(type.getInstrument());
			list = WrtcQuoteUtil.fixTimeShareData((float) yclose, list, openTime);
		}
		catch (Exception e)
		{
			throw new RequestHistoryDataException(0, e.getMessage());
		}
		Collections.reverse(list);
		return list.toArray(new CycleData[0]);
	}

	/**
	 * The market opens at the start of the trading day the trade server reports, in the server's time
	 * zone (the day the history server's "today" ticks begin with): the chart's time-share view starts
	 * there, whatever the hour.
	 */
	private static void setMktOpenTime(String instrument) throws RequestHistoryDataException
	{
		SystemDoc doc = SystemDoc.getSystemDoc();
		String tradeDay = doc == null || doc.getSystemConfig() == null ? null : doc.getSystemConfig().getTradeDay();
		if (tradeDay != null && Configuration.getTimeZone() != null)
		{
			try
			{
				OrigDataCaptain.getInstance().setMktOpenTime(instrument,
						jedi.v7.P1.client.util.TimeUtil.parseDayStr(tradeDay));
			}
			catch (ParseException e)
			{
				throw new RequestHistoryDataException(0, e.getMessage());
			}
		}
	}

	/**
	 * Feeds the ticks (oldest first) as quotes into a store of the type made by the library's factory.
	 * Week and month bars start from an empty bar, which is left out of the result: their first quote would
	 * otherwise keep its own time instead of the week's or month's.
	 */
	private HistoryDataStoreParam buildHistoryData(HistoryDataType type, List<TikValue> ticks)
	{
		List<HistoryData> start = new ArrayList<HistoryData>();
		int cycle = type.getDataCycle();
		if ((cycle == QuoteInterface.WEEK || cycle == QuoteInterface.MONTH) && ticks != null && !ticks.isEmpty())
		{
			TikValue first = ticks.get(0);
			start.add(new CycleData(type.getInstrument(), 0, TimeUtil.formatToDayTime(new Date(first.getTime())),
					first.getBid()));
		}
		HistoryDataStoreParam param = OrigDataCaptain.getInstance().getHistoryDataStoreParamFactory()
				.createHistoryDataStoreParam(type, start, true, type.isBid(), true);
		if (ticks != null)
		{
			DayState day = new DayState();
			for (TikValue tick : ticks)
			{
				param.receiveQuote(toQuoteData(type.getInstrument(), tick, tick.getTime(), day));
			}
		}
		return param;
	}

	/** The day so far, as the ticks pass: its open, high, low, the previous close and the last bid. */
	private static class DayState
	{
		String day;
		float open, high, low, yclose, last;
	}

	/** A tick as a quote at time "time", with the day's open, high, low and previous close from day. */
	private static QuoteData toQuoteData(String instrument, TikValue tick, long time, DayState day)
	{
		QuoteData quote = new QuoteData(instrument);
		float bid = (float) tick.getBid();
		quote.setBid(bid);
		quote.setAsk((float) tick.getAsk());
		quote.setQuoteTime(time);
		quote.setQuoteDay(TimeUtil.formatToDayTime(new Date(time)));
		if (day.day == null)
		{
			day.yclose = bid;
			day.last = bid;
		}
		if (!quote.getQuoteDay().equals(day.day))
		{
			day.yclose = day.last;
			day.day = quote.getQuoteDay();
			day.open = bid;
			day.high = bid;
			day.low = bid;
		}
		day.high = Math.max(day.high, bid);
		day.low = Math.min(day.low, bid);
		quote.setOpenPrice(day.open);
		quote.setHighPrice(day.high);
		quote.setLowPrice(day.low);
		quote.setYclosePrice(day.yclose);
		quote.setLastBid(day.last);
		day.last = bid;
		return quote;
	}

	/** Drops "newest" bars from the front and "oldest" from the back; the empty start bar goes too. */
	private static HistoryData[] dropEnds(HistoryData[] datas, int newest, int oldest)
	{
		int end = datas.length - oldest;
		while (end > newest && datas[end - 1].getDataTime() == 0)
		{
			end--;
		}
		return Arrays.copyOfRange(datas, newest, Math.max(newest, end));
	}

	/** Limit ticks before time "before" or tick number beforeNum (both 0: the last Limit ticks). */
	private List<TikValue> requestTicks(String instrument, int limit, long before, long beforeNum)
			throws RequestHistoryDataException
	{
		LinkedList<TikValue> list;
		if (before == 0 && beforeNum == 0)
		{
			IP_QDB1004 ip = new IP_QDB1004();
			ip.setInstrument(instrument);
			ip.setLimit(limit);
			ip.setToday(false);
			list = ((OP_QDB1004) trade(ip)).getList();
		}
		else
		{
			IP_QDB1005 ip = new IP_QDB1005();
			ip.setInstrument(instrument);
			ip.setLimit(limit);
			ip.setBeginTime(before);
			ip.setBeginNum(beforeNum);
			ip.setToday(false);
			list = ((OP_QDB1005) trade(ip)).getList();
		}
		return list == null ? new LinkedList<TikValue>() : list;
	}

	private OPFather trade(jedi.v7.comm.datastruct.IPOP.IPFather ip) throws RequestHistoryDataException
	{
		OPFather op = CSTSCaptain.getInstance().trade(ip);
		if (!op.isSucceed())
		{
			throw new RequestHistoryDataException(0, op.getErrCode() + " " + op.getErrMessage());
		}
		return op;
	}
}
