/*
 * Checks bar building with times fixed on T0: a DefaultHistoryDataStoreParam fed quotes directly,
 * the shared OrigDataCaptain and CycleDataCaptain served by a stub that returns six M5 bars, a
 * HistoryDataStore whose fetch is held open by latches, and time-share gap filling. Results are
 * collected in lists or blocking queues, and the queues are polled with timeouts where delivery
 * may come later. Tests that touch the shared captains use instrument names of their own.
 */
package allone.wrtc.datastore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataProvider;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.orig.HistoryDataStore;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.datastore.transfer.DefaultHistoryDataStoreParam;
import allone.wrtc.datastore.util.WrtcQuoteUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Bars built from quotes, and bars of a derived cycle built from its basic cycle through the
 * data captains, as the chart gets them.
 */
class CycleDataTest {
	private static final long MIN = 60000L;
	/** a whole hour, so minute buckets start on it */
	private static final long T0 = 1700000000000L / (3600000L) * 3600000L;

	/**
	 * Every quote gets the same quote day; the week test overwrites it.
	 */
	private static QuoteData quote(String instrument, long time, float bid, float ask) {
		QuoteData q = new QuoteData(instrument);
		q.setQuoteTime(time);
		q.setBid(bid);
		q.setAsk(ask);
		q.setQuoteDay("2023-11-14");
		return q;
	}

	@Test
	void quotesAccumulateIntoMinuteBarsAndStartNewOnes() {
		// This flag and the param's fourth argument are true here and false in the ask test below;
		// here the bars are built from bids.
		HistoryDataType type = new HistoryDataType("EURUSD", QuoteInterface.MIN1, true);
		DefaultHistoryDataStoreParam param = new DefaultHistoryDataStoreParam(type,
				new ArrayList<HistoryData>(), true, true, true);
		final List<HistoryData> created = new ArrayList<HistoryData>();
		param.addHistoryDataCumulateListener(new AbstractHistoryDataCumulateListener(type) {
			private static final long serialVersionUID = 1L;

			public void newHistoryDataCreated(HistoryData newData) {
				created.add(newData);
			}
		});
		// bars are stamped with the end of their minute (the default)
		assertTrue(param.receiveQuote(quote("EURUSD", T0 + 10000, 1.0f, 1.1f)));
		assertTrue(param.receiveQuote(quote("EURUSD", T0 + 40000, 1.2f, 1.3f)));
		assertTrue(param.receiveQuote(quote("EURUSD", T0 + 50000, 0.9f, 1.0f)));
		// All three quotes lie in (T0, T0+1min], so they form one bar: open is the first bid 1.0,
		// high is 1.2, and low and close are the last bid 0.9.
		assertEquals(1, param.getDataNum());
		CycleData bar = (CycleData) param.getHistoryDataArray()[0];
		assertEquals(T0 + MIN, bar.getDataTime());
		assertEquals(1.0f, bar.getOpenPrice());
		assertEquals(1.2f, bar.getHighPrice());
		assertEquals(0.9f, bar.getLowPrice());
		assertEquals(0.9f, bar.getClosePrice());

		// Five seconds into the next minute: a second bar, stamped T0+2min, opening at bid 1.05.
		assertTrue(param.receiveQuote(quote("EURUSD", T0 + MIN + 5000, 1.05f, 1.15f)));
		HistoryData[] bars = param.getHistoryDataArray();
		assertTrue(bars instanceof CycleData[]);
		assertEquals(2, bars.length);
		assertEquals(T0 + 2 * MIN, bars[0].getDataTime(), "newest bar first");
		assertEquals(1.05f, ((CycleData) bars[0]).getOpenPrice());
		// The first bar counts as created too, not only the one started by the rollover.
		assertEquals(2, created.size());

		// another instrument's quote and a quote of an older minute change nothing
		assertFalse(param.receiveQuote(quote("USDJPY", T0 + MIN + 6000, 150f, 151f)));
		// T0-MIN lies before the oldest bar's minute; it is refused rather than inserted, so the
		// count stays 2.
		assertFalse(param.receiveQuote(quote("EURUSD", T0 - MIN, 2f, 2.1f)));
		assertEquals(2, param.getDataNum());
	}

	@Test
	void askSeriesUsesTheAskPrice() {
		HistoryDataType type = new HistoryDataType("EURUSD", QuoteInterface.MIN5, false);
		DefaultHistoryDataStoreParam param = new DefaultHistoryDataStoreParam(type,
				new ArrayList<HistoryData>(), true, false, true);
		// T0+1s falls in (T0, T0+5min]; T0 is a whole hour and so a multiple of five minutes,
		// which gives the stamp T0+5min and the ask 1.1 as close.
		param.receiveQuote(quote("EURUSD", T0 + 1000, 1.0f, 1.1f));
		CycleData bar = (CycleData) param.getHistoryDataArray()[0];
		assertEquals(1.1f, bar.getClosePrice());
		assertEquals(T0 + 5 * MIN, bar.getDataTime());
	}

	private static CycleData bar(String instrument, long time, float open, float high, float low, float close) {
		CycleData cd = new CycleData(instrument, time, "2023-11-14", 1.0);
		cd.setOpenPrice(open);
		cd.setHighPrice(high);
		cd.setLowPrice(low);
		cd.setClosePrice(close);
		return cd;
	}

	/** Serves six M5 bars (newest first) for the basic cycle 302 and nothing else. */
	private static class M5Provider implements HistoryDataProvider {
		private static final long serialVersionUID = 1L;
		/**
		 * Cycles of all requests, in order, for the test to check.
		 */
		final List<Integer> askedCycles = new ArrayList<Integer>();

		/**
		 * Ignores the cycle asked for and returns the same six bars, from T0+30min down to
		 * T0+5min, for any instrument.
		 */
		public HistoryData[] getHistoryData(HistoryDataType type) {
			askedCycles.add(type.getDataCycle());
			String in = type.getInstrument();
			long m5 = 5 * MIN;
			return new CycleData[] { bar(in, T0 + 6 * m5, 16, 17, 15, 16.5f),
					bar(in, T0 + 5 * m5, 15, 16, 14, 15.5f), bar(in, T0 + 4 * m5, 14, 18, 13, 14.5f),
					bar(in, T0 + 3 * m5, 13, 14, 12, 13.5f), bar(in, T0 + 2 * m5, 12, 13, 11, 12.5f),
					bar(in, T0 + m5, 11, 12, 10, 11.5f) };
		}

		/**
		 * Ranges cannot be reloaded: this returns null and the check below returns false.
		 */
		public HistoryData[] regetHistoryData(HistoryDataType type, long beginTime, long endTime) {
			return null;
		}

		public boolean isCanRegetHistoryData(HistoryDataType type) {
			return false;
		}
	}

	@Test
	void derivedCycleIsBuiltFromItsBasicCycleAndFollowsQuotes() throws Exception {
		String instrument = "CYCTEST";
		// Shared instance: the instrument and providers set here are not removed by the test, so
		// it uses its own instrument name.
		OrigDataCaptain orig = OrigDataCaptain.getInstance();
		orig.addInstrument(new Instrument(instrument, 2));
		M5Provider provider = new M5Provider();
		orig.setHistoryDataProvider(provider);
		// Has no quote to return; the test pushes quotes through its sendQuote instead.
		AbstractQuoteDataProvider quotes = new AbstractQuoteDataProvider() {
			private static final long serialVersionUID = 1L;

			public QuoteData getQuoteData(String in) {
				return null;
			}
		};
		orig.setQuoteDataProvider(quotes);

		// The provider is never asked for M15; the captain builds it from M5.
		HistoryDataType m15 = new HistoryDataType(instrument, QuoteInterface.MIN15, true);
		final BlockingQueue<HistoryData[]> received = new LinkedBlockingQueue<HistoryData[]>();
		AbstractHistoryDataListener listener = new AbstractHistoryDataListener(m15) {
			private static final long serialVersionUID = 1L;

			public void historyDataChanged(HistoryData[] hisData, boolean complete) {
				received.add(hisData);
			}
		};
		// Receives only newly created M15 bars, not updates of existing ones.
		final BlockingQueue<HistoryData> newBars = new LinkedBlockingQueue<HistoryData>();
		CycleDataCaptain.getInstance().addHistoryDataCumulateListener(
				new AbstractHistoryDataCumulateListener(m15) {
					private static final long serialVersionUID = 1L;

					public void newHistoryDataCreated(HistoryData newData) {
						newBars.add(newData);
					}
				});
		CycleDataCaptain.getInstance().addHistoryDataListener(listener);

		HistoryData[] m15Bars = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(m15Bars, "M15 history arrives");
		// Compared as a whole list, so a second M5 load or any other cycle fails.
		assertEquals(List.of(QuoteInterface.MIN5), provider.askedCycles, "only the basic cycle M5 is loaded");
		// (T0, T0+15] holds the M5 bars of T0+5, +10, +15; (T0+15, T0+30] those of +20, +25, +30
		assertEquals(2, m15Bars.length);
		CycleData newest = (CycleData) m15Bars[0];
		CycleData oldest = (CycleData) m15Bars[1];
		assertEquals(T0 + 30 * MIN, newest.getDataTime());
		// From the M5 bars at T0+20, 25 and 30: open 14 and high 18 come from T0+20, low is 13,
		// and close 16.5 comes from T0+30.
		assertEquals(14f, newest.getOpenPrice());
		assertEquals(18f, newest.getHighPrice());
		assertEquals(13f, newest.getLowPrice());
		assertEquals(16.5f, newest.getClosePrice());
		assertEquals(T0 + 15 * MIN, oldest.getDataTime());
		// From the M5 bars at T0+5, 10 and 15: open 11, low 10, close 13.5.
		assertEquals(11f, oldest.getOpenPrice());
		assertEquals(10f, oldest.getLowPrice());
		assertEquals(13.5f, oldest.getClosePrice());

		// a quote inside the newest M15 bar moves its close; one after it starts a new bar
		quotes.sendQuote(quote(instrument, T0 + 29 * MIN, 17.5f, 17.6f));
		// T0+29min lies in (T0+15min, T0+30min], so the newest bar's close becomes the bid 17.5
		// and no bar is added.
		HistoryData[] updated = received.poll(5, TimeUnit.SECONDS);
		assertNotNull(updated);
		assertEquals(2, updated.length);
		assertEquals(17.5f, ((CycleData) updated[0]).getClosePrice());
		assertTrue(newBars.isEmpty());

		// T0+31min falls in (T0+30min, T0+45min], which has no bar yet, so a third bar stamped
		// T0+45min starts.
		quotes.sendQuote(quote(instrument, T0 + 31 * MIN, 19f, 19.1f));
		HistoryData newBar = newBars.poll(5, TimeUnit.SECONDS);
		assertNotNull(newBar, "a new M15 bar is told to the cumulate listeners");
		assertEquals(T0 + 45 * MIN, newBar.getDataTime());
		assertEquals(3, CycleDataCaptain.getInstance().getHistoryDataArray(m15).length);

		// With its only history listener gone, the captain no longer holds M15 data.
		CycleDataCaptain.getInstance().removeHistoryDataListener(listener);
		assertEquals(null, CycleDataCaptain.getInstance().getHistoryDataArray(m15));
	}

	@Test
	void aLoadThatEndsWithoutDataLetsTheNextRequestLoad() throws Exception {
		String instrument = "RELOADTEST";
		OrigDataCaptain.getInstance().addInstrument(new Instrument(instrument, 2));
		HistoryDataStore store = new HistoryDataStore(new AbstractQuoteDataProvider() {
			private static final long serialVersionUID = 1L;

			public QuoteData getQuoteData(String in) {
				return null;
			}
		});
		// fetching opens once the provider is called; release holds the provider until the
		// listener has been taken away.
		final CountDownLatch fetching = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		store.setHistoryDataProvider(new M5Provider() {
			private static final long serialVersionUID = 1L;

			// Blocks for up to 10 s, restores the interrupt flag instead of dropping it, then
			// serves the six M5 bars.
			public HistoryData[] getHistoryData(HistoryDataType type) {
				fetching.countDown();
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return super.getHistoryData(type);
			}
		});
		HistoryDataType m5 = new HistoryDataType(instrument, QuoteInterface.MIN5, true);
		final BlockingQueue<HistoryData[]> received = new LinkedBlockingQueue<HistoryData[]>();
		AbstractHistoryDataListener listener = new AbstractHistoryDataListener(m5) {
			private static final long serialVersionUID = 1L;

			public void historyDataChanged(HistoryData[] hisData, boolean complete) {
				received.add(hisData);
			}
		};
		// the only listener goes while the provider fetches, so the load ends without data
		store.addHistoryDataListener(listener);
		// The listener is removed while the fetch is still held.
		assertTrue(fetching.await(10, TimeUnit.SECONDS));
		store.removeHistoryDataListener(listener);
		release.countDown();
		for (int i = 0; i < 100 && store.isRequestingHistoryData(m5); i++) {
			Thread.sleep(50);
		}
		assertFalse(store.isRequestingHistoryData(m5), "the ended load is no longer pending");

		// A new registration must start a new fetch; the provider no longer blocks, so the six
		// bars arrive.
		store.addHistoryDataListener(listener);
		HistoryData[] bars = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(bars, "a later request loads the data");
		assertEquals(6, bars.length);
	}

	@Test
	void timeShareGapsGetOneFillerBarPerMissingMinute() {
		String in = "EURUSD";
		// Bars at T0+1min and T0+4min leave T0+2min and T0+3min empty.
		List<HistoryData> bars = new ArrayList<HistoryData>();
		bars.add(bar(in, T0 + MIN, 1, 1, 1, 1.1f));
		bars.add(bar(in, T0 + 4 * MIN, 1, 1, 1, 1.4f));
		// Called with 1.0f and a start of T0+1min; the result has one bar per minute from the
		// first bar to the last.
		List<HistoryData> line = WrtcQuoteUtil.fixTimeShareData(1.0f, bars, new Date(T0 + MIN));
		long[] times = new long[line.size()];
		for (int i = 0; i < times.length; i++) {
			times[i] = line.get(i).getDataTime();
		}
		assertArrayEquals(new long[] { T0 + MIN, T0 + 2 * MIN, T0 + 3 * MIN, T0 + 4 * MIN }, times);
		// The T0+3min filler closes at 1.1, the close before the gap, not at 1.4 from the bar
		// after it.
		assertEquals(1.1f, ((CycleData) line.get(2)).getClosePrice(), "a filler keeps the last close");
	}

	@Test
	void firstWeekBarTakesItsFridayAndFollowingQuotesJoinIt() {
		HistoryDataType type = new HistoryDataType("EURUSD", QuoteInterface.WEEK, true);
		DefaultHistoryDataStoreParam param = new DefaultHistoryDataStoreParam(type,
				new ArrayList<HistoryData>(), true, true, true);
		// Tuesday and Wednesday of one week
		QuoteData tue = quote("EURUSD", T0, 1.0f, 1.1f);
		tue.setQuoteDay("2023-11-14");
		QuoteData wed = quote("EURUSD", T0 + 24 * 60 * MIN, 1.3f, 1.4f);
		wed.setQuoteDay("2023-11-15");
		assertTrue(param.receiveQuote(tue));
		assertTrue(param.receiveQuote(wed));
		// One week bar: open from the first bid 1.0, close from the later bid 1.3.
		assertEquals(1, param.getDataNum());
		CycleData week = (CycleData) param.getHistoryDataArray()[0];
		// Calendar.getInstance uses the JVM's default time zone, so the Friday check depends on
		// it.
		Calendar friday = Calendar.getInstance();
		friday.setTimeInMillis(week.getDataTime());
		assertEquals(Calendar.FRIDAY, friday.get(Calendar.DAY_OF_WEEK));
		assertEquals(1.0f, week.getOpenPrice());
		assertEquals(1.3f, week.getClosePrice());
	}
}
