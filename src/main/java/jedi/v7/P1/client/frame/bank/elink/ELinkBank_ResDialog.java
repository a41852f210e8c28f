/*
 * Keeps one dialog, owned by MainFrame, that hosts the sign-off panel; getInstance creates it
 * lazily under initLock, and showDialog rebuilds its content before each showing.
 */
package jedi.v7.P1.client.frame.bank.elink;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class ELinkBank_ResDialog extends JDialog{

	private static final long serialVersionUID = 1166922058669762761L;

	private static ELinkBank_ResDialog instance = null;
	
	private ELinkBank_RescindE elinkPanel;
	
	private ELinkBank_ResDialog(){
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_CancelContral);
	}
	private static Object initLock = new Object();
	
	public static ELinkBank_ResDialog getInstance(){
		synchronized(initLock){
			if(instance==null)
				instance = new ELinkBank_ResDialog();
		}
		return instance;
	}
	public void showDialog(){
		ELinkBank_ResDialog dialog = getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	/**
	 * Removing the old content and creating a new ELinkBank_RescindE each time makes the panel
	 * refetch account and bank data; DISPOSE_ON_CLOSE lets the same instance be shown again later.
	 */
	public void initComponent(){
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		elinkPanel = new ELinkBank_RescindE();
		elinkPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(elinkPanel);
	}
}
