/*
 * Handles a TRADESERV1011 message by replacing one account's cached money accounts, CFD trades and
 * CFD orders with the vectors the message carries, then telling listeners. The stores are reset
 * before any listener runs, so handlers read the new data. Once DocCaptain is initialised, the
 * account store is re-checked with AccountScanUtil.fixAccount. Any settled entries are then
 * recorded and announced. Trade and order changes fire next, and the liquidation callback runs
 * last.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1011;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class InfoOperator_TRADESERV1011 extends InfoOperator
{
	@Override
	public void onInfo(InforFather infofather)
	{
		Info_TRADESERV1011 info = (Info_TRADESERV1011)infofather;
		
		// The boxed ID is the key for all three resets and the listener calls below.
		Long accountID = new Long(info.getAccountID());
		//update moneyaccounts
		UserDoc.getUserDoc().resetMoneyAccounts(accountID, info.getMoneyAccountVec());
		//update trades
		UserDoc.getUserDoc().resetTrade4CFDByAccount(accountID, info.getTrade4CFDVec());
		//update orders
		UserDoc.getUserDoc().resetOrder4CFDByAccount(accountID, info.getOrder4CFDVec());
		
		ListenerCaptain.getApiDataChangeListener().onMoneyAccountChanged(accountID);

		//refresh docdata
		if (DocCaptain.isInited())
		{
			// A failure in fixAccount is only printed, so the settled, trade and order
			// notifications still fire.
			try 
			{
				AccountScanUtil.fixAccount(UserDoc.getUserDoc().getAccountStore(new Long(accountID)), true);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		//add settled list
		if (info.getSettledVec() != null && info.getSettledVec().length > 0)
		{
			// Settled entries are added and announced only when the array is non-null and
			// non-empty.
			APIDocCaptain.addSettle(info.getSettledVec());
			
			API_IDEvent event = new API_IDEvent();
			event.setEventName("NAME_ON_TSETTLED4CFD_CHANGED");
			API_IDEventCaptain.getInstance().fireEventChanged(event);
		}
		
		//fire changed
		API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("DATA_ON_TRADE_CHANGED",accountID,true,""));
		ListenerCaptain.getApiDataChangeListener().onTradeChanged(accountID);
		ListenerCaptain.getApiDataChangeListener().onOrderChanged(accountID);
		
		//call back
		ListenerCaptain.getApiOtherListener().onLiquidation(info.getAccountID());
	}
}
