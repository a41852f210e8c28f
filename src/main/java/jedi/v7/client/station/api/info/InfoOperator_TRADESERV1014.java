/*
 * Sets the read flag of the message in a TRADESERV1014 info to 0, then hands the info's message to
 * the data-change listener's onMessageReceive.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1014;

public class InfoOperator_TRADESERV1014 extends InfoOperator
{
	@Override
	public void onInfo(InforFather infofather)
	{
		Info_TRADESERV1014 info = (Info_TRADESERV1014)infofather;
		
		MessageToAccount message = info.getMessage();
		message.setIsRead(0);
		ListenerCaptain.getApiDataChangeListener().onMessageReceive(info.getMessage());
	}
}
