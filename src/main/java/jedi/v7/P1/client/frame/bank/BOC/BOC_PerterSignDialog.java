/*
 * Keeps one shared signing dialog owned by the main frame, created lazily under initLock so that
 * concurrent first calls build only one. Each showDialog call puts a fresh BOC_PreterSign panel
 * into the dialog before packing, centring and showing it, so the form always opens with current
 * account data and empty inputs.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 中行签约对话框
 * 
 */
public class BOC_PerterSignDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;

	private static BOC_PerterSignDialog instance = null;

	private BOC_PreterSign bocPanel;

	private BOC_PerterSignDialog() {
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_Sign);
	}

	private static Object initLock = new Object();

	public static BOC_PerterSignDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new BOC_PerterSignDialog();
			}
		}
		return instance;
	}

	/**
	 * 功能： 显示弹出对话框
	 * 
	 */
	public void showDialog() {
		BOC_PerterSignDialog dialog = BOC_PerterSignDialog.getInstance();
		// Rebuilding before pack means the dialog takes its size from the new panel, whose
		// constructor re-reads the default account store.
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	/**
	 * 功能：初始化组件
	 * 
	 */
	public void initComponent() {
		// Removing the previous panel first keeps repeated showDialog calls from stacking several
		// forms in the content pane.
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		bocPanel = new BOC_PreterSign();
		bocPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(bocPanel);
	}
}
