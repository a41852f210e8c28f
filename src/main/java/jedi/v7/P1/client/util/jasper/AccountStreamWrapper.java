/*
 * Wraps a money-account stream row so that its type is reported as ACCOUNTSTREAMTYPE_ followed by
 * the bean's own type.
 */
package jedi.v7.P1.client.util.jasper;

import jedi.v7.report.server.struct.MoneyAccountStreamDetails;

public class AccountStreamWrapper extends JasperBeanWrapper<MoneyAccountStreamDetails> {
	public String getType() {
		return "ACCOUNTSTREAMTYPE_"+getOrigBean().getType();
	}
}
