/*
 * Checks that CSTSCaptain.trade and the TradeAPI call built on it return a failed result carrying
 * ERR_NetErr, not null and not a long wait, when no reply comes. The cases are no proxy at all, a
 * proxy whose peer closes the socket after reading one request, and a login to a port nothing
 * listens on. The captain is a shared singleton, so the proxy is cleared after every test, keeping
 * one test's connection out of the next.
 */
package jedi.v7.client.station.api.CSTS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.client.station.api.trade.TradeResult_MktCFD;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5030;

/**
 * Without an answer from a server every call still returns a result: a failed one with
 * ERR_NetErr.
 */
class CSTSCaptainTest {

	@AfterEach
	void noProxy() {
		// Without this, a proxy left by the dropped-connection test would still be in place for
		// whichever test runs next.
		CSTSCaptain.getInstance().setProxy(null);
	}

	@Test
	void tradeWithoutConnectionFailsWithNetError() {
		// Set here as well because the first test to run has no earlier clean-up to rely on.
		CSTSCaptain.getInstance().setProxy(null);
		OPFather op = CSTSCaptain.getInstance().trade(new IP_TRADESERV5030());
		assertNotNull(op);
		assertFalse(op.isSucceed());
		assertEquals(IPOPErrCodeTable.ERR_NetErr, op.getErrCode());

		// A market CFD request built by TradeAPI goes through the same captain; its result reports
		// -1 together with the network error.
		TradeResult_MktCFD result = TradeAPI.getInstance().doMKTCFDTrade(
				TradeAPI.getInstance().createMktCFDTradeIP(1L, "EUR/USD", true, 1, 1.1, 5, true, new long[0], 0, 0, false));
		assertEquals(-1, result.getResult());
		assertFalse(result.isSucceed());
		assertEquals(IPOPErrCodeTable.ERR_NetErr, result.get_errCode());
	}

	@Test
	void connectionDroppedBeforeTheReplyFailsAtOnce() throws Exception {
		// Port 0 lets the system choose a free port, read back through getLocalPort.
		try (ServerSocket server = new ServerSocket(0)) {
			Thread peer = new Thread(() -> {
				try (Socket s = server.accept()) {
					// The header is written and flushed first because an ObjectInputStream on the
					// client side blocks in its constructor until it reads that header.
					ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
					out.flush();
					// The peer reads one request, then the socket closes when the try block ends,
					// without any reply.
					new ObjectInputStream(s.getInputStream()).readObject();
				} catch (Exception e) {
				}
			});
			peer.start();
			CSTSProxy proxy = new CSTSProxy("127.0.0.1", server.getLocalPort(), null, 5000, new CSTSProxy.PushListener() {
				public void onPush(Object obj) {
				}

				public void onClosed() {
				}
			});
			CSTSCaptain.getInstance().setProxy(proxy);
			long start = System.currentTimeMillis();
			OPFather op = CSTSCaptain.getInstance().trade(new IP_TRADESERV5030());
			assertFalse(op.isSucceed());
			assertEquals(IPOPErrCodeTable.ERR_NetErr, op.getErrCode());
			// The call must end well before half of TIMEOUT, which shows the closed connection
			// ends the wait rather than the timeout.
			assertFalse(System.currentTimeMillis() - start > CSTSCaptain.TIMEOUT / 2);
			assertFalse(proxy.isConnected());
		}
	}

	@Test
	void loginToUnreachableServerGivesNetErrorCode() throws Exception {
		// The port is taken from a socket that is closed straight away, so nothing should be
		// listening on it when login connects.
		int freePort;
		try (ServerSocket s = new ServerSocket(0)) {
			freePort = s.getLocalPort();
		}
		File file = File.createTempFile("login", ".obj");
		file.deleteOnExit();
		// The address file holds host:port on its first line and preMark on the next.
		Files.write(file.toPath(), ("127.0.0.1:" + freePort + "\npreMark=TEST\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(file.getPath());
		assertEquals("TEST", ClientAPI.getInstance().getAddressCaptain().getPreMark());
		assertEquals(ClientAPI.LOGIN_NET_ERROR, ClientAPI.getInstance().login("demo", "demo123"));
		assertFalse(ClientAPI.getInstance().isNetOK());
	}
}
