/*
 * Keeps one shared rescind dialog, titled with the cancel-contract label and owned by the main
 * frame, created lazily under initLock. Each showDialog call puts in a fresh BOC_RescindE panel
 * and then packs, centres and shows the dialog, so the account and bank data shown are fetched
 * anew.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 中行解约对话框
 * 
 */
public class BOC_ResDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	
	private static BOC_ResDialog instance=null;	
	
	private BOC_RescindE bocPanel;
	
	private BOC_ResDialog() {			
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_CancelContral);
	}	
	private static Object initLock=new Object();			
	public static BOC_ResDialog getInstance(){
		synchronized (initLock) {
			if (instance == null) {		
				instance = new BOC_ResDialog();	
			}
		}
		return instance;
	}
		
	/**
	 * 功能： 显示弹出对话框
	 * 
	 */
	public void showDialog() {
		BOC_ResDialog dialog=BOC_ResDialog.getInstance();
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
		// Clearing first keeps repeated showDialog calls from stacking panels; the new panel runs
		// its account and bank lookups again.
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.bocPanel = new BOC_RescindE();
		bocPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));	    
		this.getContentPane().add(bocPanel);
	}
}
