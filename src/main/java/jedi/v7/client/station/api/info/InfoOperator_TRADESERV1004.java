/*
 * Reloads configuration picked by the message's changed-attribute ID, delegating to the system,
 * instrument and user doc operators; some cases reload everything when no attribute name is given
 * and only the named item otherwise.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.doc.operator.instrument.InstrumentDocOperator;
import jedi.v7.client.station.api.doc.operator.system.SystemDocOperator;
import jedi.v7.client.station.api.doc.operator.userDoc.UserDocOperator;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1004;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class InfoOperator_TRADESERV1004 extends InfoOperator {
    public InfoOperator_TRADESERV1004() {
    }

    public void onInfo(InforFather infor) {
        Info_TRADESERV1004 tinfo = (Info_TRADESERV1004) infor;

        int attrID = tinfo.getChangedAttrID();

        // Any ID without a case falls out of the switch and nothing is reloaded.
        switch (attrID) {
            case 0:

                SystemDocOperator.getSystemDocOperator().loadSystemConfig();
                break;
            case 2:

                SystemDocOperator.getSystemDocOperator().loadTradeTypeConfigs();
                break;
            case 1:

                // A null name reloads every instrument; a name reloads just that one.
                if (tinfo.getAttriName() == null) {

                    InstrumentDocOperator.getInstrumentDocOperator().loadInstruments();
                } else {
                    InstrumentDocOperator.getInstrumentDocOperator().loadInstruments(tinfo.getAttriName());

                }



                break;
            case 9:

                // Marks a locally held instrument dead in place instead of reloading it; an
                // unknown name is ignored.
                Instrument ins = InstrumentDoc.getInstrumentDoc().getInstrument(tinfo.getAttriName());
                if (ins != null) {
                    ins.setIsDead(1);
                }

                break;
            case 31:

                // Always passes the name, even when it is null.
                InstrumentDocOperator.getInstrumentDocOperator().
                        loadDeliveryInstrument(tinfo.getAttriName());
                break;
            case 5:

                // Same rule as the instrument case: null name loads all batch rate gaps, a name
                // loads one.
                if (tinfo.getAttriName() == null) {

                    InstrumentDocOperator.getInstrumentDocOperator().
                            loadBatchRateGap();
                } else {
                    InstrumentDocOperator.getInstrumentDocOperator().
                            loadBatchRateGap(tinfo.getAttriName());

                }


                break;
            case 6:
                // Group config is reloaded only for a group the user doc already holds.
                if (UserDoc.getUserDoc().getGroupDoc(tinfo.getAttriName()) != null) {
                    UserDocOperator.getUserDocOperator().loadGroupConfig(tinfo.getAttriName());
                }

                break;

        }


    }
}
