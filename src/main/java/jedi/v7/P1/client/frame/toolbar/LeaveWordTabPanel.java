/*
 * Lets the user type a title and message and send them to the server, with the commit button
 * enabled only while either field holds non-blank text. Edits in both fields reach
 * refreshCompStatus through one deferred document listener. Committing locks the inputs, sends on
 * a new background thread through TradeAPI, then returns to the event thread to show the outcome,
 * clear the fields on success and unlock them.
 */
package jedi.v7.P1.client.frame.toolbar;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jedi.v7.P1.client.config.ClientFont;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.TradeAPI;

/**
 * 往服务器发送留言
 */
public class LeaveWordTabPanel extends SettingTabPanel {

	@Override
	protected TabbedPanel createTabbedPanel() {
		return new LeaveWordPanel();
	}

	private class LeaveWordPanel extends TabbedPanel {

		private JTextArea msgArea;

		private JTextField msgTitleField;

		private GradientButton commitBtn;

		public LeaveWordPanel() {
			initComponent();
		}

		private void initComponent() {
			DocumentListener listener = new DocumentListener() {

				// Attribute-only changes leave the text as it was, so they cannot change whether
				// the button should be enabled.
				@Override
				public void changedUpdate(DocumentEvent e) {

				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					// Deferred with invokeLater so the check runs after the current document event
					// is handled; removeUpdate does the same.
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							refreshCompStatus();
						}

					});
				}

				@Override
				public void removeUpdate(DocumentEvent e) {
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							refreshCompStatus();
						}

					});
				}

			};
			msgArea = new JTextArea();
			msgArea.setRows(5);
			msgTitleField = new JTextField();
			// Both documents share one listener because the button state depends on both fields.
			msgArea.getDocument().addDocumentListener(listener);
			msgTitleField.getDocument().addDocumentListener(listener);
			JPanel inputPanel = createInputPanel();
			this.setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 5));
			this.add(Box.createHorizontalStrut(2), JideBoxLayout.FIX);
			this.add(inputPanel);
			this.add(Box.createHorizontalStrut(2), JideBoxLayout.FIX);
		}

		private void refreshCompStatus() {
			// Whitespace-only text counts as empty: a title of "  " with an empty message disables
			// the button, while any visible character in either field enables it, so a title alone
			// can be sent.
			commitBtn.setEnabled(msgArea.getText().trim().length() > 0
					|| msgTitleField.getText().trim().length() > 0);
		}

		private JPanel createInputPanel() {
			JPanel container = new JPanel(new BorderLayout(5, 0));
			container.setOpaque(false);
			JPanel inputPanel = new JPanel(new BorderLayout(0, 3));
			inputPanel.setOpaque(false);
			JPanel titlePanel = new JPanel();
			titlePanel.setOpaque(false);
			titlePanel.setLayout(new JideBoxLayout(titlePanel,
					JideBoxLayout.X_AXIS, 8));
			JLabel titleLabel = new JLabel(Lang.CommLabel_LevelWordsTitle);
			titleLabel.setFont(ClientFont.Font_MyAccount_Label_Default);
			titlePanel.add(titleLabel, JideBoxLayout.FIX);
			titlePanel.add(msgTitleField);
			inputPanel.add(titlePanel, BorderLayout.NORTH);
			JPanel textPanel = new JPanel();
			textPanel.setOpaque(false);
			textPanel
					.setLayout(new JideBoxLayout(textPanel, JideBoxLayout.X_AXIS, 8));
			JLabel msgLabel = new JLabel(Lang.CommLabel_Message);
			msgLabel.setFont(ClientFont.Font_MyAccount_Label_Default);
			textPanel.add(msgLabel, JideBoxLayout.FIX);
			textPanel.add(new JScrollPane(msgArea));
			inputPanel.add(textPanel);
			container.add(inputPanel);
			JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
			btnPanel.setOpaque(false);
			commitBtn = new GradientButton(Lang.CommLabel_Commit);
			commitBtn.setLabelMargin(new Insets(3, 5, 3, 5));
			commitBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Locking the button and both fields stops a second send or further edits
					// while the request runs.
					commitBtn.setEnabled(false);
					msgArea.setEditable(false);
					msgTitleField.setEditable(false);
					// Text is read here on the event thread before the worker starts, so the
					// worker only receives plain strings.
					final String title = msgTitleField.getText();
					final String word = getLeaveWord();
					new Thread() {
						@Override
						public void run() {
							// The send blocks this worker thread rather than the event thread; its
							// boolean result decides which dialog appears.
							final boolean bol = TradeAPI.getInstance().sendMessage(
									title, word);
							// Dialogs and field changes must run on the event thread, so the
							// result is handed back through invokeLater.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
							if (bol) {
								JOptionPane
										.showMessageDialog(
												LeaveWordPanel.this,
												Lang.SendMessageSucceed,
												Lang.TradeName_SendMessage,
												JOptionPane.PLAIN_MESSAGE);
								// Clearing fires the document listener, which queues another
								// refresh; the refresh below already disables the button for the
								// now-empty fields.
								msgArea.setText("");
								msgTitleField.setText("");
							} else {
								JOptionPane
										.showMessageDialog(
												LeaveWordPanel.this,
												Lang.Error_SendMessageFailed,
												Lang.TradeName_SendMessage,
												JOptionPane.ERROR_MESSAGE);
							}
							// Fields are re-enabled and the button state refreshed whichever way the send ended.
							msgArea.setEditable(true);
							msgTitleField.setEditable(true);
							refreshCompStatus();
								}
							});
						}
					}.start();

				}

			});
			btnPanel.add(commitBtn);
			container.add(btnPanel, BorderLayout.SOUTH);
			// Both fields start empty, so this leaves the button disabled until text is typed.
			refreshCompStatus();
			return container;
		}

		public String getLeaveWord() {
			return this.msgArea.getText();
		}

		@Override
		public String getDescription() {
			// No description text is supplied for this tab.
			return null;
		}

		@Override
		public String getTabTitle() {
			return Lang.TabbedTitle_LeaveWord;
		}

		@Override
		public void updateConfig() {
			JEDIUIUtil.initJEDIButtonColor(commitBtn);
		}
	}
}
