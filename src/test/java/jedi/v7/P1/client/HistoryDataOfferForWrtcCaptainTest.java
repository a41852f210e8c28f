package jedi.v7.P1.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import allone.wrtc.datastore.comm.AbstractHistoryDataListener;
import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.cycle.CycleDataCaptain;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import standin.StandInServer;

/**
 * C1: a chart's history comes from the stand-in's quote history through the client session, newest
 * first, and the live quotes pushed to the client carry on its newest bar.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HistoryDataOfferForWrtcCaptainTest {
	static final String INST = "EUR/USD";
	static StandInServer server;
	static String userDir;

	@BeforeAll
	static void startServerAndLogIn() throws Exception {
		server = StandInServer.start(0);
		File dir = Files.createTempDirectory("chart-history").toFile();
		File login = new File(dir, "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		Object ignore = Proxy.newProxyInstance(HistoryDataOfferForWrtcCaptainTest.class.getClassLoader(),
				new Class<?>[] { APIDataEventListener.class, APIOtherListener.class }, (p, m, a) -> null);
		ListenerCaptain.setApiDataChangeListener(APIDataChangeListenerProxy.getInstance());
		ListenerCaptain.setApiDataEventListener((APIDataEventListener) ignore);
		ListenerCaptain.setApiOtherListener((APIOtherListener) ignore);
		assertEquals(ClientAPI.LOGIN_OK, ClientAPI.getInstance().login("demo", "demo123"));
		assertTrue(ClientAPI.getInstance().initDoc(Locale.ENGLISH, new String[] { "ShowPriceFrame" }, false));
		jedi.v7.comm.datastruct.DB.Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(INST);
		OrigDataCaptain.getInstance().addInstruments(
				new Instrument[] { new Instrument(INST, instrument.getDigits(), instrument.getExtraDigit()) });
		OrigDataCaptain.getInstance().setHistoryDataProvider(new HistoryDataOfferForWrtcCaptain());
	}

	@AfterAll
	static void stop() {
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", userDir);
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Newest first, one bar a period, each bar's prices within its high and low. */
	static void assertBars(HistoryData[] datas, long gap) {
		assertTrue(datas instanceof CycleData[], "bars must come as CycleData[]");
		for (int i = 0; i < datas.length; i++) {
			CycleData bar = (CycleData) datas[i];
			if (gap > 0) {
				assertEquals(0, bar.getDataTime() % gap, "bar time on its period: " + bar);
			}
			if (i > 0) {
				assertTrue(bar.getDataTime() < datas[i - 1].getDataTime(), "newest first: " + bar);
			}
			assertTrue(bar.getLowPrice() > 0 && bar.getLowPrice() <= Math.min(bar.getOpenPrice(), bar.getClosePrice())
					&& bar.getHighPrice() >= Math.max(bar.getOpenPrice(), bar.getClosePrice()), bar.toString());
		}
	}

	@Test
	@Order(1)
	void chartHistoryArrivesNewestFirstAndQuotesAndScrollingExtendIt() throws Exception {
		final HistoryDataType m5 = new HistoryDataType(INST, 302, true);
		final List<Object[]> changes = new ArrayList<Object[]>();
		CycleDataCaptain.getInstance().addHistoryDataListener(new AbstractHistoryDataListener(m5) {
			@Override
			public void historyDataChanged(HistoryData[] hisData, boolean complete) {
				synchronized (changes) {
					allone.wrtc.datastore.comm.QuoteData quote = OrigDataCaptain.getInstance().getQuoteData(INST);
					changes.add(new Object[] { hisData, complete, quote == null ? Float.NaN : quote.getBid() });
				}
			}
		});
		await("history", () -> count(changes, true) > 0);
		HistoryData[] bars = (HistoryData[]) first(changes, true)[0];
		assertTrue(bars.length >= 300, "bars: " + bars.length);
		assertBars(bars, 5 * 60 * 1000L);
		long now = System.currentTimeMillis();
		assertTrue(bars[0].getDataTime() > now - 10 * 60 * 1000L && bars[0].getDataTime() <= now + 5 * 60 * 1000L);

		// a quote pushed to the client reaches the chart store and closes the newest bar
		int before = count(changes, false);
		await("live quote", () -> count(changes, false) > before + 1);
		Object[] live;
		synchronized (changes) {
			live = changes.get(changes.size() - 1);
		}
		HistoryData[] liveBars = (HistoryData[]) live[0];
		assertEquals((Float) live[2], ((CycleData) liveBars[0]).getClosePrice());
		assertBars(liveBars, 5 * 60 * 1000L);

		// scrolling past the oldest bar loads the bars before it, which join the held ones
		HistoryData[] held = CycleDataCaptain.getInstance().getHistoryDataArray(m5);
		long oldest = held[held.length - 1].getDataTime();
		HistoryData[] older = CycleDataCaptain.getInstance().regetHistoryData(m5, oldest, 200);
		assertTrue(older.length >= 200, "older bars: " + older.length);
		assertBars(older, 5 * 60 * 1000L);
		assertTrue(older[0].getDataTime() < oldest);
		HistoryData[] all = CycleDataCaptain.getInstance().getHistoryDataArray(m5);
		assertEquals(held.length + older.length, all.length);
		assertBars(all, 5 * 60 * 1000L);
	}

	@Test
	@Order(2)
	void ticksDaysAndWeeksKeepTheShapeTheChartReads() throws Exception {
		HistoryDataOfferForWrtcCaptain offer = new HistoryDataOfferForWrtcCaptain();
		HistoryData[] ticks = offer.getHistoryData(new HistoryDataType(INST, 300, true));
		assertTrue(ticks instanceof TikData[] && ticks.length == 300, "ticks: " + ticks.length);
		for (int i = 1; i < ticks.length; i++) {
			assertTrue(ticks[i].getDataTime() < ticks[i - 1].getDataTime());
			assertTrue(((TikData) ticks[i]).getAsk() > ((TikData) ticks[i]).getBid());
		}

		HistoryData[] days = offer.getHistoryData(new HistoryDataType(INST, 309, true));
		assertBars(days, 0);
		Set<String> dayNames = new HashSet<String>();
		for (HistoryData d : days) {
			assertTrue(dayNames.add(((CycleData) d).getQuoteDay()), "one bar a day");
		}
		assertTrue(days.length >= 300, "days: " + days.length);

		HistoryData[] weeks = offer.getHistoryData(new HistoryDataType(INST, 310, true));
		assertBars(weeks, 0);
		assertTrue(weeks.length >= 40, "weeks: " + weeks.length);
		Calendar c = Calendar.getInstance();
		for (HistoryData w : weeks) {
			c.setTimeInMillis(w.getDataTime());
			assertEquals(Calendar.FRIDAY, c.get(Calendar.DAY_OF_WEEK), "week bar on its Friday: " + w);
		}
	}

	@Test
	@Order(3)
	void aRefusedRequestFailsTheLoad() {
		ClientAPI.getInstance().destroy();
		assertThrows(RequestHistoryDataException.class,
				() -> new HistoryDataOfferForWrtcCaptain().getHistoryData(new HistoryDataType(INST, 302, true)));
	}

	static int count(List<Object[]> changes, boolean complete) {
		synchronized (changes) {
			int n = 0;
			for (Object[] c : changes) {
				if ((Boolean) c[1] == complete) {
					n++;
				}
			}
			return n;
		}
	}

	static Object[] first(List<Object[]> changes, boolean complete) {
		synchronized (changes) {
			for (Object[] c : changes) {
				if ((Boolean) c[1] == complete) {
					return c;
				}
			}
			return null;
		}
	}
}
