/*
 * Decides which bank dialog to open for the default account. It asks the server for the account's
 * e-bank user information and checks a sign-up marker saved locally. If the server returns info,
 * the account counts as signed: the local marker is cleared and the HXB_DasWDialog dialog opens.
 * With no info and no marker, the sign-up form opens; with no info but a marker, message LANG10075
 * is shown. Any exception ends in a generic error box.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.PreferenceLogin;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

/**
 * 华夏银行 用户签约、解约管理
 */
public class HXB_Manager {

	private static final HXB_Manager instance = new HXB_Manager();
	
	public static HXB_Manager getInstance(){
		return instance;
	}
	
	/**
	 * 显示签约 或解约对话框
	 */
	public void showOperateDialog() { 
		AccountStore as = CommDataUtil.getDefaultAccountStore();
		// The marker key is the account ID followed by the aeid as text, e.g. account ID 1001 with
		// aeid 7 gives "10017"; HXB_PreterSign.forwardPage builds the same key.
		String key = String.valueOf(as.getAccountID()) + as.getAeid();
		try {
			EbankUserInformation info = hasSigned();
			if (info != null) { // 已签约
				// Clearing the marker once the server reports a sign-up means that, after a later
				// cancellation, the next call reaches the sign-up form instead of the pending
				// message.
				PreferenceLogin.saveHXBSignState(key, "");// 更改本地签约信息
				HXB_DasWDialog.getInstance().showDialog();//显示解约对话框
			} else {
				String sign_key = PreferenceLogin.getHXBSign(key);
				// An empty marker means nothing is pending; any other value, such as the "sign"
				// written by forwardPage, takes the message branch.
				if ("".equalsIgnoreCase(sign_key)) {// 本地无签约记录
					HXB_PerterSignDialog.getInstance().showDialog(); // 显示签约对话框
				} else {
					JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.LANG10075);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.Error_Default, "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * 是否已签约
	 * @return 已签约时返回用户信息，否则为 null
	 */
	private EbankUserInformation hasSigned() throws Exception{
		EbankUserInformation info = null;
		AccountStore as = CommDataUtil.getDefaultAccountStore();
		// The caller treats a null result as not signed; a failing query throws into the catch in
		// showOperateDialog.
		info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
		return info;
	}
}
