/*
 * Stand-in server, not the maker's: the quote history service (IP_QDB* requests) of the stand-in server,
 * served from the market's random walk.
 */
package standin;

import java.util.LinkedList;
import java.util.List;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.HistoricData;
import jedi.v7.quote.common.TikValue;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1005;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1005;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1006;

/**
 * 1004: the last Limit ticks of an instrument (today's only when today is set), oldest first; 1005: Limit
 * ticks before beginTime (ms), or before tick number beginNum. Tick numbers count from the walk's start.
 */
public class QuoteDBService implements Service {

	private final State state;

	QuoteDBService(State state) {
		this.state = state;
	}

	@Override
	public OPFather handle(Session session, IPFather ip) {
		if (ip instanceof IP_QDB1004) {
			IP_QDB1004 in = (IP_QDB1004) ip;
			OP_QDB1004 op = TradeService.ok(new OP_QDB1004(in));
			op.setList(ticks(in.getInstrument(), in.getLimit(), 0, 0, in.isToday()));
			return op;
		}
		if (ip instanceof IP_QDB1005) {
			IP_QDB1005 in = (IP_QDB1005) ip;
			OP_QDB1005 op = TradeService.ok(new OP_QDB1005(in));
			op.setList(ticks(in.getInstrument(), in.getLimit(), in.getBeginTime(), in.getBeginNum(), in.isToday()));
			return op;
		}
		return null;
	}

	private LinkedList<TikValue> ticks(String instrument, int limit, long before, long beforeNum, boolean today) {
		LinkedList<TikValue> list = new LinkedList<TikValue>();
		for (double[] t : state.getMarket().ticks(instrument, limit, before, beforeNum, today)) {
			TikValue v = new TikValue();
			v.setNum((long) t[3]);
			v.setTime((long) t[0]);
			v.setBid(t[1]);
			v.setAsk(t[2]);
			list.add(v);
		}
		return list;
	}

	/** Time-share data of today: one bar a minute from the walk, with today's open time and yesterday's close. */
	OP_QDB1006 timeShare(IPFather ip, String instrument) {
		OP_QDB1006 op = TradeService.ok(new OP_QDB1006(ip));
		LinkedList<HistoricData> bars = new LinkedList<HistoricData>();
		List<double[]> ticks = state.getMarket().ticks(instrument, 0, 0, 0, true);
		HistoricData bar = null;
		for (double[] t : ticks) {
			long minute = ((long) t[0]) / 60000 * 60000;
			if (bar == null || bar.getTime() != minute) {
				bar = new HistoricData();
				bar.setTime(minute);
				bar.setOpenPrice(t[1]);
				bar.setHighPrice(t[1]);
				bar.setLowPrice(t[1]);
				bars.add(bar);
			}
			bar.setHighPrice(Math.max(bar.getHighPrice(), t[1]));
			bar.setLowPrice(Math.min(bar.getLowPrice(), t[1]));
			bar.setClosePrice(t[1]);
			bar.setVolume(bar.getVolume() + 1);
		}
		op.setList(bars);
		op.setOpenTime(new java.util.Date(state.getMarket().openTime()));
		op.setyClosePrice(state.getMarket().yclose(instrument));
		return op;
	}
}
