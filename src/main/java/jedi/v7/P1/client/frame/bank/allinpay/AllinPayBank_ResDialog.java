/*
 * Keeps one shared cancel-contract dialog owned by MainFrame and fills it anew on every showing.
 * getInstance creates it lazily under initLock, and showDialog rebuilds its content, packs,
 * centres and shows it.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class AllinPayBank_ResDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;
	
	private static AllinPayBank_ResDialog instance = null;
	
	private AllinPayBank_RescindE  allinpayPanel;
	
	private AllinPayBank_ResDialog(){
		super(MainFrame.getInstance());
		this.setTitle(Lang.Commlabel_Bank_CancelContral);
	}

	 private static Object initLock = new Object();
	 
	    public static AllinPayBank_ResDialog getInstance(){
	    	synchronized (initLock) {
				if (instance == null) {
					instance = new AllinPayBank_ResDialog();

				}
			}

			return instance;
	    }
	
	/**
	 * Acts on getInstance() rather than this. initComponent drops the previous panel, so each
	 * opening gets empty fields and a fresh sign-up lookup.
	 */
	public void showDialog(){
		AllinPayBank_ResDialog dialog = getInstance();
		dialog.initComponent();
		
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
		
	}
	
	public void initComponent(){
		this.getContentPane().removeAll();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		allinpayPanel = new AllinPayBank_RescindE();
		allinpayPanel.setBorder(BorderFactory.createEmptyBorder( 3,3,3,3));
		this.getContentPane().add(allinpayPanel);
	}

}
