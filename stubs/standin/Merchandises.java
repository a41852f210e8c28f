/*
 * Stand-in server, not the maker's: merchandise list and trades of the stand-in server's trade service.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jedi.v7.comm.datastruct.DB.Merchandise;
import jedi.v7.comm.datastruct.DB.MerchandiseTrade;
import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5601;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5602;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5603;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5601;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5602;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5603;

/**
 * Merchandise from the data file; a purchase pays the margin money (or the whole price × amount when no
 * margin is given) out of the account and is kept as a holding.
 */
class Merchandises {

	private final State state;
	private final Map<String, Merchandise> merchandises = new LinkedHashMap<String, Merchandise>();

	Merchandises(State state) {
		this.state = state;
		for (Data.Rec r : state.getData().all("merchandise")) {
			Merchandise m = new Merchandise();
			m.setMerchandise(r.name);
			m.setCurrencyName(r.get("ccy", state.getBatchCurrency()));
			m.setPrice(r.num("price", 0));
			m.setMinAmount(r.num("minAmount", 1));
			m.setDescription(r.get("title", r.name));
			merchandises.put(r.name, m);
		}
	}

	OPFather handle(String aeid, IPFather ip) {
		if (ip instanceof IP_TRADESERV5603) {
			OP_TRADESERV5603 op = TradeService.ok(new OP_TRADESERV5603((IP_TRADESERV5603) ip));
			op.setMerchandiseVec(merchandises.values().toArray(new Merchandise[0]));
			return op;
		}
		if (ip instanceof IP_TRADESERV5602) {
			IP_TRADESERV5602 in = (IP_TRADESERV5602) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			if (a == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			OP_TRADESERV5602 op = TradeService.ok(new OP_TRADESERV5602(in));
			op.setMerchandiseTradeVec(holdings(a));
			return op;
		}
		if (ip instanceof IP_TRADESERV5601) {
			IP_TRADESERV5601 in = (IP_TRADESERV5601) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			if (a == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			OP_TRADESERV5601 op = TradeService.ok(new OP_TRADESERV5601(in));
			op.setResult(trade(a, in));
			op.setMerchandiseTradeVec(holdings(a));
			op.setMoneyAccountVec(new MoneyAccount[] { a.money });
			return op;
		}
		return null;
	}

	private int trade(State.Account a, IP_TRADESERV5601 in) {
		Merchandise m = merchandises.get(in.getMerchandise());
		if (m == null) {
			return OP_TRADESERV5601.RESULT_FAILED_MERCHANDISENOTFOUND;
		}
		if (!m.getCurrencyName().equals(a.money.getCurrencyName())) {
			return OP_TRADESERV5601.RESULT_FAILED_CURRENCYNOTMATCH;
		}
		if (in.getAmount() < m.getMinAmount() || in.getAmount() <= 0) {
			return OP_TRADESERV5601.RESULT_FAILED_AMOUNTERROR;
		}
		double pay = in.getMarginMoney() > 0 ? in.getMarginMoney() : in.getAmount() * m.getPrice();
		if (pay > state.freeMargin(a)) {
			return OP_TRADESERV5601.RESULT_FAILED_USERPAYMONEYNOTENOUGH;
		}
		MerchandiseTrade t = new MerchandiseTrade();
		t.setTradeID(state.nextId());
		t.setAccount(a.strategy.getAccount());
		t.setMerchandise(m.getMerchandise());
		t.setPrice(m.getPrice());
		t.setAmount(in.getAmount());
		t.setMarginMoney(pay);
		t.setUserComment(in.getUserComment());
		t.setTime(new Date());
		a.extra.add(t);
		state.charge(a, -pay, State.STREAM_MERCHANDISE, "merchandise " + m.getMerchandise());
		state.pushAccount(a, "TRADESERV5601");
		return OP_TRADESERV5601.RESULT_SUCCEED;
	}

	private MerchandiseTrade[] holdings(State.Account a) {
		List<MerchandiseTrade> list = new ArrayList<MerchandiseTrade>();
		for (Object o : a.extra) {
			if (o instanceof MerchandiseTrade) {
				list.add((MerchandiseTrade) o);
			}
		}
		return list.toArray(new MerchandiseTrade[0]);
	}
}
