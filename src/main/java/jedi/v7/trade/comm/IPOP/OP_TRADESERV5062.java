/*
 * Carries one MessageToAccount, null until setMessage is called after the constructor forwards the
 * IP_TRADESERV5062 request to the superclass.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.MessageToAccount;

public class OP_TRADESERV5062 extends TradeServOPFather {
	private static final long serialVersionUID = -7126014591008193532L;

	public OP_TRADESERV5062(IP_TRADESERV5062 ipFather) {
		super(ipFather);
	}
	
	private MessageToAccount message;

	public MessageToAccount getMessage() {
		return message;
	}

	public void setMessage(MessageToAccount message) {
		this.message = message;
	}
}
