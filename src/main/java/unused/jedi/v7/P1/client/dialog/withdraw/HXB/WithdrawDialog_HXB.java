/*
 * One shared withdraw dialog owned by the main frame, created lazily and reused. Each showDialog
 * call first rebuilds its content with a new WithdrawDialog_HXB_Panel and then shows it, so every
 * opening starts with empty fields and re-read account data.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawDialog_HXB extends JDialog {

	private static final long serialVersionUID = 2119508703873526945L;

	private static WithdrawDialog_HXB instance = null;

	private WithdrawDialog_HXB_Panel hxbPanel;

	private WithdrawDialog_HXB() {
		super(MainFrame.getInstance());
		this.setTitle(Lang.Menu_File_Withdraw);
	}
	
	private static Object initLock = new Object();

	/**
	 * Size, resizability and centring are applied only when the instance is first created under
	 * initLock; later calls just return it.
	 */
	public static WithdrawDialog_HXB getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawDialog_HXB();
				instance.setSize(400, 400);
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	public static void showDialog() {
		WithdrawDialog_HXB dialog = getInstance();
		// Runs before setVisible so the content is rebuilt before each display.
		dialog.initComponent();
		dialog.setVisible(true);
	}

	public void initComponent() {
		// Clears the previous panel so repeated shows don't stack panels in the content pane.
		this.getContentPane().removeAll();
		// Disposing only releases the window; the static instance stays and Swing lets it be shown
		// again.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		hxbPanel = new WithdrawDialog_HXB_Panel();
		hxbPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		this.getContentPane().add(hxbPanel);
	}

}
