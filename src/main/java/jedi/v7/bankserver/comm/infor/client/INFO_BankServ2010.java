package jedi.v7.bankserver.comm.infor.client;

import jedi.v7.comm.datastruct.information.InforFather;

/**
 * Pushed by the bank server when a deposit or withdrawal order is completed; carries the text shown
 * to the user.
 */
public class INFO_BankServ2010 extends InforFather
{
	private static final long	serialVersionUID	= 6016734561528760145L;

	private String				message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
