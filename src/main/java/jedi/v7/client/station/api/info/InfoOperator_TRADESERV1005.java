/*
 * Applies user-side changes chosen by the message's attribute ID: reload one login, rebuild the
 * whole user doc, reload group or account instrument configs, or drop one account. Cases 0, 2 and
 * 3 first check that their target is held locally and return otherwise; case 4 drops the account
 * without a check.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.client.station.api.doc.operator.instrument.InstrumentDocOperator;
import jedi.v7.client.station.api.doc.operator.userDoc.UserDocOperator;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1005;
import jedi.v7.trade.service.doc.DocCaptain;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1005 extends InfoOperator {
    public InfoOperator_TRADESERV1005() {
    }

    public void onInfo(InforFather infor) {

        Info_TRADESERV1005 tinfo = (Info_TRADESERV1005) infor;


        switch (tinfo.getChangedAttrID()) {
            case 0:

                // Only a login already held locally is reloaded.
                if (UserDoc.getUserDoc().getUserLogin(tinfo.getAeid()) == null) {
                    return;
                }

                UserDocOperator.getUserDocOperator().loadUserLogin(tinfo.getAeid());
                break;
            case 1:
                // Every held account is killed before the user doc is reset, then DocCaptain is
                // marked initialized, which lets later handlers run their account fixups.
                AccountStore[] accoutStores = UserDoc.getUserDoc().getAccountStoreArray();

                for (int i = 0; i < accoutStores.length; i++) {
                    UserDoc.getUserDoc().killUserAccount(accoutStores[i].getAccountID());;
                }

                DocOperator.getInstance().resetUserDoc();
                DocCaptain.setInited(true);

                break;

            case 2:

                if (UserDoc.getUserDoc().getGroupDoc(tinfo.getGroupName()) == null) {
                    return;
                }

                // No instrument name reloads the group's config for all instruments; a name limits
                // it to that instrument.
                if (tinfo.getInstrumentName() == null) {

                    InstrumentDocOperator.getInstrumentDocOperator().loadInstrumentsGroupCfg(tinfo.getGroupName());
                } else {

                    InstrumentDocOperator.getInstrumentDocOperator().loadInstrumentsGroupCfg(tinfo.getGroupName(), tinfo.getInstrumentName());
                }

                break;
            case 3:
                // Same pattern for per-account instrument configs, skipped for accounts not held
                // locally.
                if (UserDoc.getUserDoc().getAccountStore(new Long(tinfo.getAccountID())) == null) {
                    return;
                }

                if (tinfo.getInstrumentName() == null) {

                    InstrumentDocOperator.getInstrumentDocOperator().loadInstrumentsAccountCfg(tinfo.getAccountID());
                } else {

                    InstrumentDocOperator.getInstrumentDocOperator().loadInstrumentsAccountCfg(tinfo.getAccountID(), tinfo.getInstrumentName());
                }

                break;
            case 4:
                UserDoc.getUserDoc().killUserAccount(new Long(tinfo.getAccountID()));

                break;

        }


    }
}
