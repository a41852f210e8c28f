/*
 * Wraps the delivery-order history record from a TRADESERV1019 info in an API_IDEvent named
 * NAME_ON_DELIVERYORDERHIS and fires it through API_IDEventCaptain; nothing is stored locally.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.comm.datastruct.DB.DeliveryOrderHis;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1019;

public class InfoOperator_TRADESERV1019 extends InfoOperator
{
	@Override
	public void onInfo(InforFather info)
	{
		Info_TRADESERV1019 info1019 = (Info_TRADESERV1019)info;
		DeliveryOrderHis orderHis = info1019.getOrderHis();
		
		// The history record goes into the event unchanged, with true and null as the remaining
		// constructor arguments.
		API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("NAME_ON_DELIVERYORDERHIS", orderHis,true, null));
		
	}
}
