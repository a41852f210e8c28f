/*
 * Holds the single AIP deposit/withdraw window and rebuilds its contents each time showDialog
 * runs.
 */
package jedi.v7.P1.client.frame.bank.aip;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class AipBank_DasWDialog extends JDialog {
	
	private static final long serialVersionUID = 1166922058669762761L;

	private static AipBank_DasWDialog instance = null;
	
	private AipBank_DepositAndWithdraw	aipPanel;
	
	private AipBank_DasWDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}
	
	private static Object	initLock	= new Object();
	
	/**
	 * Created lazily under initLock without packing; showDialog sets size and position.
	 */
	public static AipBank_DasWDialog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new AipBank_DasWDialog();
			}
		}
		return instance;
	}
	
	/**
	 * Whichever object it is called on, it acts on the shared instance: rebuilds the form, sizes
	 * it to 420 by 300, centres it on screen and shows it.
	 */
	public void showDialog() {
		AipBank_DasWDialog dialog = AipBank_DasWDialog.getInstance();
		dialog.initComponent();
		dialog.setSize(new Dimension(420, 300));
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(true);
		dialog.setVisible(true);
	}
	
	public void initComponent() {
		// Clearing first stops repeated calls from stacking forms; the new form gets the shared
		// instance so it can dispose this window.
		this.getContentPane().removeAll();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		
		aipPanel = new AipBank_DepositAndWithdraw(instance);
		
		aipPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		
		this.getContentPane().add(aipPanel);
	}

	
}
