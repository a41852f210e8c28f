/*
 * Lazily created singleton dialog, owned by the main frame, that wraps the deposit/withdraw form.
 * Creation is serialized on `initLock`. Each `showDialog` call rebuilds the content, so every
 * opening gets a fresh form at a fixed 400x260 size, centered on screen.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;

public class CCB_DasWDialog  extends JDialog {

	private static final long serialVersionUID = 1166922058669762761L;
	
	private static CCB_DasWDialog instance = null;
	private CCB_DepositAndWithdraw ccbPanel;
	private CCB_DasWDialog(){
		super(MainFrame.getInstance());
		this.setTitle(Lang.Menu_File_Withdraw);
	}
	private static Object initLock = new Object();
	public static CCB_DasWDialog getInstance(){
		synchronized (initLock) {
			if(instance == null){
				instance = new CCB_DasWDialog();
			}
		}
		
		return instance;
	}	
	
	public void showDialog(){
		
		CCB_DasWDialog dialog = getInstance();
		dialog.initComponent();
		dialog.setResizable(false);
		dialog.setSize(new Dimension(400, 260));
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
	
	public void initComponent(){
		// Clearing first stops repeated openings from stacking several forms in the same dialog.
		this.getContentPane().removeAll();
		// Closing disposes the window, but the singleton reference is kept. The next `showDialog`
		// refills and shows the same instance.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The dialog is passed in so the form can dispose it after a successful transaction.
		this.ccbPanel = new CCB_DepositAndWithdraw(instance);
		this.ccbPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(ccbPanel);
	}
}
