/*
 * Exposes an open position's instrument, the aeid of its account from the shared UserDoc, and its
 * open time formatted by TimeUtil.formatToDBTime; an unknown account gives an empty aeid rather
 * than null.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.P1.client.util.TimeUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.report.server.struct.OpenPositionsDetails;
import jedi.v7.trade.service.doc.user.UserDoc;

public class OpenPositionWrapper extends JasperBeanWrapper<OpenPositionsDetails> {
	public String getInstrument() {
		return this.getOrigBean().getInstrument();
	}
	
	public String getAeid(){
		AccountStore store = UserDoc.getUserDoc().getAccountStore(getOrigBean().getAccount());
		if(store == null)
			return "";
		
		return store.getAeid();
	}
	
	public String getOpenTime(){
		getOrigBean().getCommision_4openInBasicCur();
		return TimeUtil.formatToDBTime(getOrigBean().getOpenTime());
	}
}
