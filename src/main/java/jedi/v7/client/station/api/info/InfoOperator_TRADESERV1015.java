/*
 * Forwards the price warning from a TRADESERV1015 info to the data-change listener's
 * onPriceWarningReached, with no filtering or local storage.
 */
package jedi.v7.client.station.api.info;

import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.comm.datastruct.information.InforFather;
import jedi.v7.trade.comm.infor.Info_TRADESERV1015;

public class InfoOperator_TRADESERV1015 extends InfoOperator
{
	@Override
	public void onInfo(InforFather info)
	{
		Info_TRADESERV1015 info1015 = (Info_TRADESERV1015)info;
		ListenerCaptain.getApiDataChangeListener().onPriceWarningReached(info1015.getPriceWarning());
	}
}
