/*
 * Shows one deposit, withdraw or revoke choice panel at a time in a single dialog owned by the
 * main frame. getInstance creates the dialog lazily under initLock, makes it non-resizable and
 * centres it on its owner. showDialog then replaces any earlier TenPayBank_DWPanel with a new one,
 * packs the dialog, recentres it on the screen and makes it visible.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class TenPayBankMainDialog extends JDialog {
	private static final long serialVersionUID = 5456058834420071762L;

	/**
	 * Static, so the panel shown last stays reachable between calls and showDialog can remove it
	 * before adding its replacement.
	 */
	private static TenPayBank_DWPanel withdrawPanel;

	private static TenPayBankMainDialog instance;
	
	private int withdrawType = -1;
	
	private TenPayBankMainDialog() {
		
		super(MainFrame.getInstance());
		this.setTitle(Lang.Menu_File_Withdraw);
		
		initComponent();		
	}
	
	private void initComponent() {
		
	}

	private static Object initLock = new Object();

	public static TenPayBankMainDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new TenPayBankMainDialog();
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	/**
	 * A new panel is built on every call, so no earlier check box selection carries over into the
	 * next showing.
	 */
	public void showDialog(String withdrawType) {
		TenPayBankMainDialog dialog = getInstance();
		if (withdrawPanel != null) {
			this.getContentPane().remove(withdrawPanel);
		}
		withdrawPanel = new TenPayBank_DWPanel(withdrawType);
		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(withdrawPanel);
		instance.pack();
		instance.setLocationRelativeTo(null);
		
		dialog.setVisible(true);
	}
	
	public void close() {
		dispose();
	}

}
