/*
 * Copies the closed-instrument list and then the timed-out-instrument list from a TRADESERV1016
 * info into APIDocCaptain; no listener is notified here.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1016;

public class InfoOperator_TRADESERV1016 extends InfoOperator
{
	@Override
	public void onInfo(InforFather info)
	{
		Info_TRADESERV1016 info1016 = (Info_TRADESERV1016)info;
		
		//更新品种状态
		APIDocCaptain.setClosedInstruments(info1016.getClosedInstruments());
		//更新超时品种
		APIDocCaptain.setTimedoutQuote(info1016.getTimedoutInstruments());
	}
}
