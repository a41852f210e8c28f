/*
 * Entry point for the CCB bank feature, held as an eagerly created singleton. It asks the server
 * whether the default account's aeid has signed up. Success opens the deposit/withdraw dialog;
 * anything else opens CCB_PerterSignDialog. An exception from the check or from opening a dialog
 * is printed and reported with a generic error box.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;

public class CCB_Manager {

	private static final CCB_Manager instance = new CCB_Manager();

	public static CCB_Manager getInstance() {
		return instance;
	}

	public void showOperateDialog() {

		try {
			if (this.hasSigned()) {
				CCB_DasWDialog.getInstance().showDialog();

			} else {
				CCB_PerterSignDialog.getInstance().showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.Error_Default, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * A null default account throws here, and `showOperateDialog` turns that into the generic
	 * error. Any non-success result counts as not signed.
	 */
	private boolean hasSigned() throws Exception {
		TradeResult result = null;

		AccountStore as = CommDataUtil.getDefaultAccountStore();
		result = EbankNewAPI.getInstance().ccb_checkUserSignUp(as.getAeid());
		if (result.isSucceed()) {
			return true;
		}
		return false;
	}
}
