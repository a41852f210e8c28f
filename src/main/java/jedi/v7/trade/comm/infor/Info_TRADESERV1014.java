/*
 * Push message wrapping a single MessageToAccount record; the setter keeps the given reference and
 * the getter returns it, null until set.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.MessageToAccount;

public class Info_TRADESERV1014 extends TradeServInfoFather {

	private static final long serialVersionUID = 6609678127512236655L;

	private MessageToAccount message;

	public MessageToAccount getMessage() {
		return message;
	}

	public void setMessage(MessageToAccount message) {
		this.message = message;
	}
}
