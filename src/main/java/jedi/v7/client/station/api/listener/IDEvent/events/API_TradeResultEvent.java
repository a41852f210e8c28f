package jedi.v7.client.station.api.listener.IDEvent.events;

import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.comm.datastruct.IPOP.OPFather;

/**
 * Fired after each trade call with its request and reply, under NAME_TRADERETURN.
 */
public class API_TradeResultEvent extends API_IDEvent {
	public static final String NAME_TRADERETURN = "NAME_TRADERETURN";

	public API_TradeResultEvent(IPFather ip, OPFather op) {
		super(NAME_TRADERETURN, op, op != null && op.isSucceed(), ip == null ? null : ip.get_HashID());
	}

	public boolean isTradeResult() {
		return isEventResult();
	}
}
