/*
 * Holds one lazily created, MainFrame-owned dialog for cancelling the bank sign-up. Each
 * showDialog rebuilds its content with a fresh HXB_RescindE, which queries the server in its
 * constructor, so the shown customer number is current; it then packs, centres and shows the
 * dialog.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 解约对话框
 */
public class HXB_ResDialog extends JDialog {
	

	private static final long serialVersionUID = 1166922058669762761L;
	private static HXB_ResDialog instance = null;
	private HXB_RescindE hxbPanel;

	/**
	 * 构造方法
	 */
	private HXB_ResDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_CancelContral);
	}
 
	private static Object initLock = new Object();

	/**
	 * 建立单实例
	 */
	public static HXB_ResDialog getInstance() {
		// Locking on initLock stops two first calls from creating two dialogs; every later call
		// returns the same instance.
		synchronized (initLock) {
			if (instance == null) {
				instance = new HXB_ResDialog();
			}
		}
		return instance;
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {
		HXB_ResDialog dialog = getInstance();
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
		// Old content is removed because the disposed dialog is reused; otherwise panels would
		// pile up on each show.
		getContentPane().removeAll();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		hxbPanel = new HXB_RescindE();
		hxbPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(hxbPanel);
	}
}
