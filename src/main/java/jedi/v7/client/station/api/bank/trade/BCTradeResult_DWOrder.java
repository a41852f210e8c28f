/*
 * Filled by BankServAPI.getCurrentDWOrder from a successful reply; on failure orders stays null.
 */
package jedi.v7.client.station.api.bank.trade;

import jedi.v7.bankserver.comm.struct.ClientBankOrder;

/**
 * The account's current deposit and withdrawal orders.
 */
public class BCTradeResult_DWOrder extends BCTradeResult
{
	private ClientBankOrder[]	orders;

	public ClientBankOrder[] getOrders()
	{
		return orders;
	}

	public void setOrders(ClientBankOrder[] orders)
	{
		this.orders = orders;
	}
}
