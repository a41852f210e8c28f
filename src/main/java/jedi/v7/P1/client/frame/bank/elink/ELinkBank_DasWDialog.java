/*
 * Single, lazily created dialog for e-link deposit and withdrawal, owned by the main frame. Each
 * showDialog call rebuilds the form, sizes it to 420x300, centres it and makes it resizable. The
 * form gets the shared instance so its buttons can close the dialog.
 */
package jedi.v7.P1.client.frame.bank.elink;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class ELinkBank_DasWDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	private static ELinkBank_DasWDialog instance = null;
	private ELinkBank_DepositAndWithdraw elinkPanel;
	

	private ELinkBank_DasWDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}

	private static Object initLock = new Object();

	public static ELinkBank_DasWDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new ELinkBank_DasWDialog();
			}
		}

		return instance;
	}

	public void showDialog() {
		ELinkBank_DasWDialog dialog = ELinkBank_DasWDialog
				.getInstance();
		dialog.initComponent();
		dialog.setSize(new Dimension(420, 300));
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(true);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clearing stops forms from piling up when the dialog is shown again.
		getContentPane().removeAll();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Passes the static instance rather than this. It is set once getInstance has run, and the
		// form uses it to dispose the dialog.
		elinkPanel = new ELinkBank_DepositAndWithdraw(instance);
		elinkPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(elinkPanel);
	}
}
