/*
 * Callback that ELinkCtrx notifies with whether the changed item is a deposit.
 */
package jedi.v7.P1.client.frame.bank.elink;

import java.util.EventListener;

public interface ELinkListener extends EventListener
{
	public void onItemListener(boolean isDeposit);
}
