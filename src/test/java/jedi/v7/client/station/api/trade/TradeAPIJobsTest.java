package jedi.v7.client.station.api.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.Merchandise;
import jedi.v7.trade.comm.infor.Info_TRADESERV1012;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import standin.StandInServer;

/**
 * The one trade job no screen reaches: merchandise through MerchandiseAPI, logged in through ClientAPI
 * against the stand-in server; and what the documents keep of an entry order and its cancel. The other trade jobs
 * are run from the screens (TradingJobsTest, SessionJobsTest).
 */
class TradeAPIJobsTest {
	static final long ACC = 800001L;

	static StandInServer server;
	static String userDir;
	/** While set, the push thread waits at its next quote, so the pushes after it queue up behind. */
	static volatile CountDownLatch gate;
	static volatile CountDownLatch atGate;

	@BeforeAll
	static void startServerAndLogin() throws Exception {
		server = StandInServer.start(0);
		File dir = Files.createTempDirectory("api-jobs").toFile();
		File login = new File(dir, "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		// the program's screens listen to the documents; here they are told nothing
		Object quiet = Proxy.newProxyInstance(TradeAPIJobsTest.class.getClassLoader(), new Class<?>[] {
				APIDataChangeListener.class, APIDataEventListener.class, APIOtherListener.class }, (p, m, a) -> {
					CountDownLatch g = gate;
					if (g != null && m.getName().equals("onNewQuote")) {
						atGate.countDown();
						g.await(5, TimeUnit.SECONDS);
					}
					return null;
				});
		ListenerCaptain.setApiDataChangeListener((APIDataChangeListener) quiet);
		ListenerCaptain.setApiDataEventListener((APIDataEventListener) quiet);
		ListenerCaptain.setApiOtherListener((APIOtherListener) quiet);
		assertEquals(ClientAPI.LOGIN_OK, ClientAPI.getInstance().login("demo", "demo123"));
		assertTrue(ClientAPI.getInstance().initDoc(Locale.ENGLISH, new String[] { "ShowPriceFrame" }, false));
	}

	@AfterAll
	static void stop() {
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", userDir);
	}

	/**
	 * An entry order keeps the lots as typed in the trade panels' float spinner; its cancel, with the
	 * pushes handled after the reply, leaves no exception in the log.
	 */
	@Test
	void entryOrderKeepsTypedLotsAndCancelsCleanly() throws Exception {
		double bid = InstrumentDoc.getInstrumentDoc().getQuoteData("EUR/USD").getBid();
		TradeResult_orderCFD r = TradeAPI.getInstance().doOpenNormalOrderCFDTrade(ACC, "EUR/USD", true, 0.2f,
				bid - 0.01, 0, true, null, null, 0, 0, false);
		assertEquals(0, r.getResult());
		long id = r.getOrder().getOrderID();
		assertEquals(0.2, UserDoc.getUserDoc().getOrder4CFD(id).getLots());

		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		atGate = new CountDownLatch(1);
		gate = new CountDownLatch(1);
		assertTrue(atGate.await(10, TimeUnit.SECONDS));
		System.setErr(new PrintStream(log, true));
		try {
			assertTrue(TradeAPI.getInstance().doDeleteOrderTrade(ACC, id));
			gate.countDown();
			gate = null;
			Thread.sleep(500);
		} finally {
			System.setErr(err);
		}
		assertEquals("", log.toString());
		assertEquals(null, UserDoc.getUserDoc().getOrder4CFD(id));
	}

	/** A server's removal notice after the cancel names an order the client no longer holds; it is taken quietly. */
	@Test
	void removalNoticeOfAnOrderNoLongerHeldLeavesNoException() {
		Info_TRADESERV1012 info = new Info_TRADESERV1012();
		info.setAccountID(ACC);
		info.setToRemoveOrderID(987654321L);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			ClientAPI.getInstance().onPush(info);
		} finally {
			System.setErr(err);
		}
		assertEquals("", log.toString());
	}

	@Test
	void merchandiseIsListedAndBought() throws Exception {
		Merchandise[] list = MerchandiseAPI.getInstance().getMerchandise();
		assertTrue(list.length > 0);
		int before = MerchandiseAPI.getInstance().getMerchandiseTrade(ACC).length;
		TradeResult_MerchandiseTrade r = MerchandiseAPI.getInstance().trade("SILVER-COIN", "USD", ACC, 30, 5, 0, "five coins");
		assertEquals(0, r.getResult());
		assertEquals(before + 1, MerchandiseAPI.getInstance().getMerchandiseTrade(ACC).length);
	}
}
