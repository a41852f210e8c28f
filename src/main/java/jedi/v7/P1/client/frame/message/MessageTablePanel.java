/*
 * Shows the account's messages in a sortable table. initComponent starts a thread that loads the
 * server's messages into MessageTableModel, and onMessageReceive adds later ones; the model moves
 * each addition to the event thread and replaces a message it already holds with the same guid.
 * getModel and getTable build the model and table on first use, so whichever of the loader thread,
 * the workspace build or a callback comes first creates them. The panel returns no top control
 * panel, config file or config handler.
 */
package jedi.v7.P1.client.frame.message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.Frames;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.client.station.api.trade.TradeAPI;
import jedi.v7.comm.datastruct.DB.MessageToAccount;

/**
 * The message frame's content: the account's messages (loaded from the server when built, new
 * ones added as they arrive) with their time, read state and title.
 */
public class MessageTablePanel extends ContentPanel {
	// Built lazily: ContentPanel's constructor asks for the workspace before this class's fields are set.
	private MessageTableModel tableModel;
	private MessageTable table;

	public MessageTablePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	@Override
	protected void initComponent() {
		// The server query runs off the caller's thread; rows reach the table through the model's
		// invokeLater.
		new Thread("MessageTablePanel-load") {
			public void run() {
				MessageToAccount[] msgs = TradeAPI.getInstance().queryMessages();
				for (int i = 0; i < msgs.length; i++) {
					// false keeps each message's read state as the server sent it.
					getModel().addData(msgs[i], false);
				}
			}
		}.start();
	}

	private MessageTableModel getModel() {
		if (tableModel == null) {
			tableModel = new MessageTableModel();
		}
		return tableModel;
	}

	private MessageTable getTable() {
		if (table == null) {
			// The table gets the sortable wrapper around the shared model, with MessageComparator
			// as its comparator.
			MTP3SortableTableModel sortableModel = new MTP3SortableTableModel(getModel());
			sortableModel.setComparator(new MessageComparator());
			table = new MessageTable(sortableModel);
			// Every column of the model returns the whole MessageToAccount, so this renderer picks
			// out what each column shows.
			table.setDefaultCellRenderer(new MessageCellRenderer());
		}
		return table;
	}

	/**
	 * True when any held message has an isRead other than 1.
	 */
	public boolean hasUnReadMessage() {
		return getModel().hasUnReadMessage();
	}

	@Override
	public void onMessageReceive(MessageToAccount message) {
		// An arriving message is not marked read; a message with the same guid already in the
		// table is replaced by this copy.
		getModel().addData(message, false);
	}

	@Override
	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	@Override
	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(getTable());
		scrollPane.getViewport().setBackground(ClientColor.Color_TableScroll_bg);
		workSpace.add(scrollPane);
		TableColumnInitUtil.initFitTable(getTable());
		return workSpace;
	}

	@Override
	public JTable[] getAllTableComponents() {
		return new JTable[] { getTable() };
	}

	@Override
	public String getPanelId() {
		return Frames.ContentPanelID_Message;
	}

	@Override
	public String getPanelLabel() {
		return Lang.FrameTitle_Message;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File file) {
		return null;
	}

	/** Column 0 the time, column 1 the read/unread icon, column 2 the title. */
	private static class MessageCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// Passes null so the default renderer sets no text from the message's toString. The
			// icon and text are cleared because the same label draws every cell and would
			// otherwise keep the previous cell's values.
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
			label.setIcon(null);
			label.setText("");
			if (value instanceof MessageToAccount) {
				MessageToAccount msg = (MessageToAccount) value;
				// Model index, so moved columns still get the content that belongs to them.
				switch (table.convertColumnIndexToModel(column)) {
				case 0:
					label.setText(TimeUtil.formatToDBTime(msg.getTime()));
					break;
				case 1:
					label.setHorizontalAlignment(SwingConstants.CENTER);
					// isRead 1 counts as read and any other value as unread, the same rule
					// hasUnReadMessage uses.
					label.setIcon(IconImageFactory.getImageIcon(msg.getIsRead() == 1 ? ClientImage.Icon_MessageStatus_Read
							: ClientImage.Icon_MessageStatus_Unread));
					// Returns before the reset below so the icon stays centred.
					return label;
				default:
					label.setText(msg.getTitle());
					break;
				}
			}
			// The shared label is reset to left alignment, since an icon cell leaves it centred;
			// non-message values, such as null for a row out of range, give a blank cell.
			label.setHorizontalAlignment(SwingConstants.LEFT);
			return label;
		}
	}
}
