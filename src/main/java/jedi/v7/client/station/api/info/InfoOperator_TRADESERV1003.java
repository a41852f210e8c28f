/*
 * Handles a money-account message: for an account already held in UserDoc it replaces that
 * account's money accounts, re-runs the account fixup once the documents are initialized, and then
 * tells the data-change listener the money accounts changed.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1003;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;
import jedi.v7.trade.service.doc.util.AccountScanUtil;

public class InfoOperator_TRADESERV1003 extends InfoOperator {
    public InfoOperator_TRADESERV1003() {
    }

    public void onInfo(InforFather infor) {
        Info_TRADESERV1003 tinfo = (Info_TRADESERV1003) infor;


        // Messages for accounts not loaded locally are dropped without any listener call.
        if (UserDoc.getUserDoc().getAccountStore(new Long(tinfo.getAccountID())) == null) {
            return;
        }


        UserDoc.getUserDoc().resetMoneyAccounts(new Long(tinfo.getAccountID()), tinfo.getMoneyAccountVec());

        // Before initialization the fixup is skipped; a fixup failure is printed and the listener
        // is still notified.
        if (DocCaptain.isInited()) {
            try {

                AccountScanUtil.fixAccount(new Long(tinfo.getAccountID()));
            } catch (Exception ex1) {

                ex1.printStackTrace();
            }
        }

        ListenerCaptain.getApiDataChangeListener().onMoneyAccountChanged(new Long(tinfo.getAccountID()));

    }

}
