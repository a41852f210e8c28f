/*
 * Keeps one lazily created sign dialog owned by the main frame, with creation guarded by initLock.
 * Each showDialog call rebuilds the content through initComponent, then packs, centres and shows
 * it. showDialog always works on the shared instance, not on the receiver.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class Chinapaysh__PerterSignDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	private static Chinapaysh__PerterSignDialog instance = null;
	private Chinapaysh_PreterSign chinapayshPanel;
	

	private Chinapaysh__PerterSignDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
	}

	private static Object initLock = new Object();

	public static Chinapaysh__PerterSignDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new Chinapaysh__PerterSignDialog();
			}
		}

		return instance;
	}

	public void showDialog() {
		Chinapaysh__PerterSignDialog dialog = Chinapaysh__PerterSignDialog
				.getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clearing first stops a reopened dialog from stacking a second sign panel under the old
		// one.
		getContentPane().removeAll();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		chinapayshPanel = new Chinapaysh_PreterSign();
		chinapayshPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(chinapayshPanel);
	}
}
