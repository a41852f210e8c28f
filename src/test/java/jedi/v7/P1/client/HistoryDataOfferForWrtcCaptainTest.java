/*
 * Exercises the chart's history source against a local quote server. Setup writes a login file
 * with the server's address, points user.dir at a temporary folder, installs do-nothing listeners,
 * logs in and registers EUR/USD with OrigDataCaptain. The tests run in a fixed order because the
 * second one destroys the client session on purpose. The first checks bar shape and ordering for
 * older 5-minute bars, ticks and week bars. Cleanup destroys the client again, stops the server
 * and restores user.dir.
 */
package jedi.v7.P1.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.TikData;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import standin.StandInServer;

/**
 * The chart's history source against the stand-in's quote history, in what ChartJobsTest does not reach
 * from the screens: older bars on scrolling, ticks, week bars, a refused request.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HistoryDataOfferForWrtcCaptainTest {
	static final String INST = "EUR/USD";
	static StandInServer server;
	static String userDir;

	@BeforeAll
	static void startServerAndLogIn() throws Exception {
		// Port 0 takes any free port, read back with getPort for the login file.
		server = StandInServer.start(0);
		File dir = Files.createTempDirectory("chart-history").toFile();
		File login = new File(dir, "login.obj");
		// The login file holds the server's host:port on the first line and a preMark setting on
		// the second.
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		// Kept so that stop() can restore the JVM-wide property for later tests.
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		// One dynamic proxy implements all three listener interfaces, and every call on it returns
		// null.
		Object ignore = Proxy.newProxyInstance(HistoryDataOfferForWrtcCaptainTest.class.getClassLoader(),
				new Class<?>[] { APIDataChangeListener.class, APIDataEventListener.class, APIOtherListener.class }, (p, m, a) -> null);
		ListenerCaptain.setApiDataChangeListener((APIDataChangeListener) ignore);
		ListenerCaptain.setApiDataEventListener((APIDataEventListener) ignore);
		ListenerCaptain.setApiOtherListener((APIOtherListener) ignore);
		assertEquals(ClientAPI.LOGIN_OK, ClientAPI.getInstance().login("demo", "demo123"));
		assertTrue(ClientAPI.getInstance().initDoc(Locale.ENGLISH, new String[] { "ShowPriceFrame" }, false));
		// Digits and extra digit come from the server's instrument document, so the chart's
		// instrument uses the same price precision.
		jedi.v7.comm.datastruct.DB.Instrument instrument = InstrumentDoc.getInstrumentDoc().getInstrument(INST);
		OrigDataCaptain.getInstance().addInstruments(
				new Instrument[] { new Instrument(INST, instrument.getDigits(), instrument.getExtraDigit()) });
	}

	@AfterAll
	static void stop() {
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", userDir);
	}

	/** Newest first, one bar a period, each bar's prices within its high and low. */
	static void assertBars(HistoryData[] datas, long gap) {
		// Checks the runtime type of the array itself, not only its elements.
		assertTrue(datas instanceof CycleData[], "bars must come as CycleData[]");
		for (int i = 0; i < datas.length; i++) {
			CycleData bar = (CycleData) datas[i];
			// A gap of 0 skips the alignment check; week bars are checked for their Friday
			// instead.
			if (gap > 0) {
				assertEquals(0, bar.getDataTime() % gap, "bar time on its period: " + bar);
			}
			if (i > 0) {
				assertTrue(bar.getDataTime() < datas[i - 1].getDataTime(), "newest first: " + bar);
			}
			// Low must be positive and no higher than open or close, and high no lower than
			// either.
			assertTrue(bar.getLowPrice() > 0 && bar.getLowPrice() <= Math.min(bar.getOpenPrice(), bar.getClosePrice())
					&& bar.getHighPrice() >= Math.max(bar.getOpenPrice(), bar.getClosePrice()), bar.toString());
		}
	}

	/** Scrolling past the oldest bar, ticks and week bars: the branches the screens' chart test does not take. */
	@Test
	@Order(1)
	void olderBarsTicksAndWeeksKeepTheShapeTheChartReads() throws Exception {
		HistoryDataOfferForWrtcCaptain offer = new HistoryDataOfferForWrtcCaptain();
		HistoryDataType m5 = new HistoryDataType(INST, QuoteInterface.MIN5, true);
		HistoryData[] held = offer.getHistoryData(m5);
		// The oldest held bar is the last element, since data come newest first.
		long oldest = held[held.length - 1].getDataTime();
		// Asks for 200 bars before the oldest one already held, as scrolling left does.
		HistoryData[] older = offer.regetHistoryData(m5, oldest, 200);
		assertTrue(older.length >= 200, "older bars: " + older.length);
		assertBars(older, 5 * 60 * 1000L);
		// Even the newest returned bar must lie before the oldest bar held, so the two ranges do
		// not overlap.
		assertTrue(older[0].getDataTime() < oldest);

		HistoryData[] ticks = offer.getHistoryData(new HistoryDataType(INST, QuoteInterface.TIK, true));
		// Ticks come as TikData[] and exactly 300 of them.
		assertTrue(ticks instanceof TikData[] && ticks.length == 300, "ticks: " + ticks.length);
		for (int i = 1; i < ticks.length; i++) {
			assertTrue(ticks[i].getDataTime() < ticks[i - 1].getDataTime());
			assertTrue(((TikData) ticks[i]).getAsk() > ((TikData) ticks[i]).getBid());
		}

		HistoryData[] weeks = offer.getHistoryData(new HistoryDataType(INST, QuoteInterface.WEEK, true));
		assertBars(weeks, 0);
		assertTrue(weeks.length >= 40, "weeks: " + weeks.length);
		// The calendar uses the JVM's default time zone, so the Friday check depends on it.
		Calendar c = Calendar.getInstance();
		for (HistoryData w : weeks) {
			c.setTimeInMillis(w.getDataTime());
			assertEquals(Calendar.FRIDAY, c.get(Calendar.DAY_OF_WEEK), "week bar on its Friday: " + w);
		}
	}

	@Test
	@Order(2)
	void aRefusedRequestFailsTheLoad() {
		// Runs last because of its order, since no history can be loaded once the session is
		// destroyed.
		ClientAPI.getInstance().destroy();
		assertThrows(RequestHistoryDataException.class,
				() -> new HistoryDataOfferForWrtcCaptain().getHistoryData(new HistoryDataType(INST, QuoteInterface.MIN5, true)));
	}
}
