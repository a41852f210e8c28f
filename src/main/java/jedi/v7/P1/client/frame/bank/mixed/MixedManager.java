/*
 * Entry point for a user's bank sign-up. When the server reports an existing sign-up, it opens
 * that bank's own dialog. Otherwise it lets the user choose from the configured banks. loadSignUp
 * must run first, because getUserInfo, isAipSign and forwardBank all read the static fields it
 * fills.
 */
package jedi.v7.P1.client.frame.bank.mixed;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.CCB.CCB_Manager;
import jedi.v7.P1.client.frame.bank.aip.AipBank_Manager;
import jedi.v7.P1.client.frame.bank.allinpay.AllinPayBank_ManagerDialog;
import jedi.v7.P1.client.frame.bank.elink.Elink_Manager;
import jedi.v7.P1.client.frame.bank.hxsb.HXSB_PerCaptain;
import jedi.v7.P1.client.frame.bank.tenpay.TenPayBank_ManagerDialog;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;

/**
 * 银行签约管理
 */
public class MixedManager {
	/**
	 * Status codes shared with MixedCommUtil: 0 signed, 1 not signed, 2 signing in progress, 3
	 * pending cancellation.
	 */
	public static int TYPE_SIGN = 0;
	public static int TYPE_RES = 1;
	public static int TYPE_PSIGN = 2;
	public static int TYPE_PRes = 3;

	static EbankUserInfomation userInfomation = null;
	/**
	 * Filled only when the signed-up bank is HXSB; it may still be null if the server returns no
	 * profile.
	 */
	static UserBankProfile profile = null;

	/**
	 * 显示操作窗口
	 */
	public static void showOperater() {
		// Without a configured bank list an error is shown and nothing else happens.
		if (DBClientConfig.getEbankList() == null
				|| "".equalsIgnoreCase(DBClientConfig.getEbankList())) {
			JOptionPane.showMessageDialog(MainFrame.getInstance(),
					Lang.LANG10064,"",JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (loadSignUp()) {
			forwardBank();
		} else {
			// String.split drops trailing empty entries, so "HXSB" and "HXSB," both give one name
			// and open that bank directly. "AIP,HXSB" gives two names and shows the selection
			// dialog instead.
			if (DBClientConfig.getEbankList().split(",").length == 1) {
				MixedCommUtil.formatEbank(DBClientConfig.getEbankList().split(",")[0]);
			} else {
				MixedDialog.getInstance().showOperateDialog();
			}
		}
	}

	/**
	 * 验证用户是否已签约银行
	 */
	public static boolean loadSignUp() {
		// A null result means the account has no sign-up and the caller falls back to bank
		// selection.
		userInfomation = EbankNewAPI.getInstance().getUserSignUp(CommDataUtil.getDefaultAccountStore().getAeid(), null);
		if (userInfomation == null) {
			return false;
		}
		//用户已经签约请求银行签约信息
		if (userInfomation.getBankName().equalsIgnoreCase("AIP")) {
			// An AIP load failure is only printed. The method still returns true, so the cached
			// AIP record may be stale or null and getAipSignMsg then reports not signed.
			try {
				MixedCommUtil.loadAipSignSate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (userInfomation.getBankName().equalsIgnoreCase("ALLINPAY")) {
			MixedCommUtil.loadAllinpaySignSate();
		} else if (userInfomation.getBankName().equalsIgnoreCase("TENPAY")) {
			MixedCommUtil.loadTenpaySignSate();
		} else if(userInfomation.getBankName().equalsIgnoreCase("HXSB")){
			// Returns true for any bank name the server reports, including banks such as ELINK or
			// CCB that need no extra record here.
			profile = BankServAPI.getInstance().getUserBankProfile(CommDataUtil.getDefaultAccount()).getProfile() ;
		}
		return true;
	}

	/**
	 * 判断用户签约的是否为 AIP
	 */
	public static boolean isAipSign() {
		if (userInfomation == null) {
			return false;
		}
		return userInfomation.getBankName().equalsIgnoreCase("AIP");
	}
	public static int getUserInfo(){
		if (userInfomation == null) {
			return TYPE_RES;
		}
		// Banks with no cached status record fall to the last branch and count as signed. HXSB is
		// matched with exact case here and in forwardBank.
		if (userInfomation.getBankName().equalsIgnoreCase("AIP")) {
			return MixedCommUtil.getAipSignMsg();
		} else if (userInfomation.getBankName().equalsIgnoreCase("ALLINPAY")) {
			return MixedCommUtil.getAllinpayMessage();
		} else if (userInfomation.getBankName().equalsIgnoreCase("TENPAY")) {
			return MixedCommUtil.getTenPaySignMsg();
		} else if(userInfomation.getBankName().equals("HXSB")){
			if(profile == null){
				return TYPE_RES;
			}
			return MixedCommUtil.getSignMsg(profile.getState());
		} else{
			return TYPE_SIGN;
		}
	}
	
	public static EbankUserInfomation getUserInfomation(){
		return userInfomation;
	}
	
	
	/**
	 * Reads the bank name and the HXSB profile stored by loadSignUp. An unmatched bank name opens
	 * nothing.
	 */
	private static void forwardBank() {
		if(userInfomation == null){
			return;
		}
		String bankName = userInfomation.getBankName();
		if (bankName.equalsIgnoreCase("AIP")) {
			AipBank_Manager.getInstance().showOperateDialog();
		} else if (bankName.equalsIgnoreCase("ELINK")) {
			Elink_Manager.getInstance().showOperateDialog();
		} else if (bankName.equalsIgnoreCase("ALLINPAY")) {
			AllinPayBank_ManagerDialog.showOperater();
		} else if (bankName.equalsIgnoreCase("CCB")) {
			CCB_Manager.getInstance().showOperateDialog();
		} else if (bankName.equalsIgnoreCase("ABC")) {
			String url = DBClientConfig.getABCBankLink();
			if (url == null || "".equalsIgnoreCase(url)) {
				JOptionPane.showMessageDialog(MixedDialog.getInstance(),
						Lang.LANG10012);
				return;
			}
			// ABC opens its link in a built-in browser window of 624 by 607 pixels, not the
			// external browser that formatEbank uses.
			BrowserCallUtil.callSimpleBrowser(url, Lang.LANG10061, 624, 607);
		} else if (bankName.equalsIgnoreCase("TENPAY")) {
			TenPayBank_ManagerDialog.showOperater();
		}else if(bankName.equals("HXSB")){
			// A null profile here opens the sign-up panel; a loaded one opens the panel for its
			// state.
			HXSB_PerCaptain.showHXSBDialog(profile);
		}
	}
}
