/*
 * Keeps one shared dialog, owned by the main frame, that hosts a new OB_Container each time it is
 * shown. getInstance creates it lazily under a lock; showDialog rebuilds the content, packs it,
 * centres it, fixes its size and makes it visible.
 */
package jedi.v7.P1.client.frame.bank.otherBank;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class OB_DorWDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;

	private static OB_DorWDialog instance = null;
	
	private OB_Container obPanel;

	private OB_DorWDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Menu_File_Withdraw);
	}
	
	private static Object initLock = new Object();
	
	public static OB_DorWDialog getInstance(){
		synchronized (initLock) {
			if(instance == null){
				instance = new OB_DorWDialog();
			}
		}
		return instance;
	}
	
	public void showDialog(){
		OB_DorWDialog dialog = OB_DorWDialog.getInstance();
		// Rebuilding replaces the previous form, so a reopened dialog starts with empty fields and
		// reads the account again.
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}

	public void initComponent() {
		getContentPane().removeAll();
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		// Passes the shared instance so the form's cancel button can dispose this dialog.
		obPanel = new OB_Container(instance);
		obPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));

		getContentPane().add(obPanel);
	}

}
