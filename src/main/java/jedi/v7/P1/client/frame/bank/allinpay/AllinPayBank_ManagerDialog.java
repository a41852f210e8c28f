/*
 * Chooses the dialog to open from the default account's allinpay signing state. It fills the
 * allinpay bank cache, then fetches the user info. A null result opens the signing dialog. Status
 * 2 opens the main deposit/withdraw dialog, statuses 1 and 4 show an HTML message over MainFrame,
 * and any other status does nothing.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.EBankCodeUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;

public class AllinPayBank_ManagerDialog {
	
	AllinpayUserInfomation result = null; 
	
	public static void showOperater(){
		EBankCodeUtil.init("allinpay");
		AllinpayUserInfomation result = EbankNewAPI.getInstance().allinpay_getUserInfo(CommDataUtil.getDefaultAccount());
		
		if (result == null) {
			AllinPayBank_PerterSignDialog.getInstance().showDialog();
		} else {
			// 按用户的签署状态处理
			int statusNum = result.getStatus();
			// Status 3, like any value not listed, falls to default and opens nothing.
			switch (statusNum) {
			case 1:
				// 1:预签成功、没签署 弹对话框提示用户
				String configMsg = "<html> 【" + Lang.LANG10044 + "】<br>" + Lang.LANG10058 + ","
						+ "<br>" + Lang.LANG10059 + "</html>";

				JOptionPane
						.showMessageDialog(MainFrame.getInstance(), configMsg);
				break;
			case 2:
				// 2:已签署 提现对话框
				AllinPayBankMainDialog.getInstance().showDialog("SIMPLE2");
				break;
			case 4:
				// 4:提示用户
				String configMsg2 = "<html> 【" + Lang.LANG10044 + "】<br>" + Lang.LANG10066 + ","
						+ "<br>" + Lang.LANG10059 + "</html>";

				JOptionPane.showMessageDialog(MainFrame.getInstance(), configMsg2);
				break;
			default:
				break;
			}
		}
		

	}
	
	
}
