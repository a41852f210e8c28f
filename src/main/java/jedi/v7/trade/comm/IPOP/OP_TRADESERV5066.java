/*
 * Reply to IP_TRADESERV5066 carrying a DeliveryInstrument array; the constructor hands the request
 * to TradeServOPFather, and the array is null until setDeliveryInstrumentVec stores the caller's
 * reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.DeliveryInstrument;

public class OP_TRADESERV5066 extends TradeServOPFather {

	private static final long serialVersionUID = -1026731220433687082L;

	private DeliveryInstrument[] deliveryInstrumentVec;

	public OP_TRADESERV5066(IP_TRADESERV5066 ip) {
		super(ip);
	}

	public DeliveryInstrument[] getDeliveryInstrumentVec() {
		return deliveryInstrumentVec;
	}

	public void setDeliveryInstrumentVec(DeliveryInstrument[] deliveryInstrumentVec) {
		this.deliveryInstrumentVec = deliveryInstrumentVec;
	}
}
