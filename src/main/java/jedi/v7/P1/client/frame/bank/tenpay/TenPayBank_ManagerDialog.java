/*
 * Entry point for TenPay banking, which routes the user by the TenPay sign-up status of the
 * default account. It first loads the "tenpay" bank codes and then asks EbankNewAPI for the
 * account's sign-up info. With no record it opens the sign-up dialog. Status 1 shows the LANG10058
 * notice, status 2 opens the main dialog with "SIMPLE2", status 4 shows the LANG10066 notice, and
 * any other status does nothing.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.EBankCodeUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;

public class TenPayBank_ManagerDialog {


	AllinpayUserInfomation result = null;

	public static void showOperater() {

		// Runs before any dialog opens, because the sign-up form fills its bank list from
		// EBankCodeUtil.getbankList("tenpay").
		EBankCodeUtil.init("tenpay");

		EbankV3SignupInfo result = EbankNewAPI.getInstance().getUserInfo(CommDataUtil.getDefaultAccount(),"TENPAY");
		if (result == null) {
			TenPayBank_PerterSignDialog.getInstance().showDialog();
		} else {
			// Both message cases wrap the text in HTML so the title, status line and follow-up
			// line show on separate lines in the dialog.
			switch (result.getStatus()) {
			case 1:{
				String configMsg = new StringBuilder(
				"<html> 【"+Lang.LANG10076+"】<br>"
						+ Lang.LANG10058
						+ ",<br>"
						+Lang.LANG10059+"</html>").toString();
				JOptionPane.showMessageDialog(MainFrame
						.getInstance(), configMsg);

				return;
			}
			case 2:{

				TenPayBankMainDialog.getInstance().showDialog("SIMPLE2");
			}
				break;
			case 4:{
				
				String configMsg = new StringBuilder(
				"<html> 【"+Lang.LANG10076+"】<br>"
						+ Lang.LANG10066
						+ ",<br>"
						+Lang.LANG10059+"</html>").toString();
				
				JOptionPane.showMessageDialog(MainFrame
						.getInstance(), configMsg);
			}
				break;
			default:
				break;
			}

		}

	}

}
