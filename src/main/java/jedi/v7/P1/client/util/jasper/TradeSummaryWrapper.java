/*
 * Adds a total column to a trade summary: settle buy lots plus settle sell lots, as a double.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.report.server.struct.TradeAndSettleSummaryByInst;

public class TradeSummaryWrapper extends JasperBeanWrapper<TradeAndSettleSummaryByInst> {
	public double getTotalAmount(){
		return getOrigBean().getSettleBuyLots()+getOrigBean().getSettleSellLots();
	}
}
