/*
 * Stand-in server, not the maker's: the bank-server side (IP_BankServ* requests) of the stand-in server:
 * bank list, sign-up state per account and bank, streams, deposit and withdraw orders booked into the same
 * money accounts the trade side keeps, and the completion push INFO_BankServ2010.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.bankserver.comm.infor.client.INFO_BankServ2010;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1001;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1002;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1003;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1004;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ1005;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2001;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2002;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2003;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2011;
import jedi.v7.bankserver.comm.ipop.client.IP_BankServ2101;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1001;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1002;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1003;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1004;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ1005;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2001;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2002;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2003;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2011;
import jedi.v7.bankserver.comm.ipop.client.OP_BankServ2101;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;
import jedi.v7.bankserver.comm.struct.IBankMetadata;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;
import jedi.v7.bankserver.comm.type.BankOrderStateList;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * One profile per money account (the bank it is signed with, state 0 none / 1 doing / 2 done), its last
 * stream, and its orders. Deposits wait (state 0) until their page on the web server is visited; withdrawals
 * are booked at once.
 */
public class BankService implements Service {

	/** Error codes in the form the client decodes: "BankERR" + category letter + number. */
	static final String ERR_INPUT = "BankERRd001";
	static final String ERR_PASSWORD = "BankERRd002";
	static final String ERR_NOT_SIGNED = "BankERRe001";
	static final String ERR_SIGNED = "BankERRe002";
	static final String ERR_NO_BANK = "BankERRd003";
	static final String ERR_MONEY = "BankERRe003";
	static final String ERR_NO_ORDER = "BankERRe004";
	static final String ERR_NO_ACCOUNT = "BankERRd004";

	static final String DEPOSIT = "A";
	static final String WITHDRAW = "B";

	static class Bank {
		UserBankProfile profile;
		UserBankProfileStream stream;
		final List<ClientBankOrder> orders = new ArrayList<ClientBankOrder>();
	}

	private final State state;
	private final StandInServer server;
	/** Account -> its bank state. */
	private final Map<Long, Bank> banks = new LinkedHashMap<Long, Bank>();
	/** Order id -> account. */
	private final Map<Long, Long> orderAccounts = new LinkedHashMap<Long, Long>();
	private long nextStream = 1;
	private long nextOrder = 1;

	BankService(State state, StandInServer server) {
		this.state = state;
		this.server = server;
	}

	@Override
	public OPFather handle(Session session, IPFather ip) {
		synchronized (state) {
			return handle(session.getUser(), session.getRemoteIp(), ip);
		}
	}

	private OPFather handle(String aeid, String ipAddress, IPFather ip) {
		if (ip instanceof IP_BankServ1002) {
			IP_BankServ1002 in = (IP_BankServ1002) ip;
			List<String> ids = new ArrayList<String>();
			Map<String, IBankMetadata> map = new LinkedHashMap<String, IBankMetadata>();
			long stream = nextStream++;
			for (Data.Rec r : state.getData().all("bank")) {
				if (in.getBankID() == null || in.getBankID().equals(r.name)) {
					ids.add(r.name);
					map.put(r.name, metaData(r, stream));
				}
			}
			if (ids.isEmpty()) {
				return fail(ip, ERR_NO_BANK, "No such bank: " + in.getBankID());
			}
			OP_BankServ1002 op = new OP_BankServ1002(in);
			op.setBankIDList(ids.toArray(new String[0]));
			op.setStreamID(stream);
			op.setBankInfoMap(map);
			return TradeService.ok(op);
		}
		long account = account(ip);
		if (state.account(aeid, account) == null) {
			return fail(ip, ERR_NO_ACCOUNT, "No such account: " + account);
		}
		Bank b = bank(account);
		if (ip instanceof IP_BankServ1001) {
			OP_BankServ1001 op = new OP_BankServ1001((IP_BankServ1001) ip);
			op.setProfile(b.profile);
			op.setProfileStream(b.stream);
			op.setNotice(b.profile.isStateDoing() && b.stream != null ? b.stream.getMessage() : null);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ2002) {
			OP_BankServ2002 op = new OP_BankServ2002((IP_BankServ2002) ip);
			op.setOrders(b.orders.toArray(new ClientBankOrder[0]));
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ2101) {
			IP_BankServ2101 in = (IP_BankServ2101) ip;
			ClientBankOrder o = order(b, in.getOrderID());
			if (o == null || o.getState() != BankOrderStateList.ST_NEW) {
				return fail(ip, ERR_NO_ORDER, "No pending order " + in.getOrderID());
			}
			o.setState(BankOrderStateList.ST_FAIL);
			return TradeService.ok(new OP_BankServ2101(in));
		}
		if (ip instanceof IP_BankServ1003) {
			IP_BankServ1003 in = (IP_BankServ1003) ip;
			Data.Rec bank = bankRec(in.getBankID());
			if (bank == null) {
				return fail(ip, ERR_NO_BANK, "No such bank: " + in.getBankID());
			}
			if (!password(aeid, in.getPassword())) {
				return fail(ip, ERR_PASSWORD, "Wrong password");
			}
			if (!b.profile.isStateNone()) {
				return fail(ip, ERR_SIGNED, "The account is already signed with " + b.profile.getBankID());
			}
			UserBankProfile p = new UserBankProfile();
			p.setBankID(in.getBankID());
			// the customer's name, as the deposit and withdraw screens show it
			p.setUserName(state.users.get(aeid).name);
			p.setCertType(in.getCertType());
			p.setCertNo(in.getCertNo());
			p.setBankAcctNo(in.getBankAcctNo());
			p.setBankAcctName(in.getBankAcctName());
			p.setBankAcctType(in.getBankAcctType());
			p.setBankOpenName(in.getBankOpenName());
			p.setBankCodeName(in.getBankCodeName());
			if (in.getOtherInfoMap() != null) {
				p.setReserve1(in.getOtherInfoMap().get("SIGN_RESERVE1"));
				p.setReserve2(in.getOtherInfoMap().get("SIGN_RESERVE2"));
			}
			// banks paid by transfer (CMB, CITIC): the account to pay into, "account|name|bank", in reserve1
			p.setReserve1(bank.get("depositAccount", p.getReserve1()));
			p.setState(UserBankProfile.STATE_DONE);
			b.profile = p;
			b.stream = stream(in.getStreamID(), 1, ipAddress, "Signed up with " + in.getBankID());
			OP_BankServ1003 op = new OP_BankServ1003(in);
			op.setProfile(p);
			op.setStream(b.stream);
			Map<String, String> other = new LinkedHashMap<String, String>();
			String url = bank.get("signedURL", null);
			if (url != null) {
				other.put("url", server.link(url) + (url.contains("?") ? "&" : "?") + "account=" + account);
			}
			op.setOtherInfoMap(other);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ1004) {
			IP_BankServ1004 in = (IP_BankServ1004) ip;
			OPFather err = checkSigned(aeid, b, in.getBankID(), in.getPassword(), ip);
			if (err != null) {
				return err;
			}
			for (ClientBankOrder o : b.orders) {
				if (o.getState() == BankOrderStateList.ST_NEW) {
					return fail(ip, ERR_SIGNED, "Order " + o.getOrderID() + " is still open");
				}
			}
			UserBankProfile p = new UserBankProfile();
			p.setState(UserBankProfile.STATE_NONE);
			b.profile = p;
			b.stream = stream(in.getStreamID(), 2, ipAddress, "Signed off from " + in.getBankID());
			OP_BankServ1004 op = new OP_BankServ1004(in);
			op.setState(0);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ1005) {
			IP_BankServ1005 in = (IP_BankServ1005) ip;
			OPFather err = checkSigned(aeid, b, in.getBankID(), in.getPassword(), ip);
			if (err != null) {
				return err;
			}
			UserBankProfile p = b.profile;
			p.setCertType(in.getCertType());
			p.setCertNo(in.getCertNo());
			p.setBankAcctNo(in.getBankAcctNo());
			p.setBankAcctName(in.getBankAcctName());
			p.setBankAcctType(in.getBankAcctType());
			p.setBankOpenName(in.getBankOpenName());
			p.setBankCodeName(in.getBankCodeName());
			p.setReserve1(in.getReserve1());
			p.setReserve2(in.getReserve2());
			OP_BankServ1005 op = new OP_BankServ1005(in);
			op.setDone(true);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ2001) {
			IP_BankServ2001 in = (IP_BankServ2001) ip;
			if (!b.profile.isStateDone() || !b.profile.getBankID().equals(in.getBankID())) {
				return fail(ip, ERR_NOT_SIGNED, "The account is not signed with " + in.getBankID());
			}
			long stream = nextStream++;
			Map<String, IBankMetadata> map = new LinkedHashMap<String, IBankMetadata>();
			map.put(in.getBankID(), metaData(bankRec(in.getBankID()), stream));
			OP_BankServ2001 op = new OP_BankServ2001(in);
			op.setStreamId(stream);
			op.setBankInfoMap(map);
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ2003) {
			IP_BankServ2003 in = (IP_BankServ2003) ip;
			OPFather err = checkSigned(aeid, b, in.getBankID(), in.getPassword(), ip);
			if (err != null) {
				return err;
			}
			if (!(in.getAmount() > 0)) {
				return fail(ip, ERR_INPUT, "The amount must be above 0");
			}
			ClientBankOrder o = newOrder(b, account, in.getBankID(), DEPOSIT, in.getAmount());
			Data.Rec bankData = bankRec(in.getBankID());
			boolean atOnce = bankData != null && "true".equals(bankData.get("payAtOnce", null));
			if (atOnce) {
				// the bank itself pays the order: there is no page to open
				payDeposit(o.getOrderID());
			} else {
				o.setDepositUrl(server.link("{web}/deposit?order=" + o.getOrderID()));
			}
			OP_BankServ2003 op = new OP_BankServ2003(in);
			op.setExistUrl(!atOnce);
			op.setDepositUrl(o.getDepositUrl());
			return TradeService.ok(op);
		}
		if (ip instanceof IP_BankServ2011) {
			IP_BankServ2011 in = (IP_BankServ2011) ip;
			OPFather err = checkSigned(aeid, b, in.getBankID(), in.getPassword(), ip);
			if (err != null) {
				return err;
			}
			State.Account a = state.account(aeid, account);
			if (!(in.getAmount() > 0) || in.getAmount() > withdrawable(state, a)) {
				return fail(ip, ERR_MONEY, "Not enough money to withdraw " + in.getAmount());
			}
			ClientBankOrder o = newOrder(b, account, in.getBankID(), WITHDRAW, in.getAmount());
			state.capital(a, -in.getAmount(), "withdraw to " + in.getBankID() + " " + b.profile.getBankAcctNo());
			complete(account, o);
			return TradeService.ok(new OP_BankServ2011(in));
		}
		return null;
	}

	/** "HXSB" when one of the user's accounts is signed with it on the bank server (the e-bank chooser asks). */
	String signedBank(String aeid) {
		for (State.Account a : state.accountsOf(aeid)) {
			Bank b = banks.get(a.strategy.getAccount());
			if (b != null && b.profile.isStateDone() && "HXSB".equals(b.profile.getBankID())) {
				return b.profile.getBankID();
			}
		}
		return null;
	}

	/** The money that may leave the account now (as IP_TRADESERV3001 gives it). */
	static double withdrawable(State state, State.Account a) {
		return Math.max(0, Math.min(state.freeMargin(a), state.balance(a)));
	}

	/**
	 * Pays a waiting deposit order (its page was visited): credits the account, completes the order and
	 * tells the client. Returns the order, or null when there is no such waiting order.
	 */
	ClientBankOrder payDeposit(long orderID) {
		synchronized (state) {
			Long account = orderAccounts.get(orderID);
			if (account == null) {
				return null;
			}
			ClientBankOrder o = order(bank(account), orderID);
			if (o == null || !DEPOSIT.equals(o.getType()) || o.getState() != BankOrderStateList.ST_NEW) {
				return null;
			}
			state.capital(state.accounts.get(account), o.getAmount(), "deposit from " + o.getBankID());
			complete(account, o);
			return o;
		}
	}

	/** The order with that id, whatever its state, or null. */
	ClientBankOrder findOrder(long orderID) {
		synchronized (state) {
			Long account = orderAccounts.get(orderID);
			return account == null ? null : order(bank(account), orderID);
		}
	}

	private void complete(long account, ClientBankOrder o) {
		o.setState(BankOrderStateList.ST_SUCCESS);
		INFO_BankServ2010 info = new INFO_BankServ2010();
		info.setMessage((DEPOSIT.equals(o.getType()) ? "Deposit " : "Withdrawal ") + o.getOrderID() + " of "
				+ o.getAmount() + " (" + o.getBankID() + ", account " + account + ") is done.");
		server.pushToAccount(account, info);
	}

	private ClientBankOrder newOrder(Bank b, long account, String bankID, String type, double amount) {
		ClientBankOrder o = new ClientBankOrder();
		o.setOrderID(nextOrder++);
		o.setBankID(bankID);
		o.setType(type);
		o.setState(BankOrderStateList.ST_NEW);
		o.setAmount(amount);
		o.setOrderTime(new Date());
		b.orders.add(o);
		orderAccounts.put(o.getOrderID(), account);
		return o;
	}

	private static ClientBankOrder order(Bank b, long orderID) {
		for (ClientBankOrder o : b.orders) {
			if (o.getOrderID() == orderID) {
				return o;
			}
		}
		return null;
	}

	private OPFather checkSigned(String aeid, Bank b, String bankID, String password, IPFather ip) {
		if (!b.profile.isStateDone() || !b.profile.getBankID().equals(bankID)) {
			return fail(ip, ERR_NOT_SIGNED, "The account is not signed with " + bankID);
		}
		if (!password(aeid, password)) {
			return fail(ip, ERR_PASSWORD, "Wrong password");
		}
		return null;
	}

	/** The bank side takes the user's e-bank password (or the login password) in plain text. */
	private boolean password(String aeid, String password) {
		State.User u = state.users.get(aeid);
		return password != null && (password.equals(u.ebankPassword) || password.equals(u.password));
	}

	private UserBankProfileStream stream(long id, int type, String ipAddress, String message) {
		UserBankProfileStream s = new UserBankProfileStream();
		s.setStreamID(id > 0 ? id : nextStream++);
		s.setType(type);
		s.setState(BankOrderStateList.ST_SUCCESS);
		s.setIpAddress(ipAddress);
		s.setStreamTime(new Date());
		s.setMessage(message);
		return s;
	}

	private Bank bank(long account) {
		Bank b = banks.get(account);
		if (b == null) {
			b = new Bank();
			b.profile = new UserBankProfile();
			b.profile.setState(UserBankProfile.STATE_NONE);
			// nothing sent yet: a new sign-up stream, which leaves the sign-up inputs open
			b.stream = stream(0, 1, null, "");
			b.stream.setState(BankOrderStateList.ST_NEW);
			banks.put(account, b);
		}
		return b;
	}

	private Data.Rec bankRec(String id) {
		for (Data.Rec r : state.getData().all("bank")) {
			if (r.name.equals(id)) {
				return r;
			}
		}
		return null;
	}

	/** A bank's data line as the client reads it: flags and merchant data, bank codes, sign-up notice. */
	private CommMetaData metaData(Data.Rec r, long stream) {
		CommMetaData m = new CommMetaData();
		m.setBankID(r.name);
		Map<String, String> other = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : r.values.entrySet()) {
			if (!e.getKey().equals("notice") && !e.getKey().equals("signedURL") && !e.getKey().equals("payAtOnce")
					&& !e.getKey().equals("depositAccount") && !e.getKey().equals("codes")) {
				other.put(e.getKey(), server.link(e.getValue()));
			}
		}
		if (other.containsKey("MERCHANTID")) {
			other.put("STREAM_ID", String.valueOf(stream));
		}
		m.setOtherInfoMap(other);
		Map<String, String> codes = bankCodes(state);
		if (r.values.containsKey("codes")) {
			codes.keySet().retainAll(Arrays.asList(r.get("codes", "").split(",")));
		}
		m.setBankCodeMap(codes);
		m.setSignNotice(r.get("notice", null));
		return m;
	}

	/** Bank code -> bank name, from the data file's bankcode lines. */
	static Map<String, String> bankCodes(State state) {
		Map<String, String> codes = new LinkedHashMap<String, String>();
		for (Data.Rec r : state.getData().all("bankcode")) {
			codes.put(r.name, r.get("name", r.name));
		}
		return codes;
	}

	private static long account(IPFather ip) {
		if (ip instanceof IP_BankServ1001) {
			return ((IP_BankServ1001) ip).getAccount();
		}
		if (ip instanceof IP_BankServ1003) {
			return ((IP_BankServ1003) ip).getAccount();
		}
		if (ip instanceof IP_BankServ1004) {
			return ((IP_BankServ1004) ip).getAccount();
		}
		if (ip instanceof IP_BankServ1005) {
			return ((IP_BankServ1005) ip).getAccount();
		}
		if (ip instanceof IP_BankServ2001) {
			return ((IP_BankServ2001) ip).getAccount();
		}
		if (ip instanceof IP_BankServ2002) {
			return ((IP_BankServ2002) ip).getAccount();
		}
		if (ip instanceof IP_BankServ2003) {
			return ((IP_BankServ2003) ip).getAccount();
		}
		if (ip instanceof IP_BankServ2011) {
			return ((IP_BankServ2011) ip).getAccount();
		}
		if (ip instanceof IP_BankServ2101) {
			try {
				return Long.parseLong(((IP_BankServ2101) ip).getAccount().trim());
			} catch (RuntimeException e) {
				return -1;
			}
		}
		return -1;
	}

	static OPFather fail(IPFather ip, String code, String message) {
		OPFather op = new OPFather(ip);
		op.setSucceed(false);
		op.setErrCode(code);
		op.setErrMessage(message);
		return op;
	}
}
