/*
 * Result for operation 5322, accepting any TradeServIPFather request and carrying a
 * DeliveryOrderHis record and a DeliveryMessage. Each is null until its own setter runs, and
 * setting one leaves the other untouched.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.DeliveryMessage;
import jedi.v7.comm.datastruct.DB.DeliveryOrderHis;

/**
 * 供ROBOT建仓用
 *
 */
public class OP_TRADESERV5322 extends TradeServOPFather{

	private static final long serialVersionUID = -6369188617657680587L;
	private DeliveryOrderHis his;
	private DeliveryMessage message;

	public OP_TRADESERV5322(TradeServIPFather ip) {
		super(ip);
	}

	public DeliveryOrderHis getHis() {
		return his;
	}

	public void setHis(DeliveryOrderHis his) {
		this.his = his;
	}

	public DeliveryMessage getMessage() {
		return message;
	}

	public void setMessage(DeliveryMessage message) {
		this.message = message;
	}

}
