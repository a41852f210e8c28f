/*
 * Applies an incremental order update for one account. It can remove one order and add another,
 * and it keeps the linked trade's corresponding-order ID in step. Messages for accounts with no
 * store in UserDoc are dropped. Removal runs before addition, so a message that does both leaves
 * the new order's link on the trade. After the account check, order listeners are always notified.
 * Trade listeners hear only when the new order points to a ticket.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1012;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1012 extends InfoOperator
{
	@Override
	public void onInfo(InforFather infofather)
	{
		Info_TRADESERV1012 info = (Info_TRADESERV1012)infofather;
		
		//判断是否是自己
		if (UserDoc.getUserDoc().getAccountStore(new Long(info.getAccountID())) == null)
		{
			return ;
		}
		
		// An ID of zero or below means there is no order to remove.
		if(info.getToRemoveOrderID() > 0 )
		{
			Long orderID = new Long(info.getToRemoveOrderID());
			TOrders4CFD temporder = UserDoc.getUserDoc().getOrder4CFD(orderID);
			// If the removed order was tied to a trade, that trade's order link is set to 0 so it
			// no longer refers to the removed order.
			if (temporder != null && temporder.getCorrespondingTicket() > 0)
			{
				TTrade4CFD temptrade = UserDoc.getUserDoc().getTrade4CFD(new Long(temporder.getCorrespondingTicket()));
				if (temptrade != null)
				{
					//update trade
					temptrade.setCorOrderID(0);
				}
			}
			
			UserDoc.getUserDoc().removeOrder4CFD(orderID);
		}
		if (null != info.getOrder4CFD())
		{
			UserDoc.getUserDoc().addOrder4CFD(info.getOrder4CFD());
			//如果有对应ticket 则同时设置
			if(info.getOrder4CFD().getCorrespondingTicket() >0 )
			{
				//update trade
				TTrade4CFD temptrade = UserDoc.getUserDoc().getTrade4CFD(new Long(info.getOrder4CFD().getCorrespondingTicket()));
				// The trade is pointed at the new order's ID; a missing trade is skipped.
				if(null != temptrade)
				{
					temptrade.setCorOrderID(info.getOrder4CFD().getOrderID());
				}
			}
		}
		
		//刷新
		ListenerCaptain.getApiDataChangeListener().onOrderChanged(new Long(info.getAccountID()));
		//对应ticket 刷新
		if (info.getOrder4CFD() != null && info.getOrder4CFD().getCorrespondingTicket() > 0)
		{
			API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("DATA_ON_TRADE_CHANGED",new Long(info.getAccountID()),true,""));
			ListenerCaptain.getApiDataChangeListener().onTradeChanged(new Long(info.getAccountID()));
		}
	}
}
