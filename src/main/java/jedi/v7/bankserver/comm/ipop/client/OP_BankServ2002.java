/*
 * Subclass of BankServClientOPFather for operation 2002 that carries an array of ClientBankOrder
 * and hands its BankServIPFather to the parent constructor.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.struct.ClientBankOrder;

public class OP_BankServ2002 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= -1904157376193347682L;

	/**
	 * The setter stores this reference and the getter returns it; the field is null until
	 * setOrders runs.
	 */
	private ClientBankOrder[] orders;
	
	public OP_BankServ2002(BankServIPFather ip)
	{
		super(ip);
	}

	/**
	 * @return the orders
	 */
	public ClientBankOrder[] getOrders()
	{
		return orders;
	}

	/**
	 * @param orders the orders to set
	 */
	public void setOrders(ClientBankOrder[] orders)
	{
		this.orders = orders;
	}	
}
