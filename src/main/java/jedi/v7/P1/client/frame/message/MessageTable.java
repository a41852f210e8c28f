/*
 * A table of MessageToAccount rows, where model column 0 holds the message object. Clicking model
 * column 1 or 2 passes that message to the model's addData with true and opens it in
 * MessageToAccountDialog, and hovering those columns shows a hand cursor. The context menu holds
 * one action, which shows the message at once when it is read and its context is loaded, and
 * otherwise fetches it on a background thread through TradeAPI.
 */
package jedi.v7.P1.client.frame.message;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.MessageToAccountDialog;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PopupMenuCustomizer;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

public class MessageTable extends MTP3ClientTable {
	/*
	 * 浏览消息
	 */
	private Action msgContextAction;

	public MessageTable(MTP3SortableTableModel m) {
		super(m);
		// The column widths are set right after the base table is built, before the listeners are
		// attached.
		this.resetAllTableColumn();
		msgContextAction = createMsgContextAction();
		addMouseMotionListener();
		addMouseListener();
	}

	@Override
	public void resetAllTableColumn() {
		// Column 1 is fixed at 18 pixels and cannot be resized.
		TableColumn column = this.getColumnModel().getColumn(1);
		column.setResizable(false);
		column.setMaxWidth(18);
		column.setMinWidth(18);
		column.setPreferredWidth(18);
		sizeColumnsToFit(0);

		// Column 0 is pinned at 150 pixels while the columns are fitted, then its limits are
		// widened to 0–5000 so it starts at 150 but stays resizable.
		column = this.getColumnModel().getColumn(0);
		column.setMaxWidth(150);
		column.setMinWidth(150);
		column.setPreferredWidth(150);
		sizeColumnsToFit(0);
		column.setMaxWidth(5000);
		column.setMinWidth(0);
		super.resetAllTableColumn();
	}

	private void addMouseListener() {
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				// Only non-right-button releases are handled here; right clicks and popup triggers
				// go to the context menu.
				if (!e.isPopupTrigger() && e.getButton() != MouseEvent.BUTTON3) {
					int column = columnAtPoint(e.getPoint());
					int row = rowAtPoint(e.getPoint());
					if (column >= 0 && row >= 0) {
						// Converting to a model index keeps columns 1 and 2 meaningful after the
						// user reorders columns.
						column = convertColumnIndexToModel(column);
						// The message is always taken from model column 0, whichever column was
						// clicked.
						Object obj = getModel().getValueAt(row, 0);
						if (obj != null && obj instanceof MessageToAccount) {
							MessageToAccount message = (MessageToAccount) obj;
							switch (column) {
							case 1:
							case 2:
								if (message != null) {
									((MessageTableModel) sortableModel.getActualModel()).addData(message, true);
									MessageToAccountDialog.showMessageDialog(new MessageToAccount[] { message }, false);
								}
								break;
							default:
								break;
							}
						}
					}
				}
			}
		});
	}

	private void addMouseMotionListener() {
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				// Outside any column, columnAtPoint gives -1, which passes through the conversion
				// unchanged and falls to the default cursor.
				int column = MessageTable.this.columnAtPoint(e.getPoint());
				column = MessageTable.this.convertColumnIndexToModel(column);
				switch (column) {
				case 1:
				case 2:
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					break;
				default:
					setCursor(Cursor.getDefaultCursor());
					break;
				}
			}

		});
	}

	private Action createMsgContextAction() {
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// popupMenuRowIndex is the row the context menu was opened on.
				final MessageToAccount message = (MessageToAccount) sortableModel.getValueAt(
						popupMenuRowIndex, 0);
				if (message != null) {
					// Cached content is used only when the read flag equals 1 and the context is
					// present; otherwise the message is fetched from the server.
					if (message.getIsRead() == 1 && message.queryContext() != null) {
						MessageToAccountDialog.showMessageDialog(new MessageToAccount[] { message }, false);
					} else {
						// The query runs off the event thread so the network call does not block
						// the UI. The dialog is then opened from this worker thread.
						new Thread() {
							public void run() {
								final MessageToAccount msg = TradeAPI.getInstance().queryMessage(
										message.getGuid());
								if (msg != null) {
									MessageToAccountDialog.showMessageDialog(new MessageToAccount[] { msg }, false);
								} else {
									// A null reply from the query shows an error message box over
									// the table's parent.
									JOptionPane.showMessageDialog(getParent(),
											jedi.v7.P1.client.config.Lang.Error_QueryMessageFailed);
								}
							}
						}.start();
					}
				}
			}

		};
		action.putValue(Action.NAME, Lang.CommLabel_Action_MsgContext);
		return action;

	}

	/**
	 * 创建Table菜单自定义器
	 * 
	 *
	 */
	protected PopupMenuCustomizer createPopupMenuCustomizer() {
		PopupMenuCustomizer customizer = new PopupMenuCustomizer() {
			public void customize(JPopupMenu popupMenu) {
				// Any items the base table put in the menu are dropped, leaving only the message
				// action.
				popupMenu.removeAll();
				popupMenu.add(msgContextAction);
			}
		};
		return customizer;
	}

	public String getTableID() {
		return "message";
	}

}
