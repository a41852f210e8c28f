/*
 * Publishes the merchandise vector from a TRADESERV3001 info as the event data of a
 * DATA_ON_MERCHANDISE_CHANGED event fired through API_IDEventCaptain; the vector is kept nowhere
 * else here.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV3001;

public class InfoOperator_TRADESERV3001 extends InfoOperator
{
	@Override
	public void onInfo(InforFather info)
	{
		Info_TRADESERV3001 info3001 = (Info_TRADESERV3001)info;
		
		//更新
		API_IDEvent event = new API_IDEvent("DATA_ON_MERCHANDISE_CHANGED");
		event.setEventData(info3001.getMerchandiseVec());
		API_IDEventCaptain.getInstance().fireEventChanged(event);
	}
}
