/*
 * A single dialog, owned by MainFrame and created under a lock on the first getInstance call, that
 * hosts one AllinPayBank_DWPanel. Each showDialog call clears the content pane, builds a new panel
 * for the given type, then packs, centres and shows the dialog.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class AllinPayBankMainDialog extends JDialog {
	

	private static final long serialVersionUID = 5456058834420071762L;
	private static AllinPayBank_DWPanel withdrawPanel;		// 充值提现面板	
	
	
	private AllinPayBankMainDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
		
		initComponent();
	}
	
	private void initComponent() {
	}
	
	
	private static Object initLock = new Object();
	public static AllinPayBankMainDialog getInstance() {
		synchronized (initLock) {
			if(instance == null){
				instance = new AllinPayBankMainDialog();
			}
		}
		return instance;
	}
	
	private static AllinPayBankMainDialog instance;

	public  void showDialog(String withdrawType){
		 AllinPayBankMainDialog dialog = getInstance();
				
		// Clearing first stops panels from earlier calls from piling up in the reused dialog.
		dialog.getContentPane().removeAll();
		withdrawPanel = new AllinPayBank_DWPanel(withdrawType);	
		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		
		dialog.getContentPane().add(withdrawPanel);
		
		dialog.pack();					
		dialog.setLocationRelativeTo(null);	
		dialog.setVisible(true);
	}
	
	public void close()
	{
		this.dispose();
	}
	
	
}
