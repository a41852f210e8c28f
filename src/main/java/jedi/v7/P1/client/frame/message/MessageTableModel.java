package jedi.v7.P1.client.frame.message;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

/**
 * The account's messages, one a row; every column gives the whole message (time, read state and
 * title are drawn by the renderer). A message is replaced by a newer copy with the same guid.
 */
public class MessageTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private final Vector<MessageToAccount> messages = new Vector<MessageToAccount>();

	private final String[] tableHeader = { Lang.CommLabel_Message_Time, "", Lang.CommLabel_Message_Title };

	/**
	 * Adds the message, or replaces the one with its guid; <code>read</code> marks it read. Runs on
	 * the event thread.
	 */
	public void addData(final MessageToAccount msg, final boolean read) {
		if (msg == null) {
			return;
		}
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					addData(msg, read);
				}
			});
			return;
		}
		if (read) {
			msg.setIsRead(1);
		}
		int index = indexOf(msg.getGuid());
		if (index >= 0) {
			messages.set(index, msg);
			fireTableRowsUpdated(index, index);
		} else {
			messages.add(msg);
			fireTableRowsInserted(messages.size() - 1, messages.size() - 1);
		}
	}

	private int indexOf(String guid) {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getGuid() != null && messages.get(i).getGuid().equals(guid)) {
				return i;
			}
		}
		return -1;
	}

	public boolean hasUnReadMessage() {
		for (MessageToAccount msg : messages.toArray(new MessageToAccount[0])) {
			if (msg.getIsRead() != 1) {
				return true;
			}
		}
		return false;
	}

	public int getRowCount() {
		return messages.size();
	}

	public int getColumnCount() {
		return tableHeader.length;
	}

	@Override
	public String getColumnName(int column) {
		return tableHeader[column];
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return rowIndex >= 0 && rowIndex < messages.size() ? messages.get(rowIndex) : null;
	}
}
