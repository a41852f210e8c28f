/*
 * For attribute ID 0, reloads the money account and then the fund account of the message's
 * account; other IDs are ignored.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.operator.fund.FundDocOperator;
import jedi.v7.client.station.api.doc.operator.userDoc.UserDocOperator;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1008;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1008 extends InfoOperator {
    public InfoOperator_TRADESERV1008() {
    }

    public void onInfo(InforFather infor) {
        Info_TRADESERV1008 tinfo = (Info_TRADESERV1008) infor;

        switch (tinfo.getAttrID()) {
            case 0:

                infoWithFund(tinfo.getAccount());
                break;
        }

    }

    private void infoWithFund(long account) {
        // Accounts not held in UserDoc are skipped, so no reload is made for them.
        if (UserDoc.getUserDoc().getAccountStore(new Long(account)) == null) {
            return;
        }

        UserDocOperator.getUserDocOperator().loadMoneyAccount(account);
        FundDocOperator.getFundDocOperator().loadFundAccount(account);

    }
}
