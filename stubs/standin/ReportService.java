/*
 * Stand-in server, not the maker's: the report service (IP_REPORT* requests) of the stand-in server, built
 * from its own records of positions, orders, closed deals and money streams.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.comm.datastruct.DB.FundAccountStream;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.report.server.ipop.IP_REPORT2014;
import jedi.v7.report.server.ipop.IP_REPORT2016;
import jedi.v7.report.server.ipop.IP_REPORT2018;
import jedi.v7.report.server.ipop.OP_REPORT2018;
import jedi.v7.report.server.ipop.OP_REPORT2301;
import jedi.v7.report.server.ipop.OP_REPORT2302;
import jedi.v7.report.server.struct.AccountSummaryDetails;
import jedi.v7.report.server.struct.ClosedPositionsDetails;
import jedi.v7.report.server.struct.FundCapitalDetails;
import jedi.v7.report.server.struct.MoneyAccountStreamDetails;
import jedi.v7.report.server.struct.OpenOrdersDetails;
import jedi.v7.report.server.struct.OpenPositionsDetails;
import jedi.v7.report.server.struct.TradeAndSettleSummaryByInst;

/**
 * IP_REPORT2018: the account statement tables 1-6 (IP_REPORT2018.TABLE_*) for the user's own accounts over a
 * range of trade days; IP_REPORT2014 / 2016: the fund stream and fund summary of an account.
 */
public class ReportService implements Service {

	private final State state;

	ReportService(State state) {
		this.state = state;
	}

	@Override
	public OPFather handle(Session session, IPFather ip) {
		String aeid = session.getUser();
		synchronized (state) {
			if (ip instanceof IP_REPORT2018) {
				return statement(aeid, (IP_REPORT2018) ip);
			}
			if (ip instanceof IP_REPORT2014) {
				return fundStream(aeid, (IP_REPORT2014) ip);
			}
			if (ip instanceof IP_REPORT2016) {
				return fundSummary(aeid, (IP_REPORT2016) ip);
			}
		}
		return null;
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	private static boolean in(String day, String from, String to) {
		return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
	}

	private List<State.Account> accounts(String aeid, int type, long account, long[] accountVec) {
		List<State.Account> list = new ArrayList<State.Account>();
		for (State.Account a : state.accountsOf(aeid)) {
			long id = a.strategy.getAccount();
			boolean wanted = type != IP_REPORT2018.TYPE_ACCOUNT || id == account;
			if (accountVec != null && accountVec.length > 0) {
				wanted = false;
				for (long l : accountVec) {
					wanted |= l == id;
				}
			}
			if (wanted) {
				list.add(a);
			}
		}
		return list;
	}

	private OPFather statement(String aeid, IP_REPORT2018 ip) {
		String from = ip.getFromTradeDay();
		String to = ip.getToTradeDay();
		List<State.Account> accounts = accounts(aeid, ip.getType(), ip.getAccount(), ip.getAccountVec());
		if (accounts.isEmpty()) {
			return StandInServer.fail(ip, State.ERR_NoAccount);
		}
		OP_REPORT2018 op = TradeService.ok(new OP_REPORT2018(ip));
		java.util.Set<Integer> tables = ip.getTableSet();
		for (int t = IP_REPORT2018.TABLE_ACCOUNTSUMMARY; t <= IP_REPORT2018.TABLE_OPENORDER; t++) {
			if (tables != null && !tables.isEmpty() && !tables.contains(t)) {
				continue;
			}
			ArrayList<Object> rows = new ArrayList<Object>();
			HashMap<String, Object> sum = new HashMap<String, Object>();
			for (State.Account a : accounts) {
				switch (t) {
				case IP_REPORT2018.TABLE_ACCOUNTSUMMARY:
					rows.add(summary(a, from, to, sum));
					break;
				case IP_REPORT2018.TABLE_TRADESUMMARY:
					rows.addAll(byInstrument(a, from, to));
					break;
				case IP_REPORT2018.TABLE_CLOSEDPOSITION:
					rows.addAll(closed(a, from, to, sum));
					break;
				case IP_REPORT2018.TABLE_OPENPOSITION:
					rows.addAll(open(a, sum));
					break;
				case IP_REPORT2018.TABLE_ACCOUNTSTREAM:
					rows.addAll(stream(a, from, to, ip.getAccountStreamTypes(), sum));
					break;
				default:
					rows.addAll(orders(a));
				}
			}
			op.addTable(t, rows);
			op.addSummaryMap(t, sum);
		}
		return op;
	}

	private static void add(Map<String, Object> sum, String key, double v) {
		Object o = sum.get(key);
		sum.put(key, (o == null ? 0 : (Double) o) + v);
	}

	private AccountSummaryDetails summary(State.Account a, String from, String to, Map<String, Object> sum) {
		AccountSummaryDetails d = new AccountSummaryDetails();
		double begin = a.money.getBeginBalance();
		double deposit = 0, withdraw = 0, charge = 0, comm = 0, pl = 0;
		for (State.Stream s : a.stream) {
			if (from != null && s.tradeDay.compareTo(from) < 0) {
				begin += s.amount;
			} else if (in(s.tradeDay, from, to)) {
				switch (s.type) {
				case State.STREAM_CAPITAL:
					if (s.amount >= 0) {
						deposit += s.amount;
					} else {
						withdraw += s.amount;
					}
					break;
				case State.STREAM_TRADEPL:
					pl += s.amount;
					break;
				case State.STREAM_COMMISSION:
					comm += s.amount;
					break;
				default:
					charge += s.amount;
				}
			}
		}
		d.setAccount(a.strategy.getAccount());
		d.setCurrency(a.money.getCurrencyName());
		d.setBeginBalance(begin);
		d.setDeposit(deposit);
		d.setWithdraw(withdraw);
		d.setCharge(charge);
		d.setCommision(comm);
		d.setTradePL(pl);
		d.setEndBalance(begin + deposit + withdraw + charge + comm + pl);
		double floatPL = 0;
		for (TTrade4CFD t : a.trades.values()) {
			floatPL += state.floatPL(a, t);
		}
		d.setFloatPL(floatPL);
		d.setMarginUsed(state.usedMargin(a));
		add(sum, "endbalance", d.getEndBalance());
		add(sum, "tradepl", pl);
		add(sum, "commision", comm);
		return d;
	}

	private List<TradeAndSettleSummaryByInst> byInstrument(State.Account a, String from, String to) {
		Map<String, TradeAndSettleSummaryByInst> map = new LinkedHashMap<String, TradeAndSettleSummaryByInst>();
		for (TTrade4CFD t : a.trades.values()) {
			if (in(t.getOpenTradeDay(), from, to)) {
				TradeAndSettleSummaryByInst r = row(map, t.getInstrument());
				r.setTradeNum(r.getTradeNum() + 1);
				if (t.getBuySell() == 1) {
					r.setTradeBuyLots(r.getTradeBuyLots() + t.getLots());
				} else {
					r.setTradeSellLots(r.getTradeSellLots() + t.getLots());
				}
				r.setTradeOpenComm(r.getTradeOpenComm() + t.getCommision_4Open());
			}
		}
		for (TSettled4CFD s : a.settled) {
			if (in(day(s.getCloseTime()), from, to)) {
				TradeAndSettleSummaryByInst r = row(map, s.getInstrument());
				r.setSettleNum(r.getSettleNum() + 1);
				if (s.getBuysell() == 1) {
					r.setSettleBuyLots(r.getSettleBuyLots() + s.getLots());
				} else {
					r.setSettleSellLots(r.getSettleSellLots() + s.getLots());
				}
				r.setSettleOpenComm(r.getSettleOpenComm() + s.getCommision_4open());
				r.setSettleCloseComm(r.getSettleCloseComm() + s.getCommision_4Close());
				r.setSettleRollover(r.getSettleRollover() + s.getRollover());
				r.setSettleTradePL(r.getSettleTradePL() + s.getProfitLoss());
			}
		}
		return new ArrayList<TradeAndSettleSummaryByInst>(map.values());
	}

	private static TradeAndSettleSummaryByInst row(Map<String, TradeAndSettleSummaryByInst> map, String instrument) {
		TradeAndSettleSummaryByInst r = map.get(instrument);
		if (r == null) {
			r = new TradeAndSettleSummaryByInst();
			r.setInstrument(instrument);
			map.put(instrument, r);
		}
		return r;
	}

	private List<ClosedPositionsDetails> closed(State.Account a, String from, String to, Map<String, Object> sum) {
		List<ClosedPositionsDetails> list = new ArrayList<ClosedPositionsDetails>();
		for (TSettled4CFD s : a.settled) {
			if (!in(day(s.getCloseTime()), from, to)) {
				continue;
			}
			ClosedPositionsDetails d = new ClosedPositionsDetails();
			d.setTicket(s.getTicket());
			d.setSplitno(s.getSplitno());
			d.setAccount(s.getAccount());
			d.setInstrument(s.getInstrument());
			d.setLots(s.getBuysell() == 1 ? s.getLots() : -s.getLots());
			d.setOpenPrice(s.getOpenPrice());
			d.setClosePrice(s.getClosePrice());
			d.setCurrency(a.money.getCurrencyName());
			d.setRollover(s.getRollover());
			d.setProfitLoss(s.getProfitLoss());
			d.setOpenTime(s.getOpenTime());
			d.setCloseTime(s.getCloseTime());
			d.setReason(s.getReason());
			d.setCommision_4open(s.getCommision_4open());
			d.setCommision_4Close(s.getCommision_4Close());
			d.setOpenCommision_currency(a.money.getCurrencyName());
			d.setCloseCommision_currency(a.money.getCurrencyName());
			d.setCommision_4openInBasicCur(s.getCommision_4open());
			d.setCommision_4CloseInBasicCur(s.getCommision_4Close());
			d.setRolloverInBasicCur(s.getRollover());
			d.setProfitLossInBasicCur(s.getProfitLoss());
			d.setOpenGroup(a.strategy.getGroupName());
			d.setCloseGroup(a.strategy.getGroupName());
			list.add(d);
			add(sum, "profitloss", s.getProfitLoss());
			add(sum, "commision", s.getCommision_4open() + s.getCommision_4Close());
		}
		return list;
	}

	private List<OpenPositionsDetails> open(State.Account a, Map<String, Object> sum) {
		List<OpenPositionsDetails> list = new ArrayList<OpenPositionsDetails>();
		for (TTrade4CFD t : a.trades.values()) {
			OpenPositionsDetails d = new OpenPositionsDetails();
			TOrders4CFD o = a.orders.get(t.getCorOrderID());
			d.setTicket(String.valueOf(t.getTicket()));
			d.setAccount(t.getAccount());
			d.setInstrument(t.getInstrument());
			d.setBuySell(t.getBuySell());
			d.setLots(t.getLots());
			d.setOpenPrice(t.getOpenPrice());
			d.setCurrency(a.money.getCurrencyName());
			d.setCommision_4open(t.getCommision_4Open());
			d.setOpenCommision_currency(a.money.getCurrencyName());
			d.setRollover(t.getRollover());
			double pl = state.floatPL(a, t);
			double margin = state.margin(a, t.getInstrument(), t.getLots(), t.getOpenPrice());
			d.setFloatPL(pl);
			d.setMarginUsed(margin);
			d.setOpenTime(t.getOpenTime());
			d.setOpenTradeDay(t.getOpenTradeDay());
			d.setCorOrderId(t.getCorOrderID());
			if (o != null) {
				d.setLimitPrice(o.getLimitPrice());
				d.setStopPrice(o.getCurrentStopPrice());
			}
			d.setTotleRunningPL(pl + t.getCommision_4Open() + t.getRollover());
			d.setRunningPLInBasicCur(pl + t.getCommision_4Open() + t.getRollover());
			d.setCommision_4openInBasicCur(t.getCommision_4Open());
			d.setRolloverInBasicCur(t.getRollover());
			d.setFloatPLInBasicCur(pl);
			d.setMarginUsedInBasicCur(margin);
			d.setOpenGroup(a.strategy.getGroupName());
			list.add(d);
			add(sum, "floatpl", pl);
			add(sum, "marginused", margin);
		}
		return list;
	}

	private List<MoneyAccountStreamDetails> stream(State.Account a, String from, String to, int[] types,
			Map<String, Object> sum) {
		List<MoneyAccountStreamDetails> list = new ArrayList<MoneyAccountStreamDetails>();
		double balance = a.money.getBeginBalance();
		for (State.Stream s : a.stream) {
			balance += s.amount;
			if (!in(s.tradeDay, from, to) || !wanted(types, s.type)) {
				continue;
			}
			MoneyAccountStreamDetails d = new MoneyAccountStreamDetails();
			d.setAccount(s.account);
			d.setType(s.type);
			d.setCurrency(a.money.getCurrencyName());
			d.setAmount(s.amount);
			d.setBalance(balance);
			d.setTradeDay(s.tradeDay);
			d.setTime(s.time);
			d.setDescription(s.comment);
			list.add(d);
			add(sum, "amount", s.amount);
		}
		return list;
	}

	private static boolean wanted(int[] types, int type) {
		if (types == null || types.length == 0) {
			return true;
		}
		for (int t : types) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	private List<OpenOrdersDetails> orders(State.Account a) {
		List<OpenOrdersDetails> list = new ArrayList<OpenOrdersDetails>();
		for (TOrders4CFD o : a.orders.values()) {
			OpenOrdersDetails d = new OpenOrdersDetails();
			d.setOrderID(o.getOrderID());
			d.setAccount(o.getAccount());
			d.setInstrument(o.getInstrument());
			d.setBuySell(o.getBuysell());
			d.setLots(o.getLots());
			d.setType(o.getType());
			d.setLimitPrice(o.getLimitPrice());
			d.setStopPrice(o.getCurrentStopPrice());
			d.setIsStopGuaranteed(o.getIsStopGuaranteed());
			d.setCorrespondingTicket(o.getCorrespondingTicket());
			d.setOpenTime(o.getOpenTime());
			d.setExpiryTime(o.getExpiryTime());
			list.add(d);
		}
		return list;
	}

	// ------------------------------------------------------------------ funds (data file "fund" lines)

	private List<Data.Rec> funds(String aeid, long account) {
		List<Data.Rec> list = new ArrayList<Data.Rec>();
		for (Data.Rec r : state.getData().all("fund")) {
			long acc = Long.parseLong(r.get("account", "0"));
			if (acc == account && aeid.equals(state.ownerOf(acc))) {
				list.add(r);
			}
		}
		return list;
	}

	private OPFather fundStream(String aeid, IP_REPORT2014 ip) {
		List<FundAccountStream> list = new ArrayList<FundAccountStream>();
		HashMap<String, Object> sum = new HashMap<String, Object>();
		for (Data.Rec r : funds(aeid, ip.getAccount())) {
			FundAccountStream s = Funds.subscription(r);
			if (in(day(s.getTime()), ip.getFromTradeDay(), ip.getToTradeDay()) && wanted(ip.getTypes(), s.getType())) {
				list.add(s);
				add(sum, "amount", s.getAmount());
			}
		}
		OP_REPORT2302 op = TradeService.ok(new OP_REPORT2302(ip));
		op.setFundAccountStreamVec(list.toArray(new FundAccountStream[0]));
		op.setSummaryMap(sum);
		return op;
	}

	private OPFather fundSummary(String aeid, IP_REPORT2016 ip) {
		List<FundCapitalDetails> list = new ArrayList<FundCapitalDetails>();
		HashMap<String, Object> sum = new HashMap<String, Object>();
		for (Data.Rec r : funds(aeid, ip.getAccount())) {
			FundCapitalDetails d = new FundCapitalDetails();
			d.setAccount(ip.getAccount());
			d.setFundid(Long.parseLong(r.name));
			d.setCurrency(r.get("ccy", state.getBatchCurrency()));
			d.setShares(r.num("shares", 0));
			d.setNetValue(r.num("netValue", 1));
			d.setCapital(d.getShares() * d.getNetValue());
			d.setProfit(d.getShares() * (d.getNetValue() - r.num("cost", 1)));
			list.add(d);
			add(sum, "capital", d.getCapital());
			add(sum, "profit", d.getProfit());
		}
		OP_REPORT2301 op = TradeService.ok(new OP_REPORT2301(ip));
		op.setFundCapitalDetailsVec(list.toArray(new FundCapitalDetails[0]));
		op.setSummaryMap(sum);
		return op;
	}
}
