/*
 * Single shared dialog that hosts WithdrawDialog_CIB_Panel. getInstance creates, sizes and centres
 * it once under a lock. showDialog then rebuilds the content before each display, so every opening
 * starts with a fresh form.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

/**
 * 交易所银期提款/入金对话框
 */
public class WithdrawDialog_CIB extends JDialog {

	private static WithdrawDialog_CIB instance = null;

	private WithdrawDialog_CIB_Panel cibPanel;

	private WithdrawDialog_CIB() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}

	/**
	 * Guards the lazy creation in getInstance so concurrent callers share one instance.
	 */
	private static Object initLock = new Object();

	public static WithdrawDialog_CIB getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawDialog_CIB();
				instance.setSize(400, 400);
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	public static void showDialog() {
		WithdrawDialog_CIB dialog = getInstance();
		dialog.initComponent();
		dialog.setVisible(true);
	}

	/**
	 * 对话框中的组件的初始化
	 */
	public void initComponent() {
		// Removing the old content first keeps repeated showDialog calls from stacking panels.
		getContentPane().removeAll();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		cibPanel = new WithdrawDialog_CIB_Panel();

		cibPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(cibPanel);
	}

}
