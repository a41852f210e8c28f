/*
 * Feeds MessageBoard with a copied list of account messages and turns each one into HTML for
 * display. When the message being shown has no text yet, convertMsgToString returns a placeholder
 * and fetchContext queries the full message on a new thread. Back on the event thread,
 * fetchContext swaps the full copy into the list and redraws it if it is still the current one.
 */
package jedi.v7.P1.client.frame.message;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

/**
 * Pages through account messages. A message listed without its text has the text fetched from the
 * server when it is shown (which marks it read there).
 */
public class MsgToAccountBoard extends MessageBoard<MessageToAccount> {
	private static final long serialVersionUID = 1L;

	private List<MessageToAccount> messages;

	public MsgToAccountBoard() {
		super();
	}

	/** Shows the list from its first message. */
	public void setMessage(List<MessageToAccount> msgList) {
		// The copy keeps the caller's later changes to msgList away from the board, and
		// fetchContext replaces entries only in this copy.
		messages = new ArrayList<MessageToAccount>(msgList);
		changeMessageIndex(0);
	}

	public MessageToAccount getMessage(int msgIndex) {
		// Gives null before setMessage and for any index outside the list.
		return messages == null || msgIndex < 0 || msgIndex >= messages.size() ? null : messages.get(msgIndex);
	}

	public int getMessageCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	protected String convertMsgToString(final MessageToAccount msg) {
		String context = msg.queryContext();
		if (context == null) {
			fetchContext(msg);
			context = "...";
		}
		// Title, time and text are escaped so that <, > and & show as characters; newlines become
		// <br> after escaping, since escape leaves them alone.
		return "<html><body><b>" + escape(msg.getTitle()) + "</b><br>" + escape(TimeUtil.formatToDBTime(msg.getTime()))
				+ "<hr>" + escape(context).replace("\n", "<br>") + "</body></html>";
	}

	private void fetchContext(final MessageToAccount msg) {
		new Thread("MsgToAccountBoard-query") {
			public void run() {
				final MessageToAccount full = TradeAPI.getInstance().queryMessage(msg.getGuid());
				// A failed query or a copy still without text leaves the placeholder in place.
				if (full == null || full.queryContext() == null) {
					return;
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// If setMessage has since put in a list without msg, the index is -1 and
						// nothing changes.
						int index = messages.indexOf(msg);
						if (index >= 0) {
							messages.set(index, full);
							// Redraws only when the user has not paged away from this message.
							if (index == getCurrentIndex()) {
								updateMessageInfo(full);
							}
						}
					}
				});
			}
		}.start();
	}

	private static String escape(String text) {
		if (text == null) return "";
		// & goes first so that the & of the entities added next is not escaped again; for example
		// "a<b" becomes "a&lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
