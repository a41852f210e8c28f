/*
 * Decides which dialog to open for the current account. It asks EbankNewAPI whether the default
 * account's aeid has completed sign-up, then shows Chinapaysh_DasWDialog on success or
 * Chinapaysh__PerterSignDialog otherwise. Callers reach it through one instance created when the
 * class loads.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;

public class Chianpaysh_Manager {
	private static final Chianpaysh_Manager instance = new Chianpaysh_Manager();

	public static Chianpaysh_Manager getInstance() {
		return instance;
	}

	public void showOperateDialog() {
		try {
			if (hasSigned()) {
				Chinapaysh_DasWDialog.getInstance().showDialog();
			} else {
				Chinapaysh__PerterSignDialog.getInstance().showDialog();
			}
		} catch (Exception e) {
			// Any exception from the sign-up check or from opening a dialog is printed and
			// reported as a generic error over the main frame.
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.Error_Default, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private boolean hasSigned() throws Exception {
		TradeResult result = null;
		AccountStore as = CommDataUtil.getDefaultAccountStore();
		result = EbankNewAPI.getInstance().chinaPaySH_checkUserSignUp(
				as.getAeid());
		// A result that did not succeed counts as not signed, so the sign dialog opens instead;
		// exceptions propagate to showOperateDialog.
		return result.isSucceed();
	}

}
