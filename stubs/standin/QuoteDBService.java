/*
 * Stand-in server, not the maker's: the quote history service (IP_QDB* requests) of the stand-in server,
 * served from the market's random walk.
 */
package standin;

import java.util.LinkedList;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.quote.common.TikValue;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.IP_QDB1005;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1004;
import jedi.v7.quoteDB.comm.IPOP.OP_QDB1005;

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
}
