/*
 * Shows the CITIC deposit or withdrawal form, switching its layout and buttons on isDeposit. For a
 * deposit, the panel only displays the receiving account number, account name and opening-branch
 * address, which refreshComponent takes from the bank profile's reserve1. The account number and
 * name each get a copy button. For a withdrawal, the panel collects amount, trade password and a
 * comment, and offers a submit button that runs onSubmitAction on a worker thread. doResultAction
 * reports the outcome and opens the deposit URL in a browser when the server returns one.
 * initChildComponent must create the fields before createWorkspace or refreshComponent use them.
 */
package jedi.v7.P1.client.frame.bank.banknew.citic;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.cmb.SplitUtil;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.OptionDialogUtil;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;

/**
 * 存取款Panel
 */
public class CITICDWPanel extends Default_DWPanel {

	private static final long serialVersionUID = -8938159652370583849L;

	/**
	 * Read-only display fields, filled by refreshComponent from the three parts of reserve1.
	 */
	private JTextField accountArea;     //专户帐号

	private JTextField acctNameArea;   // 名称

	private JTextArea opennameArea;    //开户行地址

	/**
	 * Fixed read-only note set to LANG1187, shown only in the deposit layout.
	 */
	private JTextArea comment;

	public CITICDWPanel(long streamID, String bankId, int dwStates) {
		super(streamID, bankId, dwStates);
	}
	@Override
	protected void refreshComponent() {
		// The reserve must split into exactly three parts: account number, account name and branch
		// address, in that order. Any other count, for example two parts, returns early and leaves
		// the fields as they were.
		String reserve = BankDoc.getInstance().getBankProfileReserve1();
		final String[] tempReserve = SplitUtil.splitSeparator(reserve);
		if (tempReserve.length != 3) {
			return;
		}
		Runnable work = new Runnable() {
			public void run() {
				accountArea.setText(tempReserve[0]);
				acctNameArea.setText(tempReserve[1]);
				opennameArea.setText(tempReserve[2]);


			}
		};

		// Text is set on the event dispatch thread: directly when the caller is already on it,
		// otherwise queued with invokeLater.
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			SwingUtilities.invokeLater(work);
		}
	}

	@Override
	protected void initChildComponent() {
		// All four components are made non-editable because they only display values; none of them
		// is user input.
		accountArea = new JTextField(30);
		accountArea.setEditable(false);

		acctNameArea = new JTextField(30);
		acctNameArea.setEditable(false);

		opennameArea = new JTextArea(3,30);
		opennameArea.setEditable(false);

		comment = new JTextArea(1, 30);
		comment.setText(BankLang.LANG1187);
		comment.setEditable(false);
	}

	@Override
	protected JPanel createTipPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// Only the withdrawal layout shows the inherited account info label; a deposit gets an
		// empty panel.
		if (!isDeposit()) {
			panel.add(accInfoLabel);
		}
		return panel;
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		// Deposit rows pass 100 and withdrawal rows pass 60 to createKVComponent, each layout
		// using one value throughout.
		if (isDeposit()) {
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012,
					createCopyAreaPanel(accountArea), 100, SwingConstants.RIGHT));// 专户账号

			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017,
					createCopyAreaPanel(acctNameArea), 100, SwingConstants.RIGHT));// 专户名称

			panel.add(BankComponentUtil.createKVComponent(
					BankLang.LANG1035, comment, 100, SwingConstants.RIGHT));// 备注说明

			// The address is multi-line and sits in a scroll pane without a copy button, unlike
			// the two fields above it.
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1170,
					new JScrollPane(opennameArea), 100, SwingConstants.RIGHT));// 开户行地址
		} else {

			panel.add(BankComponentUtil.createKVComponent(
					BankLang.LANG1034, createAmountPanel(), 60,
					SwingConstants.RIGHT));// 提现金额

			panel.add(BankComponentUtil.createKVComponent(
					BankLang.LANG1032, getPasswordField(), 60,
					SwingConstants.RIGHT));// 交易密码

			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1035,
					new JScrollPane(getCommentArea()), 60, SwingConstants.RIGHT));// 备注说明
		}

		return panel;
	}


	/**
	 * Puts the field in the centre and a copy button on the east side. A click reads the field's
	 * text at that moment, so a value set later by refreshComponent is the one copied, and then
	 * confirms with LANG1111.
	 */
	private JPanel createCopyAreaPanel(final JTextField textArea) {
		JPanel areaPanel = new JPanel(new BorderLayout());

		areaPanel.add(textArea);

		JPanel copyPanel = new JPanel();
		GradientButton copyButton = new GradientButton(BankLang.LANG1171);

		copyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				StringSelection value = new StringSelection(textArea.getText());
				cb.setContents(value, null);
				JOptionPane.showMessageDialog(CITICDWPanel.this, BankLang.LANG1111);
			}
		});
		copyPanel.add(copyButton);
		areaPanel.add(copyPanel, BorderLayout.EAST);

		return areaPanel;
	}


	@Override
	protected JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel(new BorderLayout());

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 1));
		// Deposits get no submit button; only cancel is offered.
		if (!isDeposit()) {
			submitButton = new JButton(BankLang.LANG1186);
			submitButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Inputs and the submit button are disabled before the worker starts, so a
					// second click cannot launch another submission while one is running.
					setComponentEnable(false);
					submitButton.setEnabled(false);
					// onSubmitAction runs on a new thread, keeping the event thread free. The
					// finally block re-enables the controls on the event thread even if
					// onSubmitAction throws.
					new Thread() {
						public void run() {
							try {
								onSubmitAction();
							} finally {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										setComponentEnable(true);
										submitButton.setEnabled(true);
									}
								});
							}
						}
					}.start();

				}
			});
			panel.add(submitButton);
		}

		// 取消按钮
		cancelButton = new JButton(BankLang.LANG1050);
		panel.add(cancelButton);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel calls forWardToDWS with 0 for a deposit or 1 for a withdrawal, then
				// closes this window.
				BankOperator.forWardToDWS(getBankId(),
						isDeposit() ? 0 : 1);
				closeWindow();
			}
		});

		buttonPanel.add(panel, BorderLayout.EAST);
		return buttonPanel;
	}

	@Override
	protected void doResultAction(BCTradeResult result) {
		// Failures show the translated server error in a dialog with an empty title.
		if (!result.isSucceed()) {
			String errmsg = BankServErrUtil.getErrorMessage(
					result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "",
					JOptionPane.ERROR_MESSAGE);
		} else {
			if (isDeposit()) {
				// The cast requires every successful deposit result to be a BCTradeResult_Deposit.
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if (depositResult.isExistUrl()) {
					String bestUrl = null;
					// An exception while getting the URL shows LANG1102, and a null URL shows
					// LANG1052; both end the action without opening a browser.
					try {
						bestUrl = depositResult.getDepositUrl();
					} catch (Exception e) {
						JOptionPane.showMessageDialog(this, BankLang.LANG1102,
								BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return;
					}
					if (bestUrl == null) {
						JOptionPane.showMessageDialog(this, BankLang.LANG1052,
								BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return;
					}

					// When the config says so, the URL is also shown in a dialog before the
					// browser is opened.
					if (EbankCaptainConfig.getInstance().isVisibleURL()) {
						OptionDialogUtil.showOperatorOptDialog(this, bestUrl,
								BankLang.LANG1169);
					}
					BrowserCallUtil.callBrowser(bestUrl);
				} else {
					// A deposit without a URL, like a successful withdrawal, only shows LANG1042.
					JOptionPane.showMessageDialog(this, BankLang.LANG1042);
				}
			} else {
				JOptionPane.showMessageDialog(this, BankLang.LANG1042);
			}
		}
	}
}
