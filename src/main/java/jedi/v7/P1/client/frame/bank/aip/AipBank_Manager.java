/*
 * Chooses which AIP dialog to open from the default account's contract status on the server.
 * showOperateDialog checks first for a cancelled contract, then for an audited one, and otherwise
 * shows a notice or opens the signing dialog. Any exception becomes a generic error message.
 */
package jedi.v7.P1.client.frame.bank.aip;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;

public class AipBank_Manager {
	
	/**
	 * Created eagerly when the class loads, so the EBankCodeUtil.init call in the constructor runs
	 * once.
	 */
	private static final AipBank_Manager	instance = new AipBank_Manager();
	
	
	/**
	 * Record stored by the latest hasSigned call and read by showOperateDialog right after it.
	 */
	AIPUserInfomation result = null;

	
	private AipBank_Manager() {
		EBankCodeUtil.init("AIP");
	}
	
	public static AipBank_Manager getInstance() {
		return instance;
	}
	
	public void showOperateDialog() {
	
		try {
			if (hasCancel()) {
				
				String configMsg = new StringBuilder("<html> 【").append(Lang.LANG10043).append("】<br>")
						.append(Lang.LANG10066).append(",<br>").append(Lang.LANG10059).append("</html>")
						.toString();
				
				JOptionPane.showMessageDialog(MainFrame.getInstance(), configMsg);
				return;
			}

			if (hasSigned()) {
				AipBank_DasWDialog.getInstance().showDialog();
			} else {

				// Status 1 shows a notice instead of the signing dialog; any other status, or no
				// record, opens AipBank_PerterSignDialog.
				if(result!=null&&result.getStatus()==1){
					
					String configMsg = new StringBuilder("<html> 【").append(Lang.LANG10043).append("】<br>")
							.append(Lang.LANG10058).append(",<br>").append(Lang.LANG10059).append("</html>")
							.toString();
					
					JOptionPane.showMessageDialog(MainFrame.getInstance(), configMsg);
					
				}else
					AipBank_PerterSignDialog.getInstance().showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(MainFrame.getInstance(), Lang.Error_Default, "Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	
	private static int AIP_AUDITED = 2;
	
	private static int AIP_CANCEL  = 4; //撤销
	
	public boolean hasSigned() throws Exception {
		result = EbankNewAPI.getInstance().aip_getUserInfo(CommDataUtil.getDefaultAccount());
		
		if (result == null) {
			return false;
		}
		
		if (result.getStatus()==AIP_AUDITED) {
			return true;
		} else
			return false;
		
	}
	
	public boolean hasCancel() throws Exception{
		// Uses a local result, so the field that hasSigned sets is untouched; a null record counts
		// as not cancelled.
		AIPUserInfomation result = EbankNewAPI.getInstance().aip_getUserInfo(CommDataUtil.getDefaultAccount());
		
		if (result == null) {
			return false;
		}
		
		if (result.getStatus() == AIP_CANCEL) {
			return true;
		} else
			return false;
	}
	
}
