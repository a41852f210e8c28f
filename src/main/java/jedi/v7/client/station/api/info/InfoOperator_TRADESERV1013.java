/*
 * Passes a margin call to the other-listener's onMarginCall only when the account it names has a
 * store in UserDoc; margin calls for any other account are dropped.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1013;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1013 extends InfoOperator
{
	@Override
	public void onInfo(InforFather infofather)
	{
		Info_TRADESERV1013 info = (Info_TRADESERV1013)infofather;
		
		//判断是否是自己
		if (UserDoc.getUserDoc().getAccountStore(info.getAccountID()) == null)
		{
			return ;
		}
		
		ListenerCaptain.getApiOtherListener().onMarginCall(info.getMarginCall());
	}
}
