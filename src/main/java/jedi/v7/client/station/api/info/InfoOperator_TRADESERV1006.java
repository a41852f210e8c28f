/*
 * Applies a trade-day and open/close state message: both are stored in the system config,
 * instrument types tied to the system get their closed flag from the state, and then either the
 * close path or the open path of the listeners runs.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.operator.DocOperator;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.InstrumentType;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1006;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1006 extends InfoOperator {
    public InfoOperator_TRADESERV1006() {
    }


    public void onInfo(InforFather infor) {
        Info_TRADESERV1006 tinfo = (Info_TRADESERV1006) infor;
        SystemDoc.getSystemDoc().getSystemConfig().setTradeDay(tinfo.getTradeDay());
        SystemDoc.getSystemDoc().getSystemConfig().setCloseStatus(tinfo.getCloseState());
        InstrumentType[] intypes = InstrumentDoc.getInstrumentDoc().getInstrumentTypes();

        for (int i = 0; i < intypes.length; i++) {
            InstrumentType it = intypes[i];

            // Only types with isStickedWithSystem 1 change; state 1 opens them and any other value
            // closes them, so state -1 gives isClosed 1.
            if (it.getIsStickedWithSystem() == 1) {
                if (tinfo.getCloseState() == 1) {
                    it.setIsClosed(0);
                } else {
                    it.setIsClosed(1);
                }

            }
        }

        // State -1 fires onSystemClose and reloads data for each held account; any other value,
        // including 0, which closed the tied types above, fires onSystemOpen and a rollover change
        // with a null argument.
        if (tinfo.getCloseState() == -1) {

            ListenerCaptain.getApiOtherListener().onSystemClose();

            AccountStore[] accoutStores = UserDoc.getUserDoc().getAccountStoreArray();

            for (int i = 0; i < accoutStores.length; i++) {

                DocOperator.getInstance().loadAccountData(accoutStores[i].getAccountID());
            }
        } else {
            ListenerCaptain.getApiOtherListener().onSystemOpen();
            ListenerCaptain.getApiDataChangeListener().onRolloverChanged(null);
        }


    }
}
