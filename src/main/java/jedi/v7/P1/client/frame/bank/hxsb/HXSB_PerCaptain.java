/*
 * Picks the HXSB dialog to open from a user's bank profile. A null profile, or one whose state is
 * none, gets the sign-up panel. A done profile gets the deposit/withdrawal panel for that profile.
 * Either panel gets a 3-pixel empty border and opens in a dialog over the main frame.
 */
package jedi.v7.P1.client.frame.bank.hxsb;

import javax.swing.BorderFactory;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.bankserver.comm.struct.UserBankProfile;

/**
 * HXSB 个人用户操作入口：按签约状态打开签约或出入金界面
 */
public class HXSB_PerCaptain {
	public static void showHXSBDialog(UserBankProfile profile) {
		if (profile == null) {
			// 签约界面
			HXSB_SignPanel panel = new HXSB_SignPanel();
			panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.Bank_HXSB_SIGN, Lang.LANG10091);
		} else {
			// A profile in any other state matches neither branch, so no dialog is shown.
			if(profile.isStateDone()){
				HXSB_DWPanel panel = new HXSB_DWPanel(profile);
				panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
				DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.Bank_HXSB_DW, Lang.LANG10091);
			}else if(profile.isStateNone()){
				// 签约界面
				HXSB_SignPanel panel = new HXSB_SignPanel();
				panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
				DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.Bank_HXSB_SIGN, Lang.LANG10091);
			}
		}
	}
}
