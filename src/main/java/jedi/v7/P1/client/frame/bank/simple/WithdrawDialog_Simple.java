/*
 * Hosts the deposit/withdraw form in one lazily created dialog owned by the main frame.
 * getInstance builds the dialog under a lock on first use, then packs it, fixes its size and
 * centers it. showDialog loads the bank-account map into the panel and then makes the dialog
 * visible.
 */
package jedi.v7.P1.client.frame.bank.simple;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawDialog_Simple extends JDialog {
	private static final long serialVersionUID = 5456058834420071762L;
	private WithdrawDialog_Simple_Panel withdrawPanel;
	private static WithdrawDialog_Simple instance;

	private WithdrawDialog_Simple() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
		initComponent();
	}

	private void initComponent() {
		withdrawPanel = new WithdrawDialog_Simple_Panel();
		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(withdrawPanel);
	}

	private static Object initLock = new Object();

	public static WithdrawDialog_Simple getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawDialog_Simple();
				instance.pack();
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}
	
	/**
	 * Reuses the same dialog on every call, and the panel's account list is rebuilt from the given
	 * map each time, so earlier entries do not carry over.
	 */
	public static void showDialog(Map withdrawInfo) {
		WithdrawDialog_Simple dialog = getInstance();
		dialog.withdrawPanel.updateWithdrawInfo(withdrawInfo);
		dialog.setVisible(true);
	}
}
