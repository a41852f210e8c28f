/*
 * Lazily created singleton dialog, owned by the main frame, that hosts the deposit and withdraw
 * form. Each showDialog call rebuilds the content with a new Chinapaysh_DepositAndWithdraw, then
 * sizes, centres and shows the dialog, so account data reloads every time.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class Chinapaysh_DasWDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;

	private static Chinapaysh_DasWDialog instance = null;

	private Chinapaysh_DepositAndWithdraw chinapayshPanel;

	private Chinapaysh_DasWDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}

	/**
	 * Guards lazy creation so concurrent getInstance calls build only one dialog.
	 */
	private static Object initLock = new Object();

	public static Chinapaysh_DasWDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new Chinapaysh_DasWDialog();
			}
		}
		return instance;
	}

	public void showDialog() {
		Chinapaysh_DasWDialog dialog = getInstance();
		dialog.initComponent();
		dialog.setSize(new Dimension(420, 300));
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(true);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clearing first stops repeated calls from stacking forms; the form receives the singleton
		// so its cancel action can dispose it.
		getContentPane().removeAll();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		chinapayshPanel = new Chinapaysh_DepositAndWithdraw(instance);

		chinapayshPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(chinapayshPanel);
	}
}
