/*
 * Wraps the delivery order from a TRADESERV1018 info in an API_IDEvent named
 * NAME_ON_NEW_DELIVERYORDER and fires it through API_IDEventCaptain; nothing is stored locally.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.comm.datastruct.DB.DeliveryOrder;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1018;

public class InfoOperator_TRADESERV1018 extends InfoOperator
{
	@Override
	public void onInfo(InforFather info)
	{
		Info_TRADESERV1018 info1018 = (Info_TRADESERV1018)info;
		DeliveryOrder order   = info1018.getOrder();
		
		// The order goes into the event unchanged, with true and null as the remaining constructor
		// arguments.
		API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("NAME_ON_NEW_DELIVERYORDER", order,true, null));
		
	}
}
