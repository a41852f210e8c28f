/*
 * Keeps one lazily created e-link sign dialog owned by the main frame, with creation guarded by
 * initLock. Each showDialog call rebuilds the content through initComponent, then packs, centres
 * and shows it. showDialog works on the shared instance whichever object it is called on.
 */
package jedi.v7.P1.client.frame.bank.elink;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class ELinkBank_PerterSignDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	private static ELinkBank_PerterSignDialog instance = null;
	private ELinkBank_PreterSign elinkPanel;
	

	private ELinkBank_PerterSignDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
	}

	private static Object initLock = new Object();

	public static ELinkBank_PerterSignDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new ELinkBank_PerterSignDialog();
			}
		}

		return instance;
	}

	public void showDialog() {
		ELinkBank_PerterSignDialog dialog = ELinkBank_PerterSignDialog
				.getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clearing first stops a reopened dialog from holding two sign panels.
		getContentPane().removeAll();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		elinkPanel = new ELinkBank_PreterSign();
		// Uses a titled border here, unlike the empty border of the similar dialogs.
		elinkPanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10045));
		getContentPane().add(elinkPanel);
	}
}
