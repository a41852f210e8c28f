/*
 * Passes a market-order-sent message's user operator ID and uptrade operator ID to the data-change
 * listener's onMktOrderHasSendToMarket.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1007;

public class InfoOperator_TRADESERV1007 extends InfoOperator {
    public InfoOperator_TRADESERV1007() {
    }

    public void onInfo(InforFather infor) {

        Info_TRADESERV1007 info1007 = (Info_TRADESERV1007) infor;

        ListenerCaptain.getApiDataChangeListener().onMktOrderHasSendToMarket(info1007.
                getUserOperatorID(),
                info1007.
                getUptradeOperatorID());

    }
}
