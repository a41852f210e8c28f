/*
 * Wraps an account summary row and adds a getter that returns the trade profit/loss plus the
 * commission.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.report.server.struct.AccountSummaryDetails;

public class AccountSummaryWrapper extends JasperBeanWrapper<AccountSummaryDetails> {

	public double getTradePLAddCommission(){
		return getOrigBean().getTradePL()+getOrigBean().getCommision();
	}
}
