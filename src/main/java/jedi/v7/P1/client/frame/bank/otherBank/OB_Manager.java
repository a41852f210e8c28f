/*
 * Opens the deposit and withdraw form when EbankAPI returns user information for the default
 * account, and otherwise opens OB_PerterDialog.
 */
package jedi.v7.P1.client.frame.bank.otherBank;

import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

public class OB_Manager {
	public static void forward() {
		if (hashSign()) {
			OB_DorWDialog.getInstance().showDialog();
		} else {
			OB_PerterDialog.getInstance().showDialog();
		}
	}
	
	/**
	 * An exception counts as no information, so OB_PerterDialog opens.
	 */
	private static boolean hashSign(){
		try {
			EbankUserInformation info = EbankAPI.getInstance().getEbankUserInformation(CommDataUtil.getDefaultAccountStore().getAeid());
			return info != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
