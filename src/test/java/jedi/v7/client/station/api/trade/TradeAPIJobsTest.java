package jedi.v7.client.station.api.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jedi.v7.CSTS.comm.KickOutNode;
import jedi.v7.CSTS.proxy.client.CSTSProxy;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.comm.datastruct.DB.Merchandise;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.ctrl.comm.IPOP.IP_CTRL1001;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;
import standin.StandInServer;

/**
 * Each API job once, through ClientAPI and TradeAPI against the stand-in server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TradeAPIJobsTest {
	static final long ACC = 800001L;
	static final String INST = "EUR/USD";
	static final String USER = "demo";
	static String password = "demo123";

	static StandInServer server;
	static String userDir;
	static final List<Object[]> calls = new ArrayList<Object[]>();

	@BeforeAll
	static void startServerAndListen() throws Exception {
		server = StandInServer.start(0);
		File dir = Files.createTempDirectory("api-jobs").toFile();
		File login = new File(dir, "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		Object recorder = Proxy.newProxyInstance(TradeAPIJobsTest.class.getClassLoader(),
				new Class<?>[] { APIDataChangeListener.class, APIDataEventListener.class, APIOtherListener.class },
				(proxy, method, args) -> {
					synchronized (calls) {
						ArrayList<Object> call = new ArrayList<Object>();
						call.add(method.getName());
						if (args != null) {
							for (Object a : args) {
								call.add(a);
							}
						}
						calls.add(call.toArray());
					}
					return null;
				});
		ListenerCaptain.setApiDataChangeListener((APIDataChangeListener) recorder);
		ListenerCaptain.setApiDataEventListener((APIDataEventListener) recorder);
		ListenerCaptain.setApiOtherListener((APIOtherListener) recorder);
	}

	@AfterAll
	static void stop() {
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", userDir);
	}

	static Object[] lastCall(String name) {
		synchronized (calls) {
			for (int i = calls.size() - 1; i >= 0; i--) {
				if (calls.get(i)[0].equals(name)) {
					return calls.get(i);
				}
			}
		}
		return null;
	}

	static int count(String name) {
		int n = 0;
		synchronized (calls) {
			for (Object[] c : calls) {
				if (c[0].equals(name)) {
					n++;
				}
			}
		}
		return n;
	}

	static void await(String what, BooleanSupplier condition, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	static TTrade4CFD openPosition(boolean buy, double lots) throws InterruptedException {
		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		TradeResult_MktCFD r = TradeAPI.getInstance().doMKTCFDTrade(TradeAPI.getInstance().createMktCFDTradeIP(ACC, INST, buy, lots,
				buy ? q.getAsk() : q.getBid(), 500, true, new long[0], 0, 0, false));
		assertEquals(0, r.getResult(), "open refused: " + r.get_errCode());
		Long ticket = Long.valueOf(r.getOrderHis().getOpenedticket());
		// a push of the account taken before this order may still be applied after the reply
		await("position " + ticket, () -> UserDoc.getUserDoc().getTrade4CFD(ticket) != null, 5000);
		return UserDoc.getUserDoc().getTrade4CFD(ticket);
	}

	@Test
	@Order(1)
	void loginRefusesWrongPasswordThenLoadsTheDocuments() {
		assertEquals(ClientAPI.LOGIN_WRONG_PASSWORD, ClientAPI.getInstance().login(USER, "wrong"));
		assertFalse(ClientAPI.getInstance().isNetOK());

		assertEquals(ClientAPI.LOGIN_OK, ClientAPI.getInstance().login(USER, password));
		assertEquals(USER, ClientAPI.getUserName());
		assertTrue(ClientAPI.getInstance().isNetOK());
		assertTrue(ClientAPI.getInstance().initDoc(Locale.ENGLISH, new String[] { "ShowPriceFrame" }, false));
		assertTrue(ClientAPI.getInstance().isDocInited());
		assertTrue(DocCaptain.isInited());
		assertNotNull(UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC)));
		assertNotNull(InstrumentDoc.getInstrumentDoc().getInstrument(INST));
		assertEquals("DEMO", ClientAPI.getInstance().getAddressCaptain().getPreMark());
	}

	@Test
	@Order(2)
	void quotesArriveAndAccountIsFixed() throws Exception {
		await("quote table", () -> lastCall("onQuoteListInited") != null, 10000);
		assertNotNull(InstrumentDoc.getInstrumentDoc().getQuoteData(INST));
		int before = count("onNewQuote");
		await("pushed quotes", () -> count("onNewQuote") > before, 5000);
		await("ping", () -> lastCall("onPing") != null, 8000);
		assertTrue((Long) lastCall("onPing")[1] >= 0);
		await("account fixed", () -> UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC)).is_hasBeenFixed(), 3000);
		assertEquals(100000.0, UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC)).getC_balance(), 1e-6);
	}

	@Test
	@Order(3)
	void marketOrderOpensThenClosesPartAndAll() throws InterruptedException {
		TTrade4CFD t = openPosition(true, 1);
		assertNotNull(t);
		assertEquals(1.0, t.getLots(), 1e-9);

		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		TradeResult_MktCFD part = TradeAPI.getInstance().doMKTCFDTrade(TradeAPI.getInstance()
				.createCLOSE_PART_OF_1_TRADE_MKT_CFDTrade(ACC, INST, false, 0.4, q.getBid(), 500, t.getTicket()));
		assertEquals(0, part.getResult(), part.get_errCode());
		await("0.6 lots left", () -> Math.abs(UserDoc.getUserDoc().getTrade4CFD(t.getTicket()).getLots() - 0.6) < 1e-9, 5000);

		TradeResult_MktCFD all = TradeAPI.getInstance().doMKTCFDTrade(TradeAPI.getInstance()
				.createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(ACC, INST, false, q.getBid(), 500, new long[] { t.getTicket() }));
		assertEquals(0, all.getResult(), all.get_errCode());
		assertTrue(all.getOrderHis().getClosedTickets().contains(String.valueOf(t.getTicket())));
		await("position closed", () -> UserDoc.getUserDoc().getTrade4CFD(t.getTicket()) == null, 5000);
	}

	@Test
	@Order(4)
	void priceOutsideTheGapIsRefused() {
		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		TradeResult_MktCFD r = TradeAPI.getInstance().doMKTCFDTrade(TradeAPI.getInstance().createMktCFDTradeIP(ACC, INST, true, 1,
				q.getAsk() - 0.01, 5, true, new long[0], 0, 0, false));
		assertEquals(-1, r.getResult());
		assertNotNull(r.get_errCode());
	}

	@Test
	@Order(5)
	void pendingOrderFills() throws Exception {
		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		// a buy limit just under the ask and a buy stop just over it: the next move fills one
		TradeResult_orderCFD limit = TradeAPI.getInstance().doOpenNormalOrderCFDTrade(ACC, INST, true, 0.1, q.getAsk() - 0.00001, 0,
				true, new long[0], null, 0, 0, false);
		TradeResult_orderCFD stop = TradeAPI.getInstance().doOpenNormalOrderCFDTrade(ACC, INST, true, 0.1, 0, q.getAsk() + 0.00001,
				true, new long[0], null, 0, 0, false);
		assertEquals(0, limit.getResult(), limit.get_errCode());
		assertEquals(0, stop.getResult(), stop.get_errCode());
		long[] ids = { limit.getOrder().getOrderID(), stop.getOrder().getOrderID() };
		assertNotNull(UserDoc.getUserDoc().getOrder4CFD(ids[0]));
		await("order fill", () -> lastCall("onOrderTrade") != null, 30000);
		long filled = (Long) lastCall("onOrderTrade")[1];
		assertTrue(filled == ids[0] || filled == ids[1]);
		await("order gone", () -> UserDoc.getUserDoc().getOrder4CFD(filled) == null, 3000);
		for (long id : ids) {
			if (UserDoc.getUserDoc().getOrder4CFD(id) != null) {
				assertTrue(TradeAPI.getInstance().doDeleteOrderTrade(ACC, id));
			}
		}
	}

	@Test
	@Order(6)
	void stopLossTakeProfitModifyTrailAndCancel() throws Exception {
		TTrade4CFD t = openPosition(true, 0.5);
		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		TradeResult_orderCFD sltp = TradeAPI.getInstance().doOpen_CLOSE_1_FIXED_TRADE_ORDER_CFDTrade(ACC, INST, false,
				q.getBid() + 0.0100, q.getBid() - 0.0100, 0, false, t.getTicket(), null);
		assertEquals(0, sltp.getResult(), sltp.get_errCode());
		long orderID = sltp.getOrder().getOrderID();
		await("SL/TP joined to the position", () -> UserDoc.getUserDoc().getTrade4CFD(t.getTicket()).getCorOrderID() == orderID, 3000);

		TradeResult_orderCFD mod = TradeAPI.getInstance().doModifyOrder(ACC, orderID, t.getLots(), 0, q.getBid() + 0.0200,
				q.getBid() - 0.0200, null, 0, 0, false);
		assertEquals(0, mod.getResult(), mod.get_errCode());
		await("stop modified", () -> Math.abs(UserDoc.getUserDoc().getOrder4CFD(orderID).getCurrentStopPrice() - (q.getBid() - 0.0200)) < 1e-9, 5000);

		assertTrue(TradeAPI.getInstance().changeStopMove(ACC, orderID, 100));
		await("trailing gap 100", () -> UserDoc.getUserDoc().getOrder4CFD(orderID).getStopMoveGap() == 100, 5000);
		// the trailing stop follows the bid at 100 points, far above the old stop
		await("trailing stop moves", () -> {
			TOrders4CFD o = UserDoc.getUserDoc().getOrder4CFD(orderID);
			return o != null && o.getCurrentStopPrice() > q.getBid() - 0.0100;
		}, 5000);
		assertTrue(TradeAPI.getInstance().changeStopMove(ACC, orderID, 0));

		assertTrue(TradeAPI.getInstance().doDeleteOrderTrade(ACC, orderID));
		await("order deleted", () -> UserDoc.getUserDoc().getOrder4CFD(orderID) == null, 5000);
		assertFalse(TradeAPI.getInstance().doDeleteOrderTrade(ACC, orderID));
		assertEquals(0, TradeAPI.getInstance().doMKTCFDTrade(TradeAPI.getInstance().createCLOSE_N_FIXED_TRADES_MKT_CFDTrade(ACC, INST,
				false, InstrumentDoc.getInstrumentDoc().getQuoteData(INST).getBid(), 500, new long[] { t.getTicket() })).getResult());
	}

	@Test
	@Order(7)
	void hedgeClosesBuyAgainstSell() throws InterruptedException {
		TTrade4CFD buy = openPosition(true, 0.3);
		TTrade4CFD sell = openPosition(false, 0.3);
		TradeResult_HedgeCFD r = TradeAPI.getInstance().doHedgeCFDTrade(ACC, INST, new long[] { sell.getTicket() },
				new long[] { buy.getTicket() });
		assertEquals(0, r.getResult(), r.get_errCode());
		assertTrue(r.getOrderHis().getClosedTickets().contains(String.valueOf(buy.getTicket())));
		await("both hedged away", () -> UserDoc.getUserDoc().getTrade4CFD(buy.getTicket()) == null
				&& UserDoc.getUserDoc().getTrade4CFD(sell.getTicket()) == null, 5000);
	}

	@Test
	@Order(8)
	void reportsListTodaysClosedPositions() {
		String today = jedi.v7.trade.service.doc.system.SystemDoc.getSystemDoc().getSystemConfig().getTradeDay();
		TradeResult_SummaryReport closed = TradeAPI.getInstance().report_ClosePosition_Account(today, today, ACC);
		assertTrue(closed.isSucceed(), closed.getErrCode());
		assertFalse(closed.getTableMap().get(3).isEmpty());
		TradeResult_SummaryReport summary = TradeAPI.getInstance().report_Summary_Account(today, today, ACC, new int[] { 1, 6 });
		assertTrue(summary.isSucceed(), summary.getErrCode());
		assertNotNull(summary.getTableMap().get(1));
		assertTrue(TradeAPI.getInstance().report_fund_summary_account(ACC).isSucceed());
	}

	@Test
	@Order(9)
	void messagesListReadAndSend() throws Exception {
		MessageToAccount[] list = TradeAPI.getInstance().queryMessages();
		assertTrue(list.length > 0);
		MessageToAccount one = TradeAPI.getInstance().queryMessage(list[0].getGuid());
		assertNotNull(one);
		assertNotNull(one.queryContext());
		assertTrue(TradeAPI.getInstance().sendMessage("Question", "Please call me."));
		assertTrue(server.sendMessage(USER, "Notice", "Pushed text"));
		await("message push", () -> lastCall("onMessageReceive") != null, 5000);
	}

	@Test
	@Order(10)
	void priceWarningIsReachedListedAndDeleted() throws Exception {
		QuoteData q = InstrumentDoc.getInstrumentDoc().getQuoteData(INST);
		// the bid is already above half its value, so the warning is reached on the next quote
		PriceWarning w = TradeAPI.getInstance().addPriceWarning(ACC, INST, q.getBid() / 2, 1, 1);
		assertNotNull(w);
		await("warning reached", () -> lastCall("onPriceWarningReached") != null, 5000);
		assertEquals(w.getGuid(), ((PriceWarning) lastCall("onPriceWarningReached")[1]).getGuid());
		boolean listed = false;
		for (PriceWarning p : TradeAPI.getInstance().queryPriceWarning()) {
			listed |= p.getGuid().equals(w.getGuid());
		}
		assertTrue(listed);
		assertTrue(TradeAPI.getInstance().deletePriceWarning(w.getGuid()));
		assertFalse(TradeAPI.getInstance().deletePriceWarning(w.getGuid()));
	}

	@Test
	@Order(11)
	void passwordChangeNeedsTheOldOne() {
		assertNotEquals(0, TradeAPI.getInstance().changePassword("not-it", "newpass1"));
		assertEquals(0, TradeAPI.getInstance().changePassword(password, "newpass1"));
		password = "newpass1";
	}

	@Test
	@Order(12)
	void withdrawApplicationIsSentAndListed() {
		WithdrawApplication app = new WithdrawApplication();
		app.setAccount(ACC);
		app.setAmount(100);
		app.setCurrency("USD");
		app.setBankName("Demo Bank");
		app.setBankAccount("123");
		assertFalse(TradeAPI.getInstance().sendWithdrawApplication("bad", app));
		assertTrue(TradeAPI.getInstance().sendWithdrawApplication(password, app));
		HashMap map = TradeAPI.getInstance().queryWithdrawApplicationHis(ACC, password);
		assertFalse(map.isEmpty());
	}

	@Test
	@Order(13)
	void forexDeliveryIsAskedListedAndCancelled() throws InterruptedException {
		TTrade4CFD t = openPosition(true, 0.1);
		TradeResult_MktCFD r = TradeAPI.getInstance().doForexDelieveryTrade(ACC, t.getTicket(), "123456", "Street 1", "deliver");
		assertEquals(0, r.getResult(), r.get_errCode());
		Date now = new Date();
		TradeResult_SimpleList<ForexDeliveryOrderHis> his = TradeAPI.getInstance().getForexDeliveryOrderHis(ACC,
				new Date(now.getTime() - 86400000L), new Date(now.getTime() + 86400000L));
		assertTrue(his.isSucceed(), his.getErrCode());
		assertFalse(his.getReportList().isEmpty());
		long orderId = his.getReportList().getLast().getOrderId();
		assertTrue(TradeAPI.getInstance().getForexDeliveryOrders(ACC).getReportList().stream().anyMatch(o -> o.getOrderId() == orderId));
		TradeResult cancel = TradeAPI.getInstance().doCancelForexDelieveryTrade(ACC, orderId);
		assertNotNull(cancel);
		assertTrue(TradeAPI.getInstance().getForexDeliveryOrders(ACC).getReportList().stream().noneMatch(o -> o.getOrderId() == orderId));
	}

	@Test
	@Order(14)
	void merchandiseIsListedAndBought() throws Exception {
		Merchandise[] list = MerchandiseAPI.getInstance().getMerchandise();
		assertTrue(list.length > 0);
		int before = MerchandiseAPI.getInstance().getMerchandiseTrade(ACC).length;
		TradeResult_MerchandiseTrade r = MerchandiseAPI.getInstance().trade("SILVER-COIN", "USD", ACC, 30, 5, 0, "five coins");
		assertEquals(0, r.getResult());
		assertEquals(before + 1, MerchandiseAPI.getInstance().getMerchandiseTrade(ACC).length);
	}

	@Test
	@Order(15)
	void reloginUsesTheChangedPassword() throws Exception {
		int loads = count("onLoadUserBaseData");
		ClientAPI.getInstance().requestToRelogin();
		// the user's data is loaded again after the new login
		await("relogin", () -> count("onLoadUserBaseData") >= loads + 2 && ClientAPI.getInstance().isNetOK(), 10000);
		assertTrue(TradeAPI.getInstance().checkAccount(ACC));
	}

	@Test
	@Order(16)
	void loginElsewhereKicksThisSessionOut() throws Exception {
		CSTSProxy other = new CSTSProxy("127.0.0.1", server.getPort(), null, 5000, new CSTSProxy.PushListener() {
			public void onPush(Object obj) {
			}

			public void onClosed() {
			}
		});
		try {
			IP_CTRL1001 ip = new IP_CTRL1001();
			ip.setAeid(USER);
			ip.setPassword(password);
			OPFather op = other.send(ip, 5000);
			assertTrue(op.isSucceed());
			await("kick-out", () -> lastCall("onKickOut") != null, 5000);
			assertTrue(lastCall("onKickOut")[1] instanceof KickOutNode);
			await("net down", () -> !ClientAPI.getInstance().isNetOK(), 5000);
		} finally {
			other.close();
		}
	}
}
