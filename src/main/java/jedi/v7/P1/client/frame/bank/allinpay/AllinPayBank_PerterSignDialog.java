/*
 * A single dialog, owned by MainFrame and created lazily under a lock, that hosts an
 * AllinPayBank_PreterSign panel with a titled border. Every showDialog call rebuilds the content
 * through initComponent, then packs, centres and shows the dialog.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

/**
 * 开户行签署页面
 *
 */
public class AllinPayBank_PerterSignDialog extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;
	private static AllinPayBank_PerterSignDialog instance = null;
	private AllinPayBank_PreterSign allinpayPanel;
	
	private AllinPayBank_PerterSignDialog() {
		super(MainFrame.getInstance());
		setTitle(Lang.Commlabel_Bank_Sign);
	}
	
	private static Object initLock = new Object();
	public static AllinPayBank_PerterSignDialog getInstance(){
		synchronized (initLock) {
			if(instance == null){
				instance = new AllinPayBank_PerterSignDialog();
			}
		}
		return instance;
	}
	
	public void showDialog(){
		AllinPayBank_PerterSignDialog dialog = getInstance();
		dialog.initComponent();
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
	
	public void initComponent(){
		// Clearing before adding stops repeated calls from stacking panels, and each call builds a
		// new panel instance.
		getContentPane().removeAll();
		// Closing disposes the window, but the static instance remains and the next showDialog
		// rebuilds and shows it again.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		allinpayPanel = new AllinPayBank_PreterSign();
		allinpayPanel.setBorder(BorderFactory.createTitledBorder(Lang.LANG10044));
		getContentPane().add(allinpayPanel);
	}
}
