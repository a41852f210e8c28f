/*
 * Lazily created singleton dialog owned by the main frame. Each showDialog rebuilds its content
 * with a new BOC_DepositAndWithdraw form, then packs, centres and shows it, so no earlier input
 * survives.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class BOC_DasWDialog extends JDialog {
	private static final long serialVersionUID = 1166922058669762761L;
	private static BOC_DasWDialog instance = null;
	private BOC_DepositAndWithdraw bocPanel;

	private BOC_DasWDialog() {
		super(MainFrame.getInstance());
		setTitle( Lang.Menu_File_Withdraw);
	}
	
	private static Object initLock = new Object();
	
 	public static BOC_DasWDialog getInstance() {
 		// The lock ensures that concurrent first calls still create only one instance.
 		synchronized(initLock) {
 			if (instance == null)
 				instance = new BOC_DasWDialog();
 		}
		return instance;
	}

	public void showDialog() {
		// Works on the singleton regardless of which reference it was called on.
		BOC_DasWDialog dialog = BOC_DasWDialog.getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clearing first stops repeated showings from stacking forms; dispose on close frees the
		// window, and a later setVisible shows it again.
		getContentPane().removeAll();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Passes the dialog in so the form's cancel button can dispose it.
		bocPanel = new BOC_DepositAndWithdraw(instance);
		bocPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(bocPanel);
	}
}
