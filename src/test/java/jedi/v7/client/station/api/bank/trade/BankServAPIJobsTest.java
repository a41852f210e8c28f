package jedi.v7.client.station.api.bank.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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

import jedi.v7.bankserver.comm.error.BankServErrMsgUtil;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.bank.event.API_IDEvent_Bank_NameInterface;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.client.station.api.listener.APIDataEventListener;
import jedi.v7.client.station.api.listener.APIOtherListener;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;
import standin.StandInServer;

/**
 * Each bank-server job once, through BankServAPI against the stand-in server, logged in through ClientAPI.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BankServAPIJobsTest {
	static final long ACC = 800001L;
	static final String USER = "demo";
	static final String PWD = "demo123";
	static final String BANK = "ICBC";

	static StandInServer server;
	static String userDir;
	static final List<API_IDEvent> completions = new ArrayList<API_IDEvent>();

	@BeforeAll
	static void startServerAndLogin() throws Exception {
		server = StandInServer.start(0);
		File dir = Files.createTempDirectory("bank-jobs").toFile();
		File login = new File(dir, "login.obj");
		Files.write(login.toPath(), ("127.0.0.1:" + server.getPort() + "\npreMark=DEMO\n").getBytes("UTF-8"));
		ClientAPI.prepareAddressCaptain(login.getPath());
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		// the program's screens listen to the documents; here they are told nothing
		Object quiet = Proxy.newProxyInstance(BankServAPIJobsTest.class.getClassLoader(), new Class<?>[] {
				APIDataChangeListener.class, APIDataEventListener.class, APIOtherListener.class }, (p, m, a) -> null);
		ListenerCaptain.setApiDataChangeListener((APIDataChangeListener) quiet);
		ListenerCaptain.setApiDataEventListener((APIDataEventListener) quiet);
		ListenerCaptain.setApiOtherListener((APIOtherListener) quiet);
		API_IDEventCaptain.getInstance().addListener(e -> {
			synchronized (completions) {
				completions.add(e);
			}
		}, API_IDEvent_Bank_NameInterface.NAME_ON_DW_COMPLETE);
		assertEquals(ClientAPI.LOGIN_OK, ClientAPI.getInstance().login(USER, PWD));
		assertTrue(ClientAPI.getInstance().initDoc(Locale.ENGLISH, new String[] { "ShowPriceFrame" }, false));
		await("account fixed", () -> UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC)).is_hasBeenFixed());
	}

	@AfterAll
	static void stop() {
		ClientAPI.getInstance().destroy();
		server.stop();
		System.setProperty("user.dir", userDir);
	}

	static BankServAPI api() {
		return BankServAPI.getInstance();
	}

	static double balance() {
		return UserDoc.getUserDoc().getAccountStore(Long.valueOf(ACC)).getC_balance();
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** A refused call carries a code the client decodes into the server's message. */
	static void assertRefused(BCTradeResult r) {
		assertFalse(r.isSucceed());
		assertNotNull(r.getErrMessage());
		assertEquals(r.getErrMessage(), BankServErrMsgUtil.getErrorMessage(r.getErrCode(), r.getErrMessage()));
	}

	static int get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		int code = c.getResponseCode();
		c.disconnect();
		return code;
	}

	static ClientBankOrder order(long id) {
		BCTradeResult_DWOrder r = api().getCurrentDWOrder(ACC);
		assertTrue(r.isSucceed());
		for (ClientBankOrder o : r.getOrders()) {
			if (o.getOrderID() == id) {
				return o;
			}
		}
		return null;
	}

	@Test
	@Order(1)
	void profileOfAnUnsignedAccountIsStateNone() {
		BCTradeResult_UserBankProfile r = api().getUserBankProfile(ACC);
		assertTrue(r.isSucceed());
		assertNotNull(r.getProfile());
		assertTrue(r.getProfile().isStateNone());
		assertRefused(api().getUserBankProfile(123L));
		// no orders yet: an empty list, not null
		assertEquals(0, api().getCurrentDWOrder(ACC).getOrders().length);
	}

	@Test
	@Order(2)
	void bankListCarriesEachBanksDataAndANewStream() {
		BCTradeResult_SignCheck all = api().getBankInfos();
		assertTrue(all.isSucceed());
		assertTrue(Arrays.asList(all.getBankIDList()).containsAll(Arrays.asList(BANK, "ABC", "HXSB")));
		CommMetaData abc = (CommMetaData) all.getBankInfoMap().get("ABC");
		assertEquals("1", abc.getOtherInfoMap().get("TYPE"));
		assertEquals(String.valueOf(all.getStreamID()), abc.getOtherInfoMap().get("STREAM_ID"));
		assertTrue(((CommMetaData) all.getBankInfoMap().get(BANK)).getBankCodeMap().containsKey("303"));

		BCTradeResult_SignCheck one = api().getBankInfo(BANK);
		assertEquals(Arrays.asList(BANK), Arrays.asList(one.getBankIDList()));
		assertNotEquals(all.getStreamID(), one.getStreamID());
		assertRefused(api().getBankInfo("NOSUCHBANK"));
	}

	@Test
	@Order(3)
	void signUpStoresTheProfile() {
		long stream = api().getBankInfo(BANK).getStreamID();
		assertRefused(api().signup(stream, BANK, USER, "wrong", ACC, 101, "ID1", "6222001", "Demo User", "AT00",
				"Branch", "102", null));
		// no deposit before signing
		assertRefused(api().dwCheck(BANK, ACC, "A"));

		BCTradeResult_UserBankProfile r = api().signup(stream, BANK, USER, PWD, ACC, 101, "ID1", "6222001", "Demo User",
				"AT00", "Branch", "102", new HashMap<String, String>());
		assertTrue(r.isSucceed(), r.getErrMessage());
		assertTrue(r.getProfile().isStateDone());
		assertEquals(stream, r.getStream().getStreamID());
		assertEquals(1, r.getStream().getType());

		UserBankProfile p = api().getUserBankProfile(ACC).getProfile();
		assertTrue(p.isStateDone());
		assertEquals(BANK, p.getBankID());
		assertEquals("6222001", p.getBankAcctNo());
		// signed once only
		assertRefused(api().signup(api().getBankInfo("CCB").getStreamID(), "CCB", USER, PWD, ACC, 101, "ID1", "1",
				"Demo User", "AT00", "Branch", "105", null));
	}

	@Test
	@Order(4)
	void modifyChangesTheBankAccount() {
		BCTradeResult_Modify r = api().modify(api().getBankInfo(BANK).getStreamID(), BANK, USER, PWD, ACC, null, 101,
				"ID1", "6222999", "Demo User", "AT01", "Other branch", "102", null, null);
		assertTrue(r.isSucceed(), r.getErrMessage());
		assertTrue(r.isDone());
		UserBankProfile p = api().getUserBankProfile(ACC).getProfile();
		assertEquals("6222999", p.getBankAcctNo());
		assertEquals("AT01", p.getBankAcctType());
	}

	@Test
	@Order(5)
	void depositIsCreditedWhenItsPageIsVisited() throws Exception {
		assertRefused(api().dwCheck("CCB", ACC, "A"));
		BCTradeResult_DWCheck check = api().dwCheck(BANK, ACC, "A");
		assertTrue(check.isSucceed());
		assertNotNull(check.getBankInfoMap().get(BANK));

		double before = balance();
		BCTradeResult_Deposit d = api().deposit(check.getStreamId(), BANK, USER, PWD, ACC, 250, "test", null);
		assertTrue(d.isSucceed(), d.getErrMessage());
		assertTrue(d.isExistUrl());
		assertTrue(d.getDepositUrl().startsWith("http://127.0.0.1:" + server.getHttpPort() + "/"), d.getDepositUrl());
		// nothing is booked until the page is paid
		assertEquals(before, balance(), 1e-9);

		assertEquals(200, get(d.getDepositUrl()));
		await("deposit booked", () -> Math.abs(balance() - (before + 250)) < 1e-9);
		await("completion push", () -> {
			synchronized (completions) {
				return completions.size() == 1;
			}
		});
		// a page is paid once
		assertEquals(404, get(d.getDepositUrl()));
		Thread.sleep(300);
		assertEquals(before + 250, balance(), 1e-9);
	}

	@Test
	@Order(6)
	void ordersListTheDoneDeposit() {
		ClientBankOrder[] orders = api().getCurrentDWOrder(ACC).getOrders();
		assertEquals(1, orders.length);
		assertEquals("A", orders[0].getType());
		assertEquals(BANK, orders[0].getBankID());
		assertEquals(250, orders[0].getAmount(), 1e-9);
		assertEquals(10, orders[0].getState());
		assertNotNull(orders[0].getDepositUrl());
	}

	@Test
	@Order(7)
	void cancelledDepositCannotBePaid() throws Exception {
		BCTradeResult_Deposit d = api().deposit(api().dwCheck(BANK, ACC, "A").getStreamId(), BANK, USER, PWD, ACC, 70,
				"", null);
		assertTrue(d.isSucceed());
		long id = Long.parseLong(d.getDepositUrl().substring(d.getDepositUrl().indexOf("order=") + 6));
		assertEquals(0, order(id).getState());
		double before = balance();

		assertTrue(api().cancelDWOrder(id, USER, String.valueOf(ACC)).isSucceed());
		assertNotEquals(0, order(id).getState());
		assertRefused(api().cancelDWOrder(id, USER, String.valueOf(ACC)));
		assertEquals(404, get(d.getDepositUrl()));
		assertEquals(before, balance(), 1e-9);
	}

	@Test
	@Order(8)
	void withdrawalIsDebitedUpToTheWithdrawableMoney() throws Exception {
		long stream = api().dwCheck(BANK, ACC, "B").getStreamId();
		double before = balance();
		assertRefused(api().withdrawal(stream, BANK, USER, PWD, ACC, before + 1, "", null));
		assertRefused(api().withdrawal(stream, BANK, USER, "wrong", ACC, 100, "", null));

		BCTradeResult r = api().withdrawal(stream, BANK, USER, PWD, ACC, 100, "", null);
		assertTrue(r.isSucceed(), r.getErrMessage());
		await("withdrawal booked", () -> Math.abs(balance() - (before - 100)) < 1e-9);
		ClientBankOrder[] orders = api().getCurrentDWOrder(ACC).getOrders();
		ClientBankOrder last = orders[orders.length - 1];
		assertEquals("B", last.getType());
		assertEquals(10, last.getState());
	}

	@Test
	@Order(9)
	void signOffEndsTheProfile() {
		BCTradeResult_Signoff r = api().signoff(api().getBankInfo(BANK).getStreamID(), BANK, USER, PWD, ACC, null);
		assertTrue(r.isSucceed(), r.getErrMessage());
		assertEquals(0, r.getState());
		assertTrue(api().getUserBankProfile(ACC).getProfile().isStateNone());
		assertRefused(api().dwCheck(BANK, ACC, "B"));
		assertRefused(api().signoff(api().getBankInfo(BANK).getStreamID(), BANK, USER, PWD, ACC, null));
	}
}
