/*
 * Stand-in server, not the maker's: the stand-in server's whole state (users, accounts, positions, orders,
 * deals, messages, warnings) and its trading rules.
 */
package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;
import jedi.v7.trade.comm.infor.Info_TRADESERV1012;
import jedi.v7.trade.comm.infor.Info_TRADESERV1014;
import jedi.v7.trade.comm.infor.Info_TRADESERV1015;

/**
 * All mutable state. Every method runs under the lock of this object (the market thread takes it too), and
 * pushes go out while it is held, so each client sees changes in order.
 */
public class State {

	/** Error codes given back in OPFather.errCode (language key ErrorCode_&lt;code&gt;). */
	public static final String ERR_NoAccount = "ERR_NoAccount";
	public static final String ERR_NoInstrument = "ERR_NoInstrument";
	public static final String ERR_Lots = "ERR_Lots";
	public static final String ERR_PriceMoved = "ERR_REJECT";
	public static final String ERR_MarginNotEnough = "ERR_MarginNotEnough";
	public static final String ERR_NoTrade = "ERR_NoTrade";
	public static final String ERR_NoOrder = "ERR_NoOrder";
	public static final String ERR_Price = "ERR_Price";
	public static final String ERR_Password = "ERR_Password";
	public static final String ERR_NotEnoughMoney = "ERR_NotEnoughMoney";
	public static final String ERR_SystemClosed = "ERR_SystemClosed";
	public static final String ERR_Cancelled = "ERR_Cancelled";

	/** Money stream types (report table 5). */
	public static final int STREAM_CAPITAL = 1;
	public static final int STREAM_TRADEPL = 2;
	public static final int STREAM_COMMISSION = 3;
	public static final int STREAM_MERCHANDISE = 6;

	static class User {
		String aeid;
		String password;
		String ebankPassword;
		String name;
		String group;
		boolean locked;
		final List<MessageToAccount> messages = new ArrayList<MessageToAccount>();
		final Map<String, String> messageText = new LinkedHashMap<String, String>();
	}

	static class Stream {
		long account;
		Date time;
		String tradeDay;
		int type;
		double amount;
		String comment;
	}

	static class Account {
		AccountStrategy strategy;
		MoneyAccount money;
		final Map<Long, TTrade4CFD> trades = new LinkedHashMap<Long, TTrade4CFD>();
		final Map<Long, TOrders4CFD> orders = new LinkedHashMap<Long, TOrders4CFD>();
		final Map<Long, Integer> splits = new LinkedHashMap<Long, Integer>();
		final List<TSettled4CFD> settled = new ArrayList<TSettled4CFD>();
		final List<Stream> stream = new ArrayList<Stream>();
		final List<WithdrawApplication> withdraws = new ArrayList<WithdrawApplication>();
		final List<Object> extra = new ArrayList<Object>();
	}

	/** What a trade operation gives back: an error code, or the order history / order and the push. */
	static class Result {
		String err;
		TOrderHis4CFD his;
		TOrders4CFD order;
		Info_TRADESERV1010 info;

		static Result error(String code) {
			Result r = new Result();
			r.err = code;
			return r;
		}
	}

	private final Data data;
	private final StandInServer server;
	private Market market;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
	final Map<String, Instrument> instruments = new LinkedHashMap<String, Instrument>();
	final Map<String, PriceWarning> warnings = new LinkedHashMap<String, PriceWarning>();
	private long nextId = 100001;
	private int closeStatus = 1;
	private final String batchCurrency;

	State(Data data, StandInServer server) {
		this.data = data;
		this.server = server;
		this.batchCurrency = data.first("system").get("batchCurrency", "USD");
		for (Data.Rec r : data.all("instrument")) {
			instruments.put(r.name, Records.instrument(r));
		}
		for (Data.Rec r : data.all("user")) {
			addUser(r);
		}
		for (Data.Rec r : data.all("account")) {
			addAccount(Long.parseLong(r.name), users.get(r.get("user", "")), r);
		}
		for (Data.Rec r : data.all("message")) {
			User u = users.get(r.get("user", ""));
			if (u != null) {
				addMessage(u, r.get("title", ""), r.get("text", ""), false);
			}
		}
	}

	/** A user from a "user" record (the data file's, or one the web server's registration builds). */
	User addUser(Data.Rec r) {
		User u = new User();
		u.aeid = r.name;
		u.password = r.get("password", "");
		u.ebankPassword = r.get("ebankPassword", u.password);
		u.name = r.get("name", r.name);
		u.group = r.get("group", "DEFAULT");
		u.locked = r.integer("locked", 0) == 1;
		users.put(u.aeid, u);
		return u;
	}

	/** A money account of user u from an "account" record (currency, balance, name). */
	Account addAccount(long id, User u, Data.Rec r) {
		Account a = new Account();
		a.strategy = Records.strategy(id, u.aeid, u.group, r, today());
		a.money = new MoneyAccount();
		a.money.setAccount(id);
		a.money.setCurrencyName(a.strategy.getBasicCurrency());
		a.money.setBeginBalance(r.num("balance", 0));
		accounts.put(id, a);
		return a;
	}

	Data getData() {
		return data;
	}

	void setMarket(Market market) {
		this.market = market;
	}

	Market getMarket() {
		return market;
	}

	String getBatchCurrency() {
		return batchCurrency;
	}

	int getCloseStatus() {
		return closeStatus;
	}

	void setCloseStatus(int closeStatus) {
		this.closeStatus = closeStatus;
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	long nextId() {
		return nextId++;
	}

	String ownerOf(long account) {
		Account a = accounts.get(account);
		return a == null ? null : a.strategy.getAeid();
	}

	/** The account if it belongs to aeid, else null. */
	Account account(String aeid, long account) {
		Account a = accounts.get(account);
		return a != null && a.strategy.getAeid().equals(aeid) ? a : null;
	}

	List<Account> accountsOf(String aeid) {
		List<Account> list = new ArrayList<Account>();
		for (Account a : accounts.values()) {
			if (a.strategy.getAeid().equals(aeid)) {
				list.add(a);
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ money maths

	double point(Instrument inst) {
		return Math.pow(10, -inst.getDigits());
	}

	/** Rate that turns an amount in currency ccy into the batch currency, through the walk's current prices. */
	double toBatch(String ccy) {
		if (ccy == null || ccy.equals(batchCurrency)) {
			return 1;
		}
		String direct = ccy + "/" + batchCurrency;
		String inverse = batchCurrency + "/" + ccy;
		if (market.has(direct)) {
			return (market.bid(direct) + market.ask(direct)) / 2;
		}
		if (market.has(inverse)) {
			return 2 / (market.bid(inverse) + market.ask(inverse));
		}
		return 1;
	}

	double convert(double amount, String from, String to) {
		return amount * toBatch(from) / toBatch(to);
	}

	double balance(Account a) {
		MoneyAccount m = a.money;
		return m.getBeginBalance() + m.getDeposit() + m.getWithdraw() + m.getCharge() + m.getAdjust() + m.getTransfer()
				+ m.getCommision() + m.getRollover() + m.getTradePL();
	}

	double floatPL(Account a, TTrade4CFD t) {
		Instrument inst = instruments.get(t.getInstrument());
		double close = t.getBuySell() == 1 ? market.bid(t.getInstrument()) : market.ask(t.getInstrument());
		double diff = t.getBuySell() == 1 ? close - t.getOpenPrice() : t.getOpenPrice() - close;
		return convert(diff * t.getLots() * inst.getAmountPerLot(), inst.getCurrencyName(), a.money.getCurrencyName());
	}

	double margin(Account a, String instrument, double lots, double price) {
		Instrument inst = instruments.get(instrument);
		if (inst.getMarginType() == 1) {
			return lots * inst.getOpenMarginPercentage();
		}
		return convert(lots * inst.getAmountPerLot() * price * inst.getOpenMarginPercentage(), inst.getCurrencyName(),
				a.money.getCurrencyName());
	}

	double equity(Account a) {
		double e = balance(a);
		for (TTrade4CFD t : a.trades.values()) {
			e += floatPL(a, t) + t.getCommision_4Open();
		}
		return e;
	}

	double usedMargin(Account a) {
		double m = 0;
		for (TTrade4CFD t : a.trades.values()) {
			m += margin(a, t.getInstrument(), t.getLots(), t.getOpenPrice());
		}
		return m;
	}

	double freeMargin(Account a) {
		return equity(a) - usedMargin(a);
	}

	static double cents(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private double commission(Account a, Instrument inst, double lots, boolean open) {
		double perLot = open ? inst.getOpenCommision() : inst.getCloseCommision();
		return convert(-lots * perLot, batchCurrency, a.money.getCurrencyName());
	}

	private void stream(Account a, int type, double amount, String comment) {
		if (Math.abs(amount) < 1e-9) {
			return;
		}
		Stream s = new Stream();
		s.account = a.strategy.getAccount();
		s.time = new Date();
		s.tradeDay = today();
		s.type = type;
		s.amount = amount;
		s.comment = comment;
		a.stream.add(s);
	}

	// ------------------------------------------------------------------ market orders

	/** The price a market order fills at now: the ask to buy, the bid to sell; 0 for an unknown instrument. */
	double marketPrice(String instrument, boolean buy) {
		return !market.has(instrument) ? 0 : buy ? market.ask(instrument) : market.bid(instrument);
	}

	/**
	 * A market order: opens a new position, or closes the given tickets (all of each, or lots of one),
	 * at the price "at" it reached the market at if that is within priceMoveGap points of the price the client saw.
	 */
	Result marketOrder(String aeid, long account, String instrument, boolean buy, double lots, double price, int gap,
			double at, boolean toOpenNew, long[] toClose, double stop, double limit, boolean guaranteed) {
		Account a = account(aeid, account);
		if (a == null) {
			return Result.error(ERR_NoAccount);
		}
		Instrument inst = instruments.get(instrument);
		if (inst == null || !market.has(instrument)) {
			return Result.error(ERR_NoInstrument);
		}
		if (closeStatus != 1) {
			return Result.error(ERR_SystemClosed);
		}
		lots = lots(inst, lots);
		double fill = at;
		if (price > 0 && Math.abs(fill - price) > Math.max(gap, 0) * point(inst) + 1e-9) {
			return Result.error(ERR_PriceMoved);
		}
		TOrderHis4CFD his = new TOrderHis4CFD();
		his.setOrderID(nextId());
		his.setAccount(account);
		his.setInstrument(instrument);
		his.setCloseprice(fill);
		his.setLimitPrice(limit);
		his.setCurrentStopPrice(stop);
		his.setIsStopGuaranteed(guaranteed ? 1 : 0);
		List<TSettled4CFD> newSettled = new ArrayList<TSettled4CFD>();
		if (toOpenNew || toClose == null || toClose.length == 0) {
			if (lots < inst.getMinLots() - 1e-9 || lots <= 0 || (inst.getMaxLots() > 0 && lots > inst.getMaxLots())) {
				return Result.error(ERR_Lots);
			}
			if (freeMargin(a) + commission(a, inst, lots, true) < margin(a, instrument, lots, fill)) {
				return Result.error(ERR_MarginNotEnough);
			}
			TTrade4CFD t = open(a, inst, buy, lots, fill);
			his.setLots(lots);
			his.setOpenedticket(String.valueOf(t.getTicket()));
			if (stop > 0 || limit > 0) {
				TOrders4CFD o = newOrder(a, instrument, !buy, lots, limit, stop, guaranteed, false, t.getTicket(), null);
				a.orders.put(o.getOrderID(), o);
				t.setCorOrderID(o.getOrderID());
			}
		} else {
			double left = lots;
			StringBuilder closed = new StringBuilder();
			double done = 0;
			for (long ticket : toClose) {
				TTrade4CFD t = a.trades.get(ticket);
				if (t == null || !t.getInstrument().equals(instrument) || (t.getBuySell() == 1) == buy) {
					return Result.error(ERR_NoTrade);
				}
			}
			for (long ticket : toClose) {
				TTrade4CFD t = a.trades.get(ticket);
				double l = toClose.length == 1 && lots > 0 ? Math.min(lots, t.getLots()) : t.getLots();
				if (toClose.length > 1 && lots > 0) {
					l = Math.min(left, t.getLots());
					left -= l;
				}
				if (l <= 1e-9) {
					continue;
				}
				newSettled.add(close(a, t, l, fill, 0));
				done += l;
				closed.append(closed.length() > 0 ? ";" : "").append(ticket);
			}
			his.setLots(done);
			his.setClosedTickets(closed.toString());
		}
		Result r = new Result();
		r.his = his;
		r.info = info1010(a, "TRADESERV5101", his, newSettled);
		server.pushToAccount(account, r.info);
		return r;
	}

	private TTrade4CFD open(Account a, Instrument inst, boolean buy, double lots, double price) {
		TTrade4CFD t = new TTrade4CFD();
		t.setTicket(nextId());
		t.setAccount(a.strategy.getAccount());
		t.setInstrument(inst.getInstrument());
		t.setBuySell(buy ? 1 : 0);
		t.setLots(lots);
		t.setOpenPrice(price);
		t.setOpenTime(new Date());
		t.setOpenTradeDay(today());
		t.setCommision_4Open(commission(a, inst, lots, true));
		t.setCommision_currency(a.money.getCurrencyName());
		a.trades.put(t.getTicket(), t);
		return t;
	}

	/** Closes lots of a position at price, books P/L and commissions, and gives the closed deal. */
	private TSettled4CFD close(Account a, TTrade4CFD t, double lots, double price, int reason) {
		Instrument inst = instruments.get(t.getInstrument());
		double diff = t.getBuySell() == 1 ? price - t.getOpenPrice() : t.getOpenPrice() - price;
		double pl = cents(convert(diff * lots * inst.getAmountPerLot(), inst.getCurrencyName(), a.money.getCurrencyName()));
		double share = lots / t.getLots();
		double openComm = t.getCommision_4Open() * share;
		double rollover = t.getRollover() * share;
		double closeComm = cents(commission(a, inst, lots, false));
		openComm = cents(openComm);
		int split = a.splits.containsKey(t.getTicket()) ? a.splits.get(t.getTicket()) + 1 : 1;
		a.splits.put(t.getTicket(), split);

		TSettled4CFD s = new TSettled4CFD();
		s.setTicket(t.getTicket());
		s.setSplitno(split);
		s.setAccount(t.getAccount());
		s.setInstrument(t.getInstrument());
		s.setBuysell(t.getBuySell());
		s.setLots(lots);
		s.setOpenPrice(t.getOpenPrice());
		s.setClosePrice(price);
		s.setOpenTime(t.getOpenTime());
		s.setCloseTime(new Date());
		s.setProfitLoss(pl);
		s.setRollover(rollover);
		s.setCommision_4open(openComm);
		s.setCommision_4Close(closeComm);
		s.setReason(reason);
		a.settled.add(s);

		a.money.setTradePL(a.money.getTradePL() + pl);
		a.money.setCommision(a.money.getCommision() + openComm + closeComm);
		a.money.setRollover(a.money.getRollover() + rollover);
		stream(a, STREAM_TRADEPL, pl, t.getInstrument() + " " + t.getTicket());
		stream(a, STREAM_COMMISSION, openComm + closeComm, t.getInstrument() + " " + t.getTicket());

		if (lots >= t.getLots() - 1e-9) {
			a.trades.remove(t.getTicket());
			for (TOrders4CFD o : new ArrayList<TOrders4CFD>(a.orders.values())) {
				if (o.getCorrespondingTicket() == t.getTicket()) {
					a.orders.remove(o.getOrderID());
				}
			}
		} else {
			t.setLots(lots(inst, t.getLots() - lots));
			t.setCommision_4Open(t.getCommision_4Open() - openComm);
			t.setRollover(t.getRollover() - rollover);
			for (TOrders4CFD o : a.orders.values()) {
				if (o.getCorrespondingTicket() == t.getTicket()) {
					o.setLots(t.getLots());
				}
			}
		}
		return s;
	}

	/** Closes buy tickets against sell tickets of one instrument, lot for lot, at the current mid price. */
	Result hedge(String aeid, long account, String instrument, long[] sells, long[] buys) {
		Account a = account(aeid, account);
		if (a == null) {
			return Result.error(ERR_NoAccount);
		}
		if (!market.has(instrument)) {
			return Result.error(ERR_NoInstrument);
		}
		List<TTrade4CFD> sellList = new ArrayList<TTrade4CFD>();
		List<TTrade4CFD> buyList = new ArrayList<TTrade4CFD>();
		for (int side = 0; side < 2; side++) {
			for (long ticket : side == 0 ? sells : buys) {
				TTrade4CFD t = a.trades.get(ticket);
				if (t == null || !t.getInstrument().equals(instrument) || t.getBuySell() != side) {
					return Result.error(ERR_NoTrade);
				}
				(side == 0 ? sellList : buyList).add(t);
			}
		}
		double price = (market.bid(instrument) + market.ask(instrument)) / 2;
		price = Math.round(price / point(instruments.get(instrument))) * point(instruments.get(instrument));
		List<TSettled4CFD> newSettled = new ArrayList<TSettled4CFD>();
		StringBuilder closed = new StringBuilder();
		double total = 0;
		int i = 0;
		int j = 0;
		while (i < sellList.size() && j < buyList.size()) {
			TTrade4CFD s = sellList.get(i);
			TTrade4CFD b = buyList.get(j);
			double l = Math.min(s.getLots(), b.getLots());
			boolean sDone = l >= s.getLots() - 1e-9;
			boolean bDone = l >= b.getLots() - 1e-9;
			newSettled.add(close(a, s, l, price, 2));
			newSettled.add(close(a, b, l, price, 2));
			total += l;
			closed.append(closed.length() > 0 ? ";" : "").append(s.getTicket()).append(";").append(b.getTicket());
			if (sDone) {
				i++;
			}
			if (bDone) {
				j++;
			}
		}
		TOrderHis4CFD his = new TOrderHis4CFD();
		his.setOrderID(nextId());
		his.setAccount(account);
		his.setInstrument(instrument);
		his.setLots(total);
		his.setCloseprice(price);
		his.setClosedTickets(closed.toString());
		Result r = new Result();
		r.his = his;
		r.info = info1010(a, "TRADESERV5102", his, newSettled);
		server.pushToAccount(account, r.info);
		return r;
	}

	// ------------------------------------------------------------------ pending orders

	private TOrders4CFD newOrder(Account a, String instrument, boolean buy, double lots, double limit, double stop,
			boolean guaranteed, boolean toOpenNew, long corTicket, Date expiry) {
		TOrders4CFD o = new TOrders4CFD();
		o.setOrderID(nextId());
		o.setAccount(a.strategy.getAccount());
		o.setInstrument(instrument);
		o.setBuysell(buy ? 1 : 0);
		o.setLots(lots);
		o.setType(toOpenNew ? 2 : 1);
		o.setIsToOpenNew(toOpenNew ? 1 : 0);
		o.setCorrespondingTicket(corTicket);
		o.setToCloseTickets(corTicket > 0 ? String.valueOf(corTicket) : "");
		o.setLimitPrice(limit);
		o.setCurrentStopPrice(stop);
		o.setIsStopGuaranteed(guaranteed ? 1 : 0);
		o.setExpiryTime(expiry);
		o.setOpenTime(new Date());
		return o;
	}

	/** True when limit/stop lie on the right side of the current price for an order on that side. */
	private boolean pricesValid(String instrument, boolean buy, double limit, double stop) {
		double p = buy ? market.ask(instrument) : market.bid(instrument);
		if (limit > 0 && (buy ? limit >= p : limit <= p)) {
			return false;
		}
		if (stop > 0 && (buy ? stop <= p : stop >= p)) {
			return false;
		}
		return limit > 0 || stop > 0;
	}

	/**
	 * A new pending order: an entry order (toOpenNew) or the SL/TP of one position (corTicket), which
	 * replaces that position's existing SL/TP order.
	 */
	Result newOrder(String aeid, long account, String instrument, boolean buy, double lots, double limit, double stop,
			boolean guaranteed, boolean toOpenNew, long corTicket, Date expiry, double ifdLimit, double ifdStop,
			boolean ifdGuaranteed, int stopMoveGap) {
		Account a = account(aeid, account);
		if (a == null) {
			return Result.error(ERR_NoAccount);
		}
		Instrument inst = instruments.get(instrument);
		if (inst == null || !market.has(instrument)) {
			return Result.error(ERR_NoInstrument);
		}
		lots = lots(inst, lots);
		TTrade4CFD t = null;
		if (!toOpenNew) {
			t = a.trades.get(corTicket);
			if (t == null) {
				return Result.error(ERR_NoTrade);
			}
			buy = t.getBuySell() != 1;
			lots = t.getLots();
		} else if (lots < inst.getMinLots() - 1e-9 || lots <= 0) {
			return Result.error(ERR_Lots);
		}
		if (!toOpenNew && stop <= 0 && stopMoveGap > 0) {
			stop = trailStart(inst, buy, stopMoveGap);
		}
		if (!pricesValid(instrument, buy, limit, stop)) {
			return Result.error(ERR_Price);
		}
		TOrders4CFD o = newOrder(a, instrument, buy, lots, limit, stop, guaranteed, toOpenNew, toOpenNew ? 0 : corTicket,
				expiry);
		o.setIFDLimitPrice(ifdLimit);
		o.setIFDStopPrice(ifdStop);
		o.setIFDisStopGuaranteed(ifdGuaranteed ? 1 : 0);
		o.setStopMoveGap(stopMoveGap);
		if (t != null) {
			if (t.getCorOrderID() > 0) {
				a.orders.remove(t.getCorOrderID());
			}
			t.setCorOrderID(o.getOrderID());
		}
		a.orders.put(o.getOrderID(), o);
		Result r = new Result();
		r.order = o;
		r.info = info1010(a, "TRADESERV5103", null, null);
		push1012(account, 0, o);
		server.pushToAccount(account, r.info);
		return r;
	}

	Result modifyOrder(String aeid, long account, long orderID, double lots, int stopMoveGap, double limit, double stop,
			Date expiry, double ifdLimit, double ifdStop, boolean ifdGuaranteed) {
		Account a = account(aeid, account);
		if (a == null) {
			return Result.error(ERR_NoAccount);
		}
		TOrders4CFD o = a.orders.get(orderID);
		if (o == null) {
			return Result.error(ERR_NoOrder);
		}
		if (o.getCorrespondingTicket() > 0 && stop <= 0 && stopMoveGap > 0) {
			stop = trailStart(instruments.get(o.getInstrument()), o.getBuysell() == 1, stopMoveGap);
		}
		if (!pricesValid(o.getInstrument(), o.getBuysell() == 1, limit, stop)) {
			return Result.error(ERR_Price);
		}
		if (o.getIsToOpenNew() == 1 && lots > 0) {
			o.setLots(lots(instruments.get(o.getInstrument()), lots));
		}
		o.setStopMoveGap(stopMoveGap);
		o.setLimitPrice(limit);
		o.setCurrentStopPrice(stop);
		o.setExpiryTime(expiry);
		o.setIFDLimitPrice(ifdLimit);
		o.setIFDStopPrice(ifdStop);
		o.setIFDisStopGuaranteed(ifdGuaranteed ? 1 : 0);
		Result r = new Result();
		r.order = o;
		r.info = info1010(a, "TRADESERV5104", null, null);
		push1012(account, 0, o);
		server.pushToAccount(account, r.info);
		return r;
	}

	Result deleteOrder(String aeid, long account, long orderID) {
		Account a = account(aeid, account);
		if (a == null) {
			return Result.error(ERR_NoAccount);
		}
		TOrders4CFD o = a.orders.remove(orderID);
		if (o == null) {
			return Result.error(ERR_NoOrder);
		}
		TTrade4CFD t = a.trades.get(o.getCorrespondingTicket());
		if (t != null && t.getCorOrderID() == orderID) {
			t.setCorOrderID(0);
		}
		Result r = new Result();
		// only the account info: a removal notice after it would name an order the client no longer holds
		r.info = info1010(a, "TRADESERV5105", null, null);
		server.pushToAccount(account, r.info);
		return r;
	}

	private void push1012(long account, long removed, TOrders4CFD added) {
		Info_TRADESERV1012 info = new Info_TRADESERV1012();
		info.setAccountID(account);
		info.setToRemoveOrderID(removed);
		info.setOrder4CFD(added);
		server.pushToAccount(account, info);
	}

	/** The first stop of a trailing stop that has none yet: gap points behind the price the order closes at. */
	private double trailStart(Instrument inst, boolean buy, int gap) {
		String name = inst.getInstrument();
		return round(inst, buy ? market.ask(name) + gap * point(inst) : market.bid(name) - gap * point(inst));
	}

	/** Moves a trailing stop after the price, never backwards; true when it moved. */
	private boolean trail(TOrders4CFD o) {
		if (o.getStopMoveGap() <= 0 || o.getCorrespondingTicket() <= 0) {
			return false;
		}
		Instrument inst = instruments.get(o.getInstrument());
		double gap = o.getStopMoveGap() * point(inst);
		boolean sell = o.getBuysell() == 0;
		double s = round(inst, sell ? market.bid(o.getInstrument()) - gap : market.ask(o.getInstrument()) + gap);
		if (o.getCurrentStopPrice() <= 0 || (sell ? s > o.getCurrentStopPrice() : s < o.getCurrentStopPrice())) {
			o.setCurrentStopPrice(s);
			return true;
		}
		return false;
	}

	/**
	 * Lots as the store keeps them: whole lot steps (the instrument's least lots), no more than asked; a float's
	 * widened 0.2 (0.20000000298...) is 0.2.
	 */
	private static double lots(Instrument inst, double lots) {
		long steps = (long) Math.floor(lots / inst.getMinLots() + 1e-6);
		return BigDecimal.valueOf(inst.getMinLots()).multiply(BigDecimal.valueOf(steps)).doubleValue();
	}

	private double round(Instrument inst, double p) {
		double f = Math.pow(10, inst.getDigits());
		return Math.round(p * f) / f;
	}

	/** After each new quote: trailing stops, expiries, order fills, price warnings. */
	void onQuotes() {
		long now = System.currentTimeMillis();
		for (Account a : accounts.values()) {
			for (TOrders4CFD o : new ArrayList<TOrders4CFD>(a.orders.values())) {
				if (!a.orders.containsKey(o.getOrderID())) {
					continue;
				}
				if (o.getExpiryTime() != null && o.getExpiryTime().getTime() < now) {
					a.orders.remove(o.getOrderID());
					push1012(a.strategy.getAccount(), o.getOrderID(), null);
					continue;
				}
				if (trail(o)) {
					push1012(a.strategy.getAccount(), 0, o);
				}
				boolean buy = o.getBuysell() == 1;
				double p = buy ? market.ask(o.getInstrument()) : market.bid(o.getInstrument());
				boolean hit = o.getLimitPrice() > 0 && (buy ? p <= o.getLimitPrice() : p >= o.getLimitPrice());
				hit |= o.getCurrentStopPrice() > 0 && (buy ? p >= o.getCurrentStopPrice() : p <= o.getCurrentStopPrice());
				if (hit) {
					fill(a, o, p);
				}
			}
		}
		for (PriceWarning w : warnings.values()) {
			if (w.getIsPriceReach() == 1 || !market.has(w.getInstrument())) {
				continue;
			}
			double bid = market.bid(w.getInstrument());
			double ask = market.ask(w.getInstrument());
			double p = w.getPriceType() == 2 ? ask : w.getPriceType() == 3 ? (bid + ask) / 2 : bid;
			if (w.getCompareWay() == 2 ? p <= w.getPrice() : p >= w.getPrice()) {
				w.setIsPriceReach(1);
				w.setReachPrice(p);
				w.setReachTime(new Date());
				Info_TRADESERV1015 info = new Info_TRADESERV1015();
				info.setPriceWarning(w);
				server.pushToAccount(w.getAccount(), info);
			}
		}
	}

	/** Fills a pending order at price p: closes its position, or opens a new one (with its IFD SL/TP). */
	private void fill(Account a, TOrders4CFD o, double p) {
		a.orders.remove(o.getOrderID());
		TOrderHis4CFD his = new TOrderHis4CFD();
		his.setOrderID(o.getOrderID());
		his.setAccount(o.getAccount());
		his.setInstrument(o.getInstrument());
		his.setLots(o.getLots());
		his.setCloseprice(p);
		his.setLimitPrice(o.getLimitPrice());
		his.setCurrentStopPrice(o.getCurrentStopPrice());
		his.setIsStopGuaranteed(o.getIsStopGuaranteed());
		List<TSettled4CFD> newSettled = new ArrayList<TSettled4CFD>();
		if (o.getCorrespondingTicket() > 0) {
			TTrade4CFD t = a.trades.get(o.getCorrespondingTicket());
			if (t == null) {
				return;
			}
			boolean stopHit = o.getCurrentStopPrice() > 0
					&& (o.getBuysell() == 1 ? p >= o.getCurrentStopPrice() : p <= o.getCurrentStopPrice());
			newSettled.add(close(a, t, Math.min(o.getLots(), t.getLots()), p, stopHit ? 3 : 4));
			his.setClosedTickets(String.valueOf(t.getTicket()));
		} else {
			Instrument inst = instruments.get(o.getInstrument());
			if (freeMargin(a) < margin(a, o.getInstrument(), o.getLots(), p)) {
				push1012(a.strategy.getAccount(), o.getOrderID(), null);
				return;
			}
			TTrade4CFD t = open(a, inst, o.getBuysell() == 1, o.getLots(), p);
			his.setOpenedticket(String.valueOf(t.getTicket()));
			if (o.getIFDLimitPrice() > 0 || o.getIFDStopPrice() > 0) {
				TOrders4CFD sl = newOrder(a, o.getInstrument(), o.getBuysell() != 1, o.getLots(), o.getIFDLimitPrice(),
						o.getIFDStopPrice(), o.getIFDisStopGuaranteed() == 1, false, t.getTicket(), null);
				a.orders.put(sl.getOrderID(), sl);
				t.setCorOrderID(sl.getOrderID());
			}
		}
		server.pushToAccount(a.strategy.getAccount(), info1010(a, "TRADESERV5202", his, newSettled));
	}

	// ------------------------------------------------------------------ pushes and snapshots

	Info_TRADESERV1010 info1010(Account a, String opId, TOrderHis4CFD his, List<TSettled4CFD> settled) {
		Info_TRADESERV1010 info = new Info_TRADESERV1010();
		info.setAccountID(a.strategy.getAccount());
		info.setMoneyAccountVec(new MoneyAccount[] { a.money });
		info.setTrade4CFDVec(a.trades.values().toArray(new TTrade4CFD[0]));
		info.setOrder4CFDVec(a.orders.values().toArray(new TOrders4CFD[0]));
		info.setTsettledVec(settled == null ? new TSettled4CFD[0] : settled.toArray(new TSettled4CFD[0]));
		info.setTradeOperateID(opId);
		info.setOrderHis(his);
		return info;
	}

	/** Pushes the account's whole data (after a money change outside trading). */
	void pushAccount(Account a, String opId) {
		server.pushToAccount(a.strategy.getAccount(), info1010(a, opId, null, null));
	}

	// ------------------------------------------------------------------ messages and warnings

	/**
	 * Leaves a message for the user. The message is listed and pushed without its text, as the client API has it: the
	 * client asks for one message (5062) to read its text, which marks it read.
	 */
	MessageToAccount addMessage(User u, String title, String text, boolean push) {
		MessageToAccount m = new MessageToAccount();
		m.setGuid(UUID.randomUUID().toString());
		m.setTitle(title);
		m.setTime(new Date());
		m.setIsRead(0);
		u.messages.add(m);
		u.messageText.put(m.getGuid(), text);
		if (push) {
			Info_TRADESERV1014 info = new Info_TRADESERV1014();
			info.setMessage(m);
			server.pushToUser(u.aeid, info);
		}
		return m;
	}

	/** Messages users left for the dealers: {time, user, title, content}. */
	final List<String[]> leftWords = new ArrayList<String[]>();

	void leaveWord(String aeid, String title, String content) {
		leftWords.add(new String[] { new Date().toString(), aeid, title, content });
		System.out.println("message from " + aeid + ": " + title + " / " + content);
	}

	PriceWarning addWarning(String aeid, long account, String instrument, double price, int priceType, int compareWay) {
		if (account(aeid, account) == null || !market.has(instrument)) {
			return null;
		}
		PriceWarning w = new PriceWarning();
		w.setGuid(UUID.randomUUID().toString());
		w.setAccount(account);
		w.setInstrument(instrument);
		w.setPrice(price);
		w.setPriceType(priceType);
		w.setCompareWay(compareWay);
		w.setIsPriceReach(0);
		w.setTime(new Date());
		warnings.put(w.getGuid(), w);
		return w;
	}

	List<PriceWarning> warningsOf(String aeid) {
		List<PriceWarning> list = new ArrayList<PriceWarning>();
		for (PriceWarning w : warnings.values()) {
			if (aeid.equals(ownerOf(w.getAccount()))) {
				list.add(w);
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ money in and out

	/** Books a deposit (amount > 0) or a withdrawal (amount < 0) into the money account. */
	void capital(Account a, double amount, String comment) {
		if (amount >= 0) {
			a.money.setDeposit(a.money.getDeposit() + amount);
		} else {
			a.money.setWithdraw(a.money.getWithdraw() + amount);
		}
		stream(a, STREAM_CAPITAL, amount, comment);
		pushAccount(a, "TRADESERV5063");
	}

	void charge(Account a, double amount, int type, String comment) {
		a.money.setCharge(a.money.getCharge() + amount);
		stream(a, type, amount, comment);
	}
}
