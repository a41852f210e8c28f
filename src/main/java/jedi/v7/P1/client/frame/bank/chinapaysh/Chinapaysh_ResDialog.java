/*
 * Keeps one lazily created bank-rescind dialog owned by the main frame and shows it with a new
 * Chinapaysh_RescindE panel each time. getInstance creates the instance under initLock, and
 * showDialog rebuilds the content, packs it and centers it on screen.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 
 * 解约提交对话框
 *
 */
public class Chinapaysh_ResDialog extends JDialog {
	private static final long serialVersionUID = 1166922058669762761L;
	private static Chinapaysh_ResDialog instance = null;

	private Chinapaysh_RescindE chinapayshPanel;

	private Chinapaysh_ResDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_CancelContral);//解约
	}

	private static Object initLock = new Object();

	public static Chinapaysh_ResDialog getInstance() {
		synchronized (initLock) {
			if (instance == null)
				instance = new Chinapaysh_ResDialog();
		}
		return instance;
	}

	public void showDialog() {
		Chinapaysh_ResDialog dialog = getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Removing the old content first keeps repeated showDialog calls from stacking panels, and
		// each call gets a freshly loaded form.
		getContentPane().removeAll();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		chinapayshPanel = new Chinapaysh_RescindE();
		chinapayshPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(chinapayshPanel);
	}
}
