/*
 * Builds the deposit or withdrawal screen for a bank on top of Default_DWPanel, with isDeposit()
 * choosing the content. Deposit mode shows three read-only areas filled from the profile's first
 * reserve field, and the first two have copy buttons. Withdrawal mode shows amount, password and
 * comment inputs and a submit button that runs the trade on a worker thread. doResultAction then
 * reports the outcome, closes the window and returns to the deposit/withdraw screen of the same
 * type.
 */
package jedi.v7.P1.client.frame.bank.banknew.cmb;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.GradientButton;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;

public class CMBDWPanel extends Default_DWPanel {

	private static final long serialVersionUID = -2542583358792946840L;

	private JTextArea accountArea;
	private JTextArea acctNameArea;
	private JTextArea opennameArea;

	public CMBDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId, type);
	}

	@Override
	protected void refreshComponent() {
		String reserve = BankDoc.getInstance().getBankProfileReserve1();
		// The field must split into exactly three parts on '|'. For example, "A|B|C" fills the
		// three areas in order. "A|B" returns early, and so does "A|B|", because String.split
		// drops trailing empty fields; in both cases the areas keep their old text. The areas must
		// already exist, which means initChildComponent has run.
		final String[] tempReserve = SplitUtil.splitSeparator(reserve);
		if (tempReserve.length != 3) {
			return;
		}

		Runnable work = new Runnable() {

			@Override
			public void run() {

				CMBDWPanel.this.accountArea.setText(tempReserve[0]);
				CMBDWPanel.this.acctNameArea.setText(tempReserve[1]);
				CMBDWPanel.this.opennameArea.setText(tempReserve[2]);

			}
		};

		// Swing components must be changed on the event dispatch thread. The work runs at once if
		// the code is already on that thread and is queued otherwise.
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			SwingUtilities.invokeLater(work);
		}
	}

	@Override
	protected void initChildComponent() {
		// The areas hold text that is only set from the profile and copied out, never typed in.
		this.accountArea = new JTextArea(4, 30);
		this.accountArea.setEditable(false);
		accountArea.setLineWrap(true);
		this.acctNameArea = new JTextArea(4, 30);
		this.acctNameArea.setEditable(false);
		this.acctNameArea.setLineWrap(true);
		this.opennameArea = new JTextArea(5, 30);
		this.opennameArea.setEditable(false);
		this.opennameArea.setLineWrap(true);

	}

	@Override
	protected JPanel createTipPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// The account info label appears only for withdrawals; a deposit gets an empty panel.
		if (!isDeposit()) {
			panel.add(this.accInfoLabel);
		}
		return panel;
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		if (this.isDeposit()) {
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, createCopyAreaPanel(this.accountArea), 100, SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, createCopyAreaPanel(this.acctNameArea), 100, SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1170, new JScrollPane(this.opennameArea), 100, SwingConstants.RIGHT));
		} else {
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1034, createAmountPanel(), 60, SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1032, this.getPasswordField(), 60, SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1035, new JScrollPane(this.getCommentArea()), 60, SwingConstants.RIGHT));

		}

		return panel;
	}

	/**
	 * Puts the area in a scroll pane and places a copy button to its east. The button copies the
	 * area's text as it stands at click time, then confirms with a dialog. A null owner means no
	 * callback is made when the clipboard is later replaced.
	 */
	private JPanel createCopyAreaPanel(final JTextArea textArea) {
		JPanel areaPanel = new JPanel(new BorderLayout());
		areaPanel.add(new JScrollPane(textArea));

		JPanel copyPanel = new JPanel();
		GradientButton copyButton = new GradientButton(BankLang.LANG1171);
		copyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				StringSelection value = new StringSelection(textArea.getText());
				cb.setContents(value, null);
				JOptionPane.showMessageDialog(CMBDWPanel.this, BankLang.LANG1111);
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

		// Only withdrawals submit a trade; a deposit offers just the cancel button.
		if (!this.isDeposit()) {
			this.submitButton = new JButton(BankLang.LANG1038);
			this.submitButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// 出金交易
					CMBDWPanel.this.setComponentEnable(false);
					// The inputs and the button are disabled before the thread starts, so a second
					// click cannot start a parallel submission. Running the trade off the event
					// thread keeps the window responsive.
					CMBDWPanel.this.submitButton.setEnabled(false);
					new Thread() {

						@Override
						public void run() {
							try {
								CMBDWPanel.this.onSubmitAction();
							} finally {
								// The finally block re-enables everything even if onSubmitAction
								// throws. It goes through invokeLater because this code runs on
								// the worker thread.
								SwingUtilities.invokeLater(new Runnable() {

									@Override
									public void run() {
										CMBDWPanel.this.setComponentEnable(true);
										CMBDWPanel.this.submitButton.setEnabled(true);
									}
								});
							}
						}
					}.start();
				}
			});
			panel.add(this.submitButton);
		}

		this.cancelButton = new JButton(BankLang.LANG1050);
		panel.add(this.cancelButton);
		this.cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Goes back to the deposit/withdraw screen that matches this panel's mode, then
				// closes this panel.
				BankOperator.forWardToDWS(CMBDWPanel.this.getBankId(), CMBDWPanel.this.isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
				CMBDWPanel.this.closeWindow();

			}
		});

		buttonPanel.add(panel, BorderLayout.EAST);
		return buttonPanel;
	}	

	@Override
	protected void doResultAction(BCTradeResult result) {
		// A failure in either mode shows the server's error text, while a success message appears
		// only for withdrawals. In every case the window closes and the deposit/withdraw screen of
		// the same type is shown.
		if (!result.isSucceed()) {
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
		} else {
			// 只有在出金提交才显示交易已提交
			if (!this.isDeposit()) {
				JOptionPane.showMessageDialog(this, BankLang.LANG1042);
			}
		}
		this.closeWindow();
		// 回到营业厅。
		BankOperator.forWardToDWS(this.getBankId(), this.isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
	}
}
