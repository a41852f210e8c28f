/*
 * Stand-in server, not the maker's: the trade service (IP_TRADESERV* requests) of the stand-in server.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.comm.datastruct.DB.AccountFundDeposit;
import jedi.v7.comm.datastruct.DB.AccountStrategy;
import jedi.v7.comm.datastruct.DB.DeliveryInstrument;
import jedi.v7.comm.datastruct.DB.FundAccountShares;
import jedi.v7.comm.datastruct.DB.BatchRateGap;
import jedi.v7.comm.datastruct.DB.GroupConfig;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.InstrumentsAccountCfg;
import jedi.v7.comm.datastruct.DB.InstrumentsGroupCfg;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.comm.datastruct.DB.WithdrawApplication;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.IPOPErrCodeTable;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.*;
import jedi.v7.trade.comm.infor.Info_TRADESERV1007;

/** Answers the trade server's requests from the state. */
public class TradeService implements Service {

	private final State state;
	private final StandInServer server;
	private final Merchandises merchandises;
	/** Market orders waiting at market, by message id: the user who sent each (guarded by the state's lock). */
	private final Map<String, String> inFlight = new HashMap<String, String>();

	TradeService(State state, StandInServer server) {
		this.state = state;
		this.server = server;
		this.merchandises = new Merchandises(state);
	}

	static <T extends OPFather> T ok(T op) {
		op.setSucceed(true);
		return op;
	}

	static <T extends OPFather> T result(T op, State.Result r) {
		op.setSucceed(r.err == null);
		op.setErrCode(r.err);
		return op;
	}

	@Override
	public OPFather handle(Session session, IPFather ip) throws Exception {
		String aeid = session.getUser();
		if (aeid == null) {
			return StandInServer.fail(ip, IPOPErrCodeTable.ERR_NetErr);
		}
		if (ip instanceof IP_TRADESERV5101) {
			return marketOrder(session, aeid, (IP_TRADESERV5101) ip);
		}
		synchronized (state) {
			return handle(session, aeid, ip);
		}
	}

	/**
	 * A market order goes to market (Info_TRADESERV1007 with its message id) at the price it arrives at, waits
	 * there the system's marketWaitMs (data file), unless cancelled meanwhile (5111), and then fills at that price.
	 */
	private OPFather marketOrder(Session session, String aeid, IP_TRADESERV5101 in) throws InterruptedException {
		String msgID;
		double at;
		synchronized (state) {
			msgID = "MKT" + state.nextId();
			at = state.marketPrice(in.getInstrument(), in.isBuy());
			inFlight.put(msgID, aeid);
		}
		Info_TRADESERV1007 sent = new Info_TRADESERV1007();
		sent.setUserOperatorID(in.get_HashID());
		sent.setUptradeOperatorID(msgID);
		session.send(sent);
		Thread.sleep(state.getData().first("system").integer("marketWaitMs", 0));
		synchronized (state) {
			if (inFlight.remove(msgID) == null) {
				return StandInServer.fail(in, State.ERR_Cancelled);
			}
			State.Result r = state.marketOrder(aeid, in.getAccountID(), in.getInstrument(), in.isBuy(), in.getLots(),
					in.getPrice(), in.getPriceMoveGap(), at, in.isToOpenNew(), in.getToCloseTickets(), in.getStopPrice(),
					in.getLimitPrice(), in.isStopGuaranteed());
			OP_TRADESERV5101 op = result(new OP_TRADESERV5101(in), r);
			op.setOrderHis(r.his);
			op.setInfo1010(r.info);
			return op;
		}
	}

	private OPFather handle(Session session, String aeid, IPFather ip) throws Exception {
		if (ip instanceof IP_TRADESERV5030) {
			OP_TRADESERV5030 op = new OP_TRADESERV5030((IP_TRADESERV5030) ip);
			op.setBasicCurrencyVec(Records.currencies(state));
			op.setSystemConfig(Records.systemConfig(state));
			op.setInstrumentTypeVec(Records.instrumentTypes(state));
			op.setInstrumentVec(state.instruments.values().toArray(new Instrument[0]));
			op.setBatchRateGapVec(new BatchRateGap[0]);
			op.setTradeTypeConfigVec(Records.tradeTypes(state));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5040) {
			OP_TRADESERV5040 op = new OP_TRADESERV5040((IP_TRADESERV5040) ip);
			State.User u = state.users.get(aeid);
			List<AccountStrategy> list = new ArrayList<AccountStrategy>();
			for (State.Account a : state.accountsOf(aeid)) {
				list.add(a.strategy);
			}
			op.setGroupConfigVec(new GroupConfig[] { Records.group(u.group) });
			op.setUserLogin(Records.userLogin(u));
			op.setAccountStrategyVec(list.toArray(new AccountStrategy[0]));
			op.setInstrumentGroupCfgVec(new InstrumentsGroupCfg[0]);
			op.setInstrumentAccountCfgVec(new InstrumentsAccountCfg[0]);
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5041) {
			IP_TRADESERV5041 in = (IP_TRADESERV5041) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			if (a == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			OP_TRADESERV5041 op = new OP_TRADESERV5041(in);
			op.setMoneyAccountVec(new MoneyAccount[] { a.money });
			op.setTrade4CFDVec(a.trades.values().toArray(new TTrade4CFD[0]));
			op.setOrder4CFDVec(a.orders.values().toArray(new TOrders4CFD[0]));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5066) {
			OP_TRADESERV5066 op = new OP_TRADESERV5066((IP_TRADESERV5066) ip);
			List<DeliveryInstrument> list = new ArrayList<DeliveryInstrument>();
			for (Data.Rec r : state.getData().all("instrument")) {
				DeliveryInstrument d = new DeliveryInstrument();
				d.setInstrument(r.name);
				d.setCanDelivery(r.integer("delivery", 0));
				d.setCanRepurchase(0);
				list.add(d);
			}
			op.setDeliveryInstrumentVec(list.toArray(new DeliveryInstrument[0]));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5067) {
			IP_TRADESERV5067 in = (IP_TRADESERV5067) ip;
			if (state.account(aeid, in.getAccountID()) == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			List<FundAccountShares> shares = new ArrayList<FundAccountShares>();
			List<AccountFundDeposit> deposits = new ArrayList<AccountFundDeposit>();
			for (Data.Rec r : state.getData().all("fund")) {
				if (Long.parseLong(r.get("account", "0")) == in.getAccountID()) {
					FundAccountShares f = new FundAccountShares();
					f.setAccount(in.getAccountID());
					f.setFundid(Long.parseLong(r.name));
					f.setShares(r.num("shares", 0));
					shares.add(f);
					AccountFundDeposit d = new AccountFundDeposit();
					d.setAccount(in.getAccountID());
					d.setFundid(Long.parseLong(r.name));
					d.setAmount(Funds.subscription(r).getAmount());
					deposits.add(d);
				}
			}
			OP_TRADESERV5067 op = new OP_TRADESERV5067(in);
			op.setFundAccountSharesVec(shares.toArray(new FundAccountShares[0]));
			op.setAccountFundDepositVec(deposits.toArray(new AccountFundDeposit[0]));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV3001) {
			IP_TRADESERV3001 in = (IP_TRADESERV3001) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			OP_TRADESERV3001 op = new OP_TRADESERV3001(in);
			op.setResultStatus(a == null ? -1 : 0);
			op.setValue(a == null ? 0 : Math.max(0, Math.min(state.freeMargin(a), state.balance(a))));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5046) {
			IP_TRADESERV5046 in = (IP_TRADESERV5046) ip;
			OP_TRADESERV5046 op = new OP_TRADESERV5046(in);
			op.setResult(state.account(aeid, in.getAccountID()) != null);
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5102) {
			IP_TRADESERV5102 in = (IP_TRADESERV5102) ip;
			State.Result r = state.hedge(aeid, in.getAccountID(), in.getInstrument(), in.getSellTickets(), in.getBuyTickets());
			OP_TRADESERV5102 op = result(new OP_TRADESERV5102(in), r);
			op.setOrderHis(r.his);
			op.setInfo1010(r.info);
			return op;
		}
		if (ip instanceof IP_TRADESERV5103) {
			IP_TRADESERV5103 in = (IP_TRADESERV5103) ip;
			long cor = in.isToOpenNew() ? 0 : in.getCorrespondingTicket();
			State.Result r = state.newOrder(aeid, in.getAccountID(), in.getInstrument(), in.isBuy(), in.getLots(),
					in.getLimitPrice(), in.getStopPrice(), in.isStopGuaranteed(), in.isToOpenNew(), cor,
					date(in.getExpireTime()), in.getIfdLimitPrice(), in.getIfdStopPrice(), in.isIfdStopGuaranteed(),
					in.getStopMoveGap());
			OP_TRADESERV5103 op = result(new OP_TRADESERV5103(in), r);
			op.setOrder(r.order);
			op.setInfo1010(r.info);
			return op;
		}
		if (ip instanceof IP_TRADESERV5104) {
			IP_TRADESERV5104 in = (IP_TRADESERV5104) ip;
			State.Result r = state.modifyOrder(aeid, in.getAccountID(), in.getOrderID(), in.getLots(), in.getStopMoveGap(),
					in.getLimitPrice(), in.getStopPrice(), date(in.getExpireTime()), in.getIfdLimitPrice(),
					in.getIfdStopPrice(), in.isStopGuaranteed());
			OP_TRADESERV5104 op = result(new OP_TRADESERV5104(in), r);
			op.setOrder(r.order);
			op.setInfo1010(r.info);
			return op;
		}
		if (ip instanceof IP_TRADESERV5105) {
			IP_TRADESERV5105 in = (IP_TRADESERV5105) ip;
			State.Result r = state.deleteOrder(aeid, in.getAccountID(), in.getOrderID());
			OP_TRADESERV5105 op = result(new OP_TRADESERV5105(in), r);
			op.setInfo1010(r.info);
			return op;
		}
		if (ip instanceof IP_TRADESERV5106) {
			IP_TRADESERV5106 in = (IP_TRADESERV5106) ip;
			PriceWarning w = state.addWarning(aeid, in.getAccountID(), in.getInstrument(), in.getPrice(), in.getPriceType(),
					in.getCompareWay());
			if (w == null) {
				return StandInServer.fail(ip, State.ERR_NoInstrument);
			}
			OP_TRADESERV5106 op = new OP_TRADESERV5106(in);
			op.setAddedPriceWarning(w);
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5107) {
			IP_TRADESERV5107 in = (IP_TRADESERV5107) ip;
			PriceWarning w = state.warnings.get(in.getGuid());
			if (w == null || !aeid.equals(state.ownerOf(w.getAccount()))) {
				return StandInServer.fail(ip, State.ERR_NoOrder);
			}
			state.warnings.remove(in.getGuid());
			return ok(new OP_TRADESERV5107(in));
		}
		if (ip instanceof IP_TRADESERV5109) {
			OP_TRADESERV5109 op = new OP_TRADESERV5109((IP_TRADESERV5109) ip);
			op.setPriceWarningVec(state.warningsOf(aeid).toArray(new PriceWarning[0]));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5111) {
			// only a market order still waiting at market can be cancelled; a filled one is no longer there
			IP_TRADESERV5111 in = (IP_TRADESERV5111) ip;
			if (!aeid.equals(inFlight.get(in.getMessageID()))) {
				return StandInServer.fail(ip, State.ERR_NoOrder);
			}
			inFlight.remove(in.getMessageID());
			return ok(new OP_TRADESERV5111(in));
		}
		if (ip instanceof IP_TRADESERV5061) {
			OP_TRADESERV5061 op = new OP_TRADESERV5061((IP_TRADESERV5061) ip);
			op.setMessages(state.users.get(aeid).messages.toArray(new MessageToAccount[0]));
			return ok(op);
		}
		if (ip instanceof IP_TRADESERV5062) {
			IP_TRADESERV5062 in = (IP_TRADESERV5062) ip;
			State.User u = state.users.get(aeid);
			for (MessageToAccount m : u.messages) {
				if (m.getGuid().equals(in.getGuid())) {
					// the one message asked for comes with its text, and is read from now on
					m.setIsRead(1);
					MessageToAccount read = new MessageToAccount();
					read.setGuid(m.getGuid());
					read.setTitle(m.getTitle());
					read.setTime(m.getTime());
					read.setIsRead(1);
					read.setContext(u.messageText.get(m.getGuid()));
					OP_TRADESERV5062 op = new OP_TRADESERV5062(in);
					op.setMessage(read);
					return ok(op);
				}
			}
			return StandInServer.fail(ip, State.ERR_NoOrder);
		}
		if (ip instanceof IP_TRADESERV5115) {
			IP_TRADESERV5115 in = (IP_TRADESERV5115) ip;
			// a message the user leaves goes to the dealers' mailbox (printed on the server console)
			state.leaveWord(aeid, in.getTitle(), in.getContent());
			return ok(new OP_TRADESERV5115(in));
		}
		if (ip instanceof IP_TRADESERV5063) {
			IP_TRADESERV5063 in = (IP_TRADESERV5063) ip;
			return withdraw(aeid, in, in.getAccountID(), in.getPassword(), null);
		}
		if (ip instanceof IP_TRADESERV5116) {
			IP_TRADESERV5116 in = (IP_TRADESERV5116) ip;
			WithdrawApplication app = in.getApplication();
			return withdraw(aeid, in, app == null ? 0 : app.getAccount(), in.getPassword(), app);
		}
		OPFather op = new Delivery(state).handle(aeid, ip);
		if (op != null) {
			return op;
		}
		return merchandises.handle(aeid, ip);
	}

	/**
	 * Sends a withdraw or deposit application (app != null: the money leaves or enters the account at once) or
	 * gives the history:
	 * the last application per bank account, keyed by bank account as the withdraw dialogs read it.
	 */
	private OPFather withdraw(String aeid, TradeServIPFather in, long account, String password, WithdrawApplication app) {
		State.Account a = state.account(aeid, account);
		State.User u = state.users.get(aeid);
		if (a == null) {
			return StandInServer.fail(in, State.ERR_NoAccount);
		}
		if (password == null || !password.equals(u.password)) {
			return StandInServer.fail(in, State.ERR_Password);
		}
		if (app != null) {
			// type 1 is a deposit application: money comes in, so no free-margin limit
			boolean deposit = app.getType() == 1;
			if (app.getAmount() <= 0 || (!deposit && app.getAmount() > Math.min(state.freeMargin(a), state.balance(a)))) {
				return StandInServer.fail(in, State.ERR_NotEnoughMoney);
			}
			app.setAccount(a.strategy.getAccount());
			a.withdraws.add(app);
			state.capital(a, deposit ? app.getAmount() : -app.getAmount(), (deposit ? "deposit " : "withdraw ") + app.getBankAccount());
		}
		if (in instanceof IP_TRADESERV5116) {
			return ok(new OP_TRADESERV5116((IP_TRADESERV5116) in));
		}
		HashMap<String, WithdrawApplication> map = new HashMap<String, WithdrawApplication>();
		for (WithdrawApplication w : a.withdraws) {
			map.put(w.getBankAccount(), w);
		}
		OP_TRADESERV5063 op = new OP_TRADESERV5063((IP_TRADESERV5063) in);
		op.setMap(map);
		return ok(op);
	}

	static Date date(String s) {
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.trim());
		} catch (Exception e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(s.trim());
			} catch (Exception e2) {
				return null;
			}
		}
	}
}
