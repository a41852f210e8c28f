/*
 * Holds the TenPay sign-up form in one dialog owned by the main frame. getInstance creates the
 * dialog lazily under initLock. Each showDialog call rebuilds the content through initComponent,
 * so the form always starts empty, then packs, centres and shows the dialog.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class TenPayBank_PerterSignDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;
	
	private static TenPayBank_PerterSignDialog instance = null;
	private TenPayBank_PreterSign tenpayPanel;

	private TenPayBank_PerterSignDialog() {
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_Sign);
	}

	private static Object initLock = new Object();
	public static TenPayBank_PerterSignDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new TenPayBank_PerterSignDialog();
			}
		}
		return instance;
	}
	
	public void showDialog() {
		TenPayBank_PerterSignDialog dialog = getInstance();
		// Must come before pack so the size is computed from the new form rather than from the one
		// shown before.
		dialog.initComponent();
		instance.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clears the previous form first; without this each showing would stack another panel into
		// the content pane.
		this.getContentPane().removeAll();
		// Dispose on close only releases the window, while the static instance is kept and
		// refilled on the next showDialog.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		tenpayPanel = new TenPayBank_PreterSign();
		tenpayPanel.setBorder(BorderFactory
				.createTitledBorder(Lang.LANG10076));

		this.getContentPane().add(tenpayPanel);
	}
}
