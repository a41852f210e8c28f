/*
 * Holds a MessageToAccount array that starts empty. The array can be replaced by setMessages or
 * extended by addMessage.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.Arrays;

import jedi.v7.comm.datastruct.DB.MessageToAccount;

public class OP_TRADESERV5061 extends TradeServOPFather {

	private static final long serialVersionUID = 8135006896020390380L;
	private MessageToAccount[] messages = new MessageToAccount[0];

	public MessageToAccount[] getMessages() {
		return messages;
	}

	public void setMessages(MessageToAccount[] messages) {
		this.messages = messages;
	}

	public OP_TRADESERV5061(IP_TRADESERV5061 ipFather) {
		super(ipFather);
	}

	/**
	 * Appends after the existing entries. With 2 stored and 3 passed, the array becomes length 5
	 * and the new messages fill indices 2 to 4.
	 */
	public void addMessage(MessageToAccount[] ss) {
		int oldLength = messages.length;
		// grow the array so the new messages can be appended
		messages = Arrays.copyOf(messages, oldLength + ss.length);
		System.arraycopy(ss, 0, messages, oldLength, ss.length);

	}

}
