/*
 * Holds the one shared chooser dialog, owned by the main frame, that offers deposit or withdrawal.
 * getInstance builds it once under a lock, packs it to its panel's preferred size, makes it
 * non-resizable and centres it on its owner. The panel's buttons call close, which disposes the
 * dialog but keeps the instance for the next showDialog.
 */
package jedi.v7.P1.client.frame.bank.simple3;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.JEDIUIUtil;

public class WithdrawMainDialog_SimpleMainDilaog extends JDialog {

	private static final long serialVersionUID = 5456058834420071762L;

	private WithdrawDialog_Simple3_MainPanel withdrawPanel;

	private WithdrawMainDialog_SimpleMainDilaog() {
		super(MainFrame.getInstance());
		setTitle(Lang.DialogTitle_SendWithdrawApp);
		initComponent();
	}

	private void initComponent() {
		withdrawPanel = new WithdrawDialog_Simple3_MainPanel();
		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));
		getContentPane().add(withdrawPanel);
	}

	private static Object initLock = new Object();
	private static WithdrawMainDialog_SimpleMainDilaog instance;

	public static WithdrawMainDialog_SimpleMainDilaog getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawMainDialog_SimpleMainDilaog();
				instance.pack();
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	public static void showDialog() {
		WithdrawMainDialog_SimpleMainDilaog dialog = WithdrawMainDialog_SimpleMainDilaog
				.getInstance();
		dialog.setVisible(true);
	}

	public void close() {
		this.dispose();
	}

}
