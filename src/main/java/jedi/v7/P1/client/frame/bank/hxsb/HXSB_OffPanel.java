/*
 * Sign-off form for the bank code "HXSB": read-only customer name, login ID and account number,
 * filled once from the default account, plus a password field. The sign-off button reads the
 * password on the event thread, disables the password field and itself, and runs doSignOffAction
 * on a new thread. That method fetches a stream ID with getBankInfo, sends signoff with it and
 * posts the outcome back to the event thread, where success closes the window and failure shows
 * the error. Cancel only disposes the window.
 */
package jedi.v7.P1.client.frame.bank.hxsb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.error.BankServErrMsgUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class HXSB_OffPanel extends JPanel {

	private static final long serialVersionUID = 8683102670243554288L;

	private JTextField aeidField;
	private JTextField accountField;
	private JTextField custNameField;
	private JPasswordField pwdField;
	private JButton signOffButton;
	private JButton cancelButton;

	public HXSB_OffPanel() {
		initComponent();
		layoutComponent();
		// Filled once after the layout is built; later changes to the user's data do not show
		// here.
		refreshFieldValue();
	}

	private void initComponent() {
		aeidField = new JTextField(20);
		aeidField.setEditable(false);

		accountField = new JTextField(20);
		accountField.setEditable(false);

		// No column count is given, so the width comes from the layout.
		custNameField = new JTextField();
		custNameField.setEditable(false);

		pwdField = new JPasswordField(20);
	}

	private void layoutComponent() {
		setLayout(new BorderLayout());
		add(createWorkspace());
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_CustName, custNameField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_LoginName, aeidField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Account,
				accountField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Password,
				pwdField, 80, SwingConstants.RIGHT));
		return panel;
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		signOffButton = new JButton(Lang.Commlabel_Bank_CancelContral);
		signOffButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// Disabled before the worker starts so a second sign-off cannot be sent while one
				// is pending; cancel stays enabled.
				setComponentEnable(false);
				// Read here on the event thread and handed to the worker as a final copy, so the
				// worker never touches the Swing field.
				final String password = new String(pwdField.getPassword());
				new Thread() {
					@Override
					public void run() {
						try {
							doSignOffAction(password);
						} finally {
							// Queued after the result runnable that doSignOffAction posts, and run
							// even if that method throws.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									setComponentEnable(true);
								}
							});
						}
					}
				}.start();
			}
		});
		panel.add(signOffButton);

		cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});

		panel.add(cancelButton);
		return panel;
	}

	private void doSignOffAction(String password) {

		String aeid = CommDataUtil.getAeidByAccount(CommDataUtil
				.getDefaultAccount());

		// The stream ID from this lookup must be fetched first because signoff takes it as its
		// first argument.
		BCTradeResult_SignCheck c = BankServAPI.getInstance().getBankInfo(
				"HXSB");
		// Final so the event-thread runnable below can read it.
		final BCTradeResult result = BankServAPI.getInstance().signoff(
				c.getStreamID(), "HXSB", aeid, password,
				CommDataUtil.getDefaultAccount(), null);

		// On success the window closes. On failure it stays open so the password can be entered
		// again. Both run on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (result.isSucceed()) {
					JOptionPane.showMessageDialog(HXSB_OffPanel.this, Lang.LANG10094);
					closeWindow();
				} else {
					String errmsg = BankServErrMsgUtil.getErrorMessage(result.getErrCode(),
							result.getErrMessage());
					JOptionPane.showMessageDialog(HXSB_OffPanel.this, errmsg, Lang.LANG10091,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	private void setComponentEnable(boolean enable) {
		pwdField.setEditable(enable);
		signOffButton.setEnabled(enable);
	}

	private void refreshFieldValue() {
		String aeid = CommDataUtil.getAeidByAccount(CommDataUtil
				.getDefaultAccount());
		UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(aeid);
		// A blank name is shown when no UserLogin is found for the login ID.
		custNameField
				.setText(userLogin != null ? userLogin.getRealName() : "");
		aeidField.setText(aeid);
		// The numeric account is shown as its decimal string.
		accountField
				.setText(String.valueOf(CommDataUtil.getDefaultAccount()));
	}

	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// getWindowAncestor returns null when the panel is not inside a window, and then nothing
		// is disposed.
		if (window != null) {
			window.dispose();
		}
	}
}
