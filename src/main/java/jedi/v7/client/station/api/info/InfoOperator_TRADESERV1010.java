/*
 * Applies a combined account update: it replaces whichever of money accounts, CFD orders and CFD
 * trades the message carries, re-runs the fixup, stores settlements, then notifies listeners of
 * money, trade and order changes, plus an order trade for TRADESERV5202 operations.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class InfoOperator_TRADESERV1010 extends InfoOperator {
    public void onInfo(InforFather infor) {
        Info_TRADESERV1010 tinfo = (Info_TRADESERV1010) infor;

        Long accountID = new Long(tinfo.getAccountID());

        // Updates for accounts not held locally are dropped with no listener call.
        if (UserDoc.getUserDoc().getAccountStore(accountID) == null) {
            return;
        }

        // A null vector leaves the held data as it is, so a message can update only some parts.
        if (tinfo.getMoneyAccountVec() != null) {
            UserDoc.getUserDoc().resetMoneyAccounts(accountID, tinfo.getMoneyAccountVec());
        }

        if (tinfo.getOrder4CFDVec() != null) {
            UserDoc.getUserDoc().resetOrder4CFDByAccount(accountID, tinfo.getOrder4CFDVec());
        }

        if (tinfo.getTrade4CFDVec() != null) {
            UserDoc.getUserDoc().resetTrade4CFDByAccount(accountID, tinfo.getTrade4CFDVec());
        }

        // Runs after all resets so the fixup sees the new data; it is skipped until
        // initialization, and a failure is printed without stopping the notifications.
        if (DocCaptain.isInited()) {
            try {
                AccountScanUtil.fixAccount(UserDoc.getUserDoc().getAccountStore(new Long(accountID.longValue())), true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Settlements are stored and their event fired only when the vector is non-empty.
        if ((tinfo.getTsettledVec() != null) &&
            (tinfo.getTsettledVec().length > 0)) {

            APIDocCaptain.addSettle(tinfo.getTsettledVec());
            API_IDEvent event = new API_IDEvent();

            event.setEventName("NAME_ON_TSETTLED4CFD_CHANGED");
            API_IDEventCaptain.getInstance().fireEventChanged(event);
        }

        ListenerCaptain.getApiDataChangeListener().onMoneyAccountChanged(accountID);

        API_IDEventCaptain.getInstance().fireEventChanged(new API_IDEvent("DATA_ON_TRADE_CHANGED", accountID,
                true, ""));

        ListenerCaptain.getApiDataChangeListener().onTradeChanged(accountID);
        ListenerCaptain.getApiDataChangeListener().onOrderChanged(accountID);



        // getTradeOperateID must be non-null here, since equalsIgnoreCase is called on it; the
        // order trade also needs an order history to read the order ID from.
        if ((tinfo.getTradeOperateID().equalsIgnoreCase("TRADESERV5202")) &&
            (tinfo.getOrderHis() != null)) {


            ListenerCaptain.getApiDataChangeListener().onOrderTrade(tinfo.getOrderHis().getOrderID());

        }

    }
}
