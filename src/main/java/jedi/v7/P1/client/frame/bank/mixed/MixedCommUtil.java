/*
 * Bank sign-up helpers shared by the bank-selection screens. formatEbank opens the dialog for a
 * bank picked by name. The load methods fetch a user's sign-up record for one bank into a static
 * field, and the matching getters turn that cached record into one of MixedManager's status codes.
 * A getter reports the not-signed code until its load method has stored a record.
 */
package jedi.v7.P1.client.frame.bank.mixed;

import javax.swing.JOptionPane;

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
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;
import jedi.v7.ebank2.server.comm.allinpay.AllinpayUserInfomation;

/**
 * 银行签约工具类
 */
public class MixedCommUtil {
	/**
	 * These caches are filled only by the matching load method, and each new load overwrites the
	 * previous value.
	 */
	static AIPUserInfomation result = null;
	static AllinpayUserInfomation allinpayResult = null;
	static EbankV3SignupInfo ebankInfo = null;
	
	/**
	 * Names are matched without case, so "hxsb" and "HXSB" both work. A name matching none of the
	 * branches does nothing.
	 */
	public static void  formatEbank(String bankName){
		if (bankName.equalsIgnoreCase("AIP")) {
			AipBank_Manager.getInstance().showOperateDialog();
		}
		if (bankName.equalsIgnoreCase("allinpay")) {
			AllinPayBank_ManagerDialog.showOperater();
		}
		if (bankName.equalsIgnoreCase("elink")) {
			Elink_Manager.getInstance().showOperateDialog();
		}
		if (bankName.equalsIgnoreCase("CCB")) {
			CCB_Manager.getInstance().showOperateDialog();
		}
		if (bankName.equalsIgnoreCase("abc")) {
			String url = DBClientConfig.getABCBankLink();
			// When ABC has no configured link, a message is shown over the selection dialog and no
			// browser is opened.
			if (url == null || "".equalsIgnoreCase(url)) {
				JOptionPane.showMessageDialog(MixedDialog.getInstance(),
						Lang.LANG10012);
				return;
			}
			BrowserCallUtil.callBrowser(url);
		}
		if(bankName.equalsIgnoreCase("tenpay")){ 
			TenPayBank_ManagerDialog.showOperater();
		}
		if(bankName.equalsIgnoreCase("HXSB")){
			// Always passes a null profile, which makes HXSB_PerCaptain open the sign-up panel.
			HXSB_PerCaptain.showHXSBDialog(null);
		}
	}
	
	/**
	 * 获取 AIP 签约信息
	 */
	public static void loadAipSignSate() throws Exception {
		result =  EbankNewAPI.getInstance().aip_getUserInfo(CommDataUtil.getDefaultAccount());
	}

	/**
	 * 获取通联签约信息
	 */
	public static void loadAllinpaySignSate() {
		allinpayResult = EbankNewAPI.getInstance().allinpay_getUserInfo(CommDataUtil.getDefaultAccount());
	}
	
	/**
	 * 获取财付通签约信息
	 */
	public static void loadTenpaySignSate() {
		ebankInfo = EbankNewAPI.getInstance().getUserInfo(CommDataUtil.getDefaultAccount(), "TENPAY");
	}
	/**
	 * 获取财付通签约状态
	 * @return
	 */
	public static int getTenPaySignMsg(){
		if (ebankInfo == null) {
			return MixedManager.TYPE_RES;
		}
		// Status mapping used by every getter here: 1 means signing in progress, 2 means signed, 4
		// means a pending cancellation, and any other value means not signed. For example, status
		// 4 returns TYPE_PRes, which is 3.
		switch (ebankInfo.getStatus()) {
		case 1:
			return MixedManager.TYPE_PSIGN;
		case 2:
			return MixedManager.TYPE_SIGN;
		case 4:
			return MixedManager.TYPE_PRes;
		default:
			return MixedManager.TYPE_RES;
		}
	}

	/**
	 * The same mapping applied to a raw state number, for profiles that are not cached here, such
	 * as the HXSB profile held by MixedManager.
	 */
	public static int getSignMsg(int state) {
		switch (state) {
		case 1:
			return MixedManager.TYPE_PSIGN;
		case 2:
			return MixedManager.TYPE_SIGN;
		case 4:
			return MixedManager.TYPE_PRes;
		default:
			return MixedManager.TYPE_RES;
		}
	}
	/**
	 * 获取 AIP 签约状态
	 */
	public static int getAipSignMsg() {
		if (result == null) {
			return MixedManager.TYPE_RES;
		}
		switch (result.getStatus()) {
		case 1:
			return MixedManager.TYPE_PSIGN;
		case 2:
			return MixedManager.TYPE_SIGN;
		case 4:
			return MixedManager.TYPE_PRes;
		default:
			return MixedManager.TYPE_RES;
		}
	}
	
	/**
	 * 获取通联签约状态
	 * @return
	 */
	public static int getAllinpayMessage(){
		if (allinpayResult == null) {
			return MixedManager.TYPE_RES;
		}
		switch (allinpayResult.getStatus()) {
		case 1:
			return MixedManager.TYPE_PSIGN;
		case 2:
			return MixedManager.TYPE_SIGN;
		case 4:
			return MixedManager.TYPE_PRes;
		default:
			return MixedManager.TYPE_RES;
		}
	}
}
