/*
 * Keeps one shared withdrawal dialog owned by MainFrame that wraps a
 * WithdrawDialog_AllinPay_Panel. getInstance creates, packs, fixes the size of and centres the
 * dialog once under initLock. showDialog reuses it: it first passes the given map to the panel
 * with updateWithdrawInfo, then calls clearText, then makes the dialog visible.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawDialog_AllinPay extends JDialog {

	private static final long serialVersionUID = 5456058834420071762L;

	private WithdrawDialog_AllinPay_Panel withdrawPanel;

	private static WithdrawDialog_AllinPay instance;

	private WithdrawDialog_AllinPay() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
		initComponent();
	}

	private void initComponent() {
		withdrawPanel = new WithdrawDialog_AllinPay_Panel();
		withdrawPanel.setBorder(BorderFactory
				.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(withdrawPanel);

	}

	private static Object initLock = new Object();

	public static WithdrawDialog_AllinPay getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawDialog_AllinPay();
				instance.pack();
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	public static void showDialog(Map map) {
		WithdrawDialog_AllinPay dialog = getInstance();
		dialog.withdrawPanel.updateWithdrawInfo(map);
		dialog.withdrawPanel.clearText();
		dialog.setVisible(true);
	}
}
