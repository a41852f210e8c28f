/*
 * Decides how a withdrawal starts. showDialog looks up the default account's ebank user record,
 * then shows the singleton bank chooser, forwards straight to the other-bank flow, or opens the
 * HXB operate dialog; the chooser's buttons call close() before moving on.
 */
package jedi.v7.P1.client.frame.bank.HXB;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.hxBank.HXB_Manager;
import jedi.v7.P1.client.frame.bank.otherBank.OB_Manager;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

public class WithdrawMainDialog_HXB extends JDialog {

	private static final long serialVersionUID = 5456058834420071762L;
	private WithdrawDialog_HXB_MainPanel withdrawPanel;

	private static WithdrawMainDialog_HXB instance;

	private WithdrawMainDialog_HXB() {
		super(MainFrame.getInstance());

		this.setTitle(Lang.DialogTitle_Message);

		initComponent();

	}

	private void initComponent() {
		withdrawPanel = new WithdrawDialog_HXB_MainPanel();

		withdrawPanel.setBorder(BorderFactory.createEmptyBorder(8, 10, 5, 10));

		this.getContentPane().add(withdrawPanel);
	}

	private static Object initLock = new Object();

	/**
	 * Builds the dialog once under initLock: packs it, fixes its size and centres it on its owner.
	 * Later calls return the same object even after close() has disposed it, and setVisible(true)
	 * shows it again.
	 */
	public static WithdrawMainDialog_HXB getInstance() {
		synchronized (initLock) {
			if (instance == null) {
				instance = new WithdrawMainDialog_HXB();
				instance.pack();
				instance.setResizable(false);
				JEDIUIUtil.locateOwnerCenter(instance);
			}
		}
		return instance;
	}

	public static void showDialog() {
		
		EbankUserInformation info=null;
		
		AccountStore as = CommDataUtil.getDefaultAccountStore();

		try {
			// Any exception thrown inside this try, including one from the account lookup, leaves
			// info null, and that sends the user to the chooser.
			info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
		} catch (Exception e) {
			System.out.println("not sign message !");
		}

		if (DBClientConfig.isShowHxbBankAndOtherBank()) {

			if (info== null) {
				WithdrawMainDialog_HXB dialog = getInstance();

				dialog.setVisible(true);
				return;
			}
			
			// An effective value of 1 forwards to OB_Manager; any other value opens the HXB
			// dialog.
			if (info.getEffective() == 1) {
				OB_Manager.forward();
			} else {
				HXB_Manager.getInstance().showOperateDialog();
			}
		} else {
			HXB_Manager.getInstance().showOperateDialog();
		}

	}

	public void close() {
		this.dispose();
	}
}
