/*
 * Stand-in server, not the maker's: forex delivery requests of the stand-in server's trade service.
 */
package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;
import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5071;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5072;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5121;
import jedi.v7.trade.comm.IPOP.IP_TRADESERV5122;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5071;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5072;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5121;
import jedi.v7.trade.comm.IPOP.OP_TRADESERV5122;

/**
 * A delivery request marks a position for delivery of its currencies (state 0, pending); a cancel returns
 * it to a normal position (state 2). The pending list holds the requests still in state 0; the history lists
 * the account's requests in a time range.
 */
class Delivery {

	static final int STATE_PENDING = 0;
	static final int STATE_CANCELLED = 2;

	private final State state;

	Delivery(State state) {
		this.state = state;
	}

	/** Answers a delivery request, or gives null for a request that is not one. */
	OPFather handle(String aeid, IPFather ip) {
		if (ip instanceof IP_TRADESERV5121) {
			IP_TRADESERV5121 in = (IP_TRADESERV5121) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			TTrade4CFD t = a == null ? null : a.trades.get(in.getTicket());
			if (t == null || t.getIsDelivery() == 1) {
				return StandInServer.fail(ip, a == null ? State.ERR_NoAccount : State.ERR_NoTrade);
			}
			Instrument inst = state.instruments.get(t.getInstrument());
			String[] ccy = t.getInstrument().split("/");
			boolean buy = t.getBuySell() == 1;
			double amount = t.getLots() * inst.getAmountPerLot();
			ForexDeliveryOrderHis o = new ForexDeliveryOrderHis();
			o.setOrderId(state.nextId());
			o.setSplitno(0);
			o.setTicket(t.getTicket());
			o.setAccount(t.getAccount());
			o.setInstrument(t.getInstrument());
			o.setUserName(aeid);
			o.setType(t.getBuySell());
			o.setState(STATE_PENDING);
			o.setBuyCcy(ccy.length == 2 ? ccy[buy ? 0 : 1] : t.getInstrument());
			o.setSellCcy(ccy.length == 2 ? ccy[buy ? 1 : 0] : inst.getCurrencyName());
			o.setBuyAmount(buy ? amount : amount * t.getOpenPrice());
			o.setSellAmount(buy ? amount * t.getOpenPrice() : amount);
			o.setQuotePrice(buy ? state.getMarket().ask(t.getInstrument()) : state.getMarket().bid(t.getInstrument()));
			o.setDeliveryPrice(t.getOpenPrice());
			o.setCurrencyName(a.money.getCurrencyName());
			o.setTradeDay(State.today());
			o.setTradeTime(new Date());
			o.setDescription(in.getPhone() + " " + in.getAddress());
			o.setUserComment(in.getComment());
			a.extra.add(o);
			t.setIsDelivery(1);
			OP_TRADESERV5121 op = TradeService.ok(new OP_TRADESERV5121(in));
			op.setInfo1010(state.info1010(a, "TRADESERV5121", null, null));
			state.pushAccount(a, "TRADESERV5121");
			return op;
		}
		if (ip instanceof IP_TRADESERV5122) {
			IP_TRADESERV5122 in = (IP_TRADESERV5122) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			for (ForexDeliveryOrderHis o : orders(a)) {
				if (o.getOrderId() == in.getOrderID() && o.getState() == STATE_PENDING) {
					o.setState(STATE_CANCELLED);
					TTrade4CFD t = a.trades.get(o.getTicket());
					if (t != null) {
						t.setIsDelivery(0);
					}
					state.pushAccount(a, "TRADESERV5122");
					return TradeService.ok(new OP_TRADESERV5122(in));
				}
			}
			return StandInServer.fail(ip, State.ERR_NoOrder);
		}
		if (ip instanceof IP_TRADESERV5071) {
			IP_TRADESERV5071 in = (IP_TRADESERV5071) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			if (a == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			List<ForexDeliveryOrder> list = new ArrayList<ForexDeliveryOrder>();
			for (ForexDeliveryOrderHis h : orders(a)) {
				if (h.getState() == STATE_PENDING) {
					list.add(pending(h));
				}
			}
			OP_TRADESERV5071 op = TradeService.ok(new OP_TRADESERV5071(in));
			op.setOrderVec(list.toArray(new ForexDeliveryOrder[0]));
			return op;
		}
		if (ip instanceof IP_TRADESERV5072) {
			IP_TRADESERV5072 in = (IP_TRADESERV5072) ip;
			State.Account a = state.account(aeid, in.getAccountID());
			if (a == null) {
				return StandInServer.fail(ip, State.ERR_NoAccount);
			}
			List<ForexDeliveryOrderHis> list = new ArrayList<ForexDeliveryOrderHis>();
			for (ForexDeliveryOrderHis o : orders(a)) {
				Date t = o.getTradeTime();
				if ((in.getFromTime() == null || !t.before(in.getFromTime())) && (in.getToTime() == null || !t.after(in.getToTime()))) {
					list.add(o);
				}
			}
			OP_TRADESERV5072 op = TradeService.ok(new OP_TRADESERV5072(in));
			op.setOrderHisVec(list.toArray(new ForexDeliveryOrderHis[0]));
			return op;
		}
		return null;
	}

	private static ForexDeliveryOrder pending(ForexDeliveryOrderHis h) {
		ForexDeliveryOrder o = new ForexDeliveryOrder();
		o.setOrderId(h.getOrderId());
		o.setTicket(h.getTicket());
		o.setAccount(h.getAccount());
		o.setInstrument(h.getInstrument());
		o.setUserName(h.getUserName());
		o.setType(h.getType());
		o.setState(h.getState());
		o.setBuyCcy(h.getBuyCcy());
		o.setSellCcy(h.getSellCcy());
		o.setBuyAmount(h.getBuyAmount());
		o.setSellAmount(h.getSellAmount());
		o.setQuotePrice(h.getQuotePrice());
		o.setDeliveryPrice(h.getDeliveryPrice());
		o.setCurrencyName(h.getCurrencyName());
		o.setTradeDay(h.getTradeDay());
		o.setTradeTime(h.getTradeTime());
		o.setDescription(h.getDescription());
		o.setUserComment(h.getUserComment());
		return o;
	}

	private List<ForexDeliveryOrderHis> orders(State.Account a) {
		List<ForexDeliveryOrderHis> list = new ArrayList<ForexDeliveryOrderHis>();
		if (a != null) {
			for (Object o : a.extra) {
				if (o instanceof ForexDeliveryOrderHis) {
					list.add((ForexDeliveryOrderHis) o);
				}
			}
		}
		return list;
	}
}
