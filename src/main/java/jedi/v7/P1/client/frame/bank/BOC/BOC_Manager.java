/*
 * Singleton entry point for bank transfers. showOperateDialog looks up the default account's
 * signing information through EbankAPI and opens the signing dialog when there is none, otherwise
 * the deposit and withdrawal dialog. Any exception along the way is printed and shown as a generic
 * error box.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

public class BOC_Manager {
	private static final BOC_Manager instance = new BOC_Manager();
	
	public static BOC_Manager getInstance(){
		return instance;
	}
	

	public void showOperateDialog() {
		try{
			// A null result means the account has not signed yet.
			if(hasSigned() == null){
				//未签约，先进行签约
				
				BOC_PerterSignDialog.getInstance().showDialog();
			}else{
				//存取资金操作
				BOC_DasWDialog.getInstance().showDialog();
			}
		}catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.Error_Default, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * 获取当前账户的银行签约信息
	 */
	private EbankUserInformation hasSigned() throws Exception{
		//获取账户
		AccountStore as = CommDataUtil.getDefaultAccountStore();
		// If there is no default account this throws a NullPointerException, which
		// showOperateDialog reports as the generic error.
		return EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
	}

}
