/*
 * Keeps one shared dialog, owned by the main frame, that shows a new OB_PreterSign panel each time
 * showDialog runs. getInstance creates it lazily under a lock; unlike the form dialog, it stays
 * resizable.
 */
package jedi.v7.P1.client.frame.bank.otherBank;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class OB_PerterDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;

	private static OB_PerterDialog instance = null;
	
	private OB_PreterSign obPanel;

	private OB_PerterDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
	}
	
	private static Object initLock = new Object();
	
	public static OB_PerterDialog getInstance(){
		synchronized (initLock) {
			if(instance == null){
				instance = new OB_PerterDialog();
			}
		}
		return instance;
	}
	
	public void showDialog(){
		OB_PerterDialog dialog = OB_PerterDialog.getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Old content is removed first, so reopening never stacks a second panel.
		getContentPane().removeAll();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		obPanel = new OB_PreterSign();
		obPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));

		getContentPane().add(obPanel);
	}

}
