/*
 * Stand-in server, not the maker's: the stand-in server's price feed, a seeded random walk per instrument.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jedi.v7.quote.common.QuoteData;

/**
 * Runs one seeded random walk per instrument. The walk is first run over the past days (one step every
 * HISTORY_STEP_MS) to give quote history and time-share data, then goes on live every TICK_MS, pushing
 * the new quotes to every logged-in client and letting the state fill orders and warnings.
 */
public class Market {

	static final long TICK_MS = 1000;
	/** The walk's past: one step an hour for LONG_DAYS, then one every HISTORY_STEP_MS for the last HISTORY_DAYS. */
	static final long HISTORY_STEP_MS = 15000;
	static final int HISTORY_DAYS = 3;
	static final int LONG_DAYS = 300;
	static final double PULL_SECONDS = 30 * 24 * 3600;
	private static final int MAX_TICKS = 60000;

	/** One instrument's walk and its tick history (bid prices; ask = bid + spread). */
	static class Walk {
		final String instrument;
		final int digits;
		final double spread;
		final double step;
		final Random random;
		double seed;
		double bid;
		double lastBid;
		double open;
		double high;
		double low;
		double yclose;
		String day;
		long[] times = new long[1024];
		double[] bids = new double[1024];
		int size;
		/** Ticks dropped from the front so far (tick number = dropped + index). */
		long dropped;

		Walk(String instrument, int digits, double seedPrice, double spreadPoints, double stepPoints, long seed) {
			this.instrument = instrument;
			this.digits = digits;
			double point = Math.pow(10, -digits);
			this.spread = spreadPoints * point;
			this.step = stepPoints * point;
			this.random = new Random(seed);
			this.bid = round(seedPrice);
			this.seed = bid;
			this.lastBid = bid;
		}

		double round(double p) {
			double f = Math.pow(10, digits);
			return Math.round(p * f) / f;
		}

		double ask() {
			return round(bid + spread);
		}

		/**
		 * One step of the walk to time t, dtMs after the last one: a Gaussian step of "step" points per
		 * second scaled by the square root of the seconds, pulled slowly (over about 30 days) back toward the
		 * seed so that the price stays near it. Keeps the day's open/high/low and yesterday's close.
		 */
		void next(long t, long dtMs) {
			lastBid = bid;
			double seconds = dtMs / 1000.0;
			double pull = (seed - bid) * Math.min(1, seconds / PULL_SECONDS);
			double b = round(bid + random.nextGaussian() * step * Math.sqrt(seconds) + pull);
			if (b > 0) {
				bid = b;
			}
			String d = dayOf(t);
			if (!d.equals(day)) {
				yclose = day == null ? bid : lastBid;
				day = d;
				open = bid;
				high = bid;
				low = bid;
			}
			high = Math.max(high, bid);
			low = Math.min(low, bid);
			if (size == times.length) {
				if (size >= MAX_TICKS) {
					int half = size / 2;
					System.arraycopy(times, half, times, 0, size - half);
					System.arraycopy(bids, half, bids, 0, size - half);
					size -= half;
					dropped += half;
				} else {
					times = Arrays.copyOf(times, size * 2);
					bids = Arrays.copyOf(bids, size * 2);
				}
			}
			times[size] = t;
			bids[size] = bid;
			size++;
		}

		/** Set while the system is closed: quotes then say closed and not tradeable. */
		boolean closed;

		QuoteData quote(long t) {
			QuoteData q = new QuoteData(instrument);
			q.setBid(bid);
			q.setAsk(ask());
			q.setLastBid(lastBid);
			q.setHighPrice(high);
			q.setLowPrice(low);
			q.setOpenPrice(open);
			q.setYclosePrice(yclose);
			q.setQuoteTime(t);
			q.setQuoteDay(day);
			q.setClose(closed);
			q.setTradeable(!closed);
			return q;
		}
	}

	private final State state;
	private final StandInServer server;
	private final Map<String, Walk> walks = new LinkedHashMap<String, Walk>();
	private Thread thread;
	private volatile boolean running;

	Market(State state, StandInServer server) {
		this.state = state;
		this.server = server;
		long now = System.currentTimeMillis();
		long day = 24L * 3600 * 1000;
		long from = now - HISTORY_DAYS * day;
		long longFrom = from - LONG_DAYS * day;
		for (Data.Rec r : state.getData().all("instrument")) {
			Walk w = new Walk(r.name, r.integer("digits", 5), r.num("seed", 1), r.num("spread", 2), r.num("step", 3),
					r.name.hashCode() * 31L + state.getData().first("system").integer("seed", 7));
			for (long t = longFrom; t < from; t += 3600 * 1000L) {
				w.next(t, 3600 * 1000L);
			}
			for (long t = from; t < now; t += HISTORY_STEP_MS) {
				w.next(t, HISTORY_STEP_MS);
			}
			walks.put(r.name, w);
		}
		state.setMarket(this);
	}

	static String dayOf(long t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}

	void start() {
		running = true;
		thread = new Thread("standin-market") {
			@Override
			public void run() {
				while (running) {
					try {
						Thread.sleep(TICK_MS);
					} catch (InterruptedException e) {
						return;
					}
					tick();
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	void stop() {
		running = false;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private void tick() {
		long now = System.currentTimeMillis();
		QuoteData[] quotes;
		synchronized (state) {
			quotes = new QuoteData[walks.size()];
			int i = 0;
			for (Walk w : walks.values()) {
				w.closed = state.getCloseStatus() != 1;
				w.next(now, TICK_MS);
				quotes[i++] = w.quote(now);
			}
			server.pushToAll(quotes);
			try {
				state.onQuotes();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	boolean has(String instrument) {
		return walks.containsKey(instrument);
	}

	double bid(String instrument) {
		return walks.get(instrument).bid;
	}

	double ask(String instrument) {
		return walks.get(instrument).ask();
	}

	/** Current quotes of the named instruments (all when names is null); unknown names are skipped. */
	QuoteData[] quotes(String[] names) {
		long now = System.currentTimeMillis();
		List<QuoteData> list = new ArrayList<QuoteData>();
		synchronized (state) {
			for (Walk w : walks.values()) {
				if (names == null || Arrays.asList(names).contains(w.instrument)) {
					list.add(w.quote(now));
				}
			}
		}
		return list.toArray(new QuoteData[0]);
	}

	/**
	 * Ticks of one instrument, oldest first: at most limit of them (0 = all), all before "before" (ms; 0 =
	 * no bound) and before tick number beforeNum (0 = no bound), and only today's when today is set. Each
	 * entry is {time, bid, ask, tick number}.
	 */
	List<double[]> ticks(String instrument, int limit, long before, long beforeNum, boolean today) {
		List<double[]> list = new ArrayList<double[]>();
		synchronized (state) {
			Walk w = walks.get(instrument);
			if (w == null) {
				return list;
			}
			long dayStart = startOfDay(System.currentTimeMillis());
			for (int i = w.size - 1; i >= 0 && (limit <= 0 || list.size() < limit); i--) {
				long num = w.dropped + i;
				if ((before > 0 && w.times[i] >= before) || (beforeNum > 0 && num >= beforeNum)) {
					continue;
				}
				if (today && w.times[i] < dayStart) {
					break;
				}
				list.add(new double[] { w.times[i], w.bids[i], w.round(w.bids[i] + w.spread), num });
			}
		}
		Collections.reverse(list);
		return list;
	}

	static long startOfDay(long t) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
