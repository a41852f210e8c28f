/*
 * Holds one lazily created dialog, owned by MainFrame, that hosts the bank sign-up form. Each
 * showDialog call rebuilds the content with a fresh HXB_PreterSign, so fields start empty and
 * account data is read again; it then packs, centres and shows the dialog.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class HXB_PerterSignDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	private static HXB_PerterSignDialog instance = null;
	private HXB_PreterSign hxbPanel;

	/**
	 * 构造方法
	 */
	private HXB_PerterSignDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
	}

	private static Object initLock = new Object();

	/**
	 * 建立单实例
	 */
	public static HXB_PerterSignDialog getInstance() {
		// Locking on initLock stops two first calls from creating two dialogs; every later call
		// returns the same instance.
		synchronized (initLock) {
			if (instance == null) {
				instance = new HXB_PerterSignDialog();
			}
		}
		return instance;
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {
		HXB_PerterSignDialog dialog = getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	/**
	 * 初始化组件
	 */
	public void initComponent() {
		// Disposing on close keeps the instance for reuse, so the old form is removed first;
		// otherwise each showDialog would stack another panel into the content pane.
		getContentPane().removeAll();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		hxbPanel = new HXB_PreterSign();
		hxbPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(hxbPanel);
	}
}
