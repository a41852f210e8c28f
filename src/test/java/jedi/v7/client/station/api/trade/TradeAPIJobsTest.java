package jedi.v7.client.station.api.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.Merchandise;
import standin.StandInServer;

/**
 * T8, the one trade job no screen reaches: merchandise through MerchandiseAPI, logged in through ClientAPI
 * against the stand-in server. The other trade jobs are run from the screens (TradingJobsTest, SessionJobsTest).
 */
class TradeAPIJobsTest {
	static final long ACC = 800001L;

	static StandInServer server;
	static String userDir;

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
				APIDataChangeListener.class, APIDataEventListener.class, APIOtherListener.class }, (p, m, a) -> null);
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
