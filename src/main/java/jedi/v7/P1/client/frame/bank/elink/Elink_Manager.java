/*
 * Decides which ELink dialog the user sees when opening bank operations. Unsigned users get the
 * sign-up dialog, and users whose formal agreement is done get the deposit/withdraw dialog. Signed
 * users without a completed agreement get an information message instead. Both checks query
 * EbankNewAPI for the default account, and an exception in either one prints its stack trace and
 * shows a generic error dialog.
 */
package jedi.v7.P1.client.frame.bank.elink;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;

/**
 * ELink 业务管理器
 */
public class Elink_Manager
{

	private static final Elink_Manager instance = new Elink_Manager();

	public static Elink_Manager getInstance()
	{
		return instance;
	}

	public void showOperateDialog()
	{
		try
		{
			if (hasSigned())
			{
				// isLegalSign is only asked once hasSigned has returned true.
				if (isLegalSign())
				{
					ELinkBank_DasWDialog.getInstance().showDialog();
				} else
				{
					JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.LANG10065, "", JOptionPane.INFORMATION_MESSAGE);
				}
			} else
			{
				ELinkBank_PerterSignDialog.getInstance().showDialog();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.Error_Default, "Error", JOptionPane.YES_NO_OPTION);
		}
	}

	/**
	 * 判断用户有没有进行签约 有：true 否，false
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean hasSigned() throws Exception
	{
		TradeResult result = null;
		AccountStore as = CommDataUtil.getDefaultAccountStore();

		result = EbankNewAPI.getInstance().eLink_checkUserSignUp(as.getAeid());
		// Sign-up counts as present only when the server call reports success, so a failed result
		// for any reason reads as not signed.
		return result.isSucceed();
	}

	/**
	 * 是否已经签了正式协议。 true ：已经签了正式协议；否则为false；
	 * 
	 * @return
	 */
	private boolean isLegalSign()
	{
		ElinkUserInfomation elinkInfo = EbankNewAPI.getInstance().eLink_getUserInfo(CommDataUtil.getDefaultAccount());
		return elinkInfo.isDone();
	}
}
