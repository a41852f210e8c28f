/*
 * Shows the sign-off form for this bank and performs the sign-off. createWorkspace lists the
 * stream ID, customer, aeid, account and password fields, plus a bank-password row when the
 * profile's account type is AT01. The sign-off button disables the form and runs doSignOffAction
 * on a new thread. That method reads and checks the bank password on the event thread, then calls
 * BankTradeOperator.signoff. On success it fires NAME_ON_SIGN_STATE and closes the window; on
 * failure it refreshes the stream ID through refreshStreamMsg and shows the server error.
 * runOnEventThread lets this background work read and update Swing components synchronously.
 */
package jedi.v7.P1.client.frame.bank.banknew.boc;

import allone.crypto.Crypt;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.BankFather_SignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventCaptain;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventData;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Signoff;

public class BOCSignOffPanel extends BankFather_SignOffPanel {

	private static final long serialVersionUID = 2186892588406638620L;
	/**
	 * Created on first use; it is only read when the profile is AT01.
	 */
	private JPasswordField bankPasswordField;
	
	/**
	 * Kept as a field so the background thread's finally block can enable it again.
	 */
	private JButton signOffButton;
	private JButton cancelButton;

	public BOCSignOffPanel(long streamID, String bankid) {
		super(streamID, bankid);

	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1031, getStreamIDField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1011, getAeidField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1032, getPasswordField(), 80, SwingConstants.RIGHT));
		
		if(isNeedInputPwd()){
			panel.add(BankComponentUtil.createKVComponent(
					BankLang.LANG1103, getBankPasswordField(), 80, SwingConstants.RIGHT));
		}
		return panel;
	}
	
	private boolean isNeedInputPwd(){
		// Reads the current BankDoc profile each time, so the layout and the sign-off action agree
		// as long as the profile does not change between them.
		return BankDoc.getInstance().getUserBankProfile().getBankAcctType().equals("AT01");
	}
	
	private String getBankPassword(){
		return new String(getBankPasswordField().getPassword());
	}

	/**
	 * 签退操作
	 */
	protected void doSignOffAction() {
		Map<String, String> infoMap = null;
		if(isNeedInputPwd()){
			// A one-element array lets the Runnable hand the password back. runOnEventThread waits
			// for it, so the slot is filled before the check below. If the wait is interrupted it
			// can stay null, and the null test catches that.
			final String[] bankPwd = new String[1];
			runOnEventThread(new Runnable() {
				public void run() {
					bankPwd[0] = getBankPassword();
				}
			});
			// Anything other than exactly six characters is refused. For example, "1234" shows
			// LANG1147 and no trade call is made.
			if(bankPwd[0]==null||"".equalsIgnoreCase(bankPwd[0])||bankPwd[0].length()!=6){
				runOnEventThread(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(BOCSignOffPanel.this, BankLang.LANG1147);
					}
				});
				return;
			}
			infoMap = new HashMap<String, String>();
			infoMap.put("CUST_SIGN_INFO", Crypt.encryptALLONE(bankPwd[0], String.valueOf(CommDataUtil.getDefaultAccount())));//密码加密
		}
		
		// infoMap stays null when the profile is not AT01. This call blocks the background thread,
		// not the event thread.
		final BCTradeResult_Signoff result = BankTradeOperator.getInstance().signoff(
				getStreamID(),getBankId(),getPwd(),  infoMap);
		if (result.isSucceed()) {
			// A successful result with a state other than 0 skips the message but still fires the
			// event and closes the window.
			if (result.getState() == 0) {
				runOnEventThread(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(BOCSignOffPanel.this, BankLang.LANG1033);
					}
				});
			}
			// Notifies listeners registered with BankEventCaptain that the sign state changed.
			BankEventCaptain.getInstance().fireListener(new BankEventData("NAME_ON_SIGN_STATE"));
			closeWindow();
		} else {
			// The refresh runs before the error dialog and may itself close the window if the sign
			// check fails.
			refreshStreamMsg();
			final String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			runOnEventThread(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(BOCSignOffPanel.this, errmsg,
							BankLang.LANG1005 + "[" + BankLang.getBankNameByBankId(getBankId()) + "]", JOptionPane.ERROR_MESSAGE);
				}
			});
		}
	}

	private void runOnEventThread(Runnable task) {
		// Runs the task directly on the event thread, because invokeAndWait throws an Error when
		// called from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns without waiting, so the task may not have
			// run when the caller continues.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			// An exception thrown inside the task is rethrown on the calling thread, wrapped in a
			// RuntimeException.
			throw new RuntimeException(e.getCause());
		}
	}


	public void closeWindow() {
		runOnEventThread(new Runnable() {
			public void run() {
				// Disposes whichever window contains this panel. Nothing happens if the panel has
				// not been added to one.
				Window window = SwingUtilities.getWindowAncestor(BOCSignOffPanel.this);
				if (window != null) {
					window.dispose();
				}
			}
		});
	}

	protected void refreshStreamMsg() {
		// The network call runs on the caller's thread; only the text update is sent to the event
		// thread.
		final BCTradeResult_SignCheck  check = BankTradeOperator.getInstance().getSignOffCheck(getBankId());
		if (check.isSucceed()) {
			// Both BankDoc and this panel's stream ID are updated, so the next signoff call uses
			// the new stream.
			BankDoc.getInstance().resetSignCheck(check);
			runOnEventThread(new Runnable() {
				public void run() {
					getStreamIDField().setText(String.valueOf(check.getStreamID()));
				}
			});
			setStreamID(check.getStreamID());
		} else {
			closeWindow();
		}
	}
	
	/**
	 * 获取银行密码输入框组件
	 */
	private JPasswordField getBankPasswordField() {
		if (bankPasswordField == null) {
			bankPasswordField = new JPasswordField();
			bankPasswordField.setDocument(new NumberDocument(3, 6));
		}
		return bankPasswordField;
	}

	@Override
	protected JComponent createDifferentBankPanel() {
		JPanel component = new JPanel(new BorderLayout());
		component.add(createButtonPanel(), BorderLayout.SOUTH);
		return component;
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		signOffButton = new JButton(BankLang.LANG1005);
		signOffButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The form and the button are disabled before the thread starts, so a second click
				// cannot start a parallel sign-off.
				setComponentEnable(false);
				signOffButton.setEnabled(false);
				new Thread() {
					@Override
					public void run() {
						try {
							doSignOffAction();
						} finally {
							// Enables the controls again on the event thread even when
							// doSignOffAction throws, and also after closeWindow has disposed the
							// window.
							SwingUtilities.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									setComponentEnable(true);
									signOffButton.setEnabled(true);
								}
							});
						}
					}
				}.start();
			}
		});
		panel.add(signOffButton);

		cancelButton = new JButton(BankLang.LANG1050);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// isBack picks the destination: the sign-up screen, or forWardToDWS with argument
				// 2.
				if (isBack()) {

					BankOperator.forWardToSignUpBank(getBankId());

				} else {
					BankOperator.forWardToDWS(getBankId(),2);
				}
				closeWindow();
			}
		});
		panel.add(cancelButton);
		return panel;
	}
	
}
