/*
 * Lazily created singleton dialog, owned by the main frame, that hosts a CCB_PreterSign panel.
 * Creation is serialized on `initLock`. Each `showDialog` call discards the old content, builds a
 * new panel, sizes the window to it with `pack`, and centers it on screen.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class CCB_PerterSignDialog  extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;
	
	private static CCB_PerterSignDialog instance = null;
	private CCB_PreterSign ccbPanel;
	private CCB_PerterSignDialog(){
		super(MainFrame.getInstance());
		this.setTitle(Lang.LANG10004);
	}
	private static Object initLock = new Object();
	public static CCB_PerterSignDialog getInstance(){
		synchronized (initLock) {
			if(instance == null){
				instance = new CCB_PerterSignDialog();
			}
		}
		
		return instance;
	}	
	
	public void showDialog(){
		
		CCB_PerterSignDialog dialog = getInstance();
		dialog.initComponent();
		// Packing sizes the window to the fresh panel's preferred size, unlike the
		// deposit/withdraw dialog, which uses a fixed size.
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
	
	public void initComponent(){
		// Removing the old content first prevents panels from piling up across repeated openings.
		this.getContentPane().removeAll();
		// Closing disposes the window, but the singleton is reused by the next `showDialog`.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.ccbPanel = new CCB_PreterSign();
		this.ccbPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 5));
		this.getContentPane().add(ccbPanel);
	}
}
